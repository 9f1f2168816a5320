/*
 * Wraps a single string, ImageURL, with a getter and setter; SubmitAction holds it as Data.
 */
package com.dalmedor.lazycutout.android.model.resp;

public class SubmitAction_Data {
    String ImageURL;

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }
}
