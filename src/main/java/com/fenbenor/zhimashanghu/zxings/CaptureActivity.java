package com.fenbenor.zhimashanghu.zxings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbenor.zhimashanghu.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import cameradevice.CameraDevice;

/**
 * Scanner screen for the buyer's payment code. While shown it decodes the camera's preview frames
 * with ZXing, one after another, until one holds a code; it then returns RESULT_OK with the text
 * under "codedContent". The back arrow leaves without a result.
 */
public class CaptureActivity extends Activity implements CameraDevice.PreviewCallback {

    private static final String DECODED_CONTENT_KEY = "codedContent";

    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private CameraDevice camera;
    private LinearLayout ll_capture_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ll_capture_back = findViewById(R.id.ll_capture_back);
        ll_capture_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = CameraDevice.open();
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, CameraDevice camera) {
        int width = camera.getPreviewWidth();
        int height = camera.getPreviewHeight();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result result = decode(bitmap);
            Intent intent = new Intent();
            intent.putExtra(DECODED_CONTENT_KEY, result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (NotFoundException e) {
            // No code in this frame: wait for the next one.
            camera.setOneShotPreviewCallback(this);
        } finally {
            multiFormatReader.reset();
        }
    }

    /**
     * ZXing's single QR detector takes a wrong trio of finder patterns on some codes (about one in
     * a hundred 20-digit order numbers); the multi-code detector tries each trio it finds.
     */
    private Result decode(BinaryBitmap bitmap) throws NotFoundException {
        try {
            return multiFormatReader.decode(bitmap);
        } catch (NotFoundException e) {
            return new QRCodeMultiReader().decodeMultiple(bitmap)[0];
        }
    }
}
