/*
 * Callback with one no-argument method, onCompeleted, which carries no result.
 */
package com.dalmedor.lazycutout.android.model;

public interface SomeThingCompeleted {
    void onCompeleted();
}
