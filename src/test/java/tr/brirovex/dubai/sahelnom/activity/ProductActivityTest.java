/*
 * Opens ProductActivity on Prod7 and checks that the header (name, price, image and HTML
 * description in the WebView) follows taps on the product grid. A single tap only changes the
 * header, while a double tap, or a click on the header image, opens a pager dialog. The pager's
 * counter reads "position / total".
 */
package tr.brirovex.dubai.sahelnom.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tr.brirovex.dubai.sahelnom.MenuRows.image;
import static tr.brirovex.dubai.sahelnom.MenuRows.tap;
import static tr.brirovex.dubai.sahelnom.MenuRows.texts;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.dubai.sahelnom.MenuRows;
import tr.brirovex.dubai.sahelnom.R;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    @Before
    public void setUp() throws Exception {
        MenuRows.load();
    }

    private static String text(ProductActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the counter of the most recent dialog, the pager; it fails if no dialog has been
     * shown.
     */
    private static String counter() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pageSize)).getText().toString();
    }

    @Test
    public void headerFollowsASingleTapAndADoubleTapOrTheHeaderImageOpensThePager() throws Exception {
        ProductActivity screen = MenuRows.open(ProductActivity.class,
                c -> ProductActivity.start(c, "11", "0", "Prod7", "<b>Desc7</b>", "7.50", "/menu/prod7.png", "0")).get();
        RecyclerView grid = screen.findViewById(R.id.rvData);
        assertEquals("Prod7", text(screen, R.id.tvProductName));
        assertEquals("7.50", text(screen, R.id.tvProductPrice));
        // The image path "/menu/prod7.png" is expected to load as a file URL.
        assertEquals("file:///menu/prod7.png", image(screen.findViewById(R.id.image)));
        assertEquals("<b>Desc7</b>", shadowOf(screen.web).getLastLoadDataWithBaseURL().data);
        assertEquals(asList("Prod7", "Prod6", "Prod5"), texts(grid, R.id.tvName));

        tap(grid, 1);
        assertEquals("Prod6", text(screen, R.id.tvProductName));
        assertEquals("6.50", text(screen, R.id.tvProductPrice));
        assertEquals("file:///menu/prod6.png", image(screen.findViewById(R.id.image)));
        assertEquals("<b>Desc6</b>", shadowOf(screen.web).getLastLoadDataWithBaseURL().data);
        // After 400 ms with no second tap no dialog exists, so a single tap changes only the
        // header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(ShadowDialog.getLatestDialog());

        // Two quick taps on row 2 count as a double tap: the header moves to Prod5 and the pager
        // opens on the third of three products.
        tap(grid, 2);
        tap(grid, 2);
        assertEquals("Prod5", text(screen, R.id.tvProductName));
        assertEquals("3 / 3", counter());

        // Dismissing and then clicking the header image reopens the pager on the current product,
        // so the counter again reads "3 / 3".
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.image).performClick();
        assertEquals("3 / 3", counter());
    }
}
