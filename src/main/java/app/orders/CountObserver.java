/*
 * Observes three Long charge amounts for OrderAmountsFragment, with one class serving all of them.
 * The type given at construction picks the first, second or third charge row. A positive amount
 * makes that row visible and shows the amount formatted by MoneyUtils, while zero or a negative
 * amount hides the row. Each call reads the fragment's binding afresh, so the observer must fire
 * only while that binding is set.
 */
package app.orders;

import androidx.lifecycle.Observer;

import app.binding.OrderAmountsBinding;
import app.format.MoneyUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CountObserver implements Observer {
    /**
     * Chooses the row: 0 is the first, 1 the second, and any other value the third.
     */
    public final int type;
    public final OrderAmountsFragment fragment;

    public CountObserver(OrderAmountsFragment orderAmountsFragment, int i) {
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
                // A null amount throws NullPointerException here instead of hiding the row.
                Intrinsics.checkNotNullExpressionValue(l, "it");
                // For example, 2500 shows the row (visibility 0, VISIBLE) with its text, while 0
                // falls through and sets it to GONE (8), which also frees its layout space.
                if (l.longValue() > 0) {
                    OrderAmountsBinding orderAmountsBinding = orderAmountsFragment.binding;
                    // checkNotNull throws if the fragment's binding has been cleared, so updates
                    // after its view is gone fail at once.
                    Intrinsics.checkNotNull(orderAmountsBinding);
                    orderAmountsBinding.firstChargeRow.setVisibility(0);
                    OrderAmountsBinding orderAmountsBinding2 = orderAmountsFragment.binding;
                    Intrinsics.checkNotNull(orderAmountsBinding2);
                    // Text is set only when the row is shown; a hidden row keeps its last text.
                    String format = MoneyUtils.formatCurrency(l);
                    orderAmountsBinding2.firstChargeText.setText(format);
                    return;
                }
                OrderAmountsBinding orderAmountsBinding3 = orderAmountsFragment.binding;
                Intrinsics.checkNotNull(orderAmountsBinding3);
                orderAmountsBinding3.firstChargeRow.setVisibility(8);
                return;
            case 1:
                Long l2 = (Long) obj;
                OrderAmountsFragment orderAmountsFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(orderAmountsFragment2, "this$0");
                Intrinsics.checkNotNullExpressionValue(l2, "it");
                // Same rule as case 0, applied to the second charge row.
                if (l2.longValue() > 0) {
                    OrderAmountsBinding orderAmountsBinding4 = orderAmountsFragment2.binding;
                    Intrinsics.checkNotNull(orderAmountsBinding4);
                    orderAmountsBinding4.secondChargeRow.setVisibility(0);
                    OrderAmountsBinding orderAmountsBinding5 = orderAmountsFragment2.binding;
                    Intrinsics.checkNotNull(orderAmountsBinding5);
                    String format2 = MoneyUtils.formatCurrency(l2);
                    orderAmountsBinding5.secondChargeText.setText(format2);
                    return;
                }
                OrderAmountsBinding orderAmountsBinding6 = orderAmountsFragment2.binding;
                Intrinsics.checkNotNull(orderAmountsBinding6);
                orderAmountsBinding6.secondChargeRow.setVisibility(8);
                return;
            default:
                Long l3 = (Long) obj;
                OrderAmountsFragment orderAmountsFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(orderAmountsFragment3, "this$0");
                Intrinsics.checkNotNullExpressionValue(l3, "it");
                // Same rule for the third row; every type other than 0 and 1 lands here.
                if (l3.longValue() > 0) {
                    OrderAmountsBinding orderAmountsBinding7 = orderAmountsFragment3.binding;
                    Intrinsics.checkNotNull(orderAmountsBinding7);
                    orderAmountsBinding7.thirdChargeRow.setVisibility(0);
                    OrderAmountsBinding orderAmountsBinding8 = orderAmountsFragment3.binding;
                    Intrinsics.checkNotNull(orderAmountsBinding8);
                    String format3 = MoneyUtils.formatCurrency(l3);
                    orderAmountsBinding8.thirdChargeText.setText(format3);
                    return;
                }
                OrderAmountsBinding orderAmountsBinding9 = orderAmountsFragment3.binding;
                Intrinsics.checkNotNull(orderAmountsBinding9);
                orderAmountsBinding9.thirdChargeRow.setVisibility(8);
                return;
        }
    }
}
