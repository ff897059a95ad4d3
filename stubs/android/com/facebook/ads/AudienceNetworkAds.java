// Stand-in for Facebook Audience Network's com.facebook.ads.AudienceNetworkAds: the SDK set-up. The stand-in
// needs none, and serves its ads in the app's own process, so there is no separate ads process.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
