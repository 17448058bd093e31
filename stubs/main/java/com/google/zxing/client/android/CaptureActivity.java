/*
 * Stands in for the QR capture screen of zxing's Android client (com.google.zxing.client.android),
 * which no registry serves; it decodes with the served zxing core. While resumed and with its
 * preview surface ready, it runs the camera (android.hardware.Camera) and decodes preview frames
 * one at a time on a thread of its own; the first code found stops the decoding, beeps and
 * vibrates as ScannerConfig says, and goes to onDecode. restartPreviewAfterDelay starts decoding
 * again. A subclass gives its layout and the ids of its preview SurfaceView and viewfinder in it;
 * with no layout (id 0) the screen is built in code: the preview under a ViewfinderView.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback,
        Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader mReader = new MultiFormatReader();
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private SurfaceView mPreviewView;
    private boolean mHasSurface;
    private int mBeepRes;
    Camera mCamera;

    /** The text of a code found, or "" when the code held no text. */
    protected abstract void onDecode(String result);

    /** The layout of the screen, or 0 to have it built in code. */
    protected int getContentViewId() {
        return 0;
    }

    /** The id of the preview SurfaceView in the layout. */
    protected int getPreviewViewId() {
        return 0;
    }

    /** The id of the viewfinder in the layout. */
    protected int getViewfinderViewId() {
        return 0;
    }

    /** The raw sound played on a successful scan. */
    protected void setBeepManageRes(int rawRes) {
        mBeepRes = rawRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
            mPreviewView = findViewById(getPreviewViewId());
        } else {
            FrameLayout layout = new FrameLayout(this);
            mPreviewView = new SurfaceView(this);
            layout.addView(mPreviewView);
            layout.addView(new ViewfinderView(this));
            setContentView(layout);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = mPreviewView.getHolder();
        if (mHasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        mMainHandler.removeCallbacksAndMessages(null);
        closeCamera();
        if (!mHasSurface) {
            mPreviewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mDecodeThread.quit();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mHasSurface) {
            mHasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                Log.w(TAG, "no back camera");
                return;
            }
            // the screen is portrait and the sensor landscape
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            mCamera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera failed to open", e);
            closeCamera();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        mDecodeHandler.post(() -> decode(data, width, height));
    }

    /** On the decode thread: looks for a code in an NV21 frame (its luminance comes first). */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    0, 0, width, height, false);
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            mReader.reset();
        }
        final String text = result == null ? null : result.getText() == null ? "" : result.getText();
        mMainHandler.post(() -> {
            if (mCamera == null) {
                return;
            }
            if (text == null) {
                mCamera.setOneShotPreviewCallback(this);
            } else {
                beepAndVibrate();
                onDecode(text);
            }
        });
    }

    private void beepAndVibrate() {
        if (ScannerConfig.IS_PLAY_BEEP && mBeepRes != 0) {
            MediaPlayer player = MediaPlayer.create(this, mBeepRes);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
        if (ScannerConfig.IS_VIBRATE) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }

    /** Starts decoding frames again after this many milliseconds. */
    protected void restartPreviewAfterDelay(long delayMillis) {
        mMainHandler.postDelayed(() -> {
            if (mCamera != null) {
                mCamera.setOneShotPreviewCallback(this);
            }
        }, delayMillis);
    }
}
