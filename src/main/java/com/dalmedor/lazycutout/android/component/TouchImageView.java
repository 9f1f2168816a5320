/*
 * Keeps one Matrix that maps bitmap pixels to view pixels, used for drawing, by the zoom and
 * translation getters and by touch handling. A new drawable of a new size, or any change of view
 * size, resets it so the whole image fits centred. Touch moves then post scale and translation on
 * top of it. Two fingers zoom around their midpoint and drag with it.
 */
package com.dalmedor.lazycutout.android.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its image to the view, then lets two fingers zoom and pan it. With
 * setPan(true) one finger pans as well. The owner maps view coordinates to bitmap pixels with
 * getTransForm() and getCurrentZoom(): bitmap = (view - translation) / zoom.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Upper zoom limit as a multiple of fitZoom, not an absolute scale.
     */
    private static final float MAX_ZOOM = 5f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private boolean pan;
    /**
     * Scale at which the whole image fits; it is the lower zoom limit and the base for MAX_ZOOM.
     */
    private float fitZoom = 1f;
    private int imageWidth;
    private int imageHeight;

    /**
     * Last single-finger point or two-finger midpoint; an x of -1 means there is no previous
     * point, so the next move only records one.
     */
    private final PointF last = new PointF();
    /**
     * Last gap between the first two fingers; 0 makes the next two-finger move record it without
     * zooming.
     */
    private float lastDistance;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    /**
     * View pixels per bitmap pixel.
     */
    public float getCurrentZoom() {
        matrix.getValues(values);
        // Every scale posted is the same on both axes, so the X scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Position of the bitmap's top-left corner in the view.
     */
    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        int oldWidth = imageWidth;
        int oldHeight = imageHeight;
        super.setImageDrawable(drawable);
        // Read after super so they describe the new drawable; the old sizes were saved first for
        // the compare below.
        imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        // A bitmap of the same size keeps the current zoom, so compare views stay in place.
        if (drawable == null || oldWidth != imageWidth || oldHeight != imageHeight) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        matrix.reset();
        // With no drawable or before layout gives the view a size, the identity matrix stays.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            // For a 1080x1920 view and a 2000x1000 image, fitZoom = min(0.54, 1.92) = 0.54; the
            // 1080x540 result is moved down (1920 - 540) / 2 = 690.
            fitZoom = Math.min(getWidth() / dw, getHeight() / dh);
            matrix.postScale(fitZoom, fitZoom);
            matrix.postTranslate((getWidth() - dw * fitZoom) / 2f, (getHeight() - dh * fitZoom) / 2f);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Restart from the fingers that remain down so the image does not jump.
                lastDistance = 0;
                last.set(-1, -1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float mx = (event.getX(0) + event.getX(1)) / 2f;
                    float my = (event.getY(0) + event.getY(1)) / 2f;
                    float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    // The first move after a finger goes down or up only records distance and
                    // midpoint, since the old ones belong to other fingers.
                    if (lastDistance > 0 && last.x >= 0) {
                        float zoom = getCurrentZoom();
                        float factor = distance / lastDistance;
                        // With fitZoom 0.54 the range is 0.54 to 2.7; at zoom 2.5 a factor of 1.2
                        // asks for 3.0, is held to 2.7 and posts 2.7 / 2.5 = 1.08.
                        float target = Math.max(fitZoom, Math.min(fitZoom * MAX_ZOOM, zoom * factor));
                        matrix.postScale(target / zoom, target / zoom, mx, my);
                        matrix.postTranslate(mx - last.x, my - last.y);
                        setImageMatrix(matrix);
                    }
                    lastDistance = distance;
                    last.set(mx, my);
                } else if (pan) {
                    if (last.x >= 0) {
                        matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                        setImageMatrix(matrix);
                    }
                    last.set(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        // Returning true, ACTION_DOWN included, keeps the rest of the gesture coming to this view.
        return true;
    }
}
