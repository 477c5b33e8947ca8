package com.braronia.app.core.eventbus;

/** Carries a code read from an SMS, which the code screens fill in. */
public final class SmsCodeEvent {
    public final String code;

    public SmsCodeEvent(String code) {
        this.code = code;
    }
}
