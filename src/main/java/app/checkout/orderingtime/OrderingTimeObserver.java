/*
 * Applies three kinds of LiveData value to OrderingTimeFragment's views, chosen by the
 * constructor's type. Type 0 sets the title text from a string, falling back to a resource label
 * on null. Type 1 hands a list of time labels to the times adapter and shows or hides the
 * secondaryButton view. Any other type shows a schedule-available message only for Boolean TRUE.
 */
package app.checkout.orderingtime;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.braronia.app.checkout.orderingtime.OrderingTimeFragment;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.Objects;

import app.binding.LoadingStateBinding;

public final class OrderingTimeObserver implements Observer<Object> {

    public final int type;

    public final OrderingTimeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        OrderingTimeFragment orderingTimeFragment = this.fragment;
        switch (this.type) {
            case 0:
                String str2 = (String) obj;
                int defaultValue = OrderingTimeFragment.defaultInt;
                LoadingStateBinding loadingStateBinding = orderingTimeFragment.binding;
                // Only null falls back to the lbl_ordering_time resource; an empty string is shown
                // as is.
                if (str2 == null) {
                    str2 = orderingTimeFragment.getString(R.string.lbl_ordering_time);
                }
                loadingStateBinding.messageText.setText(str2);
                break;
            case 1:
                ArrayList arrayList = (ArrayList) obj;
                int defaultValue2 = OrderingTimeFragment.defaultInt;
                boolean isEmpty = true;
                if (!(arrayList == null || arrayList.isEmpty())) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    LoadingStateBinding loadingStateBinding2 = orderingTimeFragment.binding;
                    ((LinearLayoutCompat) loadingStateBinding2.secondaryButton).setVisibility(4);
                } else {
                    LoadingStateBinding loadingStateBinding3 = orderingTimeFragment.binding;
                    ((LinearLayoutCompat) loadingStateBinding3.secondaryButton).setVisibility(0);
                    OptionsAdapter optionsAdapter = orderingTimeFragment.timesAdapter;
                    ArrayList list;
                    if (arrayList != null) {
                        list = arrayList;
                    } else {
                        list = new ArrayList();
                    }
                    // The list object itself goes to the adapter before the full refresh.
                    optionsAdapter.items = list;
                    optionsAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                Boolean bool2 = (Boolean) obj;
                int defaultValue3 = OrderingTimeFragment.defaultInt;
                // Objects.equals lets a null value through without throwing; null and FALSE both
                // hide the status text.
                if (Objects.equals(bool2, Boolean.TRUE)) {
                    LoadingStateBinding loadingStateBinding4 = orderingTimeFragment.binding;
                    loadingStateBinding4.statusText.setVisibility(0);
                    LoadingStateBinding loadingStateBinding5 = orderingTimeFragment.binding;
                    loadingStateBinding5.statusText.setText(orderingTimeFragment.getString(R.string.schedule_available));
                    break;
                } else {
                    LoadingStateBinding loadingStateBinding6 = orderingTimeFragment.binding;
                    // GONE (8) also frees the status line's space.
                    loadingStateBinding6.statusText.setVisibility(8);
                    break;
                }
        }
    }

    public OrderingTimeObserver(OrderingTimeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
