/*
 * Application subclass that sets up process-wide services at start. It keeps static references to
 * the application context and to the most recently created BaseActivity and BaseFragment. onCreate
 * initializes Hawk storage, then the ad SDK, the ManagerGroup and the NetworkService client.
 */
package com.zenravio.mydating.app;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.base.BaseFragment;
import com.orhanobut.hawk.Hawk;
import com.zenravio.mydating.sodo.core.NetworkService;
import com.zenravio.mydating.sodo.core.SodoRetrofit;
import com.zenravio.mydating.sodo.core.manager.ManagerGroupImpl;
import com.zenravio.mydating.sodo.interfaces.ManagerGroup;
import com.zenravio.mydating.sodo.interfaces.XosoApplicationInterface;

public class App extends MultiDexApplication implements XosoApplicationInterface
{
    static Context context;
    static BaseActivity activity;
    static BaseFragment fragment;
    private ManagerGroup managerGroup;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Hawk must be ready before AppSetting.getInstance() is first touched, because
        // AppSetting's constructor loads every saved value through Hawk.
        Hawk.init(this).build();
        context = getApplicationContext();
        adsSetting();
        managerGroup = new ManagerGroupImpl(this);
        NetworkService.init(SodoRetrofit.create());
    }

    @Override
    public ManagerGroup getManagerGroup()
    {
        return managerGroup;
    }

    /**
     * Set from BaseActivity.onCreate, so this holds the last activity created, not necessarily the
     * one in front.
     */
    public static void setActiveActivity(BaseActivity activeActivity)
    {
        activity = activeActivity;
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
