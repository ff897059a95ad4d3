package com.zenravio.mydating.ui.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenravio.mydating.R;
import com.zenravio.mydating.utils.UIUtils;

/**
 * Tells the user that a newer version is out; its button opens the app's store page. The callers
 * make it not cancelable.
 */
public class UpgradeDialog extends DialogFragment {

    private Unbinder unbinder;

    public UpgradeDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upgrade, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnUpgrade)
    public void onUpgrade() {
        UIUtils.openAppRating(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
