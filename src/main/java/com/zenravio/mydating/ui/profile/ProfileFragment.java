/*
 * Shows one user's profile, either the signed-in user's own or someone else's, and handles avatar
 * upload, avatar viewing and the match overlay. onViewCreated creates a ProfilePresenter and asks
 * it for the profile; the presenter answers through the ProfileView callbacks.
 * onGetUserProfileSuccess fills the header, builds the page adapter and then either prompts for a
 * missing avatar or shows the match overlay. Picking an avatar goes through a permission check and
 * a system image chooser, and onActivityResult passes the chosen file's path to the presenter. A
 * broadcast receiver, active between onResume and onPause, refreshes the point count.
 */
package com.zenravio.mydating.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.ads.AdsActivity;
import com.zenravio.mydating.ui.chat.ChatActivity;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.ui.posts.PointDialog;
import com.zenravio.mydating.ui.profile.photo_list.PhotoFragment;
import com.zenravio.mydating.ui.profile.photo_list.PhotoViewerActivity;
import com.zenravio.mydating.ui.profile.users_details.UserDetailsFragment;
import com.zenravio.mydating.ui.profile.users_details.UserProfileDetailsFragment;
import com.zenravio.mydating.ui.profile.users_interest.UserInterestFragment;
import com.zenravio.mydating.ui.profile.users_view.UserViewFragment;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.ImageUtils;
import com.zenravio.mydating.utils.PathUtil;
import com.zenravio.mydating.utils.UIUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ProfileFragment extends BaseFragment implements ProfileView, AvatarDialog.AvatarListener {

    /**
     * Hosts must put the viewed user's id under this argument key; onCreate reads it.
     */
    public static final String USER_ID_KEY = "user-id";
    public static final String AVATAR_KEY = "avatar";


    @BindView(R.id.tvPoint)
    MyTextView_Lato_Light tvPoint;
    @BindView(R.id.ivUser)
    CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    MyTextView_Lato_Bold tvName;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.tvLocation)
    MyTextView_Lato_Light tvLocation;

    @BindView(R.id.tvStatus)
    MyTextView_Lato_Light tvStatus;
    @BindView(R.id.indicator)
    CircleIndicator indicator;


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * This adapter is rebuilt on each profile load, with 4 pages for the user's own profile and 2
     * for another user.
     */
    ViewPagerAdapter pagerAdapter;
    @BindView(R.id.rlMatch)
    RelativeLayout rlMatch;
    @BindView(R.id.viewKonfetti)
    KonfettiView viewKonfetti;
    @BindView(R.id.tvMe_match)
    MyTextView_Lato_Medium tvMeMatch;
    @BindView(R.id.ivMe_match)
    CircleImageView ivMeMatch;
    @BindView(R.id.ivmatch)
    CircleImageView ivMatch;
    @BindView(R.id.tvmatch)
    MyTextView_Lato_Medium tvMatch;


    /**
     * This is compared with the signed-in user's id to choose own-profile or other-profile
     * behavior all through the class.
     */
    private int user_id;
    private int currentMenuSelect = 3;
    /**
     * Created in onViewCreated, so refreshPoint and the click handlers can run only after the view
     * exists.
     */
    private ProfilePresenter presenter;
    /**
     * Holds the last profile from onGetUserProfileSuccess and stays null until that call, which is
     * why the avatar click and chat callbacks check it.
     */
    private UserInfo userInfo;
    /**
     * The match sound. It is created in showMatched and is stopped, released and set to null by
     * onCloseMatch, backPress or the 5-second timer, whichever comes first.
     */
    private MediaPlayer player;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required here. If the USER_ID_KEY key is missing, Bundle.getInt returns 0.
        user_id = getArguments().getInt(USER_ID_KEY);
    }

    /**
     * Set to 1 when interest succeeds and to 0 when it is removed; the profile load sets it from
     * the server's value.
     */
    private int interested = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on the application context, so it must be unregistered in
        // onPause. Registering in onResume and unregistering in onPause keeps the two calls
        // paired; unregistering a receiver that is not registered throws IllegalArgumentException.
        getContext().getApplicationContext().registerReceiver(mReceiver, new IntentFilter("com.zenravio.point.refresh"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().getApplicationContext().unregisterReceiver(mReceiver);
    }

    @Override
    protected int getLayoutResource() {
        // The choice of layout is made each time the view is inflated, so a change to the
        // dark-mode setting shows on the next inflate.
        if (AppSetting.getInstance().isDarkMode())
            return R.layout.fragment_profile_dark;
        return R.layout.fragment_profile;
    }

    @Override
    protected void onViewCreated() {
        presenter = new ProfilePresenter(this, getSubscriptions());
        // On the user's own profile the point label gets an add icon and the full profile is
        // fetched. For another user the icon is removed, a view is recorded and the presenter is
        // asked to remove points.
        if (user_id == AppSetting.getInstance().getUser().getId()) {
            tvPoint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_box_white_24dp, 0);

            presenter.getProfile(String.valueOf(user_id));
        } else {
            tvPoint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            presenter.viewUser(String.valueOf(user_id));
            presenter.removePoint(user_id);
        }

        ivLocation.setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

    }


    /**
     * Any broadcast with the point-refresh action reloads the point count, whatever extras the
     * intent carries.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPoint();
        }

    };

    public void refreshPoint() {
        presenter.refreshPoint();
    }


    @OnClick(R.id.tvPoint)
    public void onPointClick() {
        startActivity(new Intent(getContext(), AdsActivity.class));
    }

    @OnClick(R.id.tvClose)
    public void onCloseMatch() {
        rlMatch.setVisibility(View.GONE);

        // A player that is not playing is left as is; the delayed stop may already have released
        // it and set it to null. The empty catch absorbs an IllegalStateException from the player.
        try {
            // The match overlay is hidden first. The player is stopped only if it is still
            // playing, because the delayed stop in showMatched may already have released it.
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {

        }

    }
    /**
     * Does the same as onCloseMatch, for callers outside the click binding.
     */
    public void backPress() {
        rlMatch.setVisibility(View.GONE);

        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onError(String msg) {
        // Any progress dialog is dismissed before the message is shown, so a failed request does
        // not leave a spinner on screen.
        dismissProgressDialog();
        UIUtils.showToast(getContext(), msg);
    }


    @Override
    public void onGetUserProfileSuccess(final UserInfo userInfo, int interested, int isMatched) {
        this.userInfo = userInfo;
        // The page count selects the pages in ViewPagerAdapter: 4 gives details, photos, views and
        // interests; 2 gives the other user's details and photos.
        if (user_id == AppSetting.getInstance().getUser().getId())
            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), userInfo, 4);
        else {
            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), userInfo, 2);
            // The point_warning message is formatted with the number 2, the same figure shown
            // after a successful interest.
            UIUtils.showToast(getContext(), String.format(getString(R.string.point_warning), 2));
        }
        viewPager.setAdapter(pagerAdapter);
        // Both page counts open on position 1, the photos page.
        viewPager.setCurrentItem(1);
        indicator.setViewPager(viewPager);
        if (userInfo != null) {
            this.interested = interested;
            // The status is online == 0 with a last_visit time: "last online" with a display time.
            // With no last_visit, or when online is nonzero, it shows "Online".
            if (userInfo.online == 0) {

                if (userInfo.last_visit != null) {
                    tvStatus.setText(String.format(getString(R.string.last_online), DateUtils.getDisplayTime(getContext(), userInfo.last_visit)));
                } else
                    tvStatus.setText("Online");
            } else {
                tvStatus.setText("Online");
            }

            tvName.setTag(userInfo);
            // The number is followed by a fixed singular word, so 12 points shows as "12 point".
            tvPoint.setText(userInfo.points + " point");

            if (userInfo.name != null)
                tvName.setText(userInfo.name.trim());

            if (userInfo.address != null && !userInfo.address.isEmpty())
                tvLocation.setText(userInfo.address);
            else
                tvLocation.setText(getString(R.string.unknown_location));

            String normalImage = ImageUtils.getImageUrl(userInfo.url);
            // The users drawable shows while the image loads and also if it fails. The image is
            // scaled to fit inside 200 by 200.
            Picasso.with(getContext()).load(normalImage).placeholder(R.drawable.users).error(R.drawable.users).resize(200, 200).centerInside().into(ivAvatar);

            if (user_id == AppSetting.getInstance().getUser().getId()) {
                // The prompt uses the avatar URL stored in AppSetting, not the one just loaded. A
                // null or blank URL brings up the dialog, and YES runs the same path as tapping
                // the avatar.
                if (AppSetting.getInstance().getUserInfo() != null && AppSetting.getInstance().getUserInfo().url != null && !AppSetting.getInstance().getUserInfo().url.trim().isEmpty()) {

                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.warning))
                            .setMessage(getString(R.string.hint_avatar))

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    onIvAvatarClicked();
                                    dialog.dismiss();

                                }
                            })

                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                   dialog.dismiss();
                                }
                            })
                            .show();

                }

            } else {
                // Only another user's profile can show the match overlay on load, when the server
                // reports isMatched == 1.
                if (isMatched == 1) {
                    showMatched(true);

                }


            }
        }

    }

    @Override
    public void onInterestSuccess(String msg, boolean match) {
        dismissProgressDialog();
        // The match flag from the server decides whether the overlay is shown or hidden.
        this.interested = 1;
        UIUtils.showToast(getContext(), String.format(getString(R.string.point_warning), 2));
        showMatched(match);
    }

    private void showMatched(boolean match) {
        if (match) {
            rlMatch.setVisibility(View.VISIBLE);
            // Both avatars and names come from AppSetting's own user info and from the loaded
            // userInfo. showMatched therefore needs both of them to be non-null.
            ImageUtils.showAvatarImage(AppSetting.getInstance().getUserInfo().url, getContext(), ivMeMatch);
            ImageUtils.showAvatarImage(userInfo.url, getContext(), ivMatch);
            tvMeMatch.setText(AppSetting.getInstance().getUserInfo().name);
            tvMatch.setText(userInfo.name);
            final int height = viewKonfetti.getHeight();
            final int width = viewKonfetti.getWidth();
            // Confetti in three colors falls from the top center of the view at angles from 0 to
            // 179 degrees. It streams at 300 particles per second for 5000 ms, and each piece
            // lives 5 seconds and fades out.
            viewKonfetti.build()
                    .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                    .setDirection(0.0, 179.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(5000L)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(new Size(12, 5f))
                    .setPosition(viewKonfetti.getX() + viewKonfetti.getWidth() / 2, viewKonfetti.getY())
                    .streamFor(300, 5000L);
            // A player left over from an earlier match is stopped and released before a new one is
            // created, so two sounds never overlap.
            if (player != null) {
                player.stop();
                player.release();
            }
            player = MediaPlayer.create(getContext(), R.raw.win);
            player.start();
            player.setLooping(true);
            // After 5 seconds the looping sound is stopped if the overlay is still open. If the
            // user has already closed it, onCloseMatch did the stop and this does nothing. The
            // catch absorbs errors from a player in the wrong state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (rlMatch.getVisibility() == View.VISIBLE) {
                            player.stop();
                            player.release();
                            player = null;

                        }
                    } catch (Exception e) {

                    }
                }
            }, 5000);
        } else
            rlMatch.setVisibility(View.GONE);
    }

    @Override
    public void onRemoveInterestSuccess(String msg) {
        dismissProgressDialog();
        // Only the local flag and a toast change here; the pages are not rebuilt.
        this.interested = 0;
        UIUtils.showToast(getContext(), msg);
    }

    @Override
    public void onBlockUSer() {
        dismissProgressDialog();
        // After a block the whole host activity closes, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onUploadAvatarSuccess(String msg, String url) {

        dismissProgressDialog();
        // The avatar shown uses the URL returned by the upload. userInfo.url is not updated, so a
        // later avatar tap still sees the old value until the profile is loaded again.
        ImageUtils.showProfileImage(url, getContext(), ivAvatar);
        UIUtils.showToast(getContext(), msg);

    }

    @Override
    public void onAddPointSuccess() {
        dismissProgressDialog();

    }

    @Override
    public void onChatAddPointSuccess() {
        dismissProgressDialog();
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("user", userInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onRefreshPoint() {
        // The count shown is the points held in AppSetting's user info, not in this fragment's
        // userInfo.
        tvPoint.setText(AppSetting.getInstance().getUserInfo().points + " point");

    }

    @OnClick(R.id.ivUser)
    public void onIvAvatarClicked() {
        if (userInfo != null) {
            // The own-profile check here also requires a signed-in user, unlike the checks in
            // onViewCreated.
            if (AppSetting.getInstance().getUser() != null && user_id == AppSetting.getInstance().getUser().getId()) {

                // An own profile with an avatar offers upload or view through AvatarDialog. With
                // no avatar it goes straight to choosing a picture, after asking for read
                // permission if needed.
                if (userInfo.url != null && !userInfo.url.isEmpty()) {
                    AvatarDialog dialog = new AvatarDialog();
                    dialog.setListener(this);
                    dialog.show(getChildFragmentManager(), "");
                } else {
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Check Permissions Now checking permission
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // The chooser is started from the host activity with code SELECT_AVATAR;
                        // onActivityResult below handles that code.
                        getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_AVATAR);
                    }
                }

            } else {
                // Another user's avatar can only be viewed, and only if it has a URL.
                if (userInfo.url != null && !userInfo.url.isEmpty()) {

                    onViewAvatar();
                }
            }
        }
    }

    @Override
    public void onViewAvatar() {
        Intent intent = new Intent(getContext(), PhotoViewerActivity.class);

        // The single avatar URL goes under "photos" and an empty list under "photos-list".
        intent.putExtra("photos", userInfo.url);

        intent.putParcelableArrayListExtra("photos-list", new ArrayList<>());
        startActivity(intent);
    }

    @Override
    public void onUploadAvatar() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Check Permissions Now checking permission
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        } else {
            // The threshold is 5 points. For example, 4 points brings up the buy-points dialog,
            // while 5 or more opens the image chooser.
            if (AppSetting.getInstance().getUserInfo().points < 5) {
                PointDialog dialog = new PointDialog();
                dialog.setListener(new PointDialog.PointListener() {
                    @Override
                    public void onBuyPoint() {
                        startActivity(new Intent(getContext(), AdsActivity.class));
                    }
                });
                // The dialog cannot be cancelled, so the user must act on one of its own buttons.
                dialog.setCancelable(false);
                dialog.show(getChildFragmentManager(), "");
            } else {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_AVATAR);
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After permission is granted for code 101 the chooser opens directly, without the points
        // check in onUploadAvatar. A denial shows a toast. Any other request code is passed to
        // every child fragment, such as the pager pages.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_AVATAR);
        } else if (requestCode == 101)
            UIUtils.showToast(getContext(), "We dont have permission to continue");
        else {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public static final String PHOTO_ACTION = "com.zenravio.upload.photo";
    public static final int SELECT_AVATAR = 11;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful avatar pick is handled here; anything else, including a cancelled
        // pick, goes to the child fragments.
        if (requestCode == SELECT_AVATAR && resultCode == Activity.RESULT_OK) {

            // Get The URI Of the selected file
            Uri uri = data.getData();
            String path = null;
            try {
                // PathUtil turns the content URI into a file path for the upload; a
                // URISyntaxException is shown to the user as a toast.
                path = PathUtil.getPath(getContext(), uri);

                // A null or blank path does nothing, with no upload and no message. When a path
                // exists, the progress dialog stays until onUploadAvatarSuccess or onError
                // dismisses it.
                if (path != null && !path.trim().isEmpty()) {
                    presenter.uploadAvatar(path);
                    showProgressDialog();
                }

            } catch (URISyntaxException e) {
                e.printStackTrace();
                UIUtils.showToast(getContext(), e.getMessage());
            }
        } else {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * The page list depends on num: when num is 2, page 0 is the other-user details view;
     * otherwise page 0 is the own-user details view.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        UserInfo userInfo;
        int num;

        public ViewPagerAdapter(FragmentManager supportFragmentManager, UserInfo userInfo, int num) {
            super(supportFragmentManager);
            this.userInfo = userInfo;
            this.num = num;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages 1 to 3 take only userInfo.id, while page 0 takes the whole userInfo.
            switch (position) {
                case 0:
                    if (num == 2)
                        return UserProfileDetailsFragment.newInstance(userInfo);
                    else
                        return UserDetailsFragment.newInstance(userInfo);
                case 1:
                    return PhotoFragment.newInstance(userInfo.id);
                case 2:
                    return UserViewFragment.newInstance(userInfo.id);
                case 3:
                    return UserInterestFragment.newInstance(userInfo.id);
                // The default case returns null. It is only reached if the pager asks for a
                // position outside 0 to 3, which getCount's 2 or 4 pages never produces.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return num;
        }


    }


}
