/*
 * Shows one user's photos in a three-column staggered grid, loads them page by page as the user
 * scrolls, and lets the profile owner upload a new photo. onViewCreated builds the presenter and
 * grid, then asks for page 1. onGetPhoto decides from the page size whether more pages exist, and
 * the scroll listener asks for the next page near the end. An upload passes a storage-permission
 * check and a points-or-level gate, then goes through the system picker, onActivityResult and
 * presenter.uploadPhoto. photoLoading and isPhotoNext are shared by the scroll listener and the
 * presenter callbacks, which all run on the main thread.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;
import com.zenravio.mydating.api.AppSettingConstants;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserPhoto;
import com.zenravio.mydating.ui.ads.AdsActivity;
import com.zenravio.mydating.ui.posts.PointDialog;
import com.zenravio.mydating.ui.profile.adapter.PhotoAdapter;
import com.zenravio.mydating.utils.PathUtil;
import com.zenravio.mydating.utils.UIUtils;

import java.net.URISyntaxException;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class PhotoFragment extends BaseFragment implements PhotoView {
    /**
     * Request code for the image picker; onActivityResult acts only on results carrying it.
     */
    public static final int SELECT_PHOTO = 9;
    @BindView(R.id.fabUpload)
    FloatingActionButton fabUpload;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.pbBar)
    ProgressBar pbBar;
    PhotoPresenter presenter;
    PhotoAdapter photoAdapter;
    /**
     * True while another page may be requested. The scroll listener clears it before each request
     * so one scroll cannot send duplicates, and onGetPhoto sets it again.
     */
    boolean photoLoading;
    /**
     * Whether the last page came back full, which means another page may exist.
     */
    boolean isPhotoNext;
    /**
     * Page number of the most recent request, starting at 1.
     */
    int currentPhotoPage;
    private static final String USER_ID_KEY = "user-photo_id";
    private int user_id;
    /**
     * Scroll measurements, overwritten by the listener on each downward scroll.
     */
    private int visibleItemCount, totalItemCount, pastVisibleItems;

    public PhotoFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_photo;
    }

    /**
     * Stores the user id in the arguments, and onCreate reads it back.
     */
    public static PhotoFragment newInstance(int user_id) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID_KEY, user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the key is absent.
        user_id = getArguments().getInt(USER_ID_KEY, 0);
    }

    @Override
    protected void onViewCreated() {
        presenter = new PhotoPresenter(this, getSubscriptions());
        setUpPhotoRecycleView();

        // Paging state is reset before the first request so the scroll listener can ask for page 2
        // once page 1 fills the grid.
        currentPhotoPage = 1;
        photoLoading = true;
        isPhotoNext = true;
        presenter.getProfilePhoto(currentPhotoPage, String.valueOf(user_id));

        // The upload button is shown only when the listed user is the signed-in user.
        if (user_id != AppSetting.getInstance().getUser().getId()) {
            fabUpload.setVisibility(View.GONE);
        } else {
            fabUpload.setVisibility(View.VISIBLE);
        }
        if (AppSetting.getInstance().isDarkMode()) {
            fabUpload.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.dark)));

        } else {
            fabUpload.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

        }
    }

    @OnClick(R.id.fabUpload)
    public void onUploadClicked() {
        if (ActivityCompat.checkSelfPermission(getContext(), READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 102 is matched in onRequestPermissionsResult, which repeats the gate
            // below once access is granted.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
        } else {
            // Either 2 or more points or level 2 or higher opens the picker; otherwise a
            // non-cancelable dialog offers ads. For example, points 1 and level 1 shows the
            // dialog, while points 0 and level 3 opens the picker.
            if (AppSetting.getInstance().getUserInfo().points >= 2 || AppSetting.getInstance().getUserInfo().level >= 2) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                getActivity().startActivityForResult(Intent.createChooser(intent,
                        "Select Picture"), SELECT_PHOTO);
            } else {
                PointDialog pointDialog = new PointDialog();
                pointDialog.setListener(() -> {
                    startActivity(new Intent(getContext(), AdsActivity.class));
                });
                pointDialog.setCancelable(false);
                pointDialog.show(getChildFragmentManager(), "");
            }
        }
    }

    /**
     * Queries the DATA column for the URI and returns the first row's value. Any exception, such
     * as a null cursor or a missing column, yields an empty string, and the cursor is closed in
     * every case.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null,
                    null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            try {
                // A null or blank path skips the upload silently, and no progress dialog appears.
                String path = PathUtil.getPath(getContext(), data.getData());
                if (path != null && !path.trim().isEmpty()) {
                    presenter.uploadPhoto(path);
                    // The progress dialog is dismissed by onUploadPhotoSuccess or onError.
                    showProgressDialog();
                }

            } catch (URISyntaxException e) {
                e.printStackTrace();
                UIUtils.showToast(getContext(), e.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once access is granted, the same points-or-level gate as in onUploadClicked decides
        // between the picker and the ads dialog.
        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
            if (AppSetting.getInstance().getUserInfo().points >= 2 || AppSetting.getInstance().getUserInfo().level >= 2) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                getActivity().startActivityForResult(Intent.createChooser(intent,
                        "Select Picture"), SELECT_PHOTO);
            } else {
                PointDialog pointDialog = new PointDialog();
                pointDialog.setListener(() -> {
                    startActivity(new Intent(getContext(), AdsActivity.class));
                });
                pointDialog.setCancelable(false);
                pointDialog.show(getChildFragmentManager(), "");
            }
        } else if (requestCode == 102) {
            UIUtils.showToast(getContext(), "We dont have permission to continue");
        }
    }

    /**
     * Handles failures of both page loads and uploads, so it hides both the dialog and the page
     * spinner.
     */
    @Override
    public void onError(String message) {
        dismissProgressDialog();
        UIUtils.showToast(App.getActivity(), message);
        pbBar.setVisibility(View.GONE);
    }


    @Override
    public void onGetPhoto(List<UserPhoto> photos) {
        pbBar.setVisibility(View.GONE);
        // A null page, or one with fewer than PAGE_SIZE items, is the last. If PAGE_SIZE were 10,
        // a page of 7 ends paging, while a page of exactly 10 allows one more request.
        if (photos == null || photos.size() < AppSettingConstants.PAGE_SIZE) {
            photoLoading = false;
            isPhotoNext = false;
        } else {
            photoLoading = true;
            isPhotoNext = true;
        }
        photoAdapter.setData(photos);
    }

    @Override
    public void onUploadPhotoSuccess(String message, String url) {
        dismissProgressDialog();
        // The new photo's URL goes to the front of the grid without reloading the pages.
        photoAdapter.prepend(url);

        // The message is formatted with 2, the same points threshold the upload gate checks.
        UIUtils.showToast(getContext(), String.format(getString(R.string.point_warning), 2));
        // Broadcast on the application context so any receiver for this action can refresh the
        // point total.
        getContext().getApplicationContext().sendBroadcast(new Intent("com.zenravio.point.refresh"));
    }

    private void setUpPhotoRecycleView() {
        final StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvPhoto.setLayoutManager(mLayoutManager);
        photoAdapter = new PhotoAdapter();
        rvPhoto.setAdapter(photoAdapter);

        rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger the next page.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisibleItems = 0;
                    // Returns one position per column; only the first column's position is used as
                    // the count of items scrolled past.
                    int[] firstVisibleItems = mLayoutManager.findFirstVisibleItemPositions(null);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisibleItems = firstVisibleItems[0];
                    }
                    // Fires when the visible items plus those scrolled past reach the total. For
                    // example, 9 visible, first visible at 21 and a total of 30 gives 30 ≥ 30.
                    // photoLoading is cleared even when there is no next page, so the check stays
                    // off until onGetPhoto sets it again.
                    if (photoLoading && (visibleItemCount + pastVisibleItems >= totalItemCount)) {
                        photoLoading = false;
                        if (isPhotoNext) {
                            currentPhotoPage++;
                            presenter.getProfilePhoto(currentPhotoPage, String.valueOf(user_id));
                        }
                    }
                }
            }
        });
    }
}
