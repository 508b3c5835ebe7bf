/*
 * Drives LoginActivity against a MockWebServer. setUp queues a two-branch list, fixes the push
 * token and ANDROID_ID, and reruns App.onCreate. It then builds the activity and waits until the
 * branch list has been requested before the UI is used. The helpers choose a branch through its
 * dialog, fill in the name and password, and press login, waiting for either a toast or a started
 * activity. The tests check the form fields sent, the user that is stored, the order of validation
 * and how a refusal or a network failure is shown.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tr.brirovex.dubai.sahelnom.App;
import tr.brirovex.dubai.sahelnom.Constants;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private MockWebServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // MockWebServer answers in the order responses are queued, so this reply serves the branch
        // request made on startup. Each test queues its login replies after it.
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"id\":\"1\",\"name\":\"Downtown\"},{\"id\":\"2\",\"name\":\"Marina\"}]}"));
        Constants.TOKEN = "token-1";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        RuntimeEnvironment.getApplication().onCreate();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits until the server has received the branch request, then idles the main looper so
        // any UI work posted with the result runs before a test opens the list.
        TestSupport.waitUntil(() -> server.getRequestCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Measuring and laying out the dialog's list by hand is needed because RecyclerView has no
     * view holder for a position until it has been laid out. Position 1 is "Marina" in the queued
     * list.
     */
    private void chooseBranch(int position) {
        login.imgBranch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView branches = ShadowDialog.getLatestDialog().findViewById(R.id.rvData);
        branches.measure(0, 0);
        branches.layout(0, 0, 1000, 1000);
        branches.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llRootButton).performClick();
    }

    private void type(String name, String password) {
        login.editName.setText(name);
        login.editPass.setText(password);
    }

    /**
     * toastsBefore is the toast count before the press; the wait ends on a new toast or a started
     * activity, whichever outcome the login produces.
     */
    private void pressLogin(int toastsBefore) throws InterruptedException {
        login.layLogin.performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toastsBefore || shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void loginStoresTheUserAndOpensHomeInANewTaskAndTheNextStartGoesHome() throws Exception {
        // The expected ids later are 11 and 501, the first two "[#]"-separated values of part3.
        server.enqueue(new MockResponse().setBody("{\"part1\":\"OK\",\"part2\":\"Welcome, ahmet\",\"part3\":\"11[#]501[#]ahmet[#]Downtown\"}"));
        chooseBranch(1);
        assertEquals("Marina", login.tvBrach.getText().toString());
        type(" ahmet ", "1234");
        pressLogin(0);

        // The first recorded request is the branch list from setUp and is discarded.
        server.takeRequest();
        RecordedRequest request = server.takeRequest();
        assertEquals("/menu/login.php", request.getPath());
        // param7 "2" matches Marina's id in the branch list, and param8 shows the typed " ahmet "
        // sent trimmed as "ahmet".
        Map<String, String> sent = TestSupport.fields(request);
        assertEquals("Marina", sent.get("param1"));
        assertEquals("1234", sent.get("param2"));
        assertEquals("token-1", sent.get("param3"));
        assertEquals("device-1", sent.get("param4"));
        assertEquals("device-1", sent.get("param5"));
        assertEquals("1.0", sent.get("param6"));
        assertEquals("2", sent.get("param7"));
        assertEquals("ahmet", sent.get("param8"));
        assertEquals("1", sent.get("param9"));

        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the login screen is not left
        // underneath home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("501", App.main_user.getUserId());
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(App.PREFERENCES, Context.MODE_PRIVATE);
        assertEquals("no", preferences.getString("welcome", null));

        // A later start restores the stored user and, past first use, goes straight home.
        App.main_user = null;
        // With first use over, the splash is expected to go home instead of starting the scanner.
        login.getPreferences().setFirstUse(false);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("11", App.main_user.getId());
        SplashScreenActivity splash = SplashScreenActivityTest.launch();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nameThenPasswordThenBranchAreRequired() throws Exception {
        // A name of one space is rejected, so the check applies to trimmed text. Each later case
        // supplies the field the previous one missed; no branch is ever chosen, so the third press
        // fails on the branch.
        type(" ", "1234");
        pressLogin(0);
        assertEquals(login.getString(R.string.account_information_activity_name_validate), ShadowToast.getTextOfLatestToast());

        type("ahmet", "");
        pressLogin(1);
        assertEquals(login.getString(R.string.login_activity_password_validate), ShadowToast.getTextOfLatestToast());

        type("ahmet", "1234");
        pressLogin(2);
        assertEquals(login.getString(R.string.login_activity_branch_validate), ShadowToast.getTextOfLatestToast());
        // Only the startup branch request reached the server, so no failed validation sent a
        // login.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndAnErrorStatusOrNoAnswerShowsNetworkError() throws Exception {
        // The three presses consume these replies in order: a refusal carrying a message, a 500
        // status, then a connection dropped before any answer.
        server.enqueue(new MockResponse().setBody("{\"part1\":\"FAIL\",\"part2\":\"Wrong password\",\"part3\":\"\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        chooseBranch(0);
        type("ahmet", "0000");

        // The argument rises 0, 1, 2 because each press adds exactly one toast.
        pressLogin(0);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        pressLogin(1);
        assertEquals(login.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        pressLogin(2);
        assertEquals(login.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(App.main_user);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void branchListAnsweredWithAnErrorStatusShowsNetworkError() throws Exception {
        // setUp's activity has already used the successful list, so this second activity's branch
        // request gets the 500. Because the first fetch showed no toast, the count reaches exactly
        // 1.
        server.enqueue(new MockResponse().setResponseCode(500));
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(login.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
