package com.dalmedor.lazycutout.android.net;

/**
 * Result handed to QueryCallback.onSuccess.
 */
public class QueryResult {
}
