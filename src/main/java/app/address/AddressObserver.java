/*
 * Listens to a navigation back-stack entry's lifecycle and, on each resume, checks the entry's
 * saved state for an Address under "address". An address that is non-null and differs from the
 * fragment's own argument goes to the fragment's view model through a SaveAddressCoroutine
 * launched in the view model's scope, and is then written into the form with fillForm.
 */
package app.address;


import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import com.braronia.app.core.models.Address;
import com.braronia.app.user.address.add.NewAddressFragment;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class AddressObserver implements LifecycleEventObserver {
    public final NavBackStackEntry navBackStackEntry;
    public final NewAddressFragment fragment;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        NewAddressFragment fragment = this.fragment;
        Lifecycle.Event resumeEvent = Lifecycle.Event.ON_RESUME;
        // Only ON_RESUME acts, so the check repeats each time the entry resumes; every other event
        // is ignored.
        if (event == resumeEvent) {
            SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();
            if (savedStateHandle.contains("address")) {
                Address address = (Address) savedStateHandle.get("address");

                Logger.log("Address from observer: " + (address != null ? address.getAddress() : null) + " " + (address != null ? address.getCity() : null));
                // A key that is present with a null value is logged and then ignored.
                // The entry's handle also holds its own "address" argument (the address being
                // edited): only an address that came back from elsewhere is saved.
                if (address != null && !address.equals(fragment.getArgs().getAddress())) {

                    NewAddressViewModel newAddressViewModel = fragment.viewModel;
                    if (newAddressViewModel != null) {
                        // The save runs asynchronously in the view model's scope, which cancels it
                        // when the view model is cleared, so fillForm below does not wait for it.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(newAddressViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveAddressCoroutine(newAddressViewModel, address).invoke(continuation));
                    } else {
                        // When viewModel is null the method ends in the throw below and the form
                        // is left unchanged.
                        z8.j_2.m("viewModel");
                        throw null;
                    }
                    fragment.fillForm(address);

                }
            }
        }
    }

    /**
     * The entry supplies the saved state and the fragment supplies the arguments, view model and
     * form; both references are kept for the observer's lifetime.
     */
    public AddressObserver(NavBackStackEntry navBackStackEntry, NewAddressFragment newAddressFragment) {
        this.navBackStackEntry = navBackStackEntry;
        this.fragment = newAddressFragment;
    }
}
