/*
 * Abstract callback with one method for a QueryResult and one for a Throwable.
 */
package com.dalmedor.lazycutout.android.net;

public abstract class QueryCallback {
    public abstract void onSuccess(QueryResult result);
    public abstract void onError(Throwable t);
}
