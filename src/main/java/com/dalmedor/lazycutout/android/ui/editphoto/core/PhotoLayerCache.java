package com.dalmedor.lazycutout.android.ui.editphoto.core;

import android.graphics.Bitmap;

import com.dalmedor.lazycutout.android.ui.editphoto.PhotoLayerView;

/**
 * 人像图层
 * Person layer: the cut-out bitmap at full resolution, the view that shows it on the canvas and
 * its template position. initX is the left edge and initY the bottom edge, measured from the
 * bottom, both as fractions (0..1) of the background size.
 */
public class PhotoLayerCache extends BasePhotoLayer {

    private int sort;
    private boolean used;
    private Bitmap bitmap;
    private PhotoLayerView displayView;
    private float initX;
    private float initY;
    private boolean hasChange;
    private boolean cutoutSuccess;

    @Override
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public PhotoLayerView getDisplayView() {
        return displayView;
    }

    public void setDisplayView(PhotoLayerView displayView) {
        this.displayView = displayView;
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

    /**
     * True once the user replaced or edited the person, so the export uploads it.
     */
    public boolean isHasChange() {
        return hasChange;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    public boolean isCutoutSuccess() {
        return cutoutSuccess;
    }

    public void setCutoutSuccess(boolean cutoutSuccess) {
        this.cutoutSuccess = cutoutSuccess;
    }
}
