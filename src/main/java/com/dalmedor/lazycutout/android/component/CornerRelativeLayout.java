package com.dalmedor.lazycutout.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that clips itself and its children to rounded corners. The radii are in pixels
 * and start square (0) until setRadius is called.
 */
public class CornerRelativeLayout extends RelativeLayout {
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CornerRelativeLayout(Context context) {
        super(context);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Corners clockwise from the top left: leftTop, rightTop, rightBottom, leftBottom.
     */
    public void setRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw covers the background as well as the children.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
