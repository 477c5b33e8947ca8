package app.orders;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.a_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.u0;

import app.repository.OrderRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the order list view model from the hosting fragment's application and context.
 */
public final class CouponViewModelFactory extends a_2 {
    public final OrdersFragment fragment;

    public CouponViewModelFactory(OrdersFragment ordersFragment) {
        super(ordersFragment);
        this.fragment = ordersFragment;
    }

    @Override
    public final <T extends u0> T d(String key, Class<T> cls, q0_2 handle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(handle, "handle");
        OrdersFragment ordersFragment = this.fragment;
        // requireActivity and requireContext throw when the fragment is detached, so this must run
        // while it is attached.
        Application application = ordersFragment.requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        Context requireContext = ordersFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return (T) new OrderListViewModel(application, new OrderRepository(requireContext), handle);
    }
}
