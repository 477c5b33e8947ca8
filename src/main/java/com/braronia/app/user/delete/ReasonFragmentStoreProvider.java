/*
 * Returns the hosting activity's ViewModelStore for ReasonFragment's view model, so that model is
 * scoped to the activity and not to the fragment. It must run only while the fragment is attached,
 * since requireActivity throws IllegalStateException otherwise.
 */
package com.braronia.app.user.delete;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReasonFragmentStoreProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public ReasonFragmentStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.requireActivity().getViewModelStore();
        return viewModelStore;
    }
}
