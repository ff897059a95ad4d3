/*
 * Supplies one PhotoViewerFragment per UserPhoto to a ViewPager, passing that photo's url as the
 * "url" argument. The list is read lazily in getCount and getItem, so it must still hold every
 * page being requested.
 */
package com.zenravio.mydating.ui.profile.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenravio.mydating.model.UserPhoto;
import com.zenravio.mydating.ui.profile.photo_list.PhotoViewerFragment;

import java.util.List;

public class PhotoViewerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference rather than copied, so changes to it appear once the pager is notified.
     */
    List<UserPhoto> userPhotoList;

    public PhotoViewerPagerAdapter(List<UserPhoto> userPhotoList, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.userPhotoList = userPhotoList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new PhotoViewerFragment();
        Bundle bundle=new Bundle();
        // Putting the url in arguments rather than a constructor lets it survive when the fragment
        // manager recreates the fragment.
        bundle.putString("url",userPhotoList.get(position).url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return userPhotoList.size();
    }
}
