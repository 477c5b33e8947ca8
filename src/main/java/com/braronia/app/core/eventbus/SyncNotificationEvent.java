package com.braronia.app.core.eventbus;

/** Posted when a notification arrived; screens reload the unread count. */
public final class SyncNotificationEvent {
}
