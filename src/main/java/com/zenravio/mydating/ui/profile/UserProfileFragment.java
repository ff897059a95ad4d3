/*
 * Shows one user's profile, either the signed-in user's own or someone else's, chosen by comparing
 * the user id argument with the stored user's id. The fragment asks ProfilePresenter for data and
 * reacts through ProfileView callbacks, which fill the header, the tabbed pager and the like
 * button. Liking, blocking, chatting and avatar upload go through the presenter, and a like may
 * first show an interstitial ad whose dismiss callback finishes the action. A receiver registered
 * between onResume and onPause refreshes the point count. A match overlay with confetti and a
 * looping sound appears when a like produces a match, and avatar picking runs through a storage
 * permission request and the system content chooser.
 */
package com.zenravio.mydating.ui.profile;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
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
import com.zenravio.mydating.ui.profile.users_interest.UserInterestFragment;
import com.zenravio.mydating.ui.profile.users_view.UserViewFragment;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.FanAdsUtils;
import com.zenravio.mydating.utils.ImageUtils;
import com.zenravio.mydating.utils.PathUtil;
import com.zenravio.mydating.utils.UIUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URISyntaxException;
import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class UserProfileFragment extends BaseFragment implements ProfileView, AvatarDialog.AvatarListener {
    /**
     * Request code for the image chooser. The chooser is started on the host activity, so the
     * result reaches onActivityResult here only if that activity passes it on.
     */
    public static final int SELECT_AVATAR = 11;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tvName)
    MyTextView_Lato_Bold tvName;

    @BindView(R.id.tvStatus)
    MyTextView_Lato_Light tvStatus;

    @BindView(R.id.ivLike)
    FloatingActionButton ivLike;

    @BindView(R.id.tvLocation)
    MyTextView_Lato_Light tvLocation;

    @BindView(R.id.indicator)
    CircleIndicator indicator;
    /**
     * Built again on every profile load. Its page count is 4 for the user's own profile and 2 for
     * anyone else's.
     */
    ProfileFragment.ViewPagerAdapter pagerAdapter;
    @BindView(R.id.ivUser)
    ImageView ivAvatar;
    @BindView(R.id.tvPoint)
    MyTextView_Lato_Light tvPoint;
    @BindView(R.id.tvmatch)
    MyTextView_Lato_Medium tvMatch;

    @BindView(R.id.tvMe_match)
    MyTextView_Lato_Medium tvMeMatch;

    @BindView(R.id.ivmatch)
    CircleImageView ivMatch;

    @BindView(R.id.ivMe_match)
    CircleImageView ivMeMatch;

    @BindView(R.id.rlMatch)
    RelativeLayout rlMatch;

    @BindView(R.id.viewKonfetti)
    KonfettiView viewKonfetti;
    private ProfilePresenter presenter;
    /**
     * Id of the profile being shown, read once from the arguments. It is compared with the stored
     * user's id throughout to pick own-profile or other-profile behaviour.
     */
    private int user_id;
    private UserInfo userInfo;
    public static final String USER_ID_KEY = "user-id";
    /**
     * Like state for another user's profile: 0 means not yet liked, 1 means liked. likeAction
     * reads it to choose between adding and removing interest.
     */
    private int interested = 0;
    public static final String AVATAR_KEY = "avatar";
    public static final String PHOTO_ACTION = "com.zenravio.upload.photo";
    /**
     * Created in initInterstitialAd on every onViewCreated and shown by onLike.
     */
    private InterstitialAd interstitialUserLike;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument under USER_ID_KEY. getArguments() must be non-null here.
        user_id = getArguments().getInt(USER_ID_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the application context, so it must be unregistered with that same context
        // in onPause. Unregistering a receiver that was never registered throws, so the two calls
        // have to stay paired.
        getContext().getApplicationContext().registerReceiver(mReceiver, new IntentFilter("com.zenravio.point.refresh"));
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().getApplicationContext().unregisterReceiver(mReceiver);
    }

    @Override
    protected int getLayoutResource() {
        // The theme is read only when the layout is inflated, so a dark mode change takes effect
        // only after the view is created again.
        if (AppSetting.getInstance().isDarkMode()) {
            return R.layout.fragment_userprofile_dark;
        }
        return R.layout.fragment_userprofile;
    }

    @Override
    protected void onViewCreated() {
        presenter = new ProfilePresenter(this, getSubscriptions());

        // Own profile: tvPoint gets an add icon and the full profile is loaded. Another user: the
        // icon is cleared, the view is recorded through viewUser and removePoint is called for
        // that user. Neither branch fills the UI itself; that happens when the presenter replies
        // through the view callbacks.
        if (user_id == AppSetting.getInstance().getUser().getId()) {
            tvPoint.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_box_black_24dp, 0);
            presenter.getProfile(String.valueOf(user_id));
        } else {
            tvPoint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            presenter.viewUser(String.valueOf(user_id));
            presenter.removePoint(user_id);
        }
        initInterstitialAd();
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked() {
        getActivity().finish();
    }

    @OnClick(R.id.ivLike)
    public void onLike() {
        // If showInterstitialAd reports that no ad was shown, the like runs at once. Otherwise it
        // runs from the dismiss callback set up in initInterstitialAd, so one tap leads to exactly
        // one likeAction call in either case.
        if (!FanAdsUtils.getInstant(App.getActivity()).showInterstitialAd(interstitialUserLike))
            likeAction();
    }

    private void likeAction() {
        // Toggles the like: interested 0 sends interestUser, any other value sends removeInterest.
        // The success callbacks then set the flag and the button tint.
        if (interested == 0) {
            presenter.interestUser(String.valueOf(user_id));
        } else {
            presenter.removeInterest(String.valueOf(user_id));
        }
    }

    private void initInterstitialAd() {
        interstitialUserLike = new InterstitialAd(getActivity().getApplicationContext(), "YOUR_FAN_PLACEMENT_ID");
        // The callback passed here calls likeAction, which finishes a like that was interrupted by
        // the ad.
        FanAdsUtils.getInstant(getActivity().getApplicationContext()).loadInterstitialAd(interstitialUserLike, null, new FanAdsUtils.OnIntertitialAdDimiss() {
            @Override
            public void onDimiss() {
                likeAction();
            }
        });
    }

    @OnClick(R.id.ivDislike)
    public void onBlock() {
        // The progress dialog stays open until onBlockUSer finishes the activity or onError
        // dismisses it.
        presenter.blockUer(String.valueOf(user_id));
        showProgressDialog();
    }

    /**
     * Fires on the "com.zenravio.point.refresh" broadcast while the fragment is resumed and asks
     * the presenter to refresh the points.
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

    @OnClick(R.id.ivChat)
    public void onChat() {
        // Does nothing until a profile has loaded, because the chat screen needs the UserInfo
        // passed under the "user" extra.
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("user", userInfo);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tvPoint)
    public void onPointClick() {
        startActivity(new Intent(getContext(), AdsActivity.class));
    }

    @OnClick(R.id.ivClose)
    public void onCloseMatch() {
        // The player is stopped and released only while it is still playing; the field is then set
        // to null so the delayed stop task and later matches see no player. Exceptions from the
        // player are swallowed.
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

    /**
     * Same steps as onCloseMatch, for callers outside the fragment, such as a back press, to hide
     * the match overlay and stop the sound.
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
    public void onError(String message) {
        dismissProgressDialog();
        // The progress dialog is dismissed on every error, but the toast appears only when the
        // message is non-null and non-empty.
        if (message != null && !message.isEmpty()) {
            UIUtils.showToast(getContext(), message);
        }
    }

    @Override
    public void onGetUserProfileSuccess(UserInfo userInfo, int interested, int is_matched) {
        this.userInfo = userInfo;
        // Page count depends on whose profile this is: 4 pages for the own profile, 2 for another
        // user, who also sees the point_warning toast formatted with 2.
        if (user_id == AppSetting.getInstance().getUser().getId()) {
            pagerAdapter = new ProfileFragment.ViewPagerAdapter(getChildFragmentManager(), userInfo, 4);
        } else {
            pagerAdapter = new ProfileFragment.ViewPagerAdapter(getChildFragmentManager(), userInfo, 2);
            UIUtils.showToast(getContext(), String.format(getString(R.string.point_warning), 2));
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
        if (userInfo != null) {
            // An offline user with a known last visit shows the formatted last-online time. Every
            // other case shows "Online", including online == 0 with a null last_visit.
            if (userInfo.online == 0 && userInfo.last_visit != null) {
                tvStatus.setText(String.format(getString(R.string.last_online), DateUtils.getDisplayTime(getContext(), userInfo.last_visit)));
            } else {
                tvStatus.setText("Online");
            }
            tvName.setTag(userInfo);
            tvPoint.setText(userInfo.points + " point");
            if (userInfo.name != null) {
                tvName.setText(userInfo.name.trim());
            }
            if (userInfo.address != null && !userInfo.address.isEmpty()) {
                tvLocation.setText(userInfo.address);
            } else {
                tvLocation.setText(getString(R.string.unknown_location));
            }
            Picasso.with(getContext())
                    .load(ImageUtils.getImageUrl(userInfo.url))
                    .placeholder(R.drawable.users)
                    .error(R.drawable.users)
                    .fit()
                    .centerCrop()
                    .into(ivAvatar);
            if (user_id == AppSetting.getInstance().getUser().getId()) {
                // On the own profile, when the stored UserInfo is null or its url is null or blank
                // after trimming, a dialog offers to set an avatar; YES runs the same path as
                // tapping the avatar.
                if (AppSetting.getInstance().getUserInfo() == null || AppSetting.getInstance().getUserInfo().url == null || AppSetting.getInstance().getUserInfo().url.trim().isEmpty()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.warning))
                            .setMessage(getString(R.string.hint_avatar))
                            .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onIvAvatarClicked();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            } else {
                // The flag is kept only for other users' profiles, since liking is not offered on
                // one's own.
                this.interested = interested;
                // Tint mapping, shared with onInterestSuccess and onRemoveInterestSuccess: in dark
                // mode liked is white and not liked is holo_purple; in light mode liked is
                // holo_purple and not liked is colorAccent. All three places must agree.
                if (AppSetting.getInstance().isDarkMode()) {
                    if (interested == 1) {
                        ivLike.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    } else {
                        ivLike.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(android.R.color.holo_purple)));
                    }
                } else {
                    if (interested == 1) {
                        ivLike.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(android.R.color.holo_purple)));
                    } else {
                        ivLike.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                    }
                }
                // A match that already existed when the profile loaded also shows the overlay.
                if (is_matched == 1) {
                    showMatched(true);
                }
            }

        }
    }

    @Override
    public void onInterestSuccess(String message, boolean is_matched) {
        // Marks the like as done, applies the liked tint, then shows the overlay only when the
        // server reports a match; showMatched(false) hides it.
        interested = 1;
        if (AppSetting.getInstance().isDarkMode()) {
            ivLike.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        } else {
            ivLike.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(android.R.color.holo_purple)));
        }
        dismissProgressDialog();
        UIUtils.showToast(getContext(), String.format(getString(R.string.point_warning), 2));
        showMatched(is_matched);

    }

    /**
     * Shows or hides the match overlay with both users' avatars and names. On a match it also
     * starts confetti and a looping sound that the delayed task below stops after 5000 ms.
     */
    private void showMatched(boolean is_matched) {
        if (is_matched) {
            rlMatch.setVisibility(View.VISIBLE);
            ImageUtils.showAvatarImage(AppSetting.getInstance().getUserInfo().url, getContext(), ivMeMatch);
            ImageUtils.showAvatarImage(userInfo.url, getContext(), ivMatch);
            tvMeMatch.setText(AppSetting.getInstance().getUserInfo().name);
            tvMatch.setText(userInfo.name);
            final int viewHeight = viewKonfetti.getHeight();
            final int viewWidth = viewKonfetti.getWidth();
            // Confetti is emitted from the horizontal centre of the view's top edge, in directions
            // from 0 to 179 degrees at speeds 1 to 5. Each piece lives 5000 ms, and the stream
            // emits 300 pieces per second for 5000 ms.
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
            // A player left from an earlier match is stopped and released before a new one is
            // created, so only one sound runs at a time.
            if (player != null) {
                player.stop();
                player.release();
            }
            player = MediaPlayer.create(getContext(), R.raw.win);
            player.start();
            // Looping keeps the sound going until the delayed task or onCloseMatch stops it. If
            // the overlay was closed before the delay ends, the task does nothing, and any player
            // exception is swallowed.
            player.setLooping(true);
            // Stop the celebration sound after five seconds if the match view is still shown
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
        } else {
            rlMatch.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the match sound between showMatched, the delayed stop task and onCloseMatch/backPress.
     * It is null whenever no sound is held.
     */
    private MediaPlayer player;

    @Override
    public void onRemoveInterestSuccess(String message) {
        // Resets the flag so the next tap sends interestUser again, and applies the not-liked tint
        // from the shared mapping.
        interested = 0;
        if (AppSetting.getInstance().isDarkMode()) {
            ivLike.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(android.R.color.holo_purple)));
        } else {
            ivLike.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
        }
        dismissProgressDialog();
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onBlockUSer() {
        dismissProgressDialog();
        // Leaves the screen once the block succeeds, because the blocked profile should no longer
        // be shown.
        getActivity().finish();
    }

    @Override
    public void onUploadAvatarSuccess(String message, String photoURL) {
        dismissProgressDialog();
        // Shows the uploaded photo at once from the returned URL instead of waiting for a profile
        // reload.
        ImageUtils.showProfileImage(photoURL, getContext(), ivAvatar);
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onAddPointSuccess() {
        dismissProgressDialog();
    }

    @Override
    public void onChatAddPointSuccess() {
        dismissProgressDialog();
        // Opens the same chat screen as onChat, only after the presenter reports success.
        if (userInfo != null) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("user", userInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onRefreshPoint() {
        // Reads the points from the stored UserInfo in AppSetting rather than from the displayed
        // profile, so it shows the signed-in user's count.
        tvPoint.setText(AppSetting.getInstance().getUserInfo().points + " point");
    }

    @OnClick(R.id.ivUser)
    public void onIvAvatarClicked() {
        // Nothing happens before the profile has loaded.
        if (userInfo == null) {
            return;
        }
        // Own profile with an avatar: the AvatarDialog lets the user view or replace it through
        // the AvatarListener callbacks. Own profile without an avatar: storage permission is asked
        // first, then the image chooser opens. Another user's profile: the avatar opens in the
        // viewer only if a url exists.
        if (AppSetting.getInstance().getUser() != null && user_id == AppSetting.getInstance().getUser().getId()) {
            if (userInfo.url != null && !userInfo.url.isEmpty()) {
                AvatarDialog dialog = new AvatarDialog();
                dialog.setListener(this);
                dialog.show(getChildFragmentManager(), "");
            } else {
                if (ActivityCompat.checkSelfPermission(getContext(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 101);
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_AVATAR);
                }
            }
        } else {
            if (userInfo.url != null && !userInfo.url.isEmpty()) {
                onViewAvatar();
                return;
            }
        }
    }

    @Override
    public void onViewAvatar() {
        Intent intent = new Intent(getContext(), PhotoViewerActivity.class);
        // The viewer gets the single avatar url under "photos" and an empty list under
        // "photos-list".
        intent.putExtra("photos", userInfo.url);
        intent.putParcelableArrayListExtra("photos-list", new ArrayList<>());
        startActivity(intent);
    }

    @Override
    public void onUploadAvatar() {
        if (ActivityCompat.checkSelfPermission(getContext(), READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 101);
        } else {
            // Replacing an avatar needs at least 5 points. With 4 points the non-cancelable
            // PointDialog appears and its buy action opens AdsActivity; with 5 or more the chooser
            // opens.
            if (AppSetting.getInstance().getUserInfo().points < 5) {
                PointDialog dialog = new PointDialog();
                dialog.setListener(new PointDialog.PointListener() {
                    @Override
                    public void onBuyPoint() {
                        startActivity(new Intent(getContext(), AdsActivity.class));
                    }
                });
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 is this fragment's storage request: a grant opens the chooser directly,
        // and a denial or an empty result array shows a toast. Any other code is passed to every
        // child fragment.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_AVATAR);
        } else if (requestCode == 101) {
            UIUtils.showToast(getContext(), "We dont have permission to continue");
        } else {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick under SELECT_AVATAR is handled here. A cancelled pick and every
        // other request code go to the child fragments instead.
        if (requestCode == SELECT_AVATAR && resultCode == Activity.RESULT_OK) {
            try {
                // PathUtil turns the returned content URI into a file path. A null or blank path
                // skips the upload silently, and a URISyntaxException is only printed.
                String fileURI = PathUtil.getPath(getContext(), data.getData());
                if (fileURI != null && !fileURI.trim().isEmpty()) {
                    presenter.uploadAvatar(fileURI);
                    showProgressDialog();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Maps pager positions to pages: 0 details, 1 photos, 2 views, 3 interests. With count 2 only
     * the first two are reachable, and any position outside 0 to 3 returns null.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        UserInfo userInfo;
        int count;

        public ViewPagerAdapter(FragmentManager fm, UserInfo userInfo, int count) {
            super(fm);
            this.userInfo = userInfo;
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return UserDetailsFragment.newInstance(userInfo);
                case 1:
                    return PhotoFragment.newInstance(userInfo.id);
                case 2:
                    return UserViewFragment.newInstance(userInfo.id);
                case 3:
                    return UserInterestFragment.newInstance(userInfo.id);
            }
            return null;
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
