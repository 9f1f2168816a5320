package com.dalmedor.lazycutout.android.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.spec.SecretKeySpec;

/**
 * Key helper for the AES/CBC calls in Commom.
 */
public class AES {
    /**
     * The key's UTF-8 bytes used as they are, so a 16-character key gives AES-128.
     */
    public static SecretKeySpec getSecretKey(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
