/*
 * Runs the home screen, which the app also treats as a kiosk shell. Taps store the chosen language
 * in a static field that later screens read, open the category browser for one of three menu
 * groups, open feedback, or leave. When the app is the device's default home app, onResume re-arms
 * a lock and onPause pulls this task back to the front. The exit button is the way out: it sets
 * can_exit before finishing.
 */
package tr.brirovex.dubai.sahelnom.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.extras.MyTextView;

/**
 * Home screen: language choice, the three menu groups, feedback and exit.
 */
public class MainActivity extends BaseActivity {

    /**
     * Language the menu screens show: "0" Turkish, "1" English, "2" Arabic.
     */
    public static String language = "1";

    @BindView(R.id.layMenu)
    LinearLayout layMenu;
    @BindView(R.id.layMenu1)
    LinearLayout layMenu1;
    @BindView(R.id.layMenu2)
    LinearLayout layMenu2;
    @BindView(R.id.laySocial)
    LinearLayout laySocial;
    @BindView(R.id.videoView)
    VideoView video;
    @BindView(R.id.layClose)
    LinearLayout layClose;
    @BindView(R.id.laySocial2)
    LinearLayout laySocial2;
    @BindView(R.id.layEn)
    LinearLayout layEn;
    @BindView(R.id.layAr)
    LinearLayout layAr;
    @BindView(R.id.layAdvice)
    LinearLayout layAdvice;
    @BindView(R.id.layFeedback)
    LinearLayout layFeedback;
    @BindView(R.id.layShow1)
    LinearLayout layShow1;
    @BindView(R.id.imgBack)
    SimpleDraweeView imgBack;
    @BindView(R.id.layShow2)
    LinearLayout layShow2;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.layExit)
    LinearLayout layExit;
    @BindView(R.id.tvTitle)
    MyTextView tvTitle;
    @BindView(R.id.tvTitle1)
    MyTextView tvTitle1;
    @BindView(R.id.imgLogo)
    SimpleDraweeView imgLogo;
    @BindView(R.id.layShow3)
    LinearLayout layShow3;
    @BindView(R.id.rvSocial)
    RecyclerView rvSocial;

    /**
     * Opens the home screen as the only screen of a new task.
     */
    public static void startAndClear(Context context) {
        // NEW_TASK lets a non-activity context start the screen. CLEAR_TASK removes the screens
        // already in that task, so Back from here cannot return to them.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initScreen() {
        // The lambdas only assign the static field. The choice shows on screens opened after the
        // tap and persists until the process ends, because it is never saved to preferences.
        layEn.setOnClickListener(view -> language = "1");
        layAr.setOnClickListener(view -> language = "2");
        // The category screens show group "2" as menu1, "1" as menu2 and "3" as menu3.
        layMenu.setOnClickListener(view -> CategorySubCategoryActivity.start(getContext(), "2"));
        layMenu1.setOnClickListener(view -> CategorySubCategoryActivity.start(getContext(), "1"));
        layMenu2.setOnClickListener(view -> CategorySubCategoryActivity.start(getContext(), "3"));
        layFeedback.setOnClickListener(view -> startActivity(new Intent(getContext(), FeedbackActivity.class)));
        // can_exit must be set before finish. Otherwise the onPause that finishing triggers would
        // move the task straight back to the front.
        layExit.setOnClickListener(view -> {
            can_exit = true;
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the lock each time the screen returns while this app is the home app. An earlier
        // exit request then stays open only until the screen is shown again.
        if (isMyAppLauncherDefault())
            can_exit = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for example by pressing Home or switching apps, immediately brings
        // this task to the front again, unless exit was requested. While another app is the
        // default home app, pausing does nothing extra.
        if (isMyAppLauncherDefault() && !can_exit) {
            ((ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(getTaskId(), 0);
        }
    }
}
