// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd: loadAd() reports the load (and its media)
// on the main looper; NativeAdView.render shows a loaded one.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        // Every load succeeds without a network request, reporting media downloaded and then
        // loaded; onError and impressions are never reported, unlike the public class.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed)
                return;
            loaded = true;
            if (adListener != null) {
                adListener.onMediaDownloaded(this);
                adListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        adListener = null;
    }
}
