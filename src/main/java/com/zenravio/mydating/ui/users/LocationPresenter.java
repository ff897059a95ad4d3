/*
 * Makes two server requests on behalf of a LocationView. One fetches an address string for a
 * latitude and longitude; the other stores a city name as the user's location. Both run on the io
 * scheduler and deliver their results on the main thread. Each result is forwarded only while the
 * view is non-null.
 */
package com.zenravio.mydating.ui.users;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.api.response.BaseResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LocationPresenter extends BasePresenter<LocationView> {

    public LocationPresenter(LocationView view, CompositeSubscription subscriptions) {
        super(view, subscriptions);
    }

    /**
     * The address arrives through onNext. A failure sends the exception's message through
     * onGetCityError.
     */
    public void getCityAddress(double lat, double lng) {
        addSubscription(apiNetwork.getAdressFromPosition(lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onGetCityError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(String address) {
                        if (view != null) {
                            view.onGetCityAdress(address);
                        }
                    }
                }));
    }

    /**
     * Success is signalled from onCompleted rather than onNext, so the view is told only once the
     * stream finishes. The response body itself is never inspected.
     */
    public void updateLocation(String cityName){
        addSubscription(apiNetwork.updateLocation(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.onLocationUpdate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                    }
                }));
    }
}
