/*
 * Stand-in for the device camera behind the QR/barcode scanner screens (there is no camera on the
 * JVM). Opened, it hands preview frames as a camera does (NV21: the luminance plane, then the
 * chroma), one per request, a frame interval later, on the thread that opened it. The frame shows
 * the text that the system property camera.code names when the camera opens, drawn as a QR code
 * with ZXing's writer; with no code named the frames are empty.
 */
package cameradevice;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CameraDevice {

    /** The setting naming the code in front of the camera. */
    public static final String CODE_PROPERTY = "camera.code";

    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    private static final int FRAME_INTERVAL_MS = 100;
    private static final byte PAPER = (byte) 200;
    private static final byte INK = (byte) 30;

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, CameraDevice camera);
    }

    private final Handler handler;
    private final byte[] frame;
    private boolean released;

    private CameraDevice(String code) {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, 0, WIDTH * HEIGHT, PAPER);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        if (code != null && !code.isEmpty()) {
            draw(code);
        }
    }

    public static CameraDevice open() {
        return new CameraDevice(System.getProperty(CODE_PROPERTY));
    }

    public int getPreviewWidth() {
        return WIDTH;
    }

    public int getPreviewHeight() {
        return HEIGHT;
    }

    /** Hands the next preview frame to the callback once. */
    public void setOneShotPreviewCallback(final PreviewCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    callback.onPreviewFrame(frame.clone(), CameraDevice.this);
                }
            }
        }, FRAME_INTERVAL_MS);
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void draw(String code) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 360, 360, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("camera.code cannot be shown as a QR code", e);
        }
        int left = (WIDTH - matrix.getWidth()) / 2;
        int top = (HEIGHT - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    frame[(top + y) * WIDTH + left + x] = INK;
                }
            }
        }
    }
}
