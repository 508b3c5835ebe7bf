// Stand-in for EZPhotoPicker's settings (siclo.com.ezphotopicker), which can't be had here (no
// registry serves it). It travels in the intent to EZPhotoPickActivity: where the photo comes from,
// the folder it is stored in (under the app's files dir), whether it is also added to the gallery,
// and the longest side in pixels it is scaled down to.
package siclo.com.ezphotopicker.api.models;

import java.io.Serializable;

public class EZPhotoPickConfig implements Serializable {
    public PhotoSource photoSource = PhotoSource.CAMERA;
    public String storageDir = "";
    public boolean needToAddToGallery;
    public int exportingSize;
}
