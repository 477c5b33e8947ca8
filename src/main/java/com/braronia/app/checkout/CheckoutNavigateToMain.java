/*
 * Zero-argument Kotlin function that leaves checkout for the main screen. It builds MainActivity's
 * intent with a null second argument and starts it. It then finishes the CheckoutActivity so that
 * back navigation does not return to checkout.
 */
package com.braronia.app.checkout;

import android.content.Intent;

import com.braronia.app.main.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CheckoutNavigateToMain extends Lambda implements Function0 {
  public final CheckoutActivity activity;

  @Override
  public final Object invoke() {
    int i = MainActivity.DEFAULT_VALUE;
    CheckoutActivity checkoutActivity = this.activity;
    Intent intent = MainActivity.IntentBuilder.create(checkoutActivity, null);
    checkoutActivity.startActivity(intent);
    checkoutActivity.finish();
    return Unit.INSTANCE;
  }

  public CheckoutNavigateToMain(CheckoutActivity checkoutActivity) {
    super(0);
    this.activity = checkoutActivity;
  }
}
