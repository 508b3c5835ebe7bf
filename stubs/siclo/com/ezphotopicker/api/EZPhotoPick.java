// Stand-in for EZPhotoPicker's entry point (siclo.com.ezphotopicker), which can't be had here (no
// registry serves it). It starts EZPhotoPickActivity for a result under request code 9068; the
// result holds the stored photo's file name in the extra PICKED_PHOTO_NAME.
package siclo.com.ezphotopicker.api;

import android.app.Activity;
import android.content.Intent;

import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;

public class EZPhotoPick {

    static final int PHOTO_PICK_REQUEST_CODE = 9068;
    static final String PICKED_PHOTO_NAME = "PICKED_PHOTO_NAME";
    static final String CONFIG = "EZ_PHOTO_PICK_CONFIG";

    public static void startPhotoPickActivity(Activity activity, EZPhotoPickConfig config) {
        Intent intent = new Intent(activity, EZPhotoPickActivity.class);
        intent.putExtra(CONFIG, config);
        activity.startActivityForResult(intent, PHOTO_PICK_REQUEST_CODE);
    }
}
