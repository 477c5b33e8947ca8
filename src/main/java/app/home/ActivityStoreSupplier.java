/*
 * Supplies the ViewModelStore of the fragment's host activity, so a view model created through it
 * is scoped to the activity rather than to the fragment.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


import androidx.fragment.app.Fragment;

public final class ActivityStoreSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity() throws IllegalStateException when the fragment is not attached at the
        // moment of invocation.
        androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        z8.j_2.e(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
