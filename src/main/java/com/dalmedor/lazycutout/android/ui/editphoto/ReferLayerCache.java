/*
 * Keeps the state of a reference layer: an ImageView created in the constructor, plus a type, a
 * color, a sort value and a bitmap that getBitmap returns. getTransparentReferLayer sizes the view
 * from the 768 by 1024 base dimensions scaled by screen density, fills it with a repeating pattern
 * and returns it. It stores that size for getWidth, getHeight and resetTransparentReferLayer to
 * reuse. setColorStr replaces the view's image with a solid color, but only while the type is
 * COLOR, so setType must be called first.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.utils.Commom;

public class ReferLayerCache extends BasePhotoLayer {

    /**
     * Base layer size before density scaling, used by getTransparentReferLayer.
     */
    private static final float BASE_WIDTH = 768.0f;
    private static final float BASE_HEIGHT = 1024.0f;

    public ReferLayerCache(Context context){
        if (ivRefer == null) {
            ivRefer = new ImageView(context);
        }
    }

    private Type type;

    public static enum Type {
        TRANSPARENT, COLOR, CUSTOM
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    private Bitmap bitmap;

    @Override
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    private int sort;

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
        // Any type other than COLOR, including a null type, makes this call do nothing and leaves
        // colorStr unchanged.
        if (type != Type.COLOR) {
            return;
        }
        this.colorStr = colorStr;
        // Color.parseColor throws on a string it cannot parse, and colorStr has already been
        // stored by then.
        ivRefer.setImageDrawable(new ColorDrawable(Color.parseColor(colorStr)));
    }

    private String colorStr;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ImageView getTransparentReferLayer(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates. With density 2.75 the layer becomes 2112 by 2816 pixels, and with
        // density 3.0 it becomes 2304 by 3072.
        this.width = (int) (BASE_WIDTH * density);
        this.height = (int) (BASE_HEIGHT * density);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.width, this.height);
        ivRefer.setLayoutParams(layoutParams);
        ivRefer.setScaleType(ImageView.ScaleType.FIT_XY);
        // Tile the background pattern across the whole layer
        Bitmap bitmap = Commom.getBitmapFormResources(context, R.drawable.edit_background_9);
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        ((BitmapDrawable)drawable).setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
        ivRefer.setImageDrawable(drawable);
        // Every call returns the same ImageView instance, so all callers share one view.
        return ivRefer;
    }

    public void resetTransparentReferLayer(Context context) {
        // Uses the width and height stored by getTransparentReferLayer. If this runs first, both
        // are 0 and the view gets a 0 by 0 layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        ivRefer.setLayoutParams(layoutParams);
        ivRefer.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap bitmap = Commom.getBitmapFormResources(context, R.drawable.edit_background_9);
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        ((BitmapDrawable)drawable).setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
        ivRefer.setImageDrawable(drawable);
    }

    public ImageView getIvRefer() {
        return ivRefer;
    }

    private ImageView ivRefer;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Both stay 0 until getTransparentReferLayer runs.
     */
    private int width, height;
}
