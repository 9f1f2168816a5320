/*
 * Plain holder for one recent work: the work and template ids, the image and thumbnail addresses
 * and the creation time, each set through its setter after the default constructor.
 */
package com.dalmedor.lazycutout.android.ui.home;

/**
 * One recent work on the Home tab, copied from a TemplateWork.
 */
public class WorkItem {
    private int id;
    private int templateId;
    private String workUrl;
    private String thumbUrl;
    private String createTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    /**
     * Returns null until setWorkUrl has run.
     */
    public String getWorkUrl() {
        return workUrl;
    }

    public void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
