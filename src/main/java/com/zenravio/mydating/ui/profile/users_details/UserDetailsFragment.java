/*
 * Shows a user's profile fields as a list of labelled rows with icons, built from the UserInfo
 * passed in the fragment's arguments. newInstance puts the user into the arguments, onCreate reads
 * it back, and onViewCreated builds the rows and hands them to the adapter. The edit button is
 * visible only when the shown user's id equals the logged-in user's id, and it opens the update
 * screen.
 */
package com.zenravio.mydating.ui.profile.users_details;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.model.view.UserDetail;
import com.zenravio.mydating.ui.adapter.DividerItemDecoration;
import com.zenravio.mydating.ui.profile.adapter.UserDetailAdapter;
import com.zenravio.mydating.ui.update.UpdateActivity;
import com.zenravio.mydating.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsFragment extends BaseFragment {


    /**
     * Bundle key shared by newInstance and onCreate. Both must use the same key, or onCreate reads
     * back null.
     */
    private static final String USER_KEY = "user-info";
    UserInfo userInfo;

    @BindView(R.id.rvDetail)
    RecyclerView rvDetail;
    @BindView(R.id.fabEdit)
    FloatingActionButton fabEdit;

    /**
     * Use this factory rather than the bare constructor. onCreate reads userInfo from the
     * arguments, so a fragment created without arguments fails there.
     */
    public static UserDetailsFragment newInstance(UserInfo userInfo) {

        UserDetailsFragment fragment = new UserDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(USER_KEY, userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    UserDetailAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = getArguments().getParcelable(USER_KEY);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user_detail;
    }

    @Override
    protected void onViewCreated() {

        // The edit button appears only on the logged-in user's own profile. For any other user it
        // is GONE, so it takes no space.
        if (userInfo.id == AppSetting.getInstance().getUser().getId()) {
            fabEdit.setVisibility(View.VISIBLE);
        } else {
            fabEdit.setVisibility(View.GONE);
        }

        adapter = new UserDetailAdapter();
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetail.addItemDecoration(new DividerItemDecoration(getContext()));

        rvDetail.setAdapter(adapter);
        // These resource arrays turn the numeric codes in UserInfo into display text by using each
        // code as an index. For example, education 2 shows the third education entry, and a code
        // outside an array's range throws ArrayIndexOutOfBoundsException.
        String[] arrayEdu = getResources().getStringArray(R.array.education);
        String[] arrayAppear = getResources().getStringArray(R.array.appear);
        String[] arraySmoke = getResources().getStringArray(R.array.smoking);
        String[] arrayDrink = getResources().getStringArray(R.array.drinking);
        String[] arrayHeight = getResources().getStringArray(R.array.height);
        String[] arrayWeight = getResources().getStringArray(R.array.weight);

        List<UserDetail> userDetails = new ArrayList<>();
        userDetails.add(new UserDetail(getString(R.string.birthday), DateUtils.getDisplayTime(getContext(), userInfo.birth, DateUtils.DATE_TIME_SERVER_FORMAT_2), R.drawable.ic_birthday));
        // A null, empty or whitespace-only job shows the ask_later text instead.
        userDetails.add(new UserDetail(getString(R.string.job), userInfo.job != null && !userInfo.job.trim().isEmpty() ? userInfo.job : getString(R.string.ask_later), R.drawable.ic_bookmark_white));
        userDetails.add(new UserDetail(getString(R.string.education), arrayEdu[userInfo.education], R.drawable.ic_education));
        userDetails.add(new UserDetail(getString(R.string.height), arrayHeight[userInfo.height], R.drawable.ic_group_314));
        userDetails.add(new UserDetail(getString(R.string.weight), arrayWeight[userInfo.weight], R.drawable.ic_weight_scale));
        userDetails.add(new UserDetail(getString(R.string.drinking), String.valueOf(arrayDrink[userInfo.drinking]), R.drawable.ic_glass_of_syrah));
        userDetails.add(new UserDetail(getString(R.string.smoking), String.valueOf(arraySmoke[userInfo.smoking]), R.drawable.ic_cigarette_with_smoke));
        userDetails.add(new UserDetail(getString(R.string.appearance), String.valueOf(arrayAppear[userInfo.appear]), R.drawable.ic_user_1_));

        // The rows are handed to the adapter in the order they were added above.
        adapter.setUserDetailList(userDetails);

        // The tint is chosen from the dark-mode setting at the moment the view is created. It is
        // set only here, so a later change to the setting does not retint the button.
        if (AppSetting.getInstance().isDarkMode()) {
            fabEdit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.dark)));
        } else {
            fabEdit.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        }

    }

    /**
     * Starts UpdateActivity without extras, so no user is passed to it.
     */
    @OnClick(R.id.fabEdit)
    public void onEditClicked() {
        startActivity(new Intent(getContext(), UpdateActivity.class));
    }
}
