package com.dalmedor.lazycutout.android.ui.editphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.utils.Commom;
import com.dalmedor.lazycutout.android.utils.SharedPreferencesUtil;

/**
 * One person layer on the editor canvas. The bitmap is drawn at its own pixel size and the view's
 * scale (setImageScale, then the user's pinch on the control button) and rotation shrink it onto
 * the canvas, so getMatrix() carries the on-screen scale and angle the export reads. The pivot is
 * the view's top-left corner, which is therefore getX()/getY() on the canvas. The buttons keep
 * their own on-screen size at any scale: the image sits half a button in from every edge, so its
 * left edge on the canvas is getX() plus half the button width. When editable, a frame and three
 * buttons are drawn: mirror at the top-left (getDeleteDrawable, OnDeleteListener), switch picture
 * at the top-right (setOnSwitchListener) and scale/rotate at the bottom-right (getControlDrawable).
 * A drag moves the view and stores its position under sort + "editX"/"editY", the keys the editor
 * restores positions from; a tap without a drag is a click.
 */
public class PhotoLayerView extends View {

    /**
     * Callback of the corner buttons; index is the layer's sort.
     */
    public interface OnDeleteListener {
        void onDelete(int index);
    }

    private static final float MIN_SCALE = 0.05f;

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int CONTROL = 2;
    private static final int DELETE = 3;
    private static final int SWITCH = 4;

    private AppCompatActivity activity;
    private Bitmap bitmap;
    private int sort;
    private boolean editable;

    private Drawable deleteDrawable;
    private Drawable controlDrawable;
    private Drawable switchDrawable;

    private OnDeleteListener onDeleteListener;
    private OnDeleteListener onSwitchListener;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mode = NONE;
    private boolean moved;
    private final int touchSlop;
    private float downRawX, downRawY;
    private float downViewX, downViewY;
    private float downScale, downRotation;
    private float downDistance, downAngle;
    private float pivotRawX, pivotRawY;

    public PhotoLayerView(Context context) {
        super(context);
        deleteDrawable = new BitmapDrawable(context.getResources(), Commom.getBitmapFormResources(context, R.mipmap.edit_btn_reverse));
        switchDrawable = new BitmapDrawable(context.getResources(), Commom.getBitmapFormResources(context, R.mipmap.edit_btn_switch));
        controlDrawable = new BitmapDrawable(context.getResources(), Commom.getBitmapFormResources(context, R.mipmap.edit_btn_scale));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setPivotX(0);
        setPivotY(0);
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setImageBitamp(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the on-screen scale of the bitmap, replacing any scale from the user's gestures.
     */
    public void setImageScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        requestLayout();
        invalidate();
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public Drawable getDeleteDrawable() {
        return deleteDrawable;
    }

    public Drawable getControlDrawable() {
        return controlDrawable;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnSwitchListener(OnDeleteListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    /**
     * Button size in the view's own (unscaled) units, so that it shows at its intrinsic size.
     */
    private float buttonWidth() {
        return deleteDrawable.getIntrinsicWidth() / Math.abs(getScaleX());
    }

    private float buttonHeight() {
        return deleteDrawable.getIntrinsicHeight() / Math.abs(getScaleY());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full bitmap size is kept even when it exceeds the canvas; the view scale shrinks it.
        int bw = bitmap == null ? 0 : bitmap.getWidth();
        int bh = bitmap == null ? 0 : bitmap.getHeight();
        setMeasuredDimension((int) Math.ceil(bw + buttonWidth()), (int) Math.ceil(bh + buttonHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bw = buttonWidth();
        float bh = buttonHeight();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bw / 2, bh / 2, bitmapPaint);
        }
        if (!editable) {
            return;
        }
        float right = getWidth() - bw / 2;
        float bottom = getHeight() - bh / 2;
        framePaint.setStrokeWidth(2f / Math.abs(getScaleX()));
        canvas.drawRect(bw / 2, bh / 2, right, bottom, framePaint);
        drawButton(canvas, deleteDrawable, 0, 0, bw, bh);
        drawButton(canvas, switchDrawable, getWidth() - bw, 0, bw, bh);
        drawButton(canvas, controlDrawable, getWidth() - bw, getHeight() - bh, bw, bh);
    }

    private void drawButton(Canvas canvas, Drawable drawable, float left, float top, float w, float h) {
        drawable.setBounds((int) left, (int) top, (int) (left + w), (int) (top + h));
        drawable.draw(canvas);
    }

    /**
     * Which button the local point (x, y) hits, or DRAG when none does.
     */
    private int hitButton(float x, float y) {
        float bw = buttonWidth();
        float bh = buttonHeight();
        boolean left = x <= bw;
        boolean right = x >= getWidth() - bw;
        boolean top = y <= bh;
        boolean bottom = y >= getHeight() - bh;
        if (left && top) {
            return DELETE;
        }
        if (right && top) {
            return SWITCH;
        }
        if (right && bottom) {
            return CONTROL;
        }
        return DRAG;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = editable ? hitButton(event.getX(), event.getY()) : DRAG;
                moved = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downViewX = getX();
                downViewY = getY();
                if (mode == CONTROL) {
                    // The pivot is the top-left corner, which sits at getX()/getY() in the parent.
                    int[] location = new int[2];
                    ((View) getParent()).getLocationOnScreen(location);
                    pivotRawX = location[0] + getX();
                    pivotRawY = location[1] + getY();
                    downScale = getScaleX();
                    downRotation = getRotation();
                    downDistance = (float) Math.hypot(downRawX - pivotRawX, downRawY - pivotRawY);
                    downAngle = (float) Math.toDegrees(Math.atan2(downRawY - pivotRawY, downRawX - pivotRawX));
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!moved && Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                }
                if (!moved || !editable) {
                    return true;
                }
                if (mode == DRAG) {
                    setX(downViewX + dx);
                    setY(downViewY + dy);
                } else if (mode == CONTROL && downDistance > 0) {
                    float rx = event.getRawX() - pivotRawX;
                    float ry = event.getRawY() - pivotRawY;
                    float scale = Math.max(MIN_SCALE, downScale * (float) Math.hypot(rx, ry) / downDistance);
                    float angle = (float) Math.toDegrees(Math.atan2(ry, rx));
                    setScaleX(scale);
                    setScaleY(scale);
                    setRotation(downRotation + angle - downAngle);
                    requestLayout();
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (mode == DRAG) {
                    if (!moved) {
                        performClick();
                    } else if (editable) {
                        SharedPreferencesUtil.getInstance().putFloat(sort + "editX", getX());
                        SharedPreferencesUtil.getInstance().putFloat(sort + "editY", getY());
                    }
                } else if (!moved && mode == DELETE && hitButton(event.getX(), event.getY()) == DELETE) {
                    // The view mirrors what it shows; the listener mirrors the layer's bitmap.
                    bitmap = Commom.convertMirror(bitmap);
                    invalidate();
                    if (onDeleteListener != null) {
                        onDeleteListener.onDelete(sort);
                    }
                } else if (!moved && mode == SWITCH && hitButton(event.getX(), event.getY()) == SWITCH) {
                    if (onSwitchListener != null) {
                        onSwitchListener.onDelete(sort);
                    }
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
