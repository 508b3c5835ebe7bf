/*
 * Opens ProductDetail through MenuRows.open with a pid, an sid, a name and a product id. The tests
 * check the header, the "new" badge, the WebView description and the carousel of other products.
 * They also cover the option icons, the Arabic layout and the home row. MenuRows.setProduct
 * changes one field of product "2" before the screen opens, so a tap on the carousel shows that
 * value.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.brirovex.dubai.sahelnom.MenuRows.click;
import static tr.brirovex.dubai.sahelnom.MenuRows.image;
import static tr.brirovex.dubai.sahelnom.MenuRows.row;
import static tr.brirovex.dubai.sahelnom.MenuRows.texts;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tr.brirovex.dubai.sahelnom.MenuRows;
import tr.brirovex.dubai.sahelnom.R;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void setUp() throws Exception {
        MenuRows.load();
    }

    /**
     * The name shown is always "Prod" followed by the product id, as the data's names are.
     */
    private static ProductDetail open(String pid, String sid, String productId) {
        return MenuRows.open(ProductDetail.class, c -> ProductDetail.start(c, pid, sid, "Prod" + productId, productId)).get();
    }

    private static String text(ProductDetail screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheProductAndACarouselTapShowsAnotherAndHomeClearsTheTask() throws Exception {
        // A description with "%" and "#" is expected to reach the WebView unchanged once Prod2 is
        // shown.
        MenuRows.setProduct("2", "product_enDesc", "<b>100% #2</b>");
        ProductDetail screen = open("22", "222", "1");
        assertEquals("Prod1", text(screen, R.id.tvName));
        assertEquals("1.50", text(screen, R.id.tvPrice));
        // The "new" badge is visible for Prod1 and hidden for Prod2 later on.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layNew).getVisibility());
        assertEquals("file:///menu/prod1.png", image(screen.findViewById(R.id.image)));
        assertEquals("<b>Desc1</b>", shadowOf(screen.web).getLastLoadDataWithBaseURL().data);

        RecyclerView carousel = screen.findViewById(R.id.carousel);
        // Carousel row 0 is Prod2, since the list runs Prod2 then Prod1.
        assertEquals("file:///menu/prod2.png", image(row(carousel, 0).findViewById(R.id.image)));
        row(carousel, 0).performClick();
        assertEquals("Prod2", text(screen, R.id.tvName));
        assertEquals("2.50", text(screen, R.id.tvPrice));
        assertEquals(View.GONE, screen.findViewById(R.id.layNew).getVisibility());
        assertEquals("file:///menu/prod2.png", image(screen.findViewById(R.id.image)));
        assertEquals("<b>100% #2</b>", shadowOf(screen.web).getLastLoadDataWithBaseURL().data);

        // Home sets can_exit and starts MainActivity with the same task-clearing flags that login
        // uses.
        click(screen, R.id.layHome);
        assertTrue(screen.can_exit);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void carouselListsTheSubsProductsOrForSidZeroAllOfTheParents() {
        // With sid "222" the carousel holds that sub's two products; with sid "0" it holds all
        // three products of parent "22".
        assertEquals(asList("Prod2", "Prod1"), texts(open("22", "222", "1").findViewById(R.id.carousel), R.id.tvName));
        assertEquals(asList("Prod3", "Prod2", "Prod1"), texts(open("22", "0", "1").findViewById(R.id.carousel), R.id.tvName));
    }

    @Test
    public void optionsNumberedOneToFiveShowTheirIconWithTheTextAndACarouselTapShowsOnlyTheNewOnes() {
        // Option numbers 1 to 5 select icon1 to icon5. Prod1 expects options 1 ("Spicy") and 3
        // ("Vegan"), while Prod2 is given option "2".
        MenuRows.setProduct("2", "product_option", "2");
        ProductDetail screen = open("22", "222", "1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.icon1).getVisibility());
        assertEquals("Spicy", text(screen, R.id.tv1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.icon3).getVisibility());
        assertEquals("Vegan", text(screen, R.id.tv3));
        for (int id : new int[]{R.id.icon2, R.id.icon4, R.id.icon5})
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());

        // After the tap only Prod2's icon2 is shown, with empty text, and every icon Prod1 showed
        // is hidden again.
        row(screen.findViewById(R.id.carousel), 0).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.icon2).getVisibility());
        assertEquals("", text(screen, R.id.tv2));
        for (int id : new int[]{R.id.icon1, R.id.icon3, R.id.icon4, R.id.icon5})
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
    }

    @Test
    public void languageTwoShowsArabicNameAndDescriptionWithTheEnglishNameBelow() {
        // Setting the static field directly makes the screen open in Arabic without the home
        // screen.
        MainActivity.language = "2";
        ProductDetail screen = open("22", "222", "1");
        assertEquals("ar-Prod1", text(screen, R.id.tvName));
        assertEquals("Prod1", text(screen, R.id.tvName1));
        // The Arabic description replaces the English one, and the English name moves to the
        // second name field.
        assertEquals("ar-Desc1", shadowOf(screen.web).getLastLoadDataWithBaseURL().data);
        assertEquals(asList("ar-Prod2", "ar-Prod1"), texts(screen.findViewById(R.id.carousel), R.id.tvName));
    }
}
