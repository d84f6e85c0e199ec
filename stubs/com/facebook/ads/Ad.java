/*
 * Stand-in for Facebook Audience Network (not served by any registry): the common type of all
 * ads, passed to listeners.
 */
package com.facebook.ads;

/** An Audience Network ad. */
public interface Ad {

    /** Drops the ad; callbacks of a load still pending are not delivered. */
    void destroy();
}
