/*
 * Full-screen photo viewer: a pager of large photos above a horizontal strip of thumbnails. It
 * receives a selected URL and an optional photo list through intent extras, and falls back to a
 * one-item list built from that URL. Tapping a thumbnail moves the pager to the photo with the
 * same URL. Save first checks storage-write permission, then asks the presenter to store the
 * current page's photo, showing a progress dialog until onSaveSuccess or onError.
 */
package com.zenravio.mydating.ui.profile.photo_list;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.UserPhoto;
import com.zenravio.mydating.ui.profile.adapter.PhotoViewerAdapter;
import com.zenravio.mydating.ui.profile.adapter.PhotoViewerPagerAdapter;
import com.zenravio.mydating.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class PhotoViewerActivity extends BaseActivity implements PhotoViewerView, PhotoViewerAdapter.PhotoViewerListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;
    /**
     * Intent extra key for the URL of the photo to open on.
     */
    public static final String PHOTO_ITEM = "photos";
    /**
     * Intent extra key for the parcelable photo list.
     */
    public static final String PHOTO_LIST = "photos-list";
    String url;
    List<UserPhoto> userPhotos;
    PhotoViewerAdapter adapter;
    PhotoViewerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        presenter = new PhotoViewerPresenter(this, getSubscriptions());
        url = getIntent().getStringExtra(PhotoViewerActivity.PHOTO_ITEM);
        userPhotos = getIntent().getParcelableArrayListExtra(PhotoViewerActivity.PHOTO_LIST);

        // With no list, or an empty one, a one-item list is built from the URL, so the pager and
        // strip always have at least one entry.
        if (userPhotos == null||userPhotos.size()==0) {
            userPhotos = new ArrayList<>();
            UserPhoto photo = new UserPhoto();
            photo.url = url;
            userPhotos.add(photo);
        }

        rvPhotos.setLayoutManager(new LinearLayoutManager(PhotoViewerActivity.this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PhotoViewerAdapter();
        adapter.setListener(this);
        rvPhotos.setAdapter(adapter);
        // The thumbnail strip and, just below, the pager both receive userPhotos, which keeps
        // their positions in step.
        adapter.setDataDetail(userPhotos);

        viewPager.setAdapter(new PhotoViewerPagerAdapter(userPhotos,getSupportFragmentManager()));
        // Finds the position of the photo whose URL equals the selected one; -1 leaves the pager
        // on its first page. For example, with photos a, b, c and url b, index becomes 1.
        int index = -1;
        for (UserPhoto photoItem : userPhotos) {
            if (url.equals(photoItem.url)) {
                index = userPhotos.indexOf(photoItem);
            }
        }

        if (index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }

    @OnClick(R.id.tvSave)
    public void onSaveClick() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
        } else {
            showProgressDialog();
            // Saves the URL at the pager's current position.
            presenter.savePhoto(userPhotos.get(viewPager.getCurrentItem()).url);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 55 granted repeats the same save as the click.
        if (requestCode == 55 && grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
            showProgressDialog();
            presenter.savePhoto(userPhotos.get(viewPager.getCurrentItem()).url);
        } else {
            UIUtils.showToast(this, "We dont have permission to continue");
        }
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    protected int getMainContainerId() {
        return 0;
    }

    @Override
    public void onSaveSuccess(String path) {
        dismissProgressDialog();
        UIUtils.showToast(this, "Save at: " + path);
    }

    @Override
    public void onError(String text) {
        dismissProgressDialog();
        UIUtils.showToast(this, text);
    }

    @Override
    public void onPhotoViewerClick(UserPhoto photo) {
        int index = -1;
        for (UserPhoto photoItem : userPhotos) {
            if (photo.url.equals(photoItem.url)) {
                index = userPhotos.indexOf(photoItem);
            }
        }

        if (index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }
}
