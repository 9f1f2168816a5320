/*
 * Callback a SharePlatformItem carries; SharePlatformAdapter calls it with the tapped item.
 */
package com.dalmedor.lazycutout.android.ui.share;

public interface OnSharePlatformClicked {
    void onClicked(SharePlatformItem sharePlatformItem);
}
