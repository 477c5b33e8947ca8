package com.braronia.app.core.eventbus;

/** Asks the open screen to go back to the splash, which loads the app again. */
public final class RequestSplashEvent {
}
