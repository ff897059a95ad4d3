/*
 * Runs the app's main screen. On creation it picks a dark or light layout from AppSetting and
 * injects a sliding left menu whose entries swap the content fragment or start logout. It then
 * asks UpgradePresenter to check the version and MainPresenter to load the signed-in user's
 * profile. The presenters answer through the MainView and UpgradeView callbacks, which fill the
 * menu header, show the upgrade dialog, update the notification badge or end every session on
 * logout. While the screen is resumed, a broadcast receiver keeps the badge and the home
 * fragment's chat count current, and onDestroy reports a status of "0" to the server.
 */
package com.zenravio.mydating.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.accountkit.AccountKit;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.zenravio.mydating.R;
import com.zenravio.mydating.api.APINetworkImpl;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.SearchActivity;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;
import com.zenravio.mydating.ui.notification.NotificationActivity;
import com.zenravio.mydating.ui.setting.SettingFragment;
import com.zenravio.mydating.ui.welcome.UpgradeDialog;
import com.zenravio.mydating.ui.welcome.UpgradePresenter;
import com.zenravio.mydating.ui.welcome.UpgradeView;
import com.zenravio.mydating.utils.ImageUtils;
import com.zenravio.mydating.utils.UIUtils;
import com.squareup.picasso.Picasso;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements MainView, DrawerAdapter.OnItemSelectedListener, UpgradeView {

    /**
     * These indexes are used into both screenTitles and screenIcons and are compared with the
     * positions DrawerAdapter passes to onItemSelected, so they must follow the order of the
     * ld_activityScreenTitles and ld_activityScreenIcons arrays.
     */
    private static final int POS_HOME = 0;
    private static final int POS_SETTING = 1;
    private static final int POS_LOGOUT = 2;
    private String[] screenTitles;
    private Drawable[] screenIcons;
    private SlidingRootNav slidingRootNav;
    MainPresenter presenter;
    UpgradePresenter upgradePresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvNotiCount)
    MyTextView_Lato_Medium tvNotifCount;
    MyTextView_Lato_Bold tvName;
    MyTextView_Lato_Light tvLocation;
    CircleImageView ivAvatar;
    /**
     * Holds the content fragment currently shown; onBackPressed and the receiver check that it is
     * a MainFragment before calling into it.
     */
    BaseFragment fragment;
    double latt = 0;
    double longt = 0;
    private UserInfo userInfo;
    /**
     * A MainFragment whose onBackPress returns false has handled the press, so the activity stays.
     * Otherwise, while no rating is recorded, the user is asked for a store rating. YES records
     * the rating and opens the store page but leaves the activity open, and NO closes the whole
     * task. Once a rating is recorded, back closes the task directly.
     */
    @Override
    public void onBackPressed() {
        if (fragment instanceof MainFragment && !((MainFragment)fragment).onBackPress()){
            return;
        }
        if (!AppSetting.getInstance().isRating()){
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.app_store_feedback))
                    .setPositiveButton("YES",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppSetting.getInstance().setRating(true);
                            UIUtils.openAppRating(MainActivity.this);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("NO",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishAffinity();
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            finishAffinity();
        }
    }

    @Override
    protected int getMainContainerId() {
        return R.id.container;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppSetting.getInstance().isDarkMode() ? R.layout.activity_main_dark :  R.layout.activity_navigationmenu3);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");

        tvNotifCount.setVisibility(View.GONE);

        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();

        setupDrawer();

        tvName = (MyTextView_Lato_Bold) findViewById(R.id.tvName);
        tvLocation = (MyTextView_Lato_Light) findViewById(R.id.tvLocation);
        ivAvatar = findViewById(R.id.ivAvatar);
        upgradePresenter = new UpgradePresenter(this,getSubscriptions());
        upgradePresenter.checkVersion();

        presenter = new MainPresenter(this, getSubscriptions());
        // Requires AppSetting to already hold a user, since its id is read here without a null
        // check.
        presenter.getProfile(String.valueOf(AppSetting.getInstance().getUser().getId()));
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (AppSetting.getInstance().isDarkMode()){
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryLight));
        }else {
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }

    /**
     * Builds the menu with the toolbar as its toggle, closed at start and with content clicks
     * blocked while it is open. It then fills the list with the three entries, with home marked
     * checked and selected.
     */
    public void setupDrawer() {
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withToolbarMenuToggle(toolbar)
                .withMenuOpened(false)
                .withContentClickableWhenMenuOpened(false)
                .withMenuLayout(AppSetting.getInstance().isDarkMode() ? R.layout.menu_left_drawer_dark :R.layout.menu_left_drawer)
                .inject();

        DrawerAdapter drawerAdapter = new DrawerAdapter(Arrays.asList(
                createItemFor(POS_HOME).setChecked(true),
                createItemFor(POS_SETTING),
                createItemFor(POS_LOGOUT)));
        drawerAdapter.setListener(this);
        RecyclerView list = findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(drawerAdapter);
        drawerAdapter.setSelected(POS_HOME);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getNotificationCount();
        presenter.updateActive();
        getApplicationContext().registerReceiver(mReceiver, new IntentFilter("com.zenravio.main.noti"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        getApplicationContext().unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        // Sends status "0" on an io thread and ignores both the response and any error, so closing
        // the screen neither waits for nor fails on this call.
        APINetworkImpl.getInstance().updateStatus("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { }, error -> { });
        super.onDestroy();
    }

    @OnClick(R.id.ivSearch)
    public void onSearch() {
        startActivity(new Intent(MainActivity.this, SearchActivity.class));
    }

    @OnClick(R.id.rlNoti)
    public void onNotificationClick() {
        startActivity(new Intent(MainActivity.this, NotificationActivity.class));
    }

    /**
     * Pairs the icon and title found at the same index. All four tints are the same white, so
     * selected and unselected entries get identical tints.
     */
    private DrawerItem createItemFor(int position) {
        return new SimpleItem(screenIcons[position], screenTitles[position])
                .withIconTint(color(R.color.white))
                .withTextTint(color(R.color.white))
                .withSelectedIconTint(color(R.color.white))
                .withSelectedTextTint(color(R.color.white));
    }

    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    /**
     * Resolves each entry of the typed array to a Drawable. An entry with no resource id (0)
     * leaves a null slot instead of failing. The TypedArray is recycled once the loop ends and
     * must not be read after that.
     */
    private Drawable[] loadScreenIcons() {
        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        ta.recycle();
        return icons;
    }


    @Override
    public void onError(String message) {
        dismissProgressDialog();
        UIUtils.showToast(this, message);
    }

    @Override
    public void onGetVersionSuccess(int version) {
        // Shows the dialog only when the reported version is greater than 65, so 66 shows it and
        // 65 does not. The dialog is not cancelable, so back and outside taps cannot dismiss it.
        if (version > 65){
            UpgradeDialog dialog = new UpgradeDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(),"");
        }
    }

    @Override
    public void onGetUserProfileSuccess(UserInfo data, int interested) {
        this.userInfo = data;
        dismissProgressDialog();
        if (data != null) {
            if (data.name != null) {
                tvName.setText(data.name);
            }
            if (data.url != null && !data.url.isEmpty()) {
                ImageUtils.showAvatarImage(data.url, this, ivAvatar);
            } else {
                Picasso.with(this)
                        .load(R.drawable.users)
                        .resize(200, 200)
                        .centerInside()
                        .into(ivAvatar);
            }
            if (data.address != null && !data.address.isEmpty()) {
                tvLocation.setText(data.address);
            } else {
                tvLocation.setText(getString(R.string.unknown_location));
            }
        }
    }

    @Override
    public void onLogoutSuccess(String message) {
        UIUtils.showToast(this, message);
        dismissProgressDialog();
        AccountKit.logOut();
        try {
            LoginManager.getInstance().logOut();
        }catch (Exception e){
            Log.e("MainActivity",e.toString());
        }
        AppSetting.getInstance().clearData();
        FirebaseAuth.getInstance().signOut();
        finishAffinity();
    }


    @Override
    public void onGetNotificationCount(int count) {
        // A count of 0 hides the badge instead of showing "0".
        if (count == 0) {
            tvNotifCount.setVisibility(View.GONE);
        } else {
            tvNotifCount.setVisibility(View.VISIBLE);
            tvNotifCount.setText(String.valueOf(count));
        }
    }

    private int color(@ColorRes int res) {
        return ContextCompat.getColor(this, res);
    }

    /**
     * The menu always closes first. Home and setting create a new fragment on every selection.
     * Logout keeps the current fragment, starts presenter.logout and shows a progress dialog until
     * onLogoutSuccess or onError dismisses it.
     */
    @Override
    public void onItemSelected(int position) {
        slidingRootNav.closeMenu();
        if (position == POS_HOME) {
            fragment = new MainFragment();
        } else
        if (position == POS_SETTING) fragment = new SettingFragment();

        toolbar.setTitle("");
        if (position == POS_LOGOUT) {
            presenter.logout();
            showProgressDialog();
        } else {
            replaceFragment(fragment, R.anim.slide_in_left, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_in_right, false);
        }
    }

    // type 1: notification count update, type 2: chat count update
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing type defaults to 1 and a missing value to 0. For type 1, a positive value
            // sets the badge directly, while 0 counts one more notification: a hidden badge
            // becomes "1", and a shown badge reading "3" becomes "4". Type 2 is passed on only
            // while the home fragment is showing, and any other type is ignored.
            int type = intent.getIntExtra("type", 1);
            int value = intent.getIntExtra("value", 0);
            if (type == 1) {
                if (value > 0) {
                    tvNotifCount.setVisibility(View.VISIBLE);
                    tvNotifCount.setText(String.valueOf(value));
                } else if (tvNotifCount.getVisibility() == View.GONE) {
                    tvNotifCount.setVisibility(View.VISIBLE);
                    tvNotifCount.setText("1");
                } else {
                    int n = Integer.valueOf(tvNotifCount.getText().toString()) + 1;
                    tvNotifCount.setText(String.valueOf(n));
                }
            } else if (type == 2) {
                if (fragment != null && fragment instanceof MainFragment) {
                    ((MainFragment) fragment).updateChatCount();
                }
            }
        }
    };

}
