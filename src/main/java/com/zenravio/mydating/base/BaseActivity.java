/*
 * Common base for the app's activities. It owns a CompositeSubscription that presenters add their
 * Rx subscriptions to, and that set is cleared on every pause. It registers itself with App as the
 * active activity and binds views with ButterKnife whenever a layout is set. It also provides
 * fragment transactions, a progress dialog and a loading toast. requestToken goes through a
 * BaseMainPresenter, which reports back through the BaseView callbacks here that show a toast.
 * Activity and permission results are forwarded to every attached fragment.
 */
package com.zenravio.mydating.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zenravio.mydating.R;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.utils.UIUtils;

import dmax.dialog.SpotsDialog;

import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements BaseView
{
    private LoadToast lt;
    private SpotsDialog dialog;
    private BaseMainPresenter presenter;
    protected String TAG = getClass().getSimpleName();
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The subscription set must exist before the presenter is built, because the presenter
        // receives and adds to this same instance.
        subscriptions = new CompositeSubscription();
        App.setActiveActivity(this);
        presenter = new BaseMainPresenter(this, subscriptions);
        Log.d("Alex Doe", TAG);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Binding here means subclasses get their views bound just by calling setContentView, and
        // bound fields stay null until then.
        ButterKnife.bind(this);
    }

    protected abstract int getMainContainerId();

    public CompositeSubscription getSubscriptions()
    {
        return subscriptions;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // clear() unsubscribes every pending request but leaves the set usable, so requests
        // started after resuming still work. A token request still in flight when the activity
        // pauses never reports back.
        subscriptions.clear();

        /* Close progress dialog when activity no visible */
        dismissProgressDialog();
    }

    public void requestToken()
    {
        presenter.requestToken();
    }


    /**
     * Show loading toast
     *
     * @param title - title of toast
     */
    public void showLoadingToast(String title)
    {
        // Created once and reused for later titles until success or error discards it.
        if (lt == null)
        {
            lt = new LoadToast(this);
        }
        lt.setText(title);
        lt.show();
    }

    /**
     * Show loading toast success
     */
    public void successLoadingToast()
    {
        if (lt != null)
        {
            lt.success();
        }

        // Reset so the next showLoadingToast builds a fresh toast, and a call with no toast
        // showing changes nothing.
        lt = null;
    }

    /**
     * Show error loading toast
     */
    public void errorLoadingToast()
    {
        if (lt != null)
        {
            lt.error();
        }

        lt = null;
    }

    /**
     * Replaces whatever is in the container the subclass returns from getMainContainerId().
     */
    public void replaceFragment(BaseFragment fragment, int enter, int exit, int popIn, int popOut, boolean addBackStack)
    {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enter, exit, popIn, popOut);
        transaction.replace(getMainContainerId(), fragment, "");
        if (addBackStack)
        {
            transaction.addToBackStack(null);
        }
        // commit() schedules the change asynchronously and throws IllegalStateException if called
        // after the activity's state has been saved.
        transaction.commit();
    }

    public void replaceFragment(BaseFragment fragment, int container, int enter, int exit, int popIn, int popOut, boolean addBackStack)
    {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enter, exit, popIn, popOut);
        transaction.replace(container, fragment, "");
        if (addBackStack)
        {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void addFragment(BaseFragment fragment, int container, int enter, int exit, int popIn, int popOut, boolean addBackStack)
    {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enter, exit, popIn, popOut);
        transaction.add(container, fragment, "");
        if (addBackStack)
        {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onRequestTokenSuccess()
    {
        dismissProgressDialog();
        UIUtils.showToast(this, getResources().getString(R.string.token_alert));
    }

    @Override
    public void onRequestTokenFailed()
    {
        dismissProgressDialog();
        UIUtils.showToast(this, getResources().getString(R.string.token_alert_warn));
    }
    /**
     * Show progress dialog
     */
    public void showProgressDialog()
    {
        if (dialog == null)
        {
            dialog = new SpotsDialog(this);
        }
        // Shown only if not already visible, so repeated calls do not stack dialogs.
        if (dialog != null && !dialog.isShowing())
        {
            dialog.show();
        }
    }

    /**
     * Dismiss progress dialog
     */
    public void dismissProgressDialog()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
            // Dropped after dismissal, so the next showProgressDialog creates a new dialog.
            dialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to every fragment the manager currently holds, so each fragment must
        // check the request code itself. Child fragments nested inside them are not reached by
        // this loop.
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments)
        {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments)
        {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed()
    {
        /* If back button press, act like normal anywhere */
        super.onBackPressed();
    }
}
