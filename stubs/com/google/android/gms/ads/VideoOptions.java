/*
 * Stand-in for Google Mobile Ads (not served by any registry): video options for native ads. It
 * holds no settings.
 */
package com.google.android.gms.ads;

/** Video options, built with the default settings. */
public final class VideoOptions {

    private VideoOptions(Builder builder) {
    }

    /** Builds default video options. */
    public static final class Builder {

        public Builder() {
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
