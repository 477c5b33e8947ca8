package com.braronia.app.core.eventbus;

/** Posted when stock changed and the shown items must be loaded again. */
public final class RefreshEvent {
}
