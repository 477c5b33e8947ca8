/*
 * Returns the hosting activity's ViewModelStore for DisableFragment's view model, which scopes
 * that model to the activity rather than the fragment. Calling it before the fragment is attached
 * makes requireActivity throw IllegalStateException.
 */
package com.braronia.app.user.delete;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisableFragmentStoreProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public DisableFragmentStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.requireActivity().getViewModelStore();
        return viewModelStore;
    }
}
