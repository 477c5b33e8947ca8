package com.braronia.app.core.eventbus;

/** Posted when the card endpoint refuses a card for its billing address; the card form asks for it. */
public final class BillAddressRequiredEvent {
}
