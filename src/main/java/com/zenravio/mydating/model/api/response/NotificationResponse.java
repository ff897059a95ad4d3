/*
 * API response holding a list of notifications plus an integer notification count.
 */
package com.zenravio.mydating.model.api.response;

import com.google.gson.annotations.Expose;
import com.zenravio.mydating.model.Notification;

import java.util.List;

public class NotificationResponse extends BaseResponse {
    @Expose
    public List<Notification> notifications;
    @Expose
    public int notification_count;
}
