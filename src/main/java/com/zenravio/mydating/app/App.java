package com.zenravio.mydating.app;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.base.BaseFragment;
import com.orhanobut.hawk.Hawk;

public class App extends MultiDexApplication
{
    static Context context;
    static BaseActivity activity;
    static BaseFragment fragment;

    @Override
    public void onCreate()
    {
        super.onCreate();
        Hawk.init(this).build();
        context = getApplicationContext();
        adsSetting();
    }

    public static void setActiveActivity(BaseActivity settingActivity)
    {
        activity = settingActivity;
    }

    public static BaseActivity getActivity()
    {
        return activity;
    }

    public static BaseFragment getFragment()
    {
        return fragment;
    }

    public static void setFragment(BaseFragment fragment)
    {
        App.fragment = fragment;
    }

    public static Context getContext()
    {
        return context;
    }

    public void adsSetting()
    {
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
    }
}
