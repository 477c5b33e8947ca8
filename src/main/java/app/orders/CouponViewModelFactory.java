/*
 * Builds the order list view model for OrdersFragment through the saved-state factory, so the
 * model gets a SavedStateHandle tied to the fragment.
 */
package app.orders;

import android.app.Application;
import android.content.Context;


import app.repository.OrderRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CouponViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final OrdersFragment fragment;

    public CouponViewModelFactory(OrdersFragment ordersFragment) {
        // The fragment is the saved-state owner, and null means no default arguments.
        super(ordersFragment, null);
        this.fragment = ordersFragment;
    }

    @Override
    public final <T extends androidx.lifecycle.ViewModel> T create(String key, Class<T> cls, androidx.lifecycle.SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(handle, "handle");
        OrdersFragment ordersFragment = this.fragment;
        Application application = ordersFragment.requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        Context requireContext = ordersFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return (T) new OrderListViewModel(application, new OrderRepository(requireContext), handle);
    }
}
