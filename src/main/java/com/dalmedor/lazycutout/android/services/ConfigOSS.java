/*
 * Holds object-storage settings as flat strings: the endpoint, the access key and secret, and
 * three bucket names. Only the getters are public, so the package-private fields can be set only
 * from code in this package.
 */
package com.dalmedor.lazycutout.android.services;

public class ConfigOSS {
    String Endpoint;
    String AccessKey;
    String AccessSecret;
    String png_bucket;
    String work_bucket;
    String action_bucket;

    /**
     * Starts every field as an empty string, so the getters return "" rather than null until a
     * field is set.
     */
    public ConfigOSS() {
        Endpoint = "";
        AccessKey = "";
        AccessSecret = "";
        png_bucket = "";
        work_bucket = "";
        action_bucket = "";
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public String getAccessKey() {
        return AccessKey;
    }

    public String getAccessSecret() {
        return AccessSecret;
    }

    public String getPng_bucket() {
        return png_bucket;
    }

    public String getWork_bucket() {
        return work_bucket;
    }

    public String getAction_bucket() {
        return action_bucket;
    }

    /**
     * Lists all six fields, each quoted, in one name='value' string.
     */
    @Override
    public String toString() {
        return "ConfigOSS{" +
                "Endpoint='" + Endpoint + '\'' +
                ", AccessKey='" + AccessKey + '\'' +
                ", AccessSecret='" + AccessSecret + '\'' +
                ", png_bucket='" + png_bucket + '\'' +
                ", work_bucket='" + work_bucket + '\'' +
                ", action_bucket='" + action_bucket + '\'' +
                '}';
    }
}
