package com.dalmedor.lazycutout.android.model.resp;

/**
 * Item cut-out record. The date is kept as an unparsed string.
 */
public class Article {
    int id;
    String png_url;
    String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPng_url() {
        return png_url;
    }

    public void setPng_url(String png_url) {
        this.png_url = png_url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
