/*
 * Loads report data over the network and shows it in a RecyclerView through ReportAdapter. A load
 * can start from view creation, from the fragment becoming visible or from a local broadcast, and
 * each calls getReportData. Its callback sets the date text and passes the response to
 * bindingData. bindingData flattens the four item lists into strings and computes the header, ad
 * and total positions the adapter depends on. It then swaps in a new adapter while keeping the
 * scroll state.
 */
package com.zenravio.mydating.sodo.ui.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.common.entity.ReportItem;
import com.zenravio.mydating.sodo.common.entity.ReportResponseData;
import com.zenravio.mydating.sodo.core.NetworkService;
import com.zenravio.mydating.sodo.core.network.tabreport.ReportRequestResponse;
import com.zenravio.mydating.sodo.ui.base.BaseFragment;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportFragment extends BaseFragment {
    private RecyclerView mRecycle;
    private ReportAdapter mAdapter;
    public TextView mDate;
    public View mRootView;
    private int adsPosition;

    private int totalItem;
    /**
     * Shared with each adapter built here; bindingData clears and refills these same lists rather
     * than replacing them.
     */
    private ArrayList<Integer> headerIndex = new ArrayList<>(0);
    private ArrayList<List<String>> mData = new ArrayList<>(0);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Registered on the application context and removed in onDestroy through the same
            // context, so the two calls stay paired.
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(receiverTabAction, new IntentFilter("event_report_tab_reselected"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_report,container,false);
        bindView(mRootView);
        //RefreshData
        getReportData("40");

        return mRootView;
    }
    private void bindView(View view){
        mDate = view.findViewById(R.id.title_one_date_current);
        mRecycle = view.findViewById(R.id.first_report);
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
    }
    public void getReportData(String period){
        showProgressBody(true);
        NetworkService.getReportData(new Callback<ReportRequestResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReportRequestResponse> call, @NonNull Response<ReportRequestResponse> response) {
                // A missing body (an error status) or a failed bind is shown as a server error.
                try {
                    ReportResponseData reportData = response.body().getData();
                    mDate.setText(" " + response.body().getDate());
                    // bindingData runs inside this try, so a null item list or a null frequency in
                    // the response also ends in the error dialog.
                    bindingData(reportData);
                    showProgressBody(false);
                }
                catch (Exception e){
                    Utils.printLog("Failed binding data " + e.toString());
                    showServerErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<ReportRequestResponse> call, Throwable t) {
                Utils.printLog("Failed loading data " + t.toString());
                showProgressBody(false);
                showServerErrorDialog();
            }
        },period);
    }
    private int countItem(List<String> list){
        // Rows needed at four strings per row, rounded up. Ten strings give 2 remainder 2, so 3
        // rows; 8 give 2; 0 give 0.
        return (list.size() % 4 > 0) ? (list.size() / 4) + 1 : (list.size() / 4);
    }

    public void bindingData(ReportResponseData responseData){

        List<String> typeOne = getList(responseData.getMostShownSet());
        List<String> typeTwo = getList(responseData.getLeastShownSet());
        List<String> typeThree = getList(responseData.getLoKhan());
        List<String> typeFour = getList(responseData.getLoRoi());

        mData.clear();
        headerIndex.clear();
        mData.add(typeOne);
        mData.add(typeTwo);
        mData.add(typeThree);
        mData.add(typeFour);
        // Each header follows the previous table's rows, and the ad takes the slot after the
        // second table. With 3, 2, 1 and 2 rows, the headers land at 0, 4, 8 and 10 and the ad at
        // 7. The total is 13: eight rows, four headers and one ad.
        headerIndex.add(0);
        headerIndex.add(countItem(typeOne) + 1);
        adsPosition = countItem(typeOne) + countItem(typeTwo) + 2;
        headerIndex.add(countItem(typeOne) + countItem(typeTwo) + 3);
        headerIndex.add(countItem(typeOne) + countItem(typeTwo) + countItem(typeThree) + 4);
        totalItem = countItem(typeOne) + countItem(typeTwo) + countItem(typeThree) + countItem(typeFour) + 5;

        mAdapter = new ReportAdapter(mData,getContext(),totalItem,headerIndex, adsPosition);

        //keep the scroll position when the adapter is replaced

        Parcelable recyclerViewState;
        // Taken from the layout manager before the new adapter is set and handed back to it
        // afterwards.
        recyclerViewState = mRecycle.getLayoutManager().onSaveInstanceState();
        mRecycle.setAdapter(mAdapter);
        if(recyclerViewState != null){
            mRecycle.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        }
    }

    /**
     * Each item becomes its number followed by its frequency text, the pair layout the adapter
     * reads four strings at a time.
     */
    private List<String> getList(List<ReportItem> reportItems){
        List<String> list = new ArrayList<>();
        for (ReportItem item : reportItems){
            list.add(item.getNumber());
            list.add(item.getFrequency().toString());
        }

        return list;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && mRootView != null) {
            // Reloads 300 ms after the fragment becomes visible, once its view exists. The
            // no-argument Handler posts to the calling thread's looper.
            final Handler handler = new Handler();
            handler.postDelayed(() -> getReportData("40"),300);
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(receiverTabAction);
        }
        super.onDestroy();
    }

    private BroadcastReceiver receiverTabAction = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A tab reselection broadcast reloads the data once the view has been created.
            if (intent != null && mRootView != null) {
                getReportData("40");
            }
        }
    };
}
