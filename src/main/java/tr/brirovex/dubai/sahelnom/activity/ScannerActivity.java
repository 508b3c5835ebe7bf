package tr.brirovex.dubai.sahelnom.activity;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import tr.brirovex.dubai.sahelnom.R;

/**
 * The QR scanner. Its switch-camera control finishes with result code 1, on which
 * SplashScreenActivity starts the scan again with the other camera.
 */
public class ScannerActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_scanner);
        findViewById(R.id.btnSwitchCamera).setOnClickListener(view -> {
            setResult(RESULT_FIRST_USER);
            finish();
        });
        return findViewById(R.id.zxing_barcode_scanner);
    }
}
