/*
 * Zero-argument Kotlin function with the same behaviour as CheckoutShowLoading. It sets the shared
 * view model's tracking value to a new Event wrapping true and returns Unit.
 */
package com.braronia.app.checkout;

import app.event.Event;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CheckoutShowLoadingAlt extends Lambda implements Function0 {
  public final CheckoutActivity activity;

  @Override
  public final Object invoke() {
    int i = CheckoutActivity.DEFAULT_VALUE;
    this.activity.getSharedViewModel().getTracking().setValue(new Event<>(Boolean.TRUE));
    return Unit.INSTANCE;
  }

  public CheckoutShowLoadingAlt(CheckoutActivity checkoutActivity) {
    super(0);
    this.activity = checkoutActivity;
  }
}
