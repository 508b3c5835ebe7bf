package tr.brirovex.dubai.sahelnom;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tr.brirovex.dubai.sahelnom.manager.api.ApiEndpoint;
import tr.brirovex.dubai.sahelnom.manager.api.model.User;

public class App extends Application {
    public static final String PREFERENCES = "menu";
    /**
     * Editor of the app's one preferences file. Callers commit their own changes.
     */
    public static SharedPreferences.Editor e;
    /**
     * The logged-in user, restored from the "USER" JSON that LoginActivity stores.
     */
    public static User main_user;
    public static String android_id;
    /**
     * Folder name under which feedback photos are stored.
     */
    public static String file_prefix = "feedback_photos";
    private ApiEndpoint apiEndpoint;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        e = preferences.edit();
        String user = preferences.getString("USER", null);
        main_user = user == null ? null : new Gson().fromJson(user, User.class);
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Built on first use. Callbacks run on the main thread.
     */
    public ApiEndpoint getApiEndpoint() {
        if (apiEndpoint == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            apiEndpoint = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build()
                    .create(ApiEndpoint.class);
        }
        return apiEndpoint;
    }

    /**
     * Shows a message to the user. type is 0 for done, 1 for refused by the server and 2 for an
     * input or network problem.
     */
    public static void show_status(Activity activity, int type, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
