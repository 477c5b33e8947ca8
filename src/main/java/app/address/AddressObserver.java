package app.address;


import androidx.fragment.app.p0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.q0_2;

import logging.Logger;

import app.ui.common.j_2;

import com.braronia.app.core.models.Address;
import com.braronia.app.user.address.add.NewAddressFragment;

import kotlin.Lazy;

/**
 * On each resume, reads an Address left under the key "address" on the back-stack entry, hands it
 * to the view model's save coroutine and fills the form with it.
 */
public final class AddressObserver implements LifecycleEventObserver {
    public final j_2 navBackStackEntry;
    public final NewAddressFragment fragment;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        NewAddressFragment fragment = this.fragment;
        Lifecycle.Event resumeEvent = Lifecycle.Event.ON_RESUME;
        // Only ON_RESUME is handled. Nothing here removes the "address" key, so every later resume
        // repeats the save and the fill while the key is present.
        if (event == resumeEvent) {
            Lazy savedStateHandle = navBackStackEntry.p;
            if (((q0_2) savedStateHandle.getValue()).a.containsKey("address")) {
                Address address = (Address) ((q0_2) savedStateHandle.getValue()).a.get("address");

                Logger.log(unnamed.ComponentHelper.concatStrings("Address from observer: ", address != null ? address.getAddress() : null, " ", address != null ? address.getCity() : null));
                // A key that is present with a null value is logged and then ignored.
                if (address != null) {

                    NewAddressViewModel newAddressViewModel = fragment.viewModel;
                    // Without a view model this path ends in an exception, and the form is not
                    // filled.
                    if (newAddressViewModel != null) {
                        j5.b_2.t(p0.u(newAddressViewModel), null, 0, new SaveAddressCoroutine(newAddressViewModel, address, null), 3);
                    } else {
                        z8.j_2.m("viewModel");
                        throw null;
                    }
                    fragment.fillForm(address);

                }
            }
        }
    }

    public AddressObserver(j_2 navBackStackEntry, NewAddressFragment newAddressFragment) {
        this.navBackStackEntry = navBackStackEntry;
        this.fragment = newAddressFragment;
    }
}
