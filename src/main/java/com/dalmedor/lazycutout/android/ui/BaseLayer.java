/*
 * Base for a screen layer that supplies its view binding, builds its view, and reports its
 * back-key handling.
 */
package com.dalmedor.lazycutout.android.ui;

import androidx.viewbinding.ViewBinding;

public abstract class BaseLayer
{
    public abstract ViewBinding getBinding();
    public abstract void initView();
    public abstract boolean onKeyBack();
}
