/*
 * Callbacks NotificationPresenter uses to report errors, a loaded page of notifications and a
 * notification marked viewed.
 */
package com.zenravio.mydating.ui.notification;

import com.zenravio.mydating.model.Notification;

import java.util.List;

public interface NotificationView {
    void onError(String message);
    void onGetNotificationSuccess(List<Notification> notifications);
    void onReloadNotification(int notificationId,int userId);
}
