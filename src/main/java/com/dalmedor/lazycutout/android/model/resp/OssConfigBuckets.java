/*
 * Groups three bucket names (png_bucket, work_bucket, action_bucket) as plain strings, which
 * OssConfigData holds under bucket. Each getter and setter reads or writes its field directly, and
 * unset fields stay null.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class OssConfigBuckets {
    String png_bucket;
    String work_bucket;
    String action_bucket;

    public String getPng_bucket() {
        return png_bucket;
    }

    public void setPng_bucket(String png_bucket) {
        this.png_bucket = png_bucket;
    }

    public String getWork_bucket() {
        return work_bucket;
    }

    public void setWork_bucket(String work_bucket) {
        this.work_bucket = work_bucket;
    }

    public String getAction_bucket() {
        return action_bucket;
    }

    public void setAction_bucket(String action_bucket) {
        this.action_bucket = action_bucket;
    }
}
