/*
 * Shows a two-column grid of users near the device's last known location, one page at a time.
 * searchNearBy clears the list and checks location permission. If neither fine nor coarse is held
 * it requests them; otherwise it reads the last fix, stores it in latt and longt, and asks
 * UserListPresenter for page 1. onRequestPermissionsResult repeats that lookup once a permission
 * is granted. Pages come back through onGetUserList, the scroll listener requests later pages with
 * the stored coordinates, and LocationPresenter turns the same coordinates into a city name.
 */
package com.zenravio.mydating.ui.users;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.adapter.UserAdapter;
import com.zenravio.mydating.utils.UIUtils;

import java.util.List;

public class NearByUserFragment extends BaseFragment implements UserListView, LocationView {

    @BindView(R.id.rvUsers)
    RecyclerView rvUser;
    /**
     * Page number sent with the next request; it is reset to 1 on each new fix and raised by one
     * for each load triggered by scrolling.
     */
    int currentPage = 1;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    UserAdapter adapter;
    int visibleItemCount;
    int totalItemCount;
    public static final int MALE = 0;
    public static final int FEMALE = 1;
    /**
     * Gate for scroll loads. It is set false when a page is requested near the bottom and set back
     * to true only in onGetUserList, so scroll events that arrive before a reply send no duplicate
     * requests.
     */
    boolean loading = true;
    UserListPresenter presenter;
    LocationPresenter locationPresenter;
    /**
     * type holds the int passed to newInstance and is sent with every nearby search.
     */
    int pastVisiblesItems, type;
    /**
     * Set false when a page comes back empty or null, which stops scroll loads until a non-empty
     * page arrives.
     */
    boolean isNext = true;
    private FusedLocationProviderClient fusedLocationClient;
    public static final String NEAR_BY_ITEM = "nearby-item";
    /**
     * Coordinates of the last fix. They stay 0.0 until a location arrives, and every later page
     * reuses them.
     */
    double longt = 0.0;
    double latt = 0.0;

    /**
     * The gender is stored in the arguments, which the system keeps when it re-creates the
     * fragment. onCreate reads it back as type.
     */
    public static NearByUserFragment newInstance(int gender) {

        NearByUserFragment fragment = new NearByUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(NEAR_BY_ITEM, gender);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments, as newInstance sets them; without them getArguments() returns null
        // and this line throws.
        type = getArguments().getInt(NEAR_BY_ITEM);
    }

    @Override
    protected void onViewCreated() {
        // The adapter must exist before searchNearBy runs, because searchNearBy starts with
        // adapter.clearData().
        setUpRecycleView();
        // Both presenters get the same subscriptions object from getSubscriptions().
        locationPresenter = new LocationPresenter(this, getSubscriptions());
        presenter = new UserListPresenter(this, getSubscriptions());
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {
                /**
                 * Nếu có kết nối mạng thì mới cho user sự kiện kéo Refresh
                 */
                if (UIUtils.isNetworkConnected(App.getContext())) {

                    swipe.setRefreshing(true);

                    searchNearBy();

                } else {
                    showDialogAlert();
                }
            }
        });

        // The client must be created before the first searchNearBy call, which reads the last
        // location through it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        searchNearBy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void searchNearBy() {
        // Clearing first means a refresh starts from an empty list even when permission is missing
        // or no fix is available.
        adapter.clearData();
        // Permission is requested only when both fine and coarse are denied.
        // onRequestPermissionsResult matches request code 20 and then performs the same lookup.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.
                    ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 20);
        } else {


            // The listener is tied to the activity and is dropped when the activity stops. A null
            // location means no cached fix, so nothing is searched and the spinner stops.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                currentPage = 1;
                                latt = location.getLatitude();
                                longt = location.getLongitude();
                                // Reports the coordinates through updateLocation, then searches
                                // page 1 with them.
                                presenter.updateLocation(latt, longt);
                                presenter.searchNearBy(latt, longt, currentPage, type);
                                if (swipe != null) {
                                    swipe.setRefreshing(true);
                                }
                                // Asks for the city name, which comes back through
                                // onGetCityAdress.
                                locationPresenter.getCityAddress(latt, longt);


                            } else if (swipe != null) {
                                swipe.setRefreshing(false);
                            }
                        }
                    });
        }
    }

    @Override
    public void onError(String message) {

        // swipe is null-checked because the reply may arrive after unbind has cleared the bound
        // views.
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onRemoveBlockSuccess(String userId) {

    }

    @Override
    public void onGetUserList(List<UserInfo> userPhotos) {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }

        // Re-arms the scroll gate for any reply, whether it is empty or not.
        loading = true;

        // A page with users, say 3, keeps isNext true and adds them. A null or empty page marks
        // the end: isNext goes false and the adapter gets checkLast, so scrolling sends no more
        // requests.
        if (userPhotos != null && userPhotos.size() > 0) {
            isNext = true;
            adapter.setUserPhotoList(userPhotos);
        } else {
            isNext = false;
            adapter.checkLast(userPhotos);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 20 continues the search, and only when at least one of the two
        // requested permissions (fine or coarse) comes back granted.
        if (requestCode == 20) {
            // If request is cancelled, the result arrays are empty.


            if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {


                // Re-checks the permission state directly before reading the location, and stops
                // the spinner if neither permission is held.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    swipe.setRefreshing(false);
                    return;
                }
                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                if (location != null) {
                                    currentPage = 1;
                                    latt = location.getLatitude();
                                    longt = location.getLongitude();
                                    presenter.updateLocation(latt, longt);
                                    presenter.searchNearBy(latt, longt, currentPage, type);

                                    if (swipe != null) {
                                        swipe.setRefreshing(true);
                                    }
                                    locationPresenter.getCityAddress(latt, longt);


                                } else if (swipe != null) {
                                    swipe.setRefreshing(false);
                                }
                            }
                        });
            } else {

                swipe.setRefreshing(false);
            }
        } else {
            UIUtils.showToast(getContext(), "We dont have permission to continue");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_nearby;
    }


    private void setUpRecycleView() {
        StaggeredGridLayoutManager mLayoutManager;
        adapter = new UserAdapter();
        adapter.setNearByMode(1);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvUser.setLayoutManager(mLayoutManager);
        rvUser.setAdapter(adapter);

        rvUser.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    int[] firstVisibleItems = null;

                    // Passing null lets the layout manager allocate an array with one entry per
                    // span; only span 0's first visible position is used.
                    firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisiblesItems = firstVisibleItems[0];
                    }

                    if (loading) {
                        // Example: 6 children on screen, a first visible position of 14 and 20
                        // items in total give 6 + 14 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {


                            // loading is cleared even when isNext is false, so at the end of the
                            // list no request goes out and the gate stays shut until onGetUserList
                            // runs again.
                            loading = false;
                            if (isNext) {
                                currentPage++;
                                presenter.searchNearBy(latt, longt, currentPage, type);
                            }


                        }
                    }
                }
            }
        });
    }

    @Override
    public void onGetCityAdress(String city) {
        // Hands the resolved city name to locationPresenter.updateLocation.
        locationPresenter.updateLocation(city);
    }

    @Override
    public void onGetCityError(String error) {

    }

    @Override
    public void onLocationUpdate() {

    }

    public void showDialogAlert() {
        // The dialog is built on App.getActivity() rather than on this fragment's context, and its
        // OK button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(App.getActivity());
        builder.setMessage("Internet error!");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        AlertDialog dl = builder.create();
        dl.show();
    }
}
