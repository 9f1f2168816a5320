/*
 * Declares the public class QueryTask with no fields or methods.
 */
package com.dalmedor.lazycutout.android.net;

public class QueryTask {
}
