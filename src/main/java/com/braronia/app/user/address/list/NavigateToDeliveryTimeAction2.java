/*
 * Callback that moves the addresses screen to the delivery time destination through the navigation
 * action, then returns Unit.
 */
package com.braronia.app.user.address.list;

import app.base.BaseFragment;

import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.ActionOnlyNavDirections;

public final class NavigateToDeliveryTimeAction2 extends Lambda implements Function0 {
    public final AddressesFragment fragment;

    public NavigateToDeliveryTimeAction2(AddressesFragment addressesFragment) {
        super(0);
        this.fragment = addressesFragment;
    }

    @Override
    public final Object invoke() {
        BaseFragment addressesFragment = this.fragment;
        // ActionOnlyNavDirections carries only the action id, so the destination receives an empty
        // argument bundle and nothing about the chosen address.
        addressesFragment.navigate(new ActionOnlyNavDirections(R.id.action_addresses_to_nav_delivery_time));
        return Unit.INSTANCE;
    }
}
