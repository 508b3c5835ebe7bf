// Stand-in for EZPhotoPicker's photo source (siclo.com.ezphotopicker), which can't be had here
// (no registry serves it). The app takes photos from the camera only.
package siclo.com.ezphotopicker.api.models;

public enum PhotoSource {
    CAMERA
}
