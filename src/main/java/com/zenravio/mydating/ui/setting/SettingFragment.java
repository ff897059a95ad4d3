/*
 * Settings screen that picks its light or dark layout from the stored dark-mode flag and builds a
 * SettingPresenter on the base fragment's subscription set. A switch writes the flag and asks the
 * user to recreate the activity so the other layout is loaded. Click handling opens an
 * account-deletion confirmation, opens app rating, or toggles the credit panel. Confirming
 * deletion starts the presenter call and shows a progress dialog. The presenter then reports back
 * through the SettingView callbacks, each of which dismisses that dialog first.
 */
package com.zenravio.mydating.ui.setting;

import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.utils.UIUtils;

public class SettingFragment extends BaseFragment implements SettingView {

    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivMail)
    ImageView ivMail;
    @BindView(R.id.ivNight)
    ImageView ivNight;
    @BindView(R.id.ivCredit)
    ImageView ivCredit;
    @BindView(R.id.ivReview)
    ImageView ivReview;
    @BindView(R.id.flCredit)
    FrameLayout flCredit;
    @BindView(R.id.llCredit)
    LinearLayout llCredit;
    @BindView(R.id.spwitch)
    Switch spwitch;

    /**
     * Created in onViewCreated, so the delete dialog's Yes handler can only use it after the view
     * exists.
     */
    SettingPresenter presenter;

    /**
     * The layout is chosen once per creation, so toggling the switch changes nothing on screen
     * until the activity is recreated.
     */
    @Override
    protected int getLayoutResource() {
        return AppSetting.getInstance().isDarkMode()? R.layout.fragment_setting_dark: R.layout.fragment_setting;
    }

    @Override
    protected void onViewCreated() {
        presenter = new SettingPresenter(this, getSubscriptions());
       // The checked state is set before the listener is attached, so this initial sync does not
       // fire the listener or open the theme dialog.
       spwitch.setChecked(AppSetting.getInstance().isDarkMode());
        spwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is saved before the dialog appears; cancelling the dialog leaves the new
            // flag stored while the old layout stays on screen until the next recreation.
            AppSetting.getInstance().setDarkMode(isChecked);
            showThemeDialog();
        });
        // The dark layout gets white icons; SRC_ATOP keeps each icon's shape and alpha but
        // replaces its colour.
        if (AppSetting.getInstance().isDarkMode()){
            ivDelete.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivMail.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivNight.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivReview.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivCredit.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        }
    }

    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tvDelete, R.id.tvRating, R.id.flCredit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                showDeleteDialog();
                break;
            case R.id.tvRating:
                UIUtils.openAppRating(getContext());
                break;
            case R.id.flCredit:
                // Only GONE opens the panel; VISIBLE or INVISIBLE both collapse it to GONE.
                if (llCredit.getVisibility() == View.GONE){
                    llCredit.setVisibility(View.VISIBLE);
                }else {
                    llCredit.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Attention!");
        builder.setMessage(getContext().getString(R.string.delete_account_message));
        builder.setCancelable(true);
        // The deletion request is sent first, then the progress dialog is shown; onError or logout
        // dismisses it when the presenter answers.
        builder.setPositiveButton("Yes", (dialog, which) -> {
            presenter.deleteAccount();
            showProgressDialog();
            dialog.cancel();

        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }
    private void showThemeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Attention!");
        builder.setMessage(getContext().getString(R.string.theme_msg));
        builder.setCancelable(true);
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Recreating reruns getLayoutResource, which now reads the flag saved by the switch.
            getActivity().recreate();
            dialog.cancel();

        });

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Both error and message callbacks dismiss the progress dialog before showing the text as a
     * toast.
     */
    @Override
    public void onError(String message) {
        dismissProgressDialog();
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onMessage(String message) {
        dismissProgressDialog();
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void logout() {
        dismissProgressDialog();
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, ending the session on screen after the presenter has cleared local data.
        getActivity().finishAffinity();
    }
}
