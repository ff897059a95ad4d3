/*
 * Generic base for presenters that gives each one its view, the shared APINetworkImpl instance and
 * its owner's CompositeSubscription. Because the set belongs to the owner, clearing it on pause
 * cancels the presenter's requests.
 */
package com.zenravio.mydating.base;

import com.zenravio.mydating.R;
import com.zenravio.mydating.api.APINetworkImpl;
import com.zenravio.mydating.app.App;
import com.zenravio.mydating.utils.UIUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T>
{
    protected T view;
    protected APINetworkImpl apiNetwork;
    protected CompositeSubscription subscriptions;

    public BasePresenter(T view, CompositeSubscription subscriptions)
    {
        this.view = view;
        this.subscriptions = subscriptions;
        apiNetwork = APINetworkImpl.getInstance();
    }

    protected void addSubscription(Subscription subscription)
    {
        // The subscription is added in both branches, so offline the request still runs and a
        // network warning toast is shown as well.
        if (UIUtils.isNetworkConnected(App.getContext()))
        {
            subscriptions.add(subscription);
        }
        else
        {
            subscriptions.add(subscription);
            UIUtils.showToast(App.getContext(), App.getContext().getString(R.string.network_warning));
        }
    }
}
