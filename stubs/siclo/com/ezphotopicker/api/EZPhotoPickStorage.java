// Stand-in for EZPhotoPicker's photo storage (siclo.com.ezphotopicker), which can't be had here (no
// registry serves it). A stored photo is the file <app files dir>/<storageDir>/<photoName>.
package siclo.com.ezphotopicker.api;

import android.app.Activity;

import java.io.File;

public class EZPhotoPickStorage {

    private final Activity activity;

    public EZPhotoPickStorage(Activity activity) {
        this.activity = activity;
    }

    public String getAbsolutePathOfStoredPhoto(String storageDir, String photoName) {
        return new File(new File(activity.getFilesDir(), storageDir), photoName).getAbsolutePath();
    }
}
