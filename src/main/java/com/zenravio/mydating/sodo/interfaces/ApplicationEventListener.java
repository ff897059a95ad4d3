package com.zenravio.mydating.sodo.interfaces;

/**
 * This interface is used to listen to event posting from within an application.
 * It must be implemented in order to subscribe and listen to internal application events.
 */
public interface ApplicationEventListener {
    /**
     * Called when an event is sent to listeners.
     * This method is called by an object implementing ApplicationEventManager
     *
     * @param eventType the type of event sent to listener
     * @param eventData the data being sent to listener
     */
    void handleEvent(int eventType, Object... eventData);
}
