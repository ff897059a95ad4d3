/*
 * Shows a short summary of a user (birthday, height, education and job) as four labelled text
 * lines with tinted icons, using the UserInfo from the fragment's arguments. newInstance stores
 * the user, onCreate reads it back, and onViewCreated fills the views. Dark mode selects both a
 * separate layout and a dark icon tint.
 */
package com.zenravio.mydating.ui.profile.users_details;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.utils.DateUtils;

public class UserProfileDetailsFragment extends BaseFragment {
    /**
     * Key used by both newInstance and onCreate for the user argument.
     */
    private static final String USER_KEY = "user-info";
    @BindView(R.id.tvBirthday)
    MyTextView_Lato_Medium tvBirthday;
    @BindView(R.id.tvJob)
    MyTextView_Lato_Medium tvJob;
    @BindView(R.id.tvEdu)
    MyTextView_Lato_Medium tvEdu;
    @BindView(R.id.tvHeight)
    MyTextView_Lato_Medium tvHeight;
    @BindView(R.id.ivBirthday)
    ImageView ivBirthday;
    @BindView(R.id.ivJob)
    ImageView ivJob;
    @BindView(R.id.ivEdu)
    ImageView ivEdu;
    @BindView(R.id.ivHeight)
    ImageView ivHeight;

    /**
     * Always create the fragment here. onCreate expects the user in the arguments and fails
     * without them.
     */
    public static UserProfileDetailsFragment newInstance(UserInfo userInfo) {

        UserProfileDetailsFragment fragment = new UserProfileDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(USER_KEY, userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = getArguments().getParcelable(USER_KEY);
    }

    @Override
    protected int getLayoutResource() {
        // Both layouts must contain every view the binding looks up, because each lookup is
        // required.
        return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_user_profile_detail_dark : R.layout.fragment_user_profile_detail;
    }

    @Override
    protected void onViewCreated() {
        // SRC_ATOP paints each icon's visible pixels in a single color and leaves its transparent
        // areas clear.
        if (AppSetting.getInstance().isDarkMode()) {
            ivBirthday.setColorFilter(getResources().getColor(R.color.dark), PorterDuff.Mode.SRC_ATOP);
            ivJob.setColorFilter(getResources().getColor(R.color.dark), PorterDuff.Mode.SRC_ATOP);
            ivEdu.setColorFilter(getResources().getColor(R.color.dark), PorterDuff.Mode.SRC_ATOP);
            ivHeight.setColorFilter(getResources().getColor(R.color.dark), PorterDuff.Mode.SRC_ATOP);
        } else {
            ivBirthday.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            ivJob.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            ivEdu.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            ivHeight.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        }
        // height and education are used as indexes into these arrays, so a value past an array's
        // end throws.
        String[] arrayEdu = getResources().getStringArray(R.array.education);
        String[] arrayHeight = getResources().getStringArray(R.array.height);

        // Each line reads "label: value". For example, a height code of 0 gives the height label,
        // a colon and the first height entry.
        tvBirthday.setText(String.format("%s: %s", getString(R.string.birthday), DateUtils.getDisplayTime(getContext(), userInfo.birth, DateUtils.DATE_TIME_SERVER_FORMAT_2)));
        tvHeight.setText(String.format("%s: %s", getString(R.string.height), arrayHeight[userInfo.height]));
        tvEdu.setText(String.format("%s: %s", getString(R.string.education), arrayEdu[userInfo.education]));
        // A null or blank job falls back to the ask_later text.
        tvJob.setText(String.format("%s: %s", getString(R.string.job), userInfo.job != null && !userInfo.job.trim().isEmpty() ? userInfo.job : getString(R.string.ask_later)));


    }
}
