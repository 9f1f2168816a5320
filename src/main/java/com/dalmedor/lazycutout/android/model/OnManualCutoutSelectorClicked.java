/*
 * Single-method callback that receives an int index when it is invoked.
 */
package com.dalmedor.lazycutout.android.model;

public interface OnManualCutoutSelectorClicked {

    void onClicked(int index);
}
