package com.taltalia.qvplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.eapil.lib.EapilRender;

/**
 * The view a player draws into. In ratio mode it keeps the picture's aspect ratio inside the space
 * its parent gives it; in full mode it fills that space. With zoom enabled, two fingers zoom the
 * picture (1 to 4 times) and one finger moves the zoomed picture.
 */
public class MyGLSurfaceView extends GLSurfaceView {
    /** QvPlayerCore.MODE_WINDOW_RATION */
    private static final int MODE_WINDOW_RATION = 1;
    private static final float MAX_SCALE = 4f;

    /**
     * Called by the renderers, on their thread, with the size of each new picture.
     */
    public OnRatioChangedListener mOnRatioChangedListener = this::onRatioChanged;

    private int showMode;
    private volatile int videoWidth;
    private volatile int videoHeight;
    private boolean zoomEnabled;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private EapilRender fishEyesRender;
    private final ScaleGestureDetector scaleDetector;

    public MyGLSurfaceView(Context context) {
        this(context, null);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private void onRatioChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        post(this::requestLayout);
    }

    /**
     * QvPlayerCore.MODE_WINDOW_FULL or MODE_WINDOW_RATION.
     */
    public void setShowMode(int showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    /**
     * The fish-eye renderer draws its own view of the whole circle, so the view then fills its
     * space and leaves zooming to it.
     */
    public void setFishEyesRender(EapilRender render) {
        this.fishEyesRender = render;
        requestLayout();
    }

    /**
     * Turning zoom off shows the whole picture again.
     */
    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        if (!zoomEnabled) {
            setScale(1f);
        }
    }

    /**
     * Fits the view to its parent's new size (after a rotation), showing the whole picture.
     */
    public void setParentParams() {
        setScale(1f);
        requestLayout();
    }

    private void setScale(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        setTranslation(getTranslationX(), getTranslationY());
    }

    /**
     * Keeps the zoomed picture covering the view: it moves at most by the part that sticks out.
     */
    private void setTranslation(float x, float y) {
        float maxX = getWidth() * (scale - 1) / 2;
        float maxY = getHeight() * (scale - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled || fishEyesRender != null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // raw coordinates, as the view itself moves under the finger
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            setTranslation(getTranslationX() + event.getRawX() - lastX, getTranslationY() + event.getRawY() - lastY);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // the finger that stays down goes on moving the picture
            int index = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getRawX() + (event.getX(index) - event.getX(0)) * getScaleX();
            lastY = event.getRawY() + (event.getY(index) - event.getY(0)) * getScaleY();
        } else {
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (showMode != MODE_WINDOW_RATION || fishEyesRender != null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // the largest size of the picture's ratio that fits, e.g. 16:9 in 1000x1000 is 1000x562
        if ((long) width * videoHeight > (long) height * videoWidth) {
            width = (int) ((long) height * videoWidth / videoHeight);
        } else {
            height = (int) ((long) width * videoHeight / videoWidth);
        }
        setMeasuredDimension(width, height);
    }

    public interface OnRatioChangedListener {
        void onRationChanged(int width, int height);
    }
}
