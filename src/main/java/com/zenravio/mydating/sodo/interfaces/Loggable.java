package com.zenravio.mydating.sodo.interfaces;

/**
 * This interface provides a method to log information of any object
 */
public interface Loggable {
    /**
     * this method is inherited by classes that provide log services
     *
     * @param tag        tag to be recorded in log
     * @param stringLine a string to display when retrieving logs
     */
    int log(String tag, String stringLine);
}
