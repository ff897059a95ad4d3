/*
 * Base for the app's fragments. onCreateView inflates the layout from getLayoutResource, binds
 * ButterKnife, then calls the subclass hook onViewCreated, so bound views are ready inside that
 * hook. Each fragment registers itself with App as the current fragment and owns a
 * CompositeSubscription that is cleared on pause. It forwards navigation and progress-dialog calls
 * to its host, which must be a BaseActivity.
 */
package com.zenravio.mydating.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenravio.mydating.app.App;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment
{
    Unbinder unbinder;
    CompositeSubscription subscription;

    protected abstract int getLayoutResource();

    protected abstract void onViewCreated();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        App.setFragment(this);
        subscription = new CompositeSubscription();
    }

    protected CompositeSubscription getSubscriptions()
    {
        return subscription;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        /* Xml init */
        View view = inflater.inflate(getLayoutResource(), container, false);
        // The unbinder is released in onDestroyView, so views bound here are valid only between
        // these two callbacks.
        unbinder = ButterKnife.bind(this, view);

        onViewCreated();

        return view;
    }

    /**
     * This cast throws ClassCastException if the host is not a BaseActivity, and the call fails
     * with a NullPointerException when the fragment is detached and getActivity() returns null.
     */
    protected void replaceFragment(BaseFragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, boolean addBackStack)
    {
        ((BaseActivity) getActivity()).replaceFragment(fragment, enterAnim, exitAnim, popEnterAnim, popExitAnim, addBackStack);
    }

    public void replaceFragment(BaseFragment fragment, int container, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, boolean addBackStack)
    {
        ((BaseActivity) getActivity()).replaceFragment(fragment, container, enterAnim, exitAnim, popEnterAnim, popExitAnim, addBackStack);
    }

    public void showProgressDialog()
    {
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    protected void dismissProgressDialog()
    {
        // Any failure, such as a null activity after detach, is swallowed, so this can be called
        // late without throwing.
        try
        {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
        catch (Exception e) {}
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (subscription != null)
        {
            subscription.clear();
        }
    }
}
