/*
 * Profile editing screen that picks a light or dark layout from the stored flag and, in dark mode,
 * tints its icons white. It fills six dropdowns from string-array resources. Each dropdown's
 * selection listener writes the chosen position into that spinner's tag. Those tags are the only
 * place onDone reads the selections from. setupView then prefills the name, location, avatar and
 * selections from the stored user and UserInfo. onDone checks that a job was entered, passes the
 * tag values to UpdatePresenter and shows progress. The presenter answers through
 * onUpdateUserInfoSuccess, which closes the screen, or onError, which keeps it open.
 */
package com.zenravio.mydating.ui.update;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.AppSetting;
import com.zenravio.mydating.base.BaseActivity;
import com.zenravio.mydating.model.Country;
import com.zenravio.mydating.model.State;
import com.zenravio.mydating.model.UserInfo;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.widget.MyEditText;
import com.zenravio.mydating.utils.ImageUtils;
import com.zenravio.mydating.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

public class UpdateActivity extends BaseActivity implements UpdateView {

    private static final int SELECT_PHOTO = 11;

    @BindView(R.id.tvName)
    MyTextView_Lato_Bold tvName;
    @BindView(R.id.spEducation)
    MaterialSpinner spEducation;
    @BindView(R.id.spHeight)
    MaterialSpinner spHeight;
    @BindView(R.id.edtJob)
    MyEditText edtJob;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;

