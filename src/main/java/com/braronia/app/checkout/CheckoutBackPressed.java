/*
 * Zero-argument Kotlin function that calls the held CheckoutActivity's onBackPressed and returns
 * Unit.
 */
package com.braronia.app.checkout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CheckoutBackPressed extends Lambda implements Function0 {
  public final CheckoutActivity activity;

  @Override
  public final Object invoke() {
    this.activity.onBackPressed();
    return Unit.INSTANCE;
  }

  public CheckoutBackPressed(CheckoutActivity checkoutActivity) {
    super(0);
    this.activity = checkoutActivity;
  }
}
