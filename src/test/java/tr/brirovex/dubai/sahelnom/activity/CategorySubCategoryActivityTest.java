/*
 * Checks CategorySubCategoryActivity on group "2" of the MenuRows data. A category with
 * subcategories shows a subcategory grid and the products of the selected subcategory. A category
 * without them hides the grid and lists its own products. The tests also pin numeric sort order
 * and that every reload closes the cursors it opens.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tr.brirovex.dubai.sahelnom.MenuRows.click;
import static tr.brirovex.dubai.sahelnom.MenuRows.image;
import static tr.brirovex.dubai.sahelnom.MenuRows.row;
import static tr.brirovex.dubai.sahelnom.MenuRows.tap;
import static tr.brirovex.dubai.sahelnom.MenuRows.texts;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.dubai.sahelnom.MenuRows;
import tr.brirovex.dubai.sahelnom.R;

@RunWith(RobolectricTestRunner.class)
public class CategorySubCategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        // Fresh menu rows, user and banner server before each test.
        MenuRows.load();
    }

    @Test
    public void menuShowsSubGridOrProductsOfTheTappedCategoryAndSwitchesGroups() throws Exception {
        // Cat22 (sort "9") comes first and has subcategories, so it starts selected with Sub222,
        // the first by sort, open.
        CategorySubCategoryActivity screen = MenuRows.open(CategorySubCategoryActivity.class, c -> CategorySubCategoryActivity.start(c, "2")).get();
        RecyclerView categories = screen.findViewById(R.id.rvCategory);
        RecyclerView subs = screen.findViewById(R.id.rvSubCategoy);
        RecyclerView products = screen.findViewById(R.id.rvProduct);

        assertEquals(View.VISIBLE, row(categories, 0).findViewById(R.id.laySelectNoSub).getVisibility());
        assertEquals("file:///menu/cat22.png", image(row(categories, 0).findViewById(R.id.image)));
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals("Sub222", ((TextView) screen.findViewById(R.id.tvSubCatName)).getText().toString());
        assertEquals(asList("Prod2", "Prod1"), texts(products, R.id.tvName));
        // Prices are the stored text, e.g. Prod2's "2.50", shown unchanged.
        assertEquals(asList("2.50", "1.50"), texts(products, R.id.tvPrice));
        assertEquals("file:///menu/prod2.png", image(row(products, 0).findViewById(R.id.image)));

        // Sub221 holds only Prod3; the selection marker moves to its row.
        tap(subs, 1);
        assertEquals(View.VISIBLE, row(subs, 1).findViewById(R.id.laySelect).getVisibility());
        assertEquals(View.GONE, row(subs, 0).findViewById(R.id.laySelect).getVisibility());
        assertEquals(asList("Prod3"), texts(products, R.id.tvName));

        // Cat21 has no subcategories, so the grid hides and Prod4, stored with sub id "0", shows
        // directly.
        tap(categories, 1);
        assertEquals(View.GONE, row(categories, 0).findViewById(R.id.laySelectNoSub).getVisibility());
        assertEquals(View.GONE, subs.getVisibility());
        assertEquals(asList("Prod4"), texts(products, R.id.tvName));

        // Cat21 has a single product, so the pager counts 1 / 1.
        tap(products, 0);
        TextView counter = ShadowDialog.getLatestDialog().findViewById(R.id.pageSize);
        assertEquals("1 / 1", counter.getText().toString());

        click(screen, R.id.menu2);
        assertEquals(asList("Cat11", "Cat12"), texts(categories, R.id.tvName));
        assertEquals(asList("Prod7", "Prod6", "Prod5"), texts(products, R.id.tvName));
        // The active group's button turns kahve and the other one turns white.
        assertEquals(ContextCompat.getColor(screen, R.color.kahve), ((TextView) screen.findViewById(R.id.menu2)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(screen, R.color.colorWhite), ((TextView) screen.findViewById(R.id.menu1)).getCurrentTextColor());
    }

    @Test
    public void sortOrdersAreNumericSoTenFollowsNine() {
        // As strings, "10" would sort before "9". Every list here holds a "9" and a "10", so any
        // text ordering would flip the order.
        CategorySubCategoryActivity screen = MenuRows.open(CategorySubCategoryActivity.class, c -> CategorySubCategoryActivity.start(c, "2")).get();
        assertEquals(asList("Cat22", "Cat21"), texts(screen.findViewById(R.id.rvCategory), R.id.tvName));
        assertEquals(asList("Sub222", "Sub221"), texts(screen.findViewById(R.id.rvSubCategoy), R.id.tvName));
        assertEquals(asList("Prod2", "Prod1"), texts(screen.findViewById(R.id.rvProduct), R.id.tvName));
    }

    @Test
    public void everyReloadClosesItsCursors() {
        CategorySubCategoryActivity screen = MenuRows.open(CategorySubCategoryActivity.class, c -> CategorySubCategoryActivity.start(c, "2")).get();
        RecyclerView categories = screen.findViewById(R.id.rvCategory);
        RecyclerView products = screen.findViewById(R.id.rvProduct);
        List<Cursor> cursors = new ArrayList<>();
        // Swapping the handler after opening means only the three reloads below are tracked.
        screen.veritabani = MenuRows.tracking(cursors);
        tap(categories, 1);
        assertEquals(asList("Prod4"), texts(products, R.id.tvName));
        tap(categories, 0);
        assertEquals(asList("Prod2", "Prod1"), texts(products, R.id.tvName));
        tap(screen.findViewById(R.id.rvSubCategoy), 1);
        assertEquals(asList("Prod3"), texts(products, R.id.tvName));
        // The lower bound shows that the reloads really went through the tracking handler, so the
        // closed checks below cannot pass on an empty list.
        assertTrue(cursors.size() >= 5);
        for (Cursor cursor : cursors)
            assertTrue(cursor.isClosed());
    }
}
