/*
 * Data holder for one template entry: id, name, an effect URL with its effect_wh string, three int
 * fields (person_layer, is_recommend, size) and a selected flag. Each getter returns its field
 * unchanged; nothing here parses effect_wh or checks the ints.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class Template {
    int id;
    String templet_name;
    String effect_url;
    String effect_wh;
    int person_layer;
    int is_recommend;
    int size;

    /**
     * Starts false on every new instance and changes only through setSelected or direct package
     * access. None of the other fields has an initializer.
     */
    boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTemplet_name() {
        return templet_name;
    }

    public void setTemplet_name(String templet_name) {
        this.templet_name = templet_name;
    }

    public String getEffect_url() {
        return effect_url;
    }

    public void setEffect_url(String effect_url) {
        this.effect_url = effect_url;
    }

    public String getEffect_wh() {
        return effect_wh;
    }

    public void setEffect_wh(String effect_wh) {
        this.effect_wh = effect_wh;
    }

    public int getPerson_layer() {
        return person_layer;
    }

    public void setPerson_layer(int person_layer) {
        this.person_layer = person_layer;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
