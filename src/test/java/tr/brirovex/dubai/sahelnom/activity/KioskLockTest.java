/*
 * Checks, for five screens (home, category, product, product detail and subcategory), that pausing
 * one while the app is the default home asks the ActivityManager to bring that screen's own task
 * to the front. It also checks that once back or exit has set can_exit, pausing asks for no move.
 * The TaskMoves shadow collects the task ids of these requests in one static list shared by both
 * tests. Each loop clears that list right before pausing, so only that pause's requests are
 * compared.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import tr.brirovex.dubai.sahelnom.MenuRows;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;

/**
 * The manifest makes the splash the HOME/DEFAULT activity, so under Robolectric the app is the
 * default home. Robolectric's ActivityManager drops moveTaskToFront, so a shadow records it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KioskLockTest.TaskMoves.class)
public class KioskLockTest {

    /**
     * Replaces ActivityManager.moveTaskToFront for every test in this class and keeps only the
     * task id, ignoring the flags.
     */
    @Implements(ActivityManager.class)
    public static class TaskMoves extends ShadowActivityManager {
        /**
         * Static so the tests can read it without a shadow instance; it persists across screens
         * and tests, which is why it is cleared before every pause.
         */
        static final List<Integer> moved = new ArrayList<>();

        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            moved.add(taskId);
        }
    }

    @Before
    public void setUp() throws Exception {
        MenuRows.load();
    }

    /**
     * Suppliers hold off building each screen until the loop asks for it, so every iteration works
     * on a new activity controller.
     */
    private static List<Supplier<ActivityController<? extends BaseActivity>>> screens() {
        return asList(
                () -> Robolectric.buildActivity(MainActivity.class).setup(),
                () -> MenuRows.open(CategoryActivity.class, c -> CategoryActivity.start(c, "1")),
                () -> MenuRows.open(ProductActivity.class, c -> ProductActivity.start(c, "11", "0", "Prod7", "", "7.50", "/menu/prod7.png", "0")),
                () -> MenuRows.open(ProductDetail.class, c -> ProductDetail.start(c, "11", "0", "Prod7", "7")),
                () -> MenuRows.open(SubCategoryActivity.class, c -> SubCategoryActivity.start(c, "22", "Cat22")));
    }

    @Test
    public void pausingAScreenWhileTheAppIsDefaultHomeBringsItsTaskToFront() {
        for (Supplier<ActivityController<? extends BaseActivity>> screen : screens()) {
            ActivityController<? extends BaseActivity> controller = screen.get();
            // Precondition: the move is only expected while the app counts as the default
            // launcher.
            assertTrue(controller.get().isMyAppLauncherDefault());
            TaskMoves.moved.clear();
            controller.pause();
            // Exactly one move, of this activity's own task id; the class name in the message
            // shows which screen failed.
            assertEquals(controller.get().getClass().getSimpleName(), asList(controller.get().getTaskId()), TaskMoves.moved);
        }
    }

    @Test
    public void backOrExitSetsCanExitSoPausingLetsTheTaskGo() {
        for (Supplier<ActivityController<? extends BaseActivity>> screen : screens()) {
            ActivityController<? extends BaseActivity> controller = screen.get();
            // The home screen leaves through its exit row, while the other screens leave through
            // back.
            if (controller.get() instanceof MainActivity)
                MenuRows.click(controller.get(), R.id.layExit);
            else
                controller.get().onBackPressed();
            assertTrue(controller.get().can_exit);
            TaskMoves.moved.clear();
            controller.pause();
            // An empty list means that with can_exit set, the pause requested no task move at all.
            assertEquals(controller.get().getClass().getSimpleName(), asList(), TaskMoves.moved);
        }
    }
}
