package com.dalmedor.lazycutout.android.ui.editphoto.erasePerson;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Brush cursor laid over the image. The owner writes the public fields and calls invalidate():
 * centerx/centery is the finger, offset lifts the drawing point above it and width is the circle's
 * radius in view pixels.
 */
public class ErasePersonBrushImageView extends AppCompatImageView {

    public float width = 35f;
    public float centerx = -1f;
    public float centery = -1f;
    public float offset = 0f;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ErasePersonBrushImageView(Context context) {
        this(context, null);
    }

    public ErasePersonBrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3f);
        circlePaint.setColor(Color.WHITE);
        fingerPaint.setStyle(Paint.Style.FILL);
        fingerPaint.setColor(Color.argb(160, 255, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerx < 0 || centery < 0) {
            return;
        }
        // The circle marks where the stroke goes; with an offset a dot also marks the finger.
        canvas.drawCircle(centerx, centery - offset, width, circlePaint);
        if (offset > 0) {
            canvas.drawCircle(centerx, centery, 10f, fingerPaint);
        }
    }
}
