/*
 * Handles two SuccessOrderFragment buttons that act on the fragment's current order. Type 0 opens
 * a link for the order in a SheetWebViewFragment bottom sheet. Any other type runs
 * GetOrderCoroutineKt.getOrderCoroutine with the order id in a coroutine on the fragment's
 * OrderDetailViewModel scope. Both branches read the fragment's order field at click time and do
 * nothing when the order or its id is missing.
 */
package app.checkout;

import android.view.View;


import app.base.SheetWebViewFragment;
import app.coroutines.CoroutineLauncher;
import app.format.StringUtils;
import app.model.OrderInfo;
import app.orders.GetOrderCoroutineKt;
import app.orders.OrderDetailViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class PaymentLinkClickListener implements View.OnClickListener {
    public final int type;

    public final SuccessOrderFragment fragment;

    public PaymentLinkClickListener(SuccessOrderFragment successOrderFragment, int type) {
        this.type = type;
        this.fragment = successOrderFragment;
    }

    @Override
    public final void onClick(View view) {
        String orderId = null;
        int type = this.type;
        SuccessOrderFragment successOrderFragment = this.fragment;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(successOrderFragment, "this$0");
                OrderInfo orderInfo = successOrderFragment.order;
                // An empty or missing id skips the sheet entirely, so the URL below is never built
                // from null.
                if (StringUtils.isNotEmpty(orderInfo != null ? orderInfo.getId() : null)) {
                    OrderInfo currentOrder = successOrderFragment.order;
                    if (currentOrder != null) {
                        orderId = currentOrder.getId();
                    }
                    Intrinsics.checkNotNull(orderId);
                    // The link is a fixed prefix followed by the raw order id, with no encoding;
                    // an id ABC gives the prefix with ABC appended.
                    String url = "https://www.clover.com/r/".concat(orderId);
                    Intrinsics.checkNotNullParameter(url, "url");
                    SheetWebViewFragment sheetWebViewFragment = new SheetWebViewFragment();
                    // The URL is assigned directly on the new fragment's field before show is
                    // called.
                    sheetWebViewFragment.url = url;
                    // Uses the parent fragment manager, so the sheet is shown beside the success
                    // fragment rather than as its child.
                    sheetWebViewFragment.show(successOrderFragment.getParentFragmentManager(), sheetWebViewFragment.getTag());
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(successOrderFragment, "this$0");
                OrderInfo orderInfo = successOrderFragment.order;
                if (orderInfo != null) {
                    String id = orderInfo.getId();
                    if (id != null) {
                        // viewModel is a holder whose getValue supplies the OrderDetailViewModel
                        // the coroutine runs against.
                        OrderDetailViewModel orderDetailViewModel = (OrderDetailViewModel) successOrderFragment.viewModel.getValue();
                        // The coroutine runs in viewModelScope, so it is cancelled when that view
                        // model is cleared; the id is captured as a local for the lambda.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(orderDetailViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetOrderCoroutineKt.getOrderCoroutine(orderDetailViewModel, id, continuation));
                    }
                }
                return;
            }
        }
    }
}
