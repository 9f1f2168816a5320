/*
 * Holds a template's id, a status code and its list of TemplateLayer entries, and picks out the
 * layer flagged as the reference one.
 */
package com.dalmedor.lazycutout.android.model;

import com.dalmedor.lazycutout.android.model.resp.TemplateLayer;
import java.util.List;

public class TempldateDetail {
    private int id;
    private List<TemplateLayer> down_url;
    private int code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<TemplateLayer> getDown_url() {
        return down_url;
    }

    public void setDown_url(List<TemplateLayer> down_url) {
        this.down_url = down_url;
    }

    /**
     * Returns the first layer whose is_refer is the string "1"; for example, flags "0","1","1"
     * give the second layer. A null or empty list, or no match, gives null.
     */
    public TemplateLayer getReferLayer() {
        if (down_url != null && down_url.size() > 0) {
            for (int i = 0; i < down_url.size(); i++) {
                if ("1".equals(down_url.get(i).getIs_refer())) {
                    return down_url.get(i);
                }
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
