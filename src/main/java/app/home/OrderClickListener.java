package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.orders.OrderDetailViewModel;
import app.orders.ReorderCoroutine;
import com.braronia.app.core.models.FullOrder;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * One listener class serves two actions on an order. Action 0 sets the order's uuid as the
 * fragment's selected order id. Any other value starts a reorder.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final ArticlesFragment fragment;

    public final FullOrder order;
    public final int action;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FullOrder order = this.order;
        ArticlesFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int requestCode = ArticlesFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(order, "$order");
                fragment.getViewModel().setOrderId(order.getUuid());
                return;
                // Every action value other than 0 lands here, not only 1.
                default:
                    int requestCode1 = ArticlesFragment.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(order, "$order");
                    // rewardsViewModel must hold an OrderDetailViewModel, or this cast fails.
                    OrderDetailViewModel viewModel = (OrderDetailViewModel) fragment.rewardsViewModel.getValue();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderCoroutine(viewModel, order, false, null));
                    return;
        }
    }
    public OrderClickListener(ArticlesFragment fragment, FullOrder order, int action) {
        this.action = action;
        this.fragment = fragment;
        this.order = order;
    }
}
