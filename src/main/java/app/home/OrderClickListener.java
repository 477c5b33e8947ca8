/*
 * Handles a click for one order in ArticlesFragment, with action choosing the effect: 0 sets the
 * order's uuid on the fragment's view model, and any other value launches a reorder coroutine on
 * rewardsViewModel.
 */
package app.home;


import android.view.View;

import app.orders.OrderDetailViewModel;
import app.orders.ReorderCoroutineKt;
import com.braronia.app.core.models.FullOrder;

public final class OrderClickListener implements View.OnClickListener {
    public final ArticlesFragment fragment;

    public final FullOrder order;
    public final int action;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FullOrder order = this.order;
        ArticlesFragment fragment = this.fragment;
        // action is fixed at construction, so one instance always does the same thing; the default
        // case passes false to reorderCoroutine, and its cast requires rewardsViewModel to hold an
        // OrderDetailViewModel.
        switch (action) {
            case 0:
                int requestCode = ArticlesFragment.REQUEST_CODE;
                z8.j_2.f(fragment, "this$0");
                z8.j_2.f(order, "$order");
                fragment.getViewModel().setOrderId(order.getUuid());
                return;
                default:
                    int requestCode1 = ArticlesFragment.REQUEST_CODE;
                    z8.j_2.f(fragment, "this$0");
                    z8.j_2.f(order, "$order");
                    OrderDetailViewModel viewModel = (OrderDetailViewModel) fragment.rewardsViewModel.getValue();
                    j5.b_2.t(androidx.fragment.app.p0.u(viewModel), null, 0, (scope, continuation) -> ReorderCoroutineKt.reorderCoroutine(viewModel, order, false, (kotlin.coroutines.Continuation) continuation), 3);
                    return;
        }
    }
    public OrderClickListener(ArticlesFragment fragment, FullOrder order, int action) {
        this.action = action;
        this.fragment = fragment;
        this.order = order;
    }
}