    UpdatePresenter presenter;
    @BindView(R.id.tvLocation)
    MyTextView_Lato_Light tvLocation;
    @BindView(R.id.ivJob)
    ImageView ivJob;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivEdu)
    ImageView ivEdu;
    @BindView(R.id.ivHeight)
    ImageView ivHeight;
    @BindView(R.id.spWeight)
    MaterialSpinner spWeight;
    @BindView(R.id.spAppear)
    MaterialSpinner spAppear;
    @BindView(R.id.spSmoke)
    MaterialSpinner spSmoke;
    @BindView(R.id.spDrink)
    MaterialSpinner spDrink;
    @BindView(R.id.ivWeight)
    ImageView ivWeight;
    @BindView(R.id.ivAppear)
    ImageView ivAppear;
    @BindView(R.id.ivSmoke)
    ImageView ivSmoke;
    @BindView(R.id.ivDrink)
    ImageView ivDrink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark mode swaps in the dark layout and recolours the icons white; SRC_ATOP keeps each
        // icon's shape while replacing its colour.
        if (AppSetting.getInstance().isDarkMode()) {
            setContentView(R.layout.activity_update_dark);
            ivLocation.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivJob.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivEdu.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivHeight.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivWeight.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivAppear.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivSmoke.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            ivDrink.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        } else {
            setContentView(R.layout.activity_update);
        }
        // The presenter shares the base activity's subscription set, so its requests follow that
        // set's lifetime.
        presenter = new UpdatePresenter(this, getSubscriptions());
        setupView();
    }

    @Override
    protected int getMainContainerId() {
        return 0;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tvDone)
    public void onDone() {
        // The check is on the untrimmed text, so a job of only spaces passes and is sent.
        if (edtJob.getText().toString().isEmpty()) {
            UIUtils.showToast(this, getResources().getString(R.string.job_alert));
        } else
            try {
                // Each tag holds the last selected position as an Integer; a tag never set is
                // null, the unboxing cast then throws, and the catch below turns that into the
                // format_error toast instead of sending anything.
                int education = (int) spEducation.getTag();
                int height = (int) spHeight.getTag();
                int weight = (int) spWeight.getTag();
                int smoke = (int) spSmoke.getTag();
                int drink = (int) spDrink.getTag();
                String job = edtJob.getText().toString();
                int appear = (int) spAppear.getTag();
                // Argument order matters: appear is passed last, after the job text, not next to
                // the other spinner values.
                presenter.updateUserInfo(education, height, weight, smoke, drink, job,appear);
                // Progress is shown after the request is queued and is dismissed by whichever of
                // the two presenter callbacks arrives.
                showProgressDialog();
            } catch (Exception e) {
                UIUtils.showToast(this, getResources().getString(R.string.format_error));
            }
    }

    /**
     * The adapters must be set before the prefill below, so setSelection positions index into
     * populated lists.
     */
    public void setupView() {
        setupGenderData();
        setupEducationData();
        setupSmokingData();
        setupDrinkingData();
        setupAppearData();
        setupHeightData();
        setupWeightData();
        // Falls back to the unknown string when no user is stored.
        tvName.setText((AppSetting.getInstance().getUser() != null ? AppSetting.getInstance().getUser().getName() : getResources().getString(R.string.unknown)));
        UserInfo userInfo = AppSetting.getInstance().getUserInfo();
        // The address is shown only when it is non-null and non-empty; otherwise the
        // unknown_location text is used.
        if (userInfo != null && userInfo.address != null && !userInfo.address.isEmpty()) {
            tvLocation.setText(userInfo.address);
        } else {
            tvLocation.setText(getString(R.string.unknown_location));
        }
        // With no avatar URL the image view keeps whatever the layout defines.
        if (userInfo != null && userInfo.url != null && !userInfo.url.isEmpty()) {
            ImageUtils.showAvatarImage(userInfo.url, this, ivAvatar);
        }
        // A non-null job is taken as the sign that a profile exists; the stored values are list
        // positions, so education 2 selects the third entry of the education array.
        if (userInfo != null && userInfo.job != null) {
            spAppear.setSelection(userInfo.appear);
            spEducation.setSelection(userInfo.education);
            spSmoke.setSelection(userInfo.smoking);
            spDrink.setSelection(userInfo.drinking);
            edtJob.setText(userInfo.job);
            spHeight.setSelection(userInfo.height);
            spWeight.setSelection(userInfo.weight);
        } else {
            // Without a stored profile, four tags are preset to 0 so onDone's casts find a value
            // before any selection; height and weight are only set to position 0 and get their
            // tags from their listeners.
            spDrink.setTag(0);
            spSmoke.setTag(0);
            spEducation.setTag(0);
            spAppear.setTag(0);
            spHeight.setSelection(0);
            spWeight.setSelection(0);
        }
    }

    public void setupGenderData() {
        String[] items = new String[]{getString(R.string.male), getString(R.string.female)};
        // Creating adapter for gender
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    private void setupHeightData() {
        spHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In dark mode the spinner's first child, the view showing the selected item, gets
                // white text to match the dark layout.
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                // This tag is the height value onDone sends.
                spHeight.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The stored UserInfo.height is a position in this array, so it must stay below the
        // array's length for the prefill to work.
        String[] items = getResources().getStringArray(R.array.height);
        // Creating adapter for spHeight
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spHeight.setAdapter(dataAdapter);
    }
    private void setupWeightData() {
        spWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                // This tag is the weight value onDone sends; the position indexes the weight array
                // below.
                spWeight.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String[] items = getResources().getStringArray(R.array.weight);
        // Creating adapter for spWeight
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWeight.setAdapter(dataAdapter);
    }

    private void setupEducationData() {
        spEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                // This tag is the education value onDone sends.
                spEducation.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String[] items = getResources().getStringArray(R.array.education);
        // Creating adapter for spEducation
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spEducation.setAdapter(dataAdapter);
    }

    private void setupSmokingData() {
        spSmoke.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                // This tag is the smoking value onDone sends.
                spSmoke.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String[] items = getResources().getStringArray(R.array.smoking);
        // Creating adapter for spSmoke
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSmoke.setAdapter(dataAdapter);
    }

    private void setupDrinkingData() {
        spDrink.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                // This tag is the drinking value onDone sends.
                spDrink.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String[] items = getResources().getStringArray(R.array.drinking);
        // Creating adapter for spDrink
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDrink.setAdapter(dataAdapter);
    }
    private void setupAppearData() {
        spAppear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (AppSetting.getInstance().isDarkMode()) {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                }
                // This tag is the appearance value onDone sends, passed last to the presenter.
                spAppear.setTag(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String[] items = getResources().getStringArray(R.array.appear);
        // Creating adapter for spAppear
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAppear.setAdapter(dataAdapter);
    }


    /**
     * On success the progress dialog is dismissed, the server message is toasted and the screen is
     * closed.
     */
    @Override
    public void onUpdateUserInfoSuccess(String message) {
        dismissProgressDialog();
        UIUtils.showToast(this, message);
        finish();
    }

    /**
     * On error the screen stays open with its current selections, so the user can press Done
     * again.
     */
    @Override
    public void onError(String message) {
        dismissProgressDialog();
        UIUtils.showToast(this, message);
    }

    /**
     * Linear search by country_id that returns the first match's list position, or 0 when no entry
     * matches or the list is empty; with ids [5, 9, 12], id 9 gives 1 and id 7 gives 0. Because
     * indexOf compares with equals, an earlier entry equal to the match would be reported instead.
     */
    private int getIndexOf(List<Country> countries, int id) {
        for (Country country : countries) {
            if (country.country_id == id) {
                return countries.indexOf(country);
            }
        }
        return 0;
    }

    /**
     * Same search over states by state_id; an unknown id or an empty list gives position 0, so the
     * first state would be selected.
     */
    private int getStateIndexOf(List<State> states, int id) {
        for (State state : states) {
            if (state.state_id == id) {
                return states.indexOf(state);
            }
        }
        return 0;
    }
}
