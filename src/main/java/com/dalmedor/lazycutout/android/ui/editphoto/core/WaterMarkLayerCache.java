package com.dalmedor.lazycutout.android.ui.editphoto.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalmedor.lazycutout.android.R;
import com.dalmedor.lazycutout.android.utils.Commom;

/**
 * 水印图层
 * Watermark shown on the canvas for non-VIP users. The editor sizes and places its view; the
 * export draws its own mark, so this layer is never merged.
 */
public class WaterMarkLayerCache extends BasePhotoLayer {

    private ImageView waterMark;
    private Bitmap bitmap;

    public WaterMarkLayerCache(final Context context) {
        bitmap = Commom.getBitmapFormResources(context, R.mipmap.watermark);
        waterMark = new ImageView(context);
        waterMark.setScaleType(ImageView.ScaleType.FIT_XY);
        waterMark.setImageBitmap(bitmap);
    }

    /**
     * The watermark always lies above every other layer.
     */
    @Override
    public int getSort() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public ImageView getWaterMark() {
        return waterMark;
    }
}
