/*
 * Stand-in for Google Mobile Ads (not served by any registry): banner sizes. Only the two sizes
 * the app uses exist.
 */
package com.google.android.gms.ads;

/** A banner size in dp. */
public final class AdSize {

    /** 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    /** 300x250 banner. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
