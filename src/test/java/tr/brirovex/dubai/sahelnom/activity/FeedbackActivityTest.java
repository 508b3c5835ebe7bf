/*
 * Drives FeedbackActivity against a mock server. The form loads its groups and rating items from
 * one answer; the user rates items, fills in contact fields and may attach a photo; the send
 * call's fields are then decoded and compared. Answers are XML rows whose part1 and part2 are
 * Base64 text, matching the app's own encoding. The tests also cover rating limits, the order of
 * required fields, failure messages and how the photo flag relates to the file.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import siclo.com.ezphotopicker.api.EZPhotoPickActivity;
import tr.brirovex.dubai.sahelnom.App;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.TestSupport;
import tr.brirovex.dubai.sahelnom.manager.api.model.User;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        App.main_user = new User("11", "501", "Ahmet", "Downtown", "Welcome");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsTheFormTakesRatingsAndAPhotoAndSendsThem() throws Exception {
        FeedbackActivity a = open();
        // The load request carries param1 "1", the user's id "11", userId "501" and param4 "A";
        // the send call later carries only the userId.
        assertEquals("{param1=1, param2=11, param3=501, param4=A}", TestSupport.fields(server.takeRequest()).toString());
        // No dialog is left showing once the form has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        a.findViewById(R.id.layBlur).performClick();
        View group = ((RecyclerView) a.findViewById(R.id.rvData)).getChildAt(0);
        // Tapping a group header opens its item rows and turns the arrow up; a second tap closes
        // them.
        group.findViewById(R.id.llRootButton).performClick();
        assertEquals(View.VISIBLE, group.findViewById(R.id.lyFrom).getVisibility());
        assertEquals(R.drawable.up, resId(group.findViewById(R.id.imgStatus)));
        // Item 1 is Look, id 4, the second item of the first group.
        View row = items(a).get(1);
        rate(row, 3);
        assertEquals(R.drawable.rat3, resId(row.findViewById(R.id.img_smile)));
        group.findViewById(R.id.llRootButton).performClick();
        assertEquals(View.GONE, group.findViewById(R.id.lyFrom).getVisibility());
        takePhoto(a);
        fill(a, "Leyla", "leyla@example.com", "050 123");
        ((EditText) a.findViewById(R.id.et_comment)).setText("Fine");

        // An OK answer shows its part2 as the toast.
        Map<String, String> sent = send(a, answer("OK", "Thank you, Leyla"), "Thank you, Leyla");
        // The file part reports a generated name, so only the .jpg ending is checked before the
        // rest is compared.
        assertTrue(sent.remove("file").endsWith(".jpg"));
        // param2 lists id[#]rating for each item, joined by [##], in form order: Look got 3, while
        // Taste and Staff stay at 0.
        assertEquals("{param1=1, param2=3[#]0[##]4[#]3[##]8[#]0, param3=Fine, param4=Leyla, param5=leyla@example.com,"
                + " param6=050 123, param10=SETIMG, param11=501, param12=A}", sent.toString());
    }

    @Test
    public void ratingsGoInFormOrderWithUntouchedItemsAtZeroAndBelowOneLiftedToOne() throws Exception {
        FeedbackActivity a = open();
        List<View> rows = items(a);
        // Half a star is raised to one, so the bar shows 1 and the face is rat1.
        rate(rows.get(0), 0.5f);
        assertEquals(1f, ((RatingBar) rows.get(0).findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals(R.drawable.rat1, resId(rows.get(0).findViewById(R.id.img_smile)));
        rate(rows.get(2), 5);
        assertEquals(R.drawable.rat5, resId(rows.get(2).findViewById(R.id.img_smile)));
        fill(a, "Leyla", "leyla@example.com", "050");
        // Items 3, 4 and 8 get 1, 0 and 5; the untouched Look still reports 0.
        assertEquals("3[#]1[##]4[#]0[##]8[#]5", send(a, answer("OK", "Thanks"), "Thanks").get("param2"));
    }

    @Test
    public void nameThenMailThenPhoneAreRequired() throws Exception {
        FeedbackActivity a = open();
        // A name of one space counts as empty, and the name is checked before mail and phone.
        fill(a, " ", "", "");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("Please enter your name and surname", ShadowToast.getTextOfLatestToast());
        fill(a, "Leyla", " ", "");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("Please enter your e-mail address", ShadowToast.getTextOfLatestToast());
        fill(a, "Leyla", "leyla@example.com", "");
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        // Only the form load reached the server, so failed checks send nothing.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void refusalShowsTheServersMessageAndNoAnswerANetworkError() throws Exception {
        FeedbackActivity a = open();
        fill(a, "Leyla", "leyla@example.com", "050");
        // A FAIL answer's part2 is shown as a toast, just as an OK one's is.
        send(a, answer("FAIL", "Feedback is closed"), "Feedback is closed");
        // With the server gone, the call fails and the network_error string is shown.
        server.shutdown();
        a.findViewById(R.id.tv_right).performClick();
        waitForToast(a.getString(R.string.network_error));
    }

    @Test
    public void fileGoesWheneverAPhotoIsStoredWhileTheFlagFollowsTheLastPick() throws Exception {
        FeedbackActivity a = open();
        fill(a, "Leyla", "leyla@example.com", "050");
        Map<String, String> sent = send(a, answer("OK", "One"), "One");
        // With no photo yet, param10 is NOIMG and no file part is sent.
        assertEquals("NOIMG", sent.get("param10"));
        assertNull(sent.get("file"));

        takePhoto(a);
        a.findViewById(R.id.img).performClick();
        // Cancelling a second pick sets the flag back to NOIMG, yet the stored photo is still sent
        // as file.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        sent = send(a, answer("OK", "Two"), "Two");
        assertEquals("NOIMG", sent.get("param10"));
        assertTrue(sent.get("file").endsWith(".jpg"));
    }

    @Test
    public void formAnswerWithoutRowsShowsANetworkError() throws Exception {
        // An answer with no row is treated like a failed call: a network error toast, and the list
        // never gets an adapter.
        server.enqueue(new MockResponse().setBody("<rows></rows>"));
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        waitForToast(a.getString(R.string.network_error));
        assertNull(((RecyclerView) a.findViewById(R.id.rvData)).getAdapter());
    }

    private FeedbackActivity open() throws Exception {
        // Groups 1 Food and 2 Service; Taste (3) and Look (4) sit under the first and Staff (8)
        // under the second, so the form has three rating rows in the order 3, 4, 8.
        server.enqueue(answer("1[#]Food[##]2[#]Service", "3[-]Taste[#]4[-]Look[##]8[-]Staff"));
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvData);
        // The list's adapter appears once the answer is parsed, and each test starts from that
        // point.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        return a;
    }

    private static MockResponse answer(String part1, String part2) {
        Base64.Encoder b = Base64.getEncoder();
        // Each part is Base64 of its UTF-8 text inside <rows><row>, the shape the app parses.
        return new MockResponse().setBody("<rows><row><part1>" + b.encodeToString(part1.getBytes(StandardCharsets.UTF_8))
                + "</part1><part2>" + b.encodeToString(part2.getBytes(StandardCharsets.UTF_8)) + "</part2></row></rows>");
    }

    private static List<View> items(FeedbackActivity a) {
        RecyclerView list = a.findViewById(R.id.rvData);
        List<View> rows = new ArrayList<>();
        // Collects item rows from every laid-out group's lyFrom, open or closed, in list order.
        for (int g = 0; g < list.getChildCount(); g++) {
            ViewGroup group = list.getChildAt(g).findViewById(R.id.lyFrom);
            for (int i = 0; i < group.getChildCount(); i++) rows.add(group.getChildAt(i));
        }
        return rows;
    }

    private static void rate(View row, float stars) {
        ((RatingBar) row.findViewById(R.id.rating_bar)).setRating(stars);
    }

    private static int resId(View image) {
        // Robolectric records which drawable resource an image was created from, so face and arrow
        // icons can be compared by id.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static void fill(Activity a, String name, String mail, String phone) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_mail)).setText(mail);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
    }

    /** The picker asks the camera, gets a Bitmap back, and its result goes back to the form. */
    private static void takePhoto(FeedbackActivity a) {
        a.findViewById(R.id.img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(9068, pick.requestCode);
        // CAMERA is granted so that the picker can start the camera, whose intent is taken next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EZPhotoPickActivity picker = Robolectric.buildActivity(EZPhotoPickActivity.class, pick.intent).setup().get();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The camera's answer is a 40 x 30 bitmap under the "data" extra.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        shadowOf(a).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private Map<String, String> send(Activity a, MockResponse response, String toast) throws Exception {
        server.enqueue(response);
        a.findViewById(R.id.tv_right).performClick();
        waitForToast(toast);
        RecordedRequest request;
        // Requests come out in arrival order, and some tests never took the form-load request, so
        // everything before send_feedback.php is skipped.
        do request = server.takeRequest(); while (!request.getPath().endsWith("send_feedback.php"));
        return TestSupport.fields(request);
    }

    private static void waitForToast(String text) throws InterruptedException {
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
