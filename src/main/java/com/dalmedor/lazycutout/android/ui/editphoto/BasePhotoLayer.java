/*
 * Defines what every photo layer supplies: a bitmap and an integer sort value.
 */
package com.dalmedor.lazycutout.android.ui.editphoto;

import android.graphics.Bitmap;

public abstract class BasePhotoLayer {
    public abstract Bitmap getBitmap();

    public abstract int getSort();
}
