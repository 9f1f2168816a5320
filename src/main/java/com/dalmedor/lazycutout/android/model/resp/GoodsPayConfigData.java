/*
 * Holds an array of goods_item objects; the getter and setter pass the array reference itself, not
 * a copy.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class GoodsPayConfigData {
    goods_item[] goods_item;

    public goods_item[] getGoods_item() {
        return goods_item;
    }

    public void setGoods_item(goods_item[] goods_item) {
        this.goods_item = goods_item;
    }
}
