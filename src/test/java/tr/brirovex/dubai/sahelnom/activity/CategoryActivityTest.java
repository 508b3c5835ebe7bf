/*
 * Checks CategoryActivity against the MenuRows data: which categories, products and background
 * each group shows, how taps move the selection, the product pager's bounds, and when the banner
 * dialog appears. Each test reloads the rows and the banner server first. It then opens the screen
 * through its own start method from the home screen, so the screen gets the intent a real launch
 * would give it.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tr.brirovex.dubai.sahelnom.MenuRows.click;
import static tr.brirovex.dubai.sahelnom.MenuRows.image;
import static tr.brirovex.dubai.sahelnom.MenuRows.row;
import static tr.brirovex.dubai.sahelnom.MenuRows.tap;
import static tr.brirovex.dubai.sahelnom.MenuRows.texts;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tr.brirovex.dubai.sahelnom.MenuRows;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.TestSupport;
import tr.brirovex.dubai.sahelnom.helper.SQLiteHandler;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        MenuRows.load();
    }

    @Test
    public void menuShowsTheGroupsBackgroundAndTheTappedCategorysProductsInThreeColumns() throws Exception {
        // Group "1" has Cat11 and Cat12 and no subcategories; the first category starts selected
        // and its products load at once.
        CategoryActivity screen = MenuRows.open(CategoryActivity.class, c -> CategoryActivity.start(c, "1")).get();
        RecyclerView categories = screen.findViewById(R.id.rvCategory);
        RecyclerView products = screen.findViewById(R.id.rvProduct);

        assertEquals("file:///menu/back1.png", image(screen.findViewById(R.id.image)));
        assertEquals(asList("Cat11", "Cat12"), texts(categories, R.id.tvName));
        assertEquals(View.VISIBLE, row(categories, 0).findViewById(R.id.laySelectNoSub).getVisibility());
        assertEquals(3, ((GridLayoutManager) products.getLayoutManager()).getSpanCount());
        // Cat11's product sorts are "10", "9" and "2", so numeric order gives Prod7, Prod6, Prod5.
        assertEquals(asList("Prod7", "Prod6", "Prod5"), texts(products, R.id.tvName));
        // The saved image path /menu/prod7.png is shown as a file URI.
        assertEquals("file:///menu/prod7.png", image(row(products, 0).findViewById(R.id.image)));

        tap(categories, 1);
        assertEquals(View.GONE, row(categories, 0).findViewById(R.id.laySelectNoSub).getVisibility());
        assertEquals(View.VISIBLE, row(categories, 1).findViewById(R.id.laySelectNoSub).getVisibility());
        assertEquals(asList("Prod8"), texts(products, R.id.tvName));

        // menu1 switches to group "2", whose background is back2 and whose first category is
        // Cat22.
        click(screen, R.id.menu1);
        assertEquals("file:///menu/back2.png", image(screen.findViewById(R.id.image)));
        assertEquals(asList("Cat22", "Cat21"), texts(categories, R.id.tvName));
        // Cat22's products from both its subcategories appear together, ordered by their sorts
        // "1", "9", "10".
        assertEquals(asList("Prod3", "Prod2", "Prod1"), texts(products, R.id.tvName));
    }

    @Test
    public void aGroupWithoutCategoriesOrBackgroundShowsAnEmptyMenu() throws Exception {
        // With back1 removed, neither group "3" nor group "1" has a background row. The checks
        // after menu2 show that the menu still loads without one.
        new SQLiteHandler(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("backImage", "backId=?", new String[]{"1"});
        // Group "3" has no categories, so both lists start empty.
        CategoryActivity screen = MenuRows.open(CategoryActivity.class, c -> CategoryActivity.start(c, "3")).get();
        RecyclerView categories = screen.findViewById(R.id.rvCategory);
        RecyclerView products = screen.findViewById(R.id.rvProduct);
        assertEquals(0, categories.getAdapter().getItemCount());
        assertEquals(0, products.getAdapter().getItemCount());

        click(screen, R.id.menu2);
        assertEquals(asList("Cat11", "Cat12"), texts(categories, R.id.tvName));
        assertEquals(asList("Prod7", "Prod6", "Prod5"), texts(products, R.id.tvName));
        // menu3 leaves both lists empty again, as group "3" did.
        click(screen, R.id.menu3);
        assertEquals(0, categories.getAdapter().getItemCount());
        assertEquals(0, products.getAdapter().getItemCount());
    }

    @Test
    public void pagerOpensAtTheTappedProductAndItsArrowsStopAtBothEnds() {
        CategoryActivity screen = MenuRows.open(CategoryActivity.class, c -> CategoryActivity.start(c, "1")).get();
        // Product row 1 is Prod6, the second of group "1"'s three products, so the pager opens on
        // page 2 of 3.
        tap(screen.findViewById(R.id.rvProduct), 1);
        Dialog pager = ShadowDialog.getLatestDialog();
        TextView counter = pager.findViewById(R.id.pageSize);
        assertEquals("2 / 3", counter.getText().toString());
        String[] afterRight = {"3 / 3", "3 / 3"};
        // Two right taps: the first reaches page 3 and the second stays there.
        for (String expected : afterRight) {
            pager.findViewById(R.id.layRight).performClick();
            assertEquals(expected, counter.getText().toString());
        }
        String[] afterLeft = {"2 / 3", "1 / 3", "1 / 3"};
        // Three left taps go to 2, then 1, then stay at 1, so neither arrow wraps around.
        for (String expected : afterLeft) {
            pager.findViewById(R.id.layLeft).performClick();
            assertEquals(expected, counter.getText().toString());
        }
        pager.findViewById(R.id.btnFinish).performClick();
        assertFalse(pager.isShowing());
    }

    @Test
    public void bannerDialogOpensOnlyWhenPart1IsNotEmpty() throws Exception {
        MenuRows.open(CategoryActivity.class, c -> CategoryActivity.start(c, "1"));
        MenuRows.open(CategorySubCategoryActivity.class, c -> CategorySubCategoryActivity.start(c, "1"));
        // Each opened screen makes one banner request; waiting for both means each answer has been
        // sent before the dialog check.
        TestSupport.waitUntil(() -> MenuRows.server.getRequestCount() == 2);
        // About half a second more of idling lets a late answer reach the main thread, so an empty
        // part1 is proven to show no dialog.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ShadowDialog.getLatestDialog());

        // A non-empty part1 is shown as-is in the dialog's image, unlike saved paths, which become
        // file URIs.
        MenuRows.banner = "http://banner.example/today.png";
        MenuRows.open(CategoryActivity.class, c -> CategoryActivity.start(c, "1"));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(MenuRows.banner, image(ShadowDialog.getLatestDialog().findViewById(R.id.image)));
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clearing the latest dialog makes sure the next one found comes from the sub-category
        // screen.
        ShadowDialog.reset();
        MenuRows.open(CategorySubCategoryActivity.class, c -> CategorySubCategoryActivity.start(c, "1"));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(MenuRows.banner, image(ShadowDialog.getLatestDialog().findViewById(R.id.image)));
    }
}
