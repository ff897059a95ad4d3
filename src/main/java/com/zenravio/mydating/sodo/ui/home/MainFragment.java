/*
 * Fetches the results for the day picked in a date strip and splits them by region into one shared
 * XoSoData that XoSoAdapter renders as the rows listed in mItemTypes. onCreateView restores the
 * notification and volume switches from shared preferences, builds both lists and loads the
 * selected day; date taps, countdown ends and home-tab reselect broadcasts each reload. The
 * adapter holds the same data and row list, so bindingData refills them in place and notifies it.
 * Bell taps go to the server and change local state only on success, while set and volume changes
 * come back from the adapter through its Delegate.
 */
package com.zenravio.mydating.sodo.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.common.constant.SharedPreferenceKey;
import com.zenravio.mydating.sodo.common.constant.SharedPreferenceKey.Notification;
import com.zenravio.mydating.sodo.common.entity.NotiRegistrationBody;
import com.zenravio.mydating.sodo.common.entity.XoSoData;
import com.zenravio.mydating.sodo.common.entity.XoSoResponseData;
import com.zenravio.mydating.sodo.core.NetworkService;
import com.zenravio.mydating.sodo.core.network.regisnoti.NotifyRegistrationResponse;
import com.zenravio.mydating.sodo.core.network.tabxoso.XoSoResponse;
import com.zenravio.mydating.sodo.enums.SetType;
import com.zenravio.mydating.sodo.interfaces.DateOnItemSelected;
import com.zenravio.mydating.sodo.ui.adapter.DateListAdapter;
import com.zenravio.mydating.sodo.ui.base.BaseFragment;
import com.zenravio.mydating.sodo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results tab: a strip of the last seven days over the results of the chosen day, region by
 * region (title, set and sound buttons, results table, head-tail table).
 */
public class MainFragment extends BaseFragment implements DateOnItemSelected, View.OnClickListener, XoSoAdapter.Delegate {
    private DateListAdapter mDateAdapter;
    private XoSoAdapter mAdapter;
    /**
     * Created once and handed to XoSoAdapter in onCreateView; they must be refilled in place,
     * never replaced, or the adapter would keep the old instances.
     */
    private XoSoData mData = new XoSoData();
    private List<XoSoAdapter.XosoItemType> mItemTypes = new ArrayList<>();
    /**
     * Null until onCreateView runs; the reselect receiver checks it before reloading.
     */
    public View mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Registered in onCreate and removed in onDestroy, so it spans view recreation; the
            // application context yields the same LocalBroadcastManager in both places.
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(receiverTabAction, new IntentFilter("event_home_tab_reselected"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_xoso, container, false);
        Context context = getContext();
        // Until saved, notifications default to off and volume to on.
        mData.setOnNotiMB(SharedPreferenceKey.getSharePreferencesBoolean(context, Notification.NOTIFICATION_MB, false));
        mData.setOnNotiMN(SharedPreferenceKey.getSharePreferencesBoolean(context, Notification.NOTIFICATION_MN, false));
        mData.setOnNotiMT(SharedPreferenceKey.getSharePreferencesBoolean(context, Notification.NOTIFICATION_MT, false));
        mData.setOnVolumeMB(SharedPreferenceKey.getSharePreferencesBoolean(context, Notification.VOLUME_MB, true));
        mData.setOnVolumeMN(SharedPreferenceKey.getSharePreferencesBoolean(context, Notification.VOLUME_MN, true));
        mData.setOnVolumeMT(SharedPreferenceKey.getSharePreferencesBoolean(context, Notification.VOLUME_MT, true));

        RecyclerView dateList = mRootView.findViewById(R.id.date_list_recyclerview);
        dateList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mDateAdapter = new DateListAdapter(context, new Date(), this);
        dateList.setAdapter(mDateAdapter);

        RecyclerView xosoList = mRootView.findViewById(R.id.xoso_recyclerview);
        xosoList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new XoSoAdapter(context, mData, mItemTypes, this);
        xosoList.setAdapter(mAdapter);

        // Loads whichever day the date strip marks as selected; the same lookup serves the reloads
        // below.
        getXoSoData(mDateAdapter.mData.get(mDateAdapter.getIndexSelected()));
        return mRootView;
    }

