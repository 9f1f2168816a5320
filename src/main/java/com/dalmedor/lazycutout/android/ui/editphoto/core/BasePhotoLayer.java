package com.dalmedor.lazycutout.android.ui.editphoto.core;

import android.graphics.Bitmap;

/**
 * 基础图层
 */
public abstract class BasePhotoLayer {

    /**
     * 获取排序号
     */
    public abstract int getSort();

    /**
     * 获取bitmap
     */
    public abstract Bitmap getBitmap();

}
