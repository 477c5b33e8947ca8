package com.braronia.app.core.eventbus;

/** Posted when the account was deleted and the user logged out; screens leave the account's pages. */
public final class AccountDeletedEvent {
}
