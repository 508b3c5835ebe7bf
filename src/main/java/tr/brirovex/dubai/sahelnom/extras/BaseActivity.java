package tr.brirovex.dubai.sahelnom.extras;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import tr.brirovex.dubai.sahelnom.App;

/**
 * Screens that give a layout through getLayoutId get it set, bound and initScreen called in
 * onCreate. Screens that set their layout themselves return 0.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set when leaving the screen is wanted, so the kiosk lock in onPause lets the task go.
     */
    public boolean can_exit = false;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            initScreen();
        }
    }

    public int getLayoutId() {
        return 0;
    }

    public void initScreen() {
    }

    public Context getContext() {
        return this;
    }

    public App getApp() {
        return (App) getApplication();
    }

    /**
     * True while this app is the default home app.
     */
    public boolean isMyAppLauncherDefault() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && getPackageName().equals(info.activityInfo.packageName);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public Preferences getPreferences() {
        return new Preferences(getSharedPreferences(App.PREFERENCES, MODE_PRIVATE));
    }

    /**
     * The app's settings, kept in its preferences file.
     */
    public static class Preferences {
        private final SharedPreferences preferences;

        Preferences(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * True until the tablet's QR code has been accepted.
         */
        public boolean isFirstUse() {
            return preferences.getBoolean("first_use", true);
        }

        public void setFirstUse(boolean firstUse) {
            preferences.edit().putBoolean("first_use", firstUse).commit();
        }
    }
}
