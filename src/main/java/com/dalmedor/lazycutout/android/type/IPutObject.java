package com.dalmedor.lazycutout.android.type;

/**
 * Completion callback of an upload: code and message are empty on success, and otherwise give
 * the error.
 */
public interface IPutObject
{
    public void onCompleted(String code, String message);
}
