// Stand-in for Facebook Audience Network's com.facebook.ads.AdError: why an ad did not load. The stand-in's
// loads always succeed, so it never makes one.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
