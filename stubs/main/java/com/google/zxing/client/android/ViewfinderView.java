/*
 * Stands in for the viewfinder of the zxing QR capture screen (com.google.zxing.client.android),
 * which no registry serves: drawn over the camera preview, it dims everything but a centred
 * square and marks the square's corners, to show where to hold the code.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint mMaskPaint = new Paint();
    private final Paint mCornerPaint = new Paint();

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(Color.argb(0x60, 0, 0, 0));
        mCornerPaint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;
        canvas.drawRect(0, 0, width, top, mMaskPaint);
        canvas.drawRect(0, top, left, bottom, mMaskPaint);
        canvas.drawRect(right, top, width, bottom, mMaskPaint);
        canvas.drawRect(0, bottom, width, height, mMaskPaint);
        int length = side / 8;
        int thick = Math.max(side / 60, 2);
        canvas.drawRect(left, top, left + length, top + thick, mCornerPaint);
        canvas.drawRect(left, top, left + thick, top + length, mCornerPaint);
        canvas.drawRect(right - length, top, right, top + thick, mCornerPaint);
        canvas.drawRect(right - thick, top, right, top + length, mCornerPaint);
        canvas.drawRect(left, bottom - thick, left + length, bottom, mCornerPaint);
        canvas.drawRect(left, bottom - length, left + thick, bottom, mCornerPaint);
        canvas.drawRect(right - length, bottom - thick, right, bottom, mCornerPaint);
        canvas.drawRect(right - thick, bottom - length, right, bottom, mCornerPaint);
    }
}
