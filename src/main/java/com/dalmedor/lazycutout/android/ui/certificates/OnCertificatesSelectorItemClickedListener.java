/*
 * Callback that receives the size item the user clicked in the list.
 */
package com.dalmedor.lazycutout.android.ui.certificates;

public interface OnCertificatesSelectorItemClickedListener {
    void onClicked(CertificatesSelectorItem certificatesSelectorItem);
}
