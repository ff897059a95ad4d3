/*
 * Sends the network requests behind the user-list screens: match, online, blocked, general and
 * nearby lists, removing a block and updating the location. Each request runs on the io scheduler
 * and delivers on the main thread, and its subscription is added to the CompositeSubscription
 * passed in by the screen. Lists go to UserListView.onGetUserList, and failures go to onError with
 * the exception message. Every callback does nothing when view is null. searchNearBy also works
 * out each user's distance from the searched position before passing the list on.
 */
package com.zenravio.mydating.ui.users;

import android.location.Location;
import android.util.Log;

import com.zenravio.mydating.base.BasePresenter;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.model.api.request.LocationBody;
import com.zenravio.mydating.model.api.request.NearbyBody;
import com.zenravio.mydating.model.api.request.UserToBody;
import com.zenravio.mydating.model.api.response.BaseResponse;
import com.zenravio.mydating.model.api.response.UserListResponse;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserListPresenter extends BasePresenter<UserListView> {
  /**
   * The view and subscriptions are handed to BasePresenter, and the inherited view and apiNetwork
   * fields are used below.
   */
  public UserListPresenter(UserListView view, CompositeSubscription subscriptions) {
    super(view, subscriptions);
  }

  /**
   * Takes latitude first, then longitude, wrapped in a LocationBody.
   */
  public void updateLocation(double latt, double longt) {
    LocationBody body = new LocationBody(latt, longt);
    // The response to the location update and any error of it are ignored.
    addSubscription(apiNetwork.updateLocation(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> { }, error -> { }));
  }

  /**
   * The page string goes to the API unchanged, and the response's users list, possibly null, is
   * forwarded as it is.
   */
  public void getMatchUser(String page) {
    addSubscription(
            apiNetwork.getMatchUsers(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserListResponse>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                // A failure reports only the throwable's message, which may be null.
                if (view != null) {
                  view.onError(e.getMessage());
                }
              }

              @Override
              public void onNext(UserListResponse userListResponse) {
                if (view != null) {
                  view.onGetUserList(userListResponse.users);
                }
              }
            }));
  }

  /**
   * Same flow as getMatchUser, but for the online-users endpoint.
   */
  public void getOnlineUser(String page) {
    addSubscription(
            apiNetwork.getOnlineUsers(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserListResponse>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                if (view != null) {
                  view.onError(e.getMessage());
                }
              }

              @Override
              public void onNext(UserListResponse userListResponse) {
                if (view != null) {
                  view.onGetUserList(userListResponse.users);
                }
              }
            }));
  }

  /**
   * On success the view receives the userTo it asked to unblock, not anything read from the
   * response.
   */
  public void removeBlock(String userTo) {
    addSubscription(
            apiNetwork.removeBlock(new UserToBody(userTo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                if (view != null) {
                  view.onError(e.getMessage());
                }
              }

              @Override
              public void onNext(BaseResponse baseResponse) {
                if (view != null) {
                  view.onRemoveBlockSuccess(userTo);
                }
              }
            }));
  }

  /**
   * Same flow, for the blocked-users list.
   */
  public void getBlockUser(String page) {
    addSubscription(
            apiNetwork.getBlock(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserListResponse>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                if (view != null) {
                  view.onError(e.getMessage());
                }
              }

              @Override
              public void onNext(UserListResponse userListResponse) {
                if (view != null) {
                  view.onGetUserList(userListResponse.users);
                }
              }
            }));
  }

  /**
   * Same flow, for the general user list.
   */
  public void getUserList(String page) {
    addSubscription(
            apiNetwork.getUserList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserListResponse>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                if (view != null) {
                  view.onError(e.getMessage());
                }
              }

              @Override
              public void onNext(UserListResponse userListResponse) {
                if (view != null) {
                  view.onGetUserList(userListResponse.users);
                }
              }
            }));
  }

  /**
   * page and gender are sent as strings. The searched position goes in the request body and is
   * also used below to work out each user's distance.
   */
  public void searchNearBy(double latt, double longt, int page, int gender) {
    addSubscription(apiNetwork.searchNearby(String.valueOf(page), String.valueOf(gender), new NearbyBody(latt, longt))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<UserListResponse>() {
              @Override
              public void onCompleted() {
                // Completion is only logged; the list has already been delivered by onNext.
                Log.d("NearbySearch", "Search Near By Completed");
              }

              @Override
              public void onError(Throwable e) {
                if (view != null) {
                  view.onError(e.getMessage());
                }
              }

              @Override
              public void onNext(UserListResponse userListResponse) {
                if (view != null) {
                  List<UserInfo> userInfoList = userListResponse.users;
                  // A null or empty list skips the distance loop and is still passed to the view.
                  if (userInfoList != null && userInfoList.size() > 0) {
                    // Fill in each user's distance in metres from the searched position
                    for (int i = 0, ln = userInfoList.size(); i < ln; i++) {
                      UserInfo userInfo = userInfoList.get(i);
                      double lat1 = userInfo.latt;
                      double lon1 = userInfo.longt;

                      // Location.distanceTo returns metres; for example, points 0.01 degrees of
                      // latitude apart are about 1112 m apart, and the int cast truncates 1111.9
                      // to 1111.
                      Location locationA = new Location("");
                      locationA.setLatitude(lat1);
                      locationA.setLongitude(lon1);
                      Location locationB = new Location("");
                      locationB.setLatitude(latt);
                      locationB.setLongitude(longt);
                      float distance = locationA.distanceTo(locationB);
                      userInfo.distance = (int) distance;
                      userInfoList.set(i, userInfo);
                    }
                  }
                  // Delivers the same list instance, now with distances filled in.
                  view.onGetUserList(userInfoList);
                }
              }
            }));
  }
}
