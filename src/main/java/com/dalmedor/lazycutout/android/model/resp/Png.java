/*
 * Data holder for an id, a png_url, a thumb_url and a date kept as an unparsed string. Getters and
 * setters read and write the fields directly, with no checks.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class Png {
    int id;
    String png_url;
    String date;
    String thumb_url;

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

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
