/*
 * When invoked, calls navigateUp on the fragment given at construction and returns Unit; no
 * address data is fetched or changed here.
 */
package com.braronia.app.user.address.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAddressesLambda extends Lambda implements Function0 {
    public final AddressesFragment fragment;

    public RefreshAddressesLambda(AddressesFragment addressesFragment) {
        super(0);
        this.fragment = addressesFragment;
    }

    @Override
    public final Object invoke() {
        AddressesFragment addressesFragment = this.fragment;
        addressesFragment.navigateUp();
        return Unit.INSTANCE;
    }
}
