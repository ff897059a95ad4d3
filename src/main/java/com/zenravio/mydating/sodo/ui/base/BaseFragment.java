/*
 * Passes progress and server-error display up to the host activity when it is a BaseActivity; when
 * the fragment is detached or hosted by another activity type, both calls do nothing.
 */
package com.zenravio.mydating.sodo.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showProgressBody(boolean show) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressBody(show);
        }
    }

    public void showServerErrorDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showServerErrorDialog();
        }
    }
}
