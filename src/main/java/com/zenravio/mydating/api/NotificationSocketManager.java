/*
 * Declares an empty class with no fields or methods.
 */
package com.zenravio.mydating.api;

public class NotificationSocketManager {
}
