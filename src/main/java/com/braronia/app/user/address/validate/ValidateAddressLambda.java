/*
 * Callback for the address validation screen: when invoked, it reads the fragment's
 * ValidateAddressViewModel and a boolean from the fragment's navigation arguments. It then passes
 * both, with the address fixed at construction, into a new UseAddressCoroutine handed on for
 * running.
 */
package com.braronia.app.user.address.validate;

import androidx.fragment.app.p0;

import com.braronia.app.core.models.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import user.address.validate.UseAddressCoroutine;
import user.address.validate.ValidateAddressViewModel;

public final class ValidateAddressLambda extends Lambda implements Function0 {
    public final Address address;
    public final ValidateAddressFragment fragment;

    public ValidateAddressLambda(ValidateAddressFragment validateAddressFragment, Address address2) {
        super(0);
        this.fragment = validateAddressFragment;
        this.address = address2;
    }

    @Override
    public final Object invoke() {
        ValidateAddressFragment validateAddressFragment = this.fragment;
        ValidateAddressViewModel validateAddressViewModel = validateAddressFragment.viewModel;
        // The flag is read from the arguments at each call, not at construction, so it reflects
        // the arguments the fragment holds when the callback fires.
        boolean flag = validateAddressFragment.getArgs().getFlag();
        Address address2 = this.address;
        // Each invoke builds a new UseAddressCoroutine instance; its third constructor argument is
        // null.
        j5.b_2.t(p0.u(validateAddressViewModel), null, 0, new UseAddressCoroutine(address2, validateAddressViewModel, null, flag), 3);
        return Unit.INSTANCE;
    }
}
