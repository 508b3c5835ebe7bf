package tr.brirovex.dubai.sahelnom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tr.brirovex.dubai.sahelnom.activity.SplashScreenActivity;

/**
 * Starts the app as Android does, from the manifest's launcher activity, here under Robolectric, and
 * prints the screens it reaches. Run by the README's start command, not by the tests. -Dapi.url
 * points the app at a server; -Dqr=CODE gives that code as what the camera scanned.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName() + ", server " + Constants.BASE_URL);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult scan = shadowOf(splash).getNextStartedActivityForResult();
        System.out.println("Screen: " + scan.intent.getComponent().getClassName() + ", camera " + scan.intent.getIntExtra("SCAN_CAMERA_ID", -1));

        String qr = System.getProperty("qr");
        if (qr == null)
            return;
        System.out.println("Scanned: " + qr);
        shadowOf(splash).clearNextStartedActivities();
        shadowOf(splash).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 0 || shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println(next != null ? "Screen: " + next.getComponent().getClassName() : "Message: " + ShadowToast.getTextOfLatestToast());
    }
}
