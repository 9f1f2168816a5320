package com.dalmedor.lazycutout.android.type;

/**
 * Completion callback that passes the uploaded object's URL and id.
 */
public interface IPutObject
{
    public void onCompleted(String url, String id);
}
