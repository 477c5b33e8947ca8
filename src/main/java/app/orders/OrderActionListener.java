/*
 * Handles clicks for two OrderDetailFragment controls, picked by the action code given when it is
 * built: 0 shows an OrderAmountsFragment for the loaded order, and any other code starts the
 * reorder flow. Both branches read the fragment's viewModel field when the click happens, so
 * clicks depend on onViewCreated having set it.
 */
package app.orders;


import android.view.View;

import app.base.BaseFragment;

import com.braronia.app.core.models.FullOrder;
import com.braronia.elpaisa.R;

import app.network.response.Resource2;

public final class OrderActionListener
  implements View.OnClickListener
{

    public final int action;
    public final OrderDetailFragment fragment;

    public OrderActionListener(OrderDetailFragment fragment1, int action1) {
        super();
        action = action1;
        fragment = fragment1;
    }

    @Override
    public final void onClick(View view) {
        int DEFAULT_ARG;
        OrderDetailViewModel viewModel;
        // The default branch is written first but covers every action other than 0; the fragment
        // builds this listener with 1 for the reorder button.
        switch(action)
        {
        default:
        {
            DEFAULT_ARG = OrderDetailFragment.DEFAULT_ARG;
            z8.j_2.f(fragment, "this$0");
            viewModel = fragment.viewModel;
            if(viewModel == null)
                z8.j_2.m("viewModel");
            // With an empty cart the reorder starts at once with false. With, say, two items in
            // the cart, nothing is reordered yet: a dialog offers keep, clear and cancel texts and
            // carries KeepCartReorderLambda and ClearCartReorderLambda, so the choice reaches
            // reorderItems later.
            if(viewModel.cartManager.getItems().isEmpty())
                fragment.reorderItems(false);
            else
                BaseFragment.showDialogWithActions(fragment, null, fragment.getString(R.string.content_cart_not_empty_reorder), fragment.getString(R.string.action_keep_reorder), fragment.getString(R.string.action_clear_reorder), fragment.getString(android.R.string.cancel), new KeepCartReorderLambda(fragment), new ClearCartReorderLambda(fragment), null, 128);
            break;
        }

        case 0:
        {
            DEFAULT_ARG = OrderDetailFragment.DEFAULT_ARG;
            z8.j_2.f(fragment, "this$0");
            viewModel = fragment.viewModel;
            if(viewModel == null)
                z8.j_2.m("viewModel");
            Resource2 resource2 = (Resource2)viewModel.order.getValue();
            // If no order resource has been posted yet, or it holds no data, the tap does nothing.
            if(resource2 != null)
            {
                FullOrder fullorder = (FullOrder)resource2.data;
                if(fullorder != null)
                {
                    OrderAmountsFragment amountsFragment = new OrderAmountsFragment(0);
                    amountsFragment.order = fullorder;
                    androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    z8.j_2.e(childFragmentManager, "childFragmentManager");
                    // The amounts sheet goes on the fragment's child fragment manager, and
                    // showIfNotShown is used so repeated taps go through that single check.
                    amountsFragment.showIfNotShown(childFragmentManager);
                }
            }
            break;
        }
        }
    }
}
