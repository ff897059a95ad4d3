// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (the SDK is not on the class path):
// what every ad of the stand-in is.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
