package com.zenravio.mydating.sodo.interfaces;

/**
 * This interface defines services for classes that act as managers for application-wide events that need to be sent and received across declared receivers
 */
public interface ApplicationEventManager {
    /**
     * subscribe a listener to events
     *
     * @param listener a subscribing listener
     */
    void addEventListener(ApplicationEventListener listener);

    /**
     * notify listeners of an event
     *
     * @param what the type of event sent to listener
     * @param data the data being sent to listener
     */
    void notifyListeners(int what, Object... data);

    /**
     * un-subscribe a listener from receiving events
     *
     * @param listener a previously subscribed listener
     */
    void removeEventListener(ApplicationEventListener listener);
}
