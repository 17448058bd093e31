/*
 * Adds a show/hide toggle to an EditText by placing a self-drawn eye as the right compound
 * drawable and taking over touches on its strip. The constructor sizes the eye from the text size,
 * installs it, tints it with the hint colour and starts with the password hidden. Each ACTION_UP
 * on the eye flips mShown through setPasswordShown, which swaps the transformation method, puts
 * the cursor at the end and redraws the eye open or crossed.
 */
package com.taltalia.qvfun.publico.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password field with an eye at its right end: a tap on the eye shows the password in plain
 * text, another hides it again (the eye is struck through while hidden).
 */
public class PasswordEditText extends EditText {
    private final EyeDrawable mEye;
    private boolean mShown;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The eye is a square 1.4 times the text size. For example, 16px text gives a 22px eye
        // (22.4 truncated), and the padding between text and eye is a third of that, 7px.
        int size = (int) (getTextSize() * 1.4f);
        mEye = new EyeDrawable();
        mEye.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        // setCompoundDrawables uses the bounds set just above rather than intrinsic ones. The
        // left, top and bottom drawables from the style are kept.
        setCompoundDrawables(drawables[0], drawables[1], mEye, drawables[3]);
        setCompoundDrawablePadding(size / 3);
        mEye.setColor(getCurrentHintTextColor());
        setPasswordShown(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch at or right of the eye's left edge, at any height and including the right
        // padding, belongs to the eye. DOWN, MOVE and CANCEL there are consumed without reaching
        // the text field, and only UP toggles.
        int eyeStart = getWidth() - getPaddingRight() - mEye.getBounds().width();
        if (event.getX() >= eyeStart) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                setPasswordShown(!mShown);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setPasswordShown(boolean shown) {
        mShown = shown;
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character once the text shows in its new form.
        setSelection(length());
        mEye.setCrossed(!shown);
    }

    /** An eye drawn with lines: the outline, the pupil, and a stroke across it when crossed. */
    private static class EyeDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Starts crossed, which matches the hidden state the constructor sets.
         */
        private boolean mCrossed = true;

        EyeDrawable() {
            mPaint.setStyle(Paint.Style.STROKE);
        }

        void setColor(int color) {
            mPaint.setColor(color);
            invalidateSelf();
        }

        void setCrossed(boolean crossed) {
            mCrossed = crossed;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // All sizes are fractions of the bounds. For a 22px square the stroke is about 1.8px,
            // the oval sits 8% in from each side across the middle half of the height, and the
            // pupil radius is 12% of the height.
            RectF box = new RectF(getBounds());
            float w = box.width();
            float h = box.height();
            mPaint.setStrokeWidth(w / 12);
            RectF eye = new RectF(box.left + w * 0.08f, box.top + h * 0.25f,
                    box.right - w * 0.08f, box.bottom - h * 0.25f);
            canvas.drawOval(eye, mPaint);
            canvas.drawCircle(eye.centerX(), eye.centerY(), h * 0.12f, mPaint);
            if (mCrossed) {
                // The strike runs from near the bottom-left to near the top-right corner, 15% in
                // from each.
                canvas.drawLine(box.left + w * 0.15f, box.bottom - h * 0.15f,
                        box.right - w * 0.15f, box.top + h * 0.15f, mPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only anti-aliased strokes are drawn on an empty background, so the drawable reports
            // itself as translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
