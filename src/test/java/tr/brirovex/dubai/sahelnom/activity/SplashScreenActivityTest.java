/*
 * Tests the launcher splash. launch() starts it from the package's launch intent, checks that
 * storage permission is asked first and lets its one-second delay pass. On first use the splash
 * starts ScannerActivity for a result with code 0xc0de and a camera id. It posts the scanned text
 * to check_qr.php as param1: an OK answer leads to login and ends first use, a FAIL answer shows
 * the server's message, and a 500 status or no answer shows network_error. Result code 1 asks for
 * a rescan on the other camera, and a cancelled scan leaves the splash where it is.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private MockWebServer server;
    private SplashScreenActivity splash;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Starts the manifest's launcher activity and lets its one-second delay pass.
     */
    static SplashScreenActivity launch() {
        // Static and package-visible so LoginActivityTest can run a second start through it.
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashScreenActivity splash = (SplashScreenActivity) Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The storage permission's request comes first.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Drops the next plain started-activity record, if any, so later checks only see
        // activities started after the delay.
        shadowOf(splash).getNextStartedActivity();
        // Advances the clock past the one-second delay; the following idle then runs whatever that
        // made due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Takes the scanner launch from the for-result queue, then removes the matching plain record
     * so later "nothing started" checks do not see the scanner.
     */
    private ShadowActivity.IntentForResult nextScan() {
        ShadowActivity.IntentForResult scan = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(0xc0de, scan.requestCode);
        shadowOf(splash).getNextStartedActivity();
        return scan;
    }

    private void scanned(ShadowActivity.IntentForResult scan, String contents) {
        // The scanned text travels back under the "SCAN_RESULT" extra.
        shadowOf(splash).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents));
    }

    @Test
    public void firstStartAsksForTheScannerWithCameraZero() {
        splash = launch();

        assertEquals(0, nextScan().intent.getIntExtra("SCAN_CAMERA_ID", -1));
    }

    @Test
    public void acceptedQrCodeEndsFirstUseAndLeadsToLogin() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"part1\":\"OK\",\"part2\":\"Registered\"}"));
        splash = launch();

        scanned(nextScan(), "TABLE-0001");
        // The check answer arrives asynchronously, so the test waits for the login screen to be
        // started.
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        // The check is the only request this test makes.
        RecordedRequest check = server.takeRequest();
        assertEquals("/menu/check_qr.php", check.getPath());
        assertEquals("TABLE-0001", TestSupport.fields(check).get("param1"));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(splash.getPreferences().isFirstUse());
    }

    @Test
    public void refusedQrCodeShowsTheServersMessageAndAnErrorStatusOrNoAnswerShowsNetworkError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"part1\":\"FAIL\",\"part2\":\"Unknown QR code\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        splash = launch();
        ShadowActivity.IntentForResult scan = nextScan();

        scanned(scan, "NOPE");
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Unknown QR code", ShadowToast.getTextOfLatestToast());

        // The same scan is resolved twice more; the toast count rises to 2 and then 3, and shown
        // is a final copy for the lambda.
        for (int toasts = 2; toasts <= 3; toasts++) {
            int shown = toasts;
            scanned(scan, "TABLE-0001");
            TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == shown);
            assertEquals(splash.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(splash).getNextStartedActivity());
        // No failure ends first use.
        assertEquals(true, splash.getPreferences().isFirstUse());
    }

    @Test
    public void switchCameraRescansWithTheOtherCameraAndACancelledScanStays() {
        splash = launch();

        // Result code 1 is neither OK nor cancel. It rescans with camera 1, and a second code 1
        // goes back to camera 0, so the id toggles.
        shadowOf(splash).receiveResult(nextScan().intent, 1, null);
        ShadowActivity.IntentForResult rescan = nextScan();
        assertEquals(1, rescan.intent.getIntExtra("SCAN_CAMERA_ID", -1));
        shadowOf(splash).receiveResult(rescan.intent, 1, null);
        assertEquals(0, nextScan().intent.getIntExtra("SCAN_CAMERA_ID", -1));

        // A cancelled scan starts nothing, sends no request and leaves the splash running.
        shadowOf(splash).receiveResult(rescan.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());
        assertFalse(splash.isFinishing());
    }
}
