package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltalia.qvfun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The QR scan as ScannerActivity gets it: camera frames are decoded until one holds a
 * code, whose text goes to onDecode; scanning resumes on restartPreviewAfterDelay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    /** Laid out as ScannerActivity is. */
    public static class ScanActivity extends CaptureActivity {
        final List<String> decoded = new ArrayList<>();

        @Override
        protected int getContentViewId() {
            return R.layout.activity_scanner;
        }

        @Override
        protected int getPreviewViewId() {
            return R.id.preview_view;
        }

        @Override
        protected void onDecode(String result) {
            decoded.add(result);
        }
    }

    /** An NV21 camera frame showing this QR code in its middle. */
    public static byte[] frameWith(String text, int width, int height) throws Exception {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, width * height, (byte) 220);
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 20;
                }
            }
        }
        return frame;
    }

    /** Runs the main looper until the decode thread's answer has come back. */
    private static void awaitDecodeRound() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void frameWithCodeGoesToOnDecodeAfterFramesWithout() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        activity.surfaceCreated(preview.getHolder());
        Camera camera = activity.mCamera;
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = "QV-AP 12345678 ABC123 1";

        shadowCamera.invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        awaitDecodeRound();
        assertTrue(activity.decoded.isEmpty());

        // the empty frame asked for the next one, which holds the code
        shadowCamera.invokePreviewCallback(frameWith(text, size.width, size.height));
        awaitDecodeRound();
        assertEquals(Arrays.asList(text), activity.decoded);

        // the screen asks for frames again (ScannerActivity's "scan again" button)
        activity.restartPreviewAfterDelay(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowCamera.invokePreviewCallback(frameWith("second", size.width, size.height));
        awaitDecodeRound();
        assertEquals(Arrays.asList(text, "second"), activity.decoded);
    }
}
