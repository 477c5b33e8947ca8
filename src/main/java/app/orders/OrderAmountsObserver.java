/*
 * Observes LiveData for an order detail screen, with action choosing how the changed value is
 * handled. With action 0, the value is a string: when it has text, a block that runs
 * getOrderCoroutine for the fragment's view model and that string is handed to j5.b_2.t. Any other
 * action treats the value as a Resource2 and branches on its status ordinal. Ordinal 2 shows
 * loading and hides the reorder button. Ordinal 1 restores the button and may show the message.
 * Ordinal 0 restores the button and offers the reorder dialog.
 */
package app.orders;


import android.view.View;

import androidx.fragment.app.p0;
import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import app.binding.FragmentOrderDetailBinding;
import app.format.StringUtils;
import app.network.response.Resource2;
import com.braronia.elpaisa.R;
import status.ResourceStatus;
import unnamed.LogFormatter;

public final class OrderAmountsObserver implements Observer {
    public final OrderDetailFragment owner;
    /**
     * 0 means a string value and starts the order request. Every other number means a Resource2
     * status update.
     */
    public final int action;

    public OrderAmountsObserver(OrderDetailFragment orderDetailFragment, int action) {
        this.action = action;
        this.owner = orderDetailFragment;
    }

    @Override
    public final void onChanged(Object object) {
        int action = this.action;
        OrderDetailFragment orderDetailFragment = this.owner;
        switch (action) {
            case 0: {
                String value = (String) object;
                // Null or blank strings are ignored, so no request is started for them.
                if (StringUtils.hasText(value)) {
                    OrderDetailViewModel viewModel = orderDetailFragment.viewModel;
                    z8.j_2.c(value);
                    j5.b_2.t(p0.u(viewModel), null, 0, (scope, continuation) -> GetOrderCoroutineKt.getOrderCoroutine(viewModel, value, (kotlin.coroutines.Continuation) continuation), 3);
                }
                return;
            }
            default: {
                Resource2 resource2 = (Resource2) object;
                // Branches on the ordinal of the resource status.
                int status = ResourceStatus.ordinal(resource2.status);
                String message = resource2.message;
                // Only ordinals 0, 1 and 2 have branches. Any other status value changes nothing
                // on screen.
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            // While loading, the reorder button is GONE (8). It comes back in both
                            // other branches.
                            orderDetailFragment.showLoading();
                            FragmentOrderDetailBinding binding = orderDetailFragment.binding;
                            z8.j_2.c(binding);
                            View btnReorder = binding.btnReorder;
                            btnReorder.setVisibility(8);
                        }
                    } else {
                        // Ordinal 1 makes the reorder button visible again and hides loading. If
                        // there is a message, it appears in a dialog whose only action is OK.
                        FragmentOrderDetailBinding binding = orderDetailFragment.binding;
                        z8.j_2.c(binding);
                        View btnReorder = binding.btnReorder;
                        btnReorder.setVisibility(0);
                        orderDetailFragment.hideLoading();
                        if (StringUtils.hasText(message)) {
                            z8.j_2.c(message);
                            BaseFragment.showDialogWithActions(orderDetailFragment, null, message, null, null,
                                    orderDetailFragment.getString(android.R.string.ok), null, null, null, 237);
                        }
                    }
                } else {
                    // Ordinal 0 hides loading and shows the reorder button. If there is a message,
                    // the dialog text is the message, a newline, then the content_reorder string.
                    // Its re-order action is wired to ItemsAddedDialogLambda and its other action
                    // is cancel. With no message, the items-added dialog is shown directly.
                    orderDetailFragment.hideLoading();
                    FragmentOrderDetailBinding binding = orderDetailFragment.binding;
                    z8.j_2.c(binding);
                    View btnReorder = binding.btnReorder;
                    btnReorder.setVisibility(0);
                    if (StringUtils.hasText(message)) {
                        BaseFragment.showDialogWithActions(orderDetailFragment, null,
                                message + "\n" + orderDetailFragment.getString(R.string.content_reorder),
                                orderDetailFragment.getString(R.string.btn_re_order), null,
                                orderDetailFragment.getString(android.R.string.cancel),
                                new ItemsAddedDialogLambda(orderDetailFragment), null, null, 128);
                    } else {
                        orderDetailFragment.showItemsAddedDialog();
                    }
                }
                return;
            }
        }
    }
}
