/*
 * Stand-in for Facebook Audience Network (not served by any registry): the error a failed load
 * reports. The stand-in loads use code 1001, "No fill".
 */
package com.facebook.ads;

/** An ad error. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
