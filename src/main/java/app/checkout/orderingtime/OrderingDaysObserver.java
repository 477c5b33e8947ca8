/*
 * Applies LiveData values to OrderingTimeFragment's views, with the constructor's type choosing
 * what the value means. Type 0 takes a list of day labels: an empty list hides the days container,
 * otherwise the container is shown and the list goes to the fragment's days adapter. Any other
 * type takes today's hours as a string and shows it in the bottom guide, or hides the guide when
 * there is none.
 */
package app.checkout.orderingtime;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.braronia.app.checkout.orderingtime.OrderingTimeFragment;
import com.braronia.elpaisa.R;

import java.util.ArrayList;

import app.binding.LoadingStateBinding;

public final class OrderingDaysObserver implements Observer<Object> {

    public final int type;

    public final OrderingTimeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // Used as a flag in the default branch: 1 means no hours text, 0 means text is present.
        int intValue = 1;
        ArrayList arrayList = null;

        OrderingTimeFragment orderingTimeFragment = this.fragment;
        switch (this.type) {
            case 0:
                ArrayList arrayList2 = (ArrayList) obj;
                int defaultValue = OrderingTimeFragment.defaultInt;
                boolean isEmpty = true;
                if (!(arrayList2 == null || arrayList2.isEmpty())) {
                    isEmpty = false;
                }
                // Null and empty both take this path, so the container is GONE (8) rather than
                // showing an empty list.
                if (isEmpty) {
                    LoadingStateBinding loadingStateBinding = orderingTimeFragment.binding;
                    ((LinearLayout) loadingStateBinding.container).setVisibility(8);
                    break;
                } else {
                    LoadingStateBinding loadingStateBinding2 = orderingTimeFragment.binding;
                    ((LinearLayout) loadingStateBinding2.container).setVisibility(0);
                    OptionsAdapter optionsAdapter = orderingTimeFragment.daysAdapter;
                    if (arrayList2 != null) {
                        arrayList = arrayList2;
                    } else {
                        arrayList = new ArrayList();
                    }
                    // The adapter receives the same list object, and notifyDataSetChanged then
                    // rebinds every row.
                    optionsAdapter.items = arrayList;
                    optionsAdapter.notifyDataSetChanged();
                    break;
                }
            default:
                String str = (String) obj;
                int defaultValue2 = OrderingTimeFragment.defaultInt;
                if (str != null && str.length() != 0) {
                    intValue = 0;
                }
                if (intValue != 0) {
                    LoadingStateBinding loadingStateBinding3 = orderingTimeFragment.binding;
                    ((TextView) loadingStateBinding3.bottomGuide).setVisibility(8);
                    break;
                } else {
                    LoadingStateBinding loadingStateBinding4 = orderingTimeFragment.binding;
                    ((TextView) loadingStateBinding4.bottomGuide).setVisibility(0);
                    LoadingStateBinding loadingStateBinding5 = orderingTimeFragment.binding;
                    ((TextView) loadingStateBinding5.bottomGuide).setText(String.format(orderingTimeFragment.getString(R.string.today_store_hours), str));
                    break;
                }
        }
    }

    public OrderingDaysObserver(OrderingTimeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