    /**
     * The server takes the day as two-digit day and month and four-digit year joined by dashes,
     * formatted with Locale.US so the digits stay ASCII.
     */
    public void getXoSoData(final Date date) {
        // Progress is hidden only after a successful bind; on failure showServerErrorDialog hides
        // it, and if binding throws it stays until BaseActivity's timeout.
        showProgressBody(true);
        NetworkService.getXoSoData(new Callback<XoSoResponse>() {
            @Override
            public void onResponse(@NonNull Call<XoSoResponse> call, @NonNull Response<XoSoResponse> response) {
                try {
                    // A response without a body makes getData throw a NullPointerException, which
                    // the catch only logs.
                    bindingData(date, response.body().getData());
                    showProgressBody(false);
                } catch (Exception e) {
                    Utils.printLog("Failed binding data " + e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<XoSoResponse> call, @NonNull Throwable t) {
                Utils.printLog("Failed loading data " + t.toString());
                showServerErrorDialog();
            }
        }, new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date));
    }

    /**
     * Splits the provinces by region: XSMB keeps its 27 values, XSMN and XSMT are laid out by
     * Utils.convert2XSMN with one column per province.
     */
    public void bindingData(Date date, List<XoSoResponseData> items) {
        // Region lists are cleared and refilled; headers and values are appended in response
        // order, so header i matches the i-th province's values.
        mData.clear();
        mData.setDate(date);
        mData.setDateString(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date));
        List<String> mn = new ArrayList<>();
        List<String> mt = new ArrayList<>();
        for (XoSoResponseData item : items) {
            switch (item.getLocationType()) {
                case MIEN_BAC:
                    mData.getXsmbData().addAll(item.getKetQua());
                    break;
                case MIEN_NAM:
                    mn.addAll(item.getKetQua());
                    mData.getXsmnContentHeaders().add(new Pair<>(item.getProvinceName(), item.getProvinceCode()));
                    mData.getXsmnDauDuoiHeaders().add(item.getProvinceName());
                    break;
                case MIEN_TRUNG:
                    mt.addAll(item.getKetQua());
                    mData.getXsmtContentHeaders().add(new Pair<>(item.getProvinceName(), item.getProvinceCode()));
                    mData.getXsmtDauDuoiHeaders().add(item.getProvinceName());
                    break;
            }
        }
        // The derived tables are built after the loop because they need the complete region lists.
        mData.getXsmbDauDuoi().addAll(Utils.fillDauDuoiMB(mData.getXsmbData()));
        // convert2XSMN gets every province's values concatenated, in the same order as the
        // headers.
        mData.getXsmnData().addAll(Utils.convert2XSMN(mn));
        mData.getXsmnDauDuoiData().addAll(Utils.fillDauDuoiMN(mData.getXsmnData()));
        mData.getXsmtData().addAll(Utils.convert2XSMN(mt));
        mData.getXsmtDauDuoiData().addAll(Utils.fillDauDuoiMN(mData.getXsmtData()));

        mItemTypes.clear();
        // Rows are added per region only when it has data, in MB, MN, MT order; a day with MB and
        // MN gives nine rows, five for MB including the ad, then four for MN. An empty response
        // leaves no rows.
        if (!mData.getXsmbData().isEmpty()) {
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMB_TITLE);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMB_HEADER_DAUDUOI);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMB_CONTENT);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMB_DAUDUOI);
            mItemTypes.add(XoSoAdapter.XosoItemType.ADS);
        }
        if (!mData.getXsmnContentHeaders().isEmpty()) {
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMN_TITLE);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMN_HEADER_DAUDUOI);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMN_CONTENT);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMN_DAUDUOI);
        }
        if (!mData.getXsmtContentHeaders().isEmpty()) {
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMT_TITLE);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMT_HEADER_DAUDUOI);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMT_CONTENT);
            mItemTypes.add(XoSoAdapter.XosoItemType.XSMT_DAUDUOI);
        }
        // Full refresh, since any row's content or the row set itself may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelect(Date date, int position) {
        getXoSoData(date);
    }

    @Override
    public void onCountDownFinished() {
        // Reloads the day still selected in the strip, whichever day that is.
        getXoSoData(mDateAdapter.mData.get(mDateAdapter.getIndexSelected()));
    }

    /**
     * Registers the region's draw notifications when they are off, declines them when on; the bell
     * changes once the server has done it.
     */
    @Override
    public void onNotiClick(XoSoAdapter.XosoItemType itemType) {
        // Any type other than the MB and MN titles counts as MT.
        final String location = itemType == XoSoAdapter.XosoItemType.XSMB_TITLE ? "MB"
                : itemType == XoSoAdapter.XosoItemType.XSMN_TITLE ? "MN" : "MT";
        // The target state is the opposite of what mData holds at tap time, and the request chosen
        // below follows it.
        final boolean turnOn = !("MB".equals(location) ? mData.isOnNotiMB()
                : "MN".equals(location) ? mData.isOnNotiMN() : mData.isOnNotiMT());
        NotiRegistrationBody body = new NotiRegistrationBody(
                SharedPreferenceKey.getSharePreferences(getContext(), Notification.NOTIFICATION_TOKEN), location);
        Callback<NotifyRegistrationResponse> callback = new Callback<NotifyRegistrationResponse>() {
            @Override
            public void onResponse(@NonNull Call<NotifyRegistrationResponse> call, @NonNull Response<NotifyRegistrationResponse> response) {
                // An unsuccessful reply or a detached fragment leaves both the in-memory and the
                // saved state as they were.
                if (response.body() == null || !response.body().isSuccess() || getContext() == null) {
                    return;
                }
                if ("MB".equals(location)) {
                    mData.setOnNotiMB(turnOn);
                    SharedPreferenceKey.saveSharePreferencesBoolean(getContext(), Notification.NOTIFICATION_MB, turnOn);
                } else if ("MN".equals(location)) {
                    mData.setOnNotiMN(turnOn);
                    SharedPreferenceKey.saveSharePreferencesBoolean(getContext(), Notification.NOTIFICATION_MN, turnOn);
                } else {
                    mData.setOnNotiMT(turnOn);
                    SharedPreferenceKey.saveSharePreferencesBoolean(getContext(), Notification.NOTIFICATION_MT, turnOn);
                }
                // Redraws the bell opacity for the new state.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<NotifyRegistrationResponse> call, @NonNull Throwable t) {
                showServerErrorDialog();
            }
        };
        if (turnOn) {
            // Registration and unsubscription share one callback, which stores turnOn on success.
            NetworkService.registerNotification(callback, body);
        } else {
            NetworkService.unSubscribeNotification(callback, body);
        }
    }

    @Override
    public void onChangedSetMB(SetType setType) {
        // Set choices live only in mData and are not saved; the refresh reapplies the filter to
        // the content rows.
        mData.setSetMB(setType);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChangedSetMT(SetType setType) {
        mData.setSetMT(setType);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChangedSetMN(SetType setType) {
        mData.setSetMN(setType);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChangedVolumeMB(boolean isTurnOnVolume) {
        // Volume choices are saved so onCreateView restores them; no refresh is requested here.
        mData.setOnVolumeMB(isTurnOnVolume);
        SharedPreferenceKey.saveSharePreferencesBoolean(getContext(), Notification.VOLUME_MB, isTurnOnVolume);
    }

    @Override
    public void onChangedVolumeMN(boolean isTurnOnVolume) {
        mData.setOnVolumeMN(isTurnOnVolume);
        SharedPreferenceKey.saveSharePreferencesBoolean(getContext(), Notification.VOLUME_MN, isTurnOnVolume);
    }

    @Override
    public void onChangedVolumeMT(boolean isTurnOnVolume) {
        mData.setOnVolumeMT(isTurnOnVolume);
        SharedPreferenceKey.saveSharePreferencesBoolean(getContext(), Notification.VOLUME_MT, isTurnOnVolume);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            // Matches the registration in onCreate; skipped if the fragment is already detached
            // from its activity.
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(receiverTabAction);
        }
        super.onDestroy();
    }

    private BroadcastReceiver receiverTabAction = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reselecting the tab reloads the chosen day, once the view exists.
            if (intent != null && mRootView != null) {
                getXoSoData(mDateAdapter.mData.get(mDateAdapter.getIndexSelected()));
            }
        }
    };
}
