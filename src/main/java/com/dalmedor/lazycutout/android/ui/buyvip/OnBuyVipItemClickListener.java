/*
 * Reports the list index of a clicked VIP plan card.
 */
package com.dalmedor.lazycutout.android.ui.buyvip;

public interface OnBuyVipItemClickListener
{
    void onClicked(int position);
}
