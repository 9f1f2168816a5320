/*
 * Describes one image layer: its image URL, a sort order, an is_refer flag that
 * TempldateDetail.getReferLayer reads, and a position and size kept as dash-separated strings that
 * the getters parse.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class TemplateLayer {
    String img_url;
    // 格式为 宽-高，如 160-200
    String w_h;
    // 格式为 x-y，如00-20
    String x_y;
    int sort;
    String is_refer;
    float x;
    float y;
    int w;
    int h;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getW_h() {
        return w_h;
    }

    public void setW_h(String w_h) {
        this.w_h = w_h;
    }

    public String getX_y() {
        return x_y;
    }

    public void setX_y(String x_y) {
        this.x_y = x_y;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getIs_refer() {
        return is_refer;
    }

    public void setIs_refer(String is_refer) {
        this.is_refer = is_refer;
    }

    /**
     * Splits x_y on "-" and parses the first part on every call, so "00-20" gives 0.0 here and
     * 20.0 from getY. A null x_y throws NullPointerException.
     */
    public float getX() {
        return Float.parseFloat(x_y.split("-")[0]);
    }

    public float getY() {
        return Float.parseFloat(x_y.split("-")[1]);
    }

    /**
     * Parses w_h the same way but as integers: "160-200" gives 160 here and 200 from getH.
     * Non-digits throw NumberFormatException.
     */
    public int getW() {
        return Integer.parseInt(w_h.split("-")[0]);
    }

    public int getH() {
        return Integer.parseInt(w_h.split("-")[1]);
    }

}
