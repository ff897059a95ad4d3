/*
 * Collects a name, gender and birth date, checks that the name is not blank, and passes the values
 * to InfoPresenter, which answers through the InfoView callbacks. A progress dialog goes up when
 * registration starts. It is dismissed on a registration error, on a token error, or when the main
 * screen opens. After registration succeeds, the push token is fetched from Firebase and sent; if
 * the fetch fails, the main screen opens without it.
 */
package com.zenravio.mydating.ui.info;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseFragment;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.ui.widget.MyEditText;
import com.zenravio.mydating.utils.DateUtils;
import com.zenravio.mydating.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registration screen, shown when the signed-in login has no account yet (or a deleted one). It
 * asks for name, gender and birth date, registers, sends the push token and opens the main
 * screen.
 */
public class InfoFragment extends BaseFragment implements InfoView {

    @BindView(R.id.edtName)
    MyEditText edtName;
    @BindView(R.id.rgGender)
    RadioGroup rgGender;
    @BindView(R.id.dpBirth)
    DatePicker dpBirth;

    InfoPresenter presenter;

    @Override
    protected int getLayoutResource() {
        return AppSetting.getInstance().isDarkMode() ? R.layout.fragment_info_dark : R.layout.fragment_info;
    }

    @Override
    protected void onViewCreated() {
        presenter = new InfoPresenter(this, getSubscriptions());
        // Birth dates after today cannot be chosen.
        dpBirth.setMaxDate(System.currentTimeMillis());
    }

    @OnClick(R.id.btnRegister)
    public void onRegister() {
        String name = edtName.getText().toString().trim();
        // A name made only of spaces counts as empty because of the trim above.
        if (name.isEmpty()) {
            UIUtils.showToast(getContext(), getString(R.string.name_alert));
            return;
        }
        // 0 male, 1 female
        int gender = rgGender.getCheckedRadioButtonId() == R.id.rbFemale ? 1 : 0;
        // The server keeps dates in UTC, so the chosen day is midnight UTC.
        Calendar birth = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields left over from getInstance, so the date is exactly
        // midnight.
        birth.clear();
        // DatePicker months are zero-based like Calendar's, so they pass through unchanged; 5
        // March 1990 is set as (1990, 2, 5).
        birth.set(dpBirth.getYear(), dpBirth.getMonth(), dpBirth.getDayOfMonth());
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_TIME_SERVER_FORMAT_2, Locale.US);
        // The formatter also uses UTC so the day does not shift; a formatter in a zone west of UTC
        // would print the previous day.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        presenter.register(name, gender, format.format(birth.getTime()));
        // The response is delivered on the main thread, after this method returns, so showing the
        // dialog after the call cannot miss its dismissal.
        showProgressDialog();
    }

    @Override
    public void onRegisterSuccess() {
        // The progress dialog stays up during this lookup; openMain or onTokenError dismisses it.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                presenter.sendFirebaseToken(instanceIdResult.getToken());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // Even without a token, the user still goes on to the main screen.
                openMain();
            }
        });
    }

    @Override
    public void onError(String message) {
        dismissProgressDialog();
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onTokenError(String message) {
        dismissProgressDialog();
        UIUtils.showToast(getContext(), message);
    }

    @Override
    public void onTokenSuccess(String message) {
        UIUtils.showToast(getContext(), message);
        openMain();
    }

    private void openMain() {
        dismissProgressDialog();
        startActivity(new Intent(getContext(), MainActivity.class));
        // Finishing the activity means that pressing back from the main screen does not return to
        // registration.
        getActivity().finish();
    }
}
