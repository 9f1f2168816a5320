/*
 * Data holder for one work entry: its id, a templet_id, URLs for the full work and its thumbnail,
 * and create_time kept as an unparsed string. Getters and setters read and write the fields
 * directly.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class TemplateWork {
    int id;
    int templet_id;
    String work_url;
    String thumb_url;
    String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTemplet_id() {
        return templet_id;
    }

    public void setTemplet_id(int templet_id) {
        this.templet_id = templet_id;
    }

    public String getWork_url() {
        return work_url;
    }

    public void setWork_url(String work_url) {
        this.work_url = work_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
