/*
 * Stand-in for Google Mobile Ads (not served by any registry): the media of a native ad.
 */
package com.google.android.gms.ads;

/** Media of a native ad. */
public interface MediaContent {

    VideoController getVideoController();
}
