package com.braronia.app.core.eventbus;

/** Posted when the backend answers 401: the user's token is no longer valid and the user must log in again. */
public final class TokenExpiredEvent {
}
