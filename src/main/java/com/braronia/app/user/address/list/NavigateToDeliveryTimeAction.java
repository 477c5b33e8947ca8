/*
 * When invoked, navigates the wrapped AddressesFragment along the action to the delivery-time
 * screen and returns Unit. AddressesFragment uses it as a dialog action when a delivery-time error
 * allows changing the time.
 */
package com.braronia.app.user.address.list;

import app.base.BaseFragment;
import androidx.navigation.ActionOnlyNavDirections;

import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the delivery time screen from the addresses list.
 */
public final class NavigateToDeliveryTimeAction extends Lambda implements Function0 {
  public final AddressesFragment fragment;

  @Override
  public Object invoke() {
    BaseFragment fragment = this.fragment;
    fragment.navigate(new ActionOnlyNavDirections(R.id.action_addresses_to_nav_delivery_time));
    return Unit.INSTANCE;
  }

  public NavigateToDeliveryTimeAction(AddressesFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
