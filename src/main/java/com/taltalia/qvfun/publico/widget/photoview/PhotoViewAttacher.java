/*
 * Drives an ImageView's image matrix from its own touch listener. mBaseMatrix places the drawable
 * by the scale type and mSuppMatrix carries the user's zoom and pan. applyMatrix first shifts
 * mSuppMatrix so the picture is centred or edge-clamped, then concatenates the two into
 * mDrawMatrix. onTouch feeds the ScaleGestureDetector and GestureDetector and rebuilds the base
 * when the drawable's size changed, and onLayoutChange rebuilds it when the view's size changes.
 * Every rebuild of the base also resets the zoom to 1x.
 */
package com.taltalia.qvfun.publico.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Gives an ImageView pinch zoom, drag while zoomed and double-tap zoom (1x, 1.75x, 3x, back to
 * 1x). The picture is first placed by the chosen scale type; the zoom goes on top of that. While
 * zoomed, the parent (a pager) gets the touch only once the picture's edge is reached.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * These bounds apply to mSuppMatrix only, so they are relative to the base placement, not to
     * the drawable's pixels.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    /**
     * The intrinsic size the base matrix was built for; -1 means no base has been built.
     */
    private int mBaseDrawableWidth = -1;
    private int mBaseDrawableHeight = -1;
    /** Whether the picture touches the left / right edge of the view. */
    private boolean mAtLeftEdge = true;
    private boolean mAtRightEdge = true;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // Replaces any touch listener already on the view.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        float scale = getScale();
                        // Zooming in is allowed only below 3x and zooming out only above 0.5x, so
                        // a pinch can dip to about half size until release. The check comes before
                        // the step, so 2.9x times a factor of 1.1 gives 3.19x.
                        if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2 || factor > 1f)) {
                            mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                            applyMatrix();
                        }
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        // Drags are ignored during a pinch so panning does not fight the
                        // focus-point scaling.
                        if (mScaleDetector.isInProgress()) {
                            return false;
                        }
                        // dx and dy are the distances scrolled since the last event (old minus new
                        // position), so they are negated to move the picture with the finger.
                        // applyMatrix then pulls it back inside.
                        mSuppMatrix.postTranslate(-dx, -dy);
                        applyMatrix();
                        // hand the swipe to the parent when the picture can move no further that way
                        ViewParent parent = mImageView.getParent();
                        // dx < 0 means the finger moved right, which needs the picture to be at
                        // its left edge. The swipe must also be mostly horizontal.
                        if (parent != null && ((dx < 0 && mAtLeftEdge) || (dx > 0 && mAtRightEdge))
                                && Math.abs(dx) > Math.abs(dy)) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale();
                        // Cycles by thresholds, not exact steps: below 1.75 goes to 1.75, below 3
                        // goes to 3, otherwise back to 1. A pinched 2.2x therefore goes to 3x.
                        float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                        // Scaling by target/scale around the tap point lands exactly on the
                        // target; from 1.75x the factor is 3/1.75.
                        mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                        applyMatrix();
                        return true;
                    }
                });
        // The attacher does the placement itself, so the view must use MATRIX, and the requested
        // type is kept in mScaleType.
        imageView.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    public void setScaleType(ScaleType scaleType) {
        // MATRIX is ignored because it would leave no placement rule. Any other type rebuilds the
        // base and resets the zoom.
        if (scaleType != ScaleType.MATRIX) {
            mScaleType = scaleType;
            updateBaseMatrix();
        }
    }

    /** The zoom on top of the scale type's placement. */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // The length of the first column equals the zoom factor, because mSuppMatrix only ever
        // gets uniform scales and translations.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        // A drawable of a different size triggers a rebuild, which also drops the current zoom.
        if (drawable.getIntrinsicWidth() != mBaseDrawableWidth
                || drawable.getIntrinsicHeight() != mBaseDrawableHeight) {
            updateBaseMatrix();
        }
        ViewParent parent = v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // keep the touch while zoomed in; onScroll hands it back at the edges
                if (parent != null && getScale() > MIN_SCALE) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch that ended below 1x snaps back to the base placement with no pan.
                if (getScale() < MIN_SCALE) {
                    mSuppMatrix.reset();
                    applyMatrix();
                }
                break;
            default:
                break;
        }
        // The scale detector goes first so that isInProgress is current when onScroll runs inside
        // the gesture detector.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true always means the ImageView's own touch handling never runs while a
        // drawable is set.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Moves without a size change are ignored, since the placement depends only on the content
        // area's size.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix();
        }
    }

    /** Places the picture in the view as the scale type says, and drops the zoom. */
    private void updateBaseMatrix() {
        Drawable drawable = mImageView.getDrawable();
        float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Before the first layout, or without a drawable, an identity matrix is shown and the size
        // markers go to -1, so a later touch or resize tries again.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            mBaseDrawableWidth = -1;
            mBaseDrawableHeight = -1;
            mImageView.setImageMatrix(mBaseMatrix);
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        mBaseDrawableWidth = width;
        mBaseDrawableHeight = height;
        // fit is the largest uniform scale that shows the whole drawable. A 2000x1000 picture in a
        // 1000x1000 area gives min(0.5, 1) = 0.5.
        float fit = Math.min(viewWidth / width, viewHeight / height);
        float scale;
        switch (mScaleType) {
            case CENTER:
                scale = 1f;
                break;
            case CENTER_CROP:
                // Fills the area and crops the excess; the same example gives max(0.5, 1) = 1.
                scale = Math.max(viewWidth / width, viewHeight / height);
                break;
            case CENTER_INSIDE:
                scale = Math.min(1f, fit);
                break;
            case FIT_XY:
                // Stretches each axis on its own with no translation.
                mBaseMatrix.setScale(viewWidth / width, viewHeight / height);
                applyMatrix();
                return;
            default:
                scale = fit;
                break;
        }
        // These centre the picture: at scale 0.5 it is 1000x500, so dx = 0 and dy = 250. FIT_START
        // pins it to the top-left (0, 0) and FIT_END doubles the offsets to the bottom-right (0,
        // 500).
        float dx = (viewWidth - width * scale) / 2;
        float dy = (viewHeight - height * scale) / 2;
        if (mScaleType == ScaleType.FIT_START) {
            dx = 0;
            dy = 0;
        } else if (mScaleType == ScaleType.FIT_END) {
            dx *= 2;
            dy *= 2;
        }
        mBaseMatrix.setScale(scale, scale);
        mBaseMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Keeps the picture within the view (centred on an axis where it is smaller than the view)
     * and shows it.
     */
    private void applyMatrix() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            // Maps the drawable's bounds through base then zoom to find where the picture lands in
            // view coordinates.
            mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDrawMatrix.mapRect(mDisplayRect);
            float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            float dx = correction(mDisplayRect.left, mDisplayRect.right, viewWidth);
            float dy = correction(mDisplayRect.top, mDisplayRect.bottom, viewHeight);
            // The correction goes into mSuppMatrix itself, so a pan past an edge is undone for
            // good and not just for drawing.
            mSuppMatrix.postTranslate(dx, dy);
            // Each edge counts as reached within one pixel.
            mAtLeftEdge = mDisplayRect.left + dx >= -1;
            mAtRightEdge = mDisplayRect.right + dx <= viewWidth + 1;
        }
        // Recomputed after the correction so that the shown matrix includes it; without a drawable
        // only this part runs.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    /** The shift that brings [start, end] inside [0, size], or centres it when it is smaller. */
    private static float correction(float start, float end, float size) {
        // A picture 500 wide in 1000 starting at 0 is shifted by 250 to centre it. One 1500 wide
        // starting at 100 is shifted by -100. One 1500 wide starting at -800 ends at 700, so it is
        // shifted by 300 to close the gap on the right.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
