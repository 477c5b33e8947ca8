/*
 * Opens web pages in a SheetWebViewFragment for two OrderDetailFragment controls, picked by the
 * action code: 0 builds a receipt URL from the view model's label, and any other code uses the
 * tracking URL of the order held in mutableOrder. Each sheet is shown on the fragment's parent
 * fragment manager.
 */
package app.orders;


import android.view.View;

import app.base.SheetWebViewFragment;
import app.network.response.Resource2;

import com.braronia.app.core.models.FullOrder;

public final class TrackLinkClickListener
  implements View.OnClickListener
{

    public final int action;
    public final OrderDetailFragment fragment;

    public TrackLinkClickListener(OrderDetailFragment fragment1, int action1) {
        super();
        action = action1;
        fragment = fragment1;
    }

    @Override
    public final void onClick(View view) {
        int DEFAULT_ARG;
        OrderDetailViewModel viewModel;
        String trackUrl = null;
        switch(action)
        {
        default:
        {
            DEFAULT_ARG = OrderDetailFragment.DEFAULT_ARG;
            z8.j_2.f(fragment, "this$0");
            viewModel = fragment.viewModel;
            if(viewModel == null)
                z8.j_2.m("viewModel");
            // This branch reads mutableOrder, not order as OrderActionListener does; a missing
            // resource, missing data or null tracking URL leaves trackUrl null, and the tap then
            // does nothing.
            Resource2 resource2 = (Resource2)viewModel.mutableOrder.getValue();
            if(resource2 != null)
            {
                FullOrder fullorder = (FullOrder)resource2.data;
                if(fullorder != null)
                    trackUrl = fullorder.doordashTrackUrl();
            }
            if(trackUrl != null)
            {
                // A sheet is opened only when z8.i_2.l gives a non-null value for the URL, and
                // that returned value, not trackUrl itself, is assigned to the sheet.
                String url = z8.i_2.l(trackUrl);
                if(url != null)
                {
                    SheetWebViewFragment sheet = new SheetWebViewFragment();
                    sheet.url = url;
                    sheet.show(fragment.getParentFragmentManager(), sheet.getTag());
                }
            }
            break;
        }

        case 0:
        {
            DEFAULT_ARG = OrderDetailFragment.DEFAULT_ARG;
            z8.j_2.f(fragment, "this$0");
            viewModel = fragment.viewModel;
            if(viewModel == null)
                z8.j_2.m("viewModel");
            String label = viewModel.label;
            z8.j_2.c(label);
            // The label is appended unchanged to a fixed prefix, so a label of abc gives that
            // prefix followed directly by abc.
            String s = "https://www.clover.com/r/".concat(label);
            z8.j_2.f(s, "url");
            SheetWebViewFragment sheet = new SheetWebViewFragment();
            sheet.url = s;
            sheet.show(fragment.getParentFragmentManager(), sheet.getTag());
            break;
        }
        }
    }
}
