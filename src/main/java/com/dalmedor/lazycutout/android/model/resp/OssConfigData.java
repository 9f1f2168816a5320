/*
 * Holds storage settings in nested form: endpoint, access key and secret at the top, and bucket
 * names inside an OssConfigBuckets object. Fields start null, and getBucket returns the same
 * nested object that setBucket stored.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class OssConfigData {
    String Endpoint;
    String AccessKey;
    String AccessSecret;
    OssConfigBuckets bucket;

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public String getAccessKey() {
        return AccessKey;
    }

    public void setAccessKey(String accessKey) {
        AccessKey = accessKey;
    }

    public String getAccessSecret() {
        return AccessSecret;
    }

    public void setAccessSecret(String accessSecret) {
        AccessSecret = accessSecret;
    }

    public OssConfigBuckets getBucket() {
        return bucket;
    }

    public void setBucket(OssConfigBuckets bucket) {
        this.bucket = bucket;
    }
}
