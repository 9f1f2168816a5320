package com.dalmedor.lazycutout.android.utils;

/**
 * Called by API when the request did not get an answer (transport failure). The exception is
 * never null. Runs on a background thread.
 */
public interface HttpFailure {
    void callback(Exception e);
}
