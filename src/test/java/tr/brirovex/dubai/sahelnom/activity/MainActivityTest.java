/*
 * Checks the home screen. The Arabic row sets the static MainActivity.language to "2", and each of
 * the three menu rows opens CategorySubCategoryActivity with its group id in "extra.Id". That
 * screen then lists Arabic names, and the English row sets the language back to "1". The feedback
 * row opens FeedbackActivity, and the exit row sets can_exit and finishes the activity.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.brirovex.dubai.sahelnom.MenuRows.click;
import static tr.brirovex.dubai.sahelnom.MenuRows.texts;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tr.brirovex.dubai.sahelnom.MenuRows;
import tr.brirovex.dubai.sahelnom.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        MenuRows.load();
    }

    @Test
    public void homeSwitchesLanguageOpensTheThreeGroupsAndFeedbackAndExits() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        click(home, R.id.layAr);
        assertEquals("2", MainActivity.language);
        // Button and expected group id pairs; the ids do not follow the button names: layMenu
        // gives "2", layMenu1 "1" and layMenu2 "3".
        Object[][] menus = {{R.id.layMenu, "2"}, {R.id.layMenu1, "1"}, {R.id.layMenu2, "3"}};
        for (Object[] menu : menus) {
            click(home, (Integer) menu[0]);
            Intent group = shadowOf(home).getNextStartedActivity();
            assertEquals(CategorySubCategoryActivity.class.getName(), group.getComponent().getClassName());
            assertEquals(menu[1], group.getStringExtra("extra.Id"));
        }
        click(home, R.id.layMenu1);
        // Building the group screen from the started intent passes it the same extra. Since the
        // language is still "2", its categories and products carry the "ar-" names, with the
        // products listed from Prod7 down to Prod5.
        CategorySubCategoryActivity arabic = Robolectric.buildActivity(CategorySubCategoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(asList("ar-Cat11", "ar-Cat12"), texts(arabic.findViewById(R.id.rvCategory), R.id.tvName));
        assertEquals(asList("ar-Prod7", "ar-Prod6", "ar-Prod5"), texts(arabic.findViewById(R.id.rvProduct), R.id.tvName));
        click(home, R.id.layEn);
        assertEquals("1", MainActivity.language);

        click(home, R.id.layFeedback);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.layExit);
        assertTrue(home.can_exit);
        assertTrue(home.isFinishing());
    }
}
