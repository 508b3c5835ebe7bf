/*
 * Tests the subcategory screen against the rows MenuRows inserts. It opens the screen for category
 * 22, then checks the title, the order of the subcategory names, the first row's image and what a
 * tap does.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.brirovex.dubai.sahelnom.MenuRows.image;
import static tr.brirovex.dubai.sahelnom.MenuRows.row;
import static tr.brirovex.dubai.sahelnom.MenuRows.tap;
import static tr.brirovex.dubai.sahelnom.MenuRows.texts;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tr.brirovex.dubai.sahelnom.MenuRows;
import tr.brirovex.dubai.sahelnom.R;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        // Rows, user, language and mock server are reset before each test, so no test depends on
        // another's state.
        MenuRows.load();
    }

    @Test
    public void listsTheCategorysSubcategoriesAndATapOnlyClearsTheExitGuard() throws Exception {
        // The screen is started the way the app starts it, through SubCategoryActivity.start from
        // a MainActivity, and not built directly.
        SubCategoryActivity screen = MenuRows.open(SubCategoryActivity.class, c -> SubCategoryActivity.start(c, "22", "Cat22")).get();
        RecyclerView list = screen.findViewById(R.id.rvData);
        assertEquals("Cat22", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        // Sub222 has sort "9" and Sub221 has sort "10", so the expected order follows the sort
        // column and not the id.
        assertEquals(asList("Sub222", "Sub221"), texts(list, R.id.tvName));
        // The stored path "/menu/sub222.png" is expected to reach the image view as a file URI.
        assertEquals("file:///menu/sub222.png", image(row(list, 0).findViewById(R.id.image)));

        // Tapping the second row must set can_exit and start no other screen.
        tap(list, 1);
        assertTrue(screen.can_exit);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
