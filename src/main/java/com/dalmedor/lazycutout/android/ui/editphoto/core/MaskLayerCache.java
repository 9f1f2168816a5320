package com.dalmedor.lazycutout.android.ui.editphoto.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

/**
 * 蒙版图层
 * Template overlay drawn above the background. The bitmap has the background's pixel size; its
 * view is stretched over the whole edit area, and the export merges the bitmap at the origin.
 */
public class MaskLayerCache extends BasePhotoLayer {

    private int sort;
    private Bitmap bitmap;
    private float initX;
    private float initY;

    private ImageView imageView;

    public MaskLayerCache(final Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
    }

    @Override
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Also shows the bitmap in the layer's view.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public float getInitX() {
        return initX;
    }

    public void setInitX(float initX) {
        this.initX = initX;
    }

    public float getInitY() {
        return initY;
    }

    public void setInitY(float initY) {
        this.initY = initY;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
