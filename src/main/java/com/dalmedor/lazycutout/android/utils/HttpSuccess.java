package com.dalmedor.lazycutout.android.utils;

/**
 * Called by API when the server answered, with the raw response body. The code inside the body is
 * checked by the caller. Runs on a background thread.
 */
public interface HttpSuccess {
    void callback(String body);
}
