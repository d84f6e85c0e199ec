/*
 * Stand-in for Google Mobile Ads (not served by any registry): the error a failed load reports.
 * The stand-in loads use code 3, "No fill.".
 */
package com.google.android.gms.ads;

/**
 * A load error. The three-argument constructor exists only in this stand-in (the real one also
 * takes a cause and a ResponseInfo).
 */
public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
