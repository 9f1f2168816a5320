package com.dalmedor.lazycutout.android.services;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric android.net.InetAddresses.isNumericAddress answers true for any host name,
 * so the OSS SDK takes "localhost" for an IP and refuses it with https. This answers as Android
 * does: only IPv4 dotted quads and IPv6 literals are numeric.
 */
@Implements(InetAddresses.class)
public class ShadowNumericAddress {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
