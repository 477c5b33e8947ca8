/*
 * Observes the order summary values for OrderAmountsFragment, with one class covering four sources
 * chosen by the type given at construction. Each change writes straight into the fragment's
 * binding. It shows the total amount as currency, shows the service fee row only for a positive
 * fee, rebuilds the coupon list with a fresh adapter and a single divider, or sets the info text.
 * Rows are hidden with GONE (8) and shown with VISIBLE (0).
 */
package app.orders;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.binding.OrderAmountsBinding;
import app.format.MoneyUtils;
import app.format.StringUtils;
import app.model.ServiceFee;

import com.braronia.elpaisa.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryObserver implements Observer {
    /**
     * Picks what is shown: 0 is the total amount, 1 the service fee, 2 the coupon list, and any
     * other value the info text.
     */
    public final int type;
    public final OrderAmountsFragment fragment;

    public SummaryObserver(OrderAmountsFragment orderAmountsFragment, int i) {
        this.type = i;
        this.fragment = orderAmountsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Long l = (Long) obj;
                OrderAmountsFragment orderAmountsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(orderAmountsFragment, "this$0");
                // checkNotNull throws if the fragment's binding is null, so every case needs the
                // view to exist.
                OrderAmountsBinding orderAmountsBinding = orderAmountsFragment.binding;
                Intrinsics.checkNotNull(orderAmountsBinding);
                String format = MoneyUtils.formatCurrency(l);
                orderAmountsBinding.amountText.setText(format);
                return;
            case 1:
                ServiceFee serviceFee = (ServiceFee) obj;
                OrderAmountsFragment orderAmountsFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(orderAmountsFragment2, "this$0");
                // A missing fee counts as 0, so a null ServiceFee or a calculatedValue of 0 or
                // less hides the row, while 350 shows it.
                long fee = serviceFee != null ? serviceFee.calculatedValue : 0;
                if (!(fee > 0)) {
                    OrderAmountsBinding orderAmountsBinding2 = orderAmountsFragment2.binding;
                    Intrinsics.checkNotNull(orderAmountsBinding2);
                    orderAmountsBinding2.serviceFeeRow.setVisibility(8);
                    return;
                }
                // serviceFee is non-null here, because fee would otherwise have been 0.
                OrderAmountsBinding orderAmountsBinding3 = orderAmountsFragment2.binding;
                Intrinsics.checkNotNull(orderAmountsBinding3);
                orderAmountsBinding3.serviceFeeRow.setVisibility(0);
                OrderAmountsBinding orderAmountsBinding4 = orderAmountsFragment2.binding;
                Intrinsics.checkNotNull(orderAmountsBinding4);
                String format2 = MoneyUtils.formatCurrency(serviceFee.calculatedValue);
                orderAmountsBinding4.serviceFeeText.setText(format2);
                OrderAmountsBinding orderAmountsBinding5 = orderAmountsFragment2.binding;
                Intrinsics.checkNotNull(orderAmountsBinding5);
                String name = serviceFee.getName();
                // Falls back to the lbl_service_fee string resource when the fee has no name.
                if (name == null) {
                    name = orderAmountsFragment2.getString(R.string.lbl_service_fee);
                }
                orderAmountsBinding5.serviceFeeLabel.setText(name);
                return;
            case 2:
                ArrayList arrayList = (ArrayList) obj;
                OrderAmountsFragment orderAmountsFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(orderAmountsFragment3, "this$0");
                // Hides the list whenever StringUtils.isNotEmpty reports no items.
                if (!StringUtils.isNotEmpty(arrayList)) {
                    OrderAmountsBinding orderAmountsBinding6 = orderAmountsFragment3.binding;
                    Intrinsics.checkNotNull(orderAmountsBinding6);
                    orderAmountsBinding6.couponList.setVisibility(8);
                    return;
                }
                OrderAmountsBinding orderAmountsBinding7 = orderAmountsFragment3.binding;
                Intrinsics.checkNotNull(orderAmountsBinding7);
                orderAmountsBinding7.couponList.setVisibility(0);
                // Orientation 1 is DividerItemDecoration.VERTICAL, which draws separators between
                // rows; the custom drawable is applied only if it loads.
                DividerItemDecoration divider = new DividerItemDecoration(orderAmountsFragment3.requireContext(), 1);
                Drawable drawable = AppCompatResources.getDrawable(orderAmountsFragment3.requireContext(), R.drawable.bg_cpn_separator);
                if (drawable != null) {
                    divider.setDrawable(drawable);
                }
                OrderAmountsBinding orderAmountsBinding8 = orderAmountsFragment3.binding;
                Intrinsics.checkNotNull(orderAmountsBinding8);
                // Removes existing dividers from the end backwards, so removing index i does not
                // shift the ones still to check; without this, each emission would stack another
                // divider.
                for (int i = orderAmountsBinding8.couponList.getItemDecorationCount() - 1; i >= 0; i--) {
                    if (orderAmountsBinding8.couponList.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                        orderAmountsBinding8.couponList.removeItemDecorationAt(i);
                    }
                }
                orderAmountsBinding8.couponList.addItemDecoration(divider);
                // A new adapter is created and attached on every emission, replacing the previous
                // one.
                CouponAdapter couponAdapter = new CouponAdapter(0);
                OrderAmountsBinding orderAmountsBinding9 = orderAmountsFragment3.binding;
                Intrinsics.checkNotNull(orderAmountsBinding9);
                orderAmountsBinding9.couponList.setAdapter(couponAdapter);
                // A null list becomes an empty one, so the adapter never holds null.
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                couponAdapter.discounts = arrayList;
                couponAdapter.notifyDataSetChanged();
                return;
            default:
                // Any type other than 0, 1 and 2 shows the string as the info text.
                String str = (String) obj;
                OrderAmountsFragment orderAmountsFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(orderAmountsFragment4, "this$0");
                OrderAmountsBinding orderAmountsBinding10 = orderAmountsFragment4.binding;
                Intrinsics.checkNotNull(orderAmountsBinding10);
                orderAmountsBinding10.infoText.setText(str);
                return;
        }
    }
}
