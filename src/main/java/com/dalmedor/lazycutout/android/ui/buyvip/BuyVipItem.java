/*
 * Plain holder for one membership card: each field is read and written through a matching getter
 * and setter, with no checks or copying, so any field not set stays 0, null or false.
 */
package com.dalmedor.lazycutout.android.ui.buyvip;

/**
 * One membership card of the VIP list, filled from a goods_item of the pay config. price is the
 * show_money in whole yuan; auto_play keeps the server's auto_pay flag.
 */
public class BuyVipItem {
    /**
     * Card identifier, 0 until setItemid is called.
     */
    private int itemid;
    private String title;
    private String subTitle;
    private String desc;
    private String longDesc;
    /**
     * Held as an int, so a fractional amount cannot be stored here.
     */
    private int price;
    private boolean auto_play;
    /**
     * Selection is stored on each item, so keeping only one card selected is up to whoever sets
     * these flags.
     */
    private boolean selected;
    /**
     * Click callback carried along with the data; null until set, and nothing in this class calls
     * it.
     */
    private OnBuyVipItemClickListener onBuyVipItemClickListener;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isAuto_play() {
        return auto_play;
    }

    public void setAuto_play(boolean auto_play) {
        this.auto_play = auto_play;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public OnBuyVipItemClickListener getOnBuyVipItemClickListener() {
        return onBuyVipItemClickListener;
    }

    public void setOnBuyVipItemClickListener(OnBuyVipItemClickListener onBuyVipItemClickListener) {
        this.onBuyVipItemClickListener = onBuyVipItemClickListener;
    }
}
