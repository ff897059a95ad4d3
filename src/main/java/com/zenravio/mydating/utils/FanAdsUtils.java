package com.zenravio.mydating.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.zenravio.mydating.app.AppSetting;

/**
 * Facebook Audience Network ads: the interstitial shown before an action, and the native ads
 * placed in list rows.
 */
public class FanAdsUtils
{
    private static FanAdsUtils instance;
    private final Context context;

    public interface OnIntertitialAdDimiss
    {
        void onDimiss();
    }

    private FanAdsUtils(Context context)
    {
        this.context = context;
    }

    public static FanAdsUtils getInstant(Context context)
    {
        if (instance == null)
        {
            instance = new FanAdsUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Shows the ad when one is loaded. True means it is shown, and the action waits for its
     * dismiss callback; false means the caller goes on at once.
     */
    public boolean showInterstitialAd(InterstitialAd interstitialAd)
    {
        return interstitialAd != null && interstitialAd.isAdLoaded() && interstitialAd.show();
    }

    /**
     * Loads the ad; when the user closes it, onDismiss runs and the next ad loads. adListener, when
     * given, hears the ad's events too.
     */
    public void loadInterstitialAd(final InterstitialAd interstitialAd, final InterstitialAdListener adListener, final OnIntertitialAdDimiss onDismiss)
    {
        interstitialAd.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
                if (adListener != null)
                {
                    adListener.onInterstitialDisplayed(ad);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                if (adListener != null)
                {
                    adListener.onInterstitialDismissed(ad);
                }
                if (onDismiss != null)
                {
                    onDismiss.onDimiss();
                }
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                if (adListener != null)
                {
                    adListener.onError(ad, adError);
                }
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                if (adListener != null)
                {
                    adListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                if (adListener != null)
                {
                    adListener.onAdClicked(ad);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                if (adListener != null)
                {
                    adListener.onLoggingImpression(ad);
                }
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Loads a native ad and puts it in the container; the container is hidden when none can be had.
     */
    public void loadNativeAd(final LinearLayout container)
    {
        final NativeAd nativeAd = new NativeAd(context, AppSetting.getNativeAdsFanId());
        nativeAd.setAdListener(new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                container.removeAllViews();
                container.addView(NativeAdView.render(container.getContext(), nativeAd));
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad)
            {
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
            }
        });
        nativeAd.loadAd();
    }
}
