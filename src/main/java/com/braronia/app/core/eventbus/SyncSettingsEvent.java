package com.braronia.app.core.eventbus;

/** Posted after the merchant settings were fetched again on a push; screens reread them. */
public final class SyncSettingsEvent {
}
