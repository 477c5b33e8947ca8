package com.braronia.app.core.eventbus;

/** Posted after the customer was fetched again on a push; screens reread the user. */
public final class SyncCustomerEvent {
}
