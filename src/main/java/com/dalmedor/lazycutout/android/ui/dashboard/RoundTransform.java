/*
 * Picasso Transformation that rounds a bitmap's corners. It draws a rounded rectangle into a new
 * ARGB_8888 bitmap of the same size, then draws the source over it so only pixels inside the shape
 * remain. The radius defaults to 60 or comes from the constructor.
 */
package com.dalmedor.lazycutout.android.ui.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class RoundTransform implements Transformation {

    /**
     * Output pixels, used as both x and y corner radius.
     */
    float radius = 60;
    private Context mContext;


    public RoundTransform(Context context)
    {
        mContext=context;//赋值
    }
    public RoundTransform(Context context,float _radius)
    {
        mContext=context;//赋值
        radius = _radius;
    }
    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        //画矩形
        RectF rectF = new RectF(new Rect(0, 0, width, height));
        canvas.drawRoundRect(rectF, radius, radius, paint);
        Paint paint1 = new Paint();
        // SRC_ATOP keeps source pixels only where the rounded rectangle was drawn; corners stay
        // transparent.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint1);
        // Picasso expects the source recycled when a different bitmap is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Radius is part of the cache key: 60 gives "roundcorner60.0", so each radius caches
        // separately.
        return "roundcorner" + radius;
    }
}
