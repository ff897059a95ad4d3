/*
 * Rx Subscriber base whose completion and error callbacks do nothing, leaving onNext to
 * subclasses.
 */
package com.zenravio.mydating.base;

import rx.Subscriber;

public abstract class NYTSubscriber<T> extends Subscriber<T>
{
    @Override
    public void onCompleted()
    {

    }

    @Override
    public void onError(Throwable e)
    {
    }
}
