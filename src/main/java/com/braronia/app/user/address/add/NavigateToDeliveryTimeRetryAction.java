/*
 * A no-argument Kotlin callback bound to one NewAddressFragment; invoking it navigates from the
 * new-address screen along the delivery-time action, then returns Unit.
 */
package com.braronia.app.user.address.add;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateToDeliveryTimeRetryAction extends Lambda implements Function0 {

    public final NewAddressFragment fragment;

    public NavigateToDeliveryTimeRetryAction(NewAddressFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int flag = NewAddressFragment.DEFAULT_FLAG;
        // Only the action id is passed, so the delivery-time destination gets no arguments from
        // here.
        this.fragment.navigate(new ActionOnlyNavDirections(com.braronia.elpaisa.R.id.action_new_address_to_nav_delivery_time));
        return Unit.INSTANCE;
    }
}
