/*
 * Callback that receives a bitmap once a download finishes.
 */
package com.dalmedor.lazycutout.android.type;

import android.graphics.Bitmap;

public interface IDownloadBitmap
{
    public void onCompleted(Bitmap bitmap);
}
