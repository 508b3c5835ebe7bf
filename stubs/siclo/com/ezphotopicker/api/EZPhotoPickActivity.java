// Stand-in for EZPhotoPicker's picker screen (siclo.com.ezphotopicker), which can't be had here (no
// registry serves it). It has no layout: it asks the camera for a photo (MediaStore
// ACTION_IMAGE_CAPTURE, which hands back a Bitmap in the extra "data"), asking for the CAMERA
// permission first when it is not granted, stores the photo as a JPEG file in the configured folder,
// scaled down so its longest side is at most exportingSize, and finishes with RESULT_OK and the file
// name in PICKED_PHOTO_NAME. A cancelled camera or a refused permission finishes with RESULT_CANCELED.
package siclo.com.ezphotopicker.api;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import siclo.com.ezphotopicker.api.models.EZPhotoPickConfig;

public class EZPhotoPickActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final int CAMERA_REQUEST_CODE = 1;
    private EZPhotoPickConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (EZPhotoPickConfig) getIntent().getSerializableExtra(EZPhotoPick.CONFIG);
        if (savedInstanceState != null)
            return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            openCamera();
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void openCamera() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String photoName = "IMG_" + System.currentTimeMillis() + ".jpg";
        File file = new File(new EZPhotoPickStorage(this).getAbsolutePathOfStoredPhoto(config.storageDir, photoName));
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                scaleDown(photo, config.exportingSize).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            if (config.needToAddToGallery)
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), photoName, null);
            setResult(RESULT_OK, new Intent().putExtra(EZPhotoPick.PICKED_PHOTO_NAME, photoName));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Keeps the aspect ratio; a photo whose longest side is within maxSize is left as it is.
     */
    private static Bitmap scaleDown(Bitmap photo, int maxSize) {
        int longest = Math.max(photo.getWidth(), photo.getHeight());
        if (maxSize <= 0 || longest <= maxSize)
            return photo;
        float ratio = (float) maxSize / longest;
        return Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * ratio), Math.round(photo.getHeight() * ratio), true);
    }
}
