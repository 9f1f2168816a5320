/*
 * Plain holder for one product offered for sale, with no checks on any field. Until their setters
 * run, the numbers are 0, the strings null and auto_pay false. name, sort_desc, long_desc and desc
 * are separate texts kept side by side as given.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * One VIP product. show_money is a whole number of yuan.
 */
public class goods_item {
    int itemid;
    String name;
    String sort_desc;
    /**
     * An int, so only whole amounts fit; a price with a fractional part cannot be kept here.
     */
    int show_money;
    String long_desc;
    String desc;
    /**
     * A product that pays itself again is marked by true here; left unset it reads false.
     */
    boolean auto_pay;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort_desc() {
        return sort_desc;
    }

    public void setSort_desc(String sort_desc) {
        this.sort_desc = sort_desc;
    }

    public int getShow_money() {
        return show_money;
    }

    public void setShow_money(int show_money) {
        this.show_money = show_money;
    }

    public String getLong_desc() {
        return long_desc;
    }

    public void setLong_desc(String long_desc) {
        this.long_desc = long_desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isAuto_pay() {
        return auto_pay;
    }

    public void setAuto_pay(boolean auto_pay) {
        this.auto_pay = auto_pay;
    }
}
