/*
 * Opening screen that decides where the app goes next. initScreen asks for storage permission on
 * Android 6 and later, then after one second fetches the Firebase instance id token, retrying on
 * failure. With the token stored, a first use starts a QR scan through ScannerActivity. Otherwise
 * the app opens MainActivity when App.main_user is set and the login screen when it is not. A
 * scanned code is checked with the server, and an OK answer clears the first-use flag and reruns
 * the token step.
 */
package tr.brirovex.dubai.sahelnom.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import tr.brirovex.dubai.sahelnom.App;
import tr.brirovex.dubai.sahelnom.Constants;
import tr.brirovex.dubai.sahelnom.R;
import tr.brirovex.dubai.sahelnom.extras.BaseActivity;
import tr.brirovex.dubai.sahelnom.manager.api.response.CheckQrCodeResponse;
import tr.brirovex.dubai.sahelnom.util.Base64;
import tr.brirovex.dubai.sahelnom.util.Logger;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Text of the last scan, which checkQr sends.
     */
    private String result_code = "";
    /**
     * The same request code the scanner integration uses, so onActivityResult can recognise scan
     * results, including the camera-switch reply.
     */
    int REQUEST_CODE = IntentIntegrator.REQUEST_CODE;
    /**
     * Camera id passed to setCameraId; onActivityResult flips it between 0 and 1.
     */
    int camera_type = 0;
    private static final int PERMISSION_REQUEST_CODE = 1;


    @Override
    public void initScreen() {
        // The permission answer is not awaited: checkDeviceIdWithDelay starts right after,
        // whatever the user chooses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission())
                requestPermission();
        }
        checkDeviceIdWithDelay();
    }


    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else return false;
    }

    private void requestPermission() {
        // When a rationale should be shown, only the toast appears and no request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The answer is only logged; nothing else in the flow depends on it.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    private void checkDeviceIdWithDelay() {
        // Handler() binds to the current thread's looper, here the main thread, and the token
        // request starts after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.L("Checking id with delay");
                getFirebaseToken();
            }
        }, 1000);
    }

    private void getFirebaseToken() {
        FirebaseInstanceId.getInstance().
                getInstanceId().
                addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed task asks for the id again at once, with no delay and no limit
                        // on attempts.
                        if (task.isSuccessful()) {
                            // Stored in the shared Constants.TOKEN for other code to read.
                            Constants.TOKEN = task.getResult().getToken();
                            Logger.L("TOKEN " + Constants.TOKEN);

                            // First-use state comes from the stored preferences; checkQr clears it
                            // after the server accepts a code.
                            if (getPreferences().isFirstUse()) {
                                // First use: scan the QR code
                                new IntentIntegrator(SplashScreenActivity.this).setCaptureActivity(ScannerActivity.class).setCameraId(camera_type).initiateScan();
                            } else {
                                // A set App.main_user leads to MainActivity, and none leads to the
                                // login screen; either way this screen finishes.
                                if (App.main_user != null) {
                                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    can_exit = true;
                                    LoginActivity.start(getContext());
                                    finish();
                                }
                            }


                        } else {
                            getFirebaseToken();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == (REQUEST_CODE)) {
            // Result code 1 means the scanner asked to switch cameras
            if (resultCode == RESULT_FIRST_USER) {

                // Flips 0 to 1 and any other value to 0, then starts a new scan with that camera.
                if (camera_type == 0)
                    camera_type = 1;
                else
                    camera_type = 0;
                new IntentIntegrator(this).setCaptureActivity(ScannerActivity.class).setCameraId(camera_type).initiateScan();
                // Returns so the switch reply is not parsed as a scan.
                return;
            }
        }
        // parseActivityResult gives null for other request codes, which are handed to super below.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // A null content, as on a cancelled scan, leads to nothing further.
            if (scanResult.getContents() != null) {
                result_code = scanResult.getContents();
                checkQr();

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    private void checkQr() {
        // The scanned text is sent encoded with the app's Base64 helper.
        String encoded = Base64.encode(result_code);
        // Without an App instance no request is sent and the screen stays as it is.
        if (getApp() != null)
            getApp().getApiEndpoint().createCheckQrCodeRequest(encoded).enqueue(new Callback<CheckQrCodeResponse>() {
                @Override
                public void onResponse(Call<CheckQrCodeResponse> call, Response<CheckQrCodeResponse> response) {
                    // An HTTP error status brings no body; it is handled as a failed call.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Only the exact answers OK and FAIL are acted on; any other part1 value is
                    // ignored.
                    if (response.body().getPart1().contentEquals("OK")) {
                        getPreferences().setFirstUse(false);
                        // Rerunning the token step now finds first use cleared and moves on to
                        // MainActivity or the login screen.
                        getFirebaseToken();
                    } else if (response.body().getPart1().contentEquals("FAIL")) {
                        // Shows the server's part2 text with status kind 1.
                        App.show_status(SplashScreenActivity.this, 1, response.body().getPart2());

                    }
                }

                @Override
                public void onFailure(Call<CheckQrCodeResponse> call, Throwable t) {
                    // Network failures and HTTP error replies both end here and show the
                    // network_error string with status kind 2.
                    App.show_status(SplashScreenActivity.this, 2, getString(R.string.network_error));

                }
            });
    }
}
