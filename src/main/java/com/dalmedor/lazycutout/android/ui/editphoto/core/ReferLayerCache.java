/*
 * Editor background layer that owns one ImageView, showing either a repeating tile from
 * edit_background_9 or a solid color. It also stores a sort order, type, bitmap, color string and
 * size. getTransparentReferLayer2 records the size, sets RelativeLayout params, FIT_XY and the
 * tiled drawable, and returns the view for the caller to place. resetTransparentReferLayer later
 * reapplies the stored size and the tile to the view's existing params. setColorStr works only
 * after setType(COLOR).
 */
package com.dalmedor.lazycutout.android.ui.editphoto.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.utils.Commom;

/**
 * 透明背景图层
 */
public class ReferLayerCache extends BasePhotoLayer {

    private static final float BASE_WIDTH = 768F;
    private static final float BASE_HEIGHT = 1024F;

    private int sort;
    private Type type;

    private ImageView ivRefer;
    private Bitmap bitmap;
    private String colorStr;
    private int width;
    private int height;

    public ReferLayerCache(final Context context) {
        // The view is created once per instance, and every later call reuses and returns this same
        // ImageView.
        if (ivRefer == null) {
            ivRefer = new ImageView(context);
        }
    }

    /**
     * Of these values, only COLOR is checked in this class, by setColorStr.
     */
    public enum Type {
        TRANSPARENT,
        COLOR,
        CUSTOM
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        // With the type null, TRANSPARENT or CUSTOM, the call returns and leaves both colorStr and
        // the drawable unchanged.
        if (type != Type.COLOR){
            return;
        }
        this.colorStr = colorStr;
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
        // an unknown string; in that case colorStr has already been assigned.
        ivRefer.setImageDrawable(new ColorDrawable(Color.parseColor(colorStr)));
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * The setters only store the size; the view picks it up on the next resetTransparentReferLayer
     * call.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageView getTransparentReferLayer2(Context context, int width, int height) {
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        final float density = context.getResources().getDisplayMetrics().density;
        this.width = width;
        this.height = height;
        // 设置布局
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.width, this.height);
        ivRefer.setLayoutParams(layoutParams);

        ivRefer.setScaleType(ImageView.ScaleType.FIT_XY);

        Bitmap bitmapFormResources = Commom.getBitmapFormResources(context, R.drawable.edit_background_9);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmapFormResources);
        // REPEAT tiles the resource across the drawable's bounds on both axes instead of
        // stretching a single copy.
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ivRefer.setImageDrawable(bitmapDrawable);
        return ivRefer;
    }

    public void resetTransparentReferLayer(Context context) {
        // 设置布局
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) ivRefer.getLayoutParams();
        layoutParams.width = this.width;
        layoutParams.height = this.height;
        ivRefer.setLayoutParams(layoutParams);

        ivRefer.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap bitmapFormResources = Commom.getBitmapFormResources(context, R.drawable.edit_background_9);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmapFormResources);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        ivRefer.setImageDrawable(bitmapDrawable);
    }

    /**
     * Returns the same view instance that the other methods configure.
     */
    public ImageView getIvRefer() {
        return ivRefer;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
