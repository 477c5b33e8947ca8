/*
 * Kotlin function that does the same steps as CheckoutSubmitPayment for a ChangeDeliveryTimeError
 * result. It selects the resource's address on the shared view model with true, then reads the
 * delivery option and address from the chosen result. It then gives the checkout view model's
 * scope and a lambda that calls setEstimatedDelivery to t.
 */
package com.braronia.app.checkout;

import androidx.lifecycle.ViewModelKt;

import com.braronia.app.core.models.Address;

import app.checkout.CheckoutActivityViewModel;

import app.checkout.EstimatedDeliveryCoroutineKt;

import app.model.DeliveryOption;

import app.network.response.Resource2;

import app.checkout4.CheckoutResult;


import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class CheckoutSubmitPaymentRetry extends Lambda implements Function0 {
  public final CheckoutActivity activity;
  public final Resource2<CheckoutResult> stateRef;
  public final CheckoutResult choice;

  @Override
  public final Object invoke() {
    CheckoutActivityViewModel checkoutViewModel;
    int i = CheckoutActivity.DEFAULT_VALUE;
    CheckoutActivity checkoutActivity = this.activity;
    // Requires stateRef.data to be non-null, since the address is read from it directly.
    checkoutActivity.getSharedViewModel().selectAddress(stateRef.data.address, true);
    checkoutViewModel = checkoutActivity.viewModel;
    if (checkoutViewModel == null) {
      // Thrown if the activity has not yet assigned viewModel; the throw null after it is
      // unreachable.
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
    CheckoutResult result = choice;
    // Casting choice means only a ChangeDeliveryTimeError is accepted; other result types throw
    // ClassCastException.
    DeliveryOption deliveryOption = ((CheckoutResult.ChangeDeliveryTimeError) result).data;
    Address address = result.address;
    Intrinsics.checkNotNullParameter(deliveryOption, "data");
    // The lambda captures the values read above, so the coroutine receives the delivery option and
    // address as they were at this point.
    j5.b_2.t(ViewModelKt.getViewModelScope(checkoutViewModel), null, 0, (scope, c) -> EstimatedDeliveryCoroutineKt.setEstimatedDelivery(checkoutViewModel, deliveryOption, address, (kotlin.coroutines.Continuation) c), 3);
    return Unit.INSTANCE;
  }

  public CheckoutSubmitPaymentRetry(CheckoutActivity checkoutActivity, Resource2<? extends CheckoutResult> ref, CheckoutResult success) {
    super(0);
    this.activity = checkoutActivity;
    this.stateRef = (Resource2<CheckoutResult>) ref;
    this.choice = success;
  }
}
