/*
 * Plain holder for one calendar day with an image; date is a string, so a reader parses it with
 * the yyyy-MM-dd pattern. id stays 0 and each string null until set.
 */
package com.dalmedor.lazycutout.android.model.resp;

/**
 * Calendar entry. date is yyyy-MM-dd.
 */
public class WorkMonth {
    int id;
    String date;
    String png_url;
    String thumb_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPng_url() {
        return png_url;
    }

    public void setPng_url(String png_url) {
        this.png_url = png_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
