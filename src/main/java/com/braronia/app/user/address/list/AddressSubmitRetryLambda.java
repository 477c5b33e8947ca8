/*
 * Invoked with no arguments, this callback launches a coroutine in the addresses view model's
 * scope that sets the estimated delivery from a checkout result's delivery option and address. It
 * returns Unit immediately, and every call starts its own coroutine.
 */
package com.braronia.app.user.address.list;

import app.address.ui.AddressesViewModel;
import app.address.ui.SetEstimatedDeliveryCoroutineKt;


import app.checkout4.CheckoutResult;

import com.braronia.app.core.models.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.DeliveryOption;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class AddressSubmitRetryLambda extends Lambda implements Function0 {
    public final AddressesFragment fragment;
    public final CheckoutResult result;

    public AddressSubmitRetryLambda(AddressesFragment addressesFragment, CheckoutResult checkoutResult) {
        super(0);
        this.fragment = addressesFragment;
        this.result = checkoutResult;
    }

    @Override
    public final Object invoke() {
        AddressesFragment addressesFragment = this.fragment;
        AddressesViewModel addressesViewModel = addressesFragment.addressesViewModel;
        CheckoutResult checkoutResult = this.result;
        // Only a CheckoutResult.ChangeDeliveryTimeError may be stored here; anything else throws
        // ClassCastException at this cast, and nothing is launched.
        DeliveryOption deliveryOption = ((CheckoutResult.ChangeDeliveryTimeError) checkoutResult).data;
        Address address = checkoutResult.address;
        // Both values are captured as locals before the launch. The coroutine belongs to
        // viewModelScope and ends with the view model, not with the fragment.
        BuildersKt.launch(ViewModelKt.getViewModelScope(addressesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetEstimatedDeliveryCoroutineKt.setEstimatedDeliveryCoroutine(addressesViewModel, deliveryOption, address, continuation));
        return Unit.INSTANCE;
    }
}
