/*
 * A no-argument callback that applies a checkout result to the new-address flow. It copies the id
 * and default flag from the fragment's argument address onto the address inside the result,
 * selects that address in the fragment's view model, and then passes an
 * UpdateDeliveryTimeCoroutine built from the stored ChangeDeliveryTimeError's data and address,
 * together with p0.u of the view model, to j5.b_2.t.
 */
package com.braronia.app.user.address.add;

import app.address.NewAddressViewModel;
import addressform.UpdateDeliveryTimeCoroutine;

import androidx.fragment.app.p0;

import app.checkout4.CheckoutResult;

import com.braronia.app.core.models.Address;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.response.Resource2;

public final class SaveAddressAction extends Lambda implements Function0 {

    public final Resource2<CheckoutResult> dataHolder;
    public final NewAddressFragment fragment;
    public final CheckoutResult state;

    /**
     * state must be a CheckoutResult.ChangeDeliveryTimeError, since invoke casts it and would
     * throw ClassCastException otherwise.
     */
    public SaveAddressAction(Resource2<? extends CheckoutResult> dataHolder, NewAddressFragment fragment, CheckoutResult state) {
        super(0);
        this.dataHolder = (Resource2<CheckoutResult>) dataHolder;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        String str;
        Resource2<CheckoutResult> dataHolder = this.dataHolder;
        CheckoutResult data = dataHolder.data;
        NewAddressFragment fragment = this.fragment;
        Address address = data.address;
        if (address != null) {
            int flag = NewAddressFragment.DEFAULT_FLAG;
            Address address2 = fragment.getArgs().getAddress();
            // Falls back to an empty id when the fragment was opened without an address or that
            // address has no id; an argument address with id "7" gives the result address id "7".
            if (address2 == null || (str = address2.getId()) == null) {
                str = "";
            }
            address.setId(str);
        }
        Address address3 = dataHolder.data.address;
        if (address3 != null) {
            int flag = NewAddressFragment.DEFAULT_FLAG;
            Address address4 = fragment.getArgs().getAddress();
            // The flag is copied as a nullable Boolean, so a missing argument address sets it to
            // null rather than false.
            address3.setDefault(address4 != null ? address4.isDefault() : null);
        }
        int flag = NewAddressFragment.DEFAULT_FLAG;
        // Runs after both copies, so the selected address already carries the argument's id and
        // default flag.
        fragment.getViewModel().selectAddress(dataHolder.data.address, true);
        NewAddressViewModel viewModel2 = fragment.viewModel;
        // If the field was never set, UninitializedPropertyAccessException is thrown here, after
        // the address was selected but before the delivery-time step.
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CheckoutResult.ChangeDeliveryTimeError changeDeliveryTimeError = (CheckoutResult.ChangeDeliveryTimeError) this.state;
        j5.b_2.t(p0.u(viewModel2), null, 0, new UpdateDeliveryTimeCoroutine(viewModel2, changeDeliveryTimeError.data, changeDeliveryTimeError.address, null), 3);
        return Unit.INSTANCE;
    }
}
