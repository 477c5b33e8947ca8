/*
 * Handles the remaining AmountsViewModel streams for the amounts sheet: type 0 writes tax, 1
 * delivery fee, 2 tip, and any other type the total. This class never hides the tax and total
 * rows, while the delivery fee and tip rows are shown only for positive amounts. The total arrives
 * as a ready string and is set unchanged; the other amounts go through MoneyUtils.formatCurrency.
 */
package app.checkout;

import androidx.lifecycle.Observer;

import app.binding.FragmentAmountsBinding;
import app.format.MoneyUtils;

import kotlin.jvm.internal.Intrinsics;

// Updates one amount row of the fragment; the type selects which row
public final class AmountsTextObserver implements Observer {
    public final int type;

    public final AmountsFragment fragment;

    public AmountsTextObserver(AmountsFragment amountsFragment, int type) {
        this.type = type;
        this.fragment = amountsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        AmountsFragment amountsFragment = this.fragment;
        switch (type) {
            case 0: {
                // Tax is shown without a zero check, so a zero tax still appears in its row.
                Long tax = (Long) obj;
                Intrinsics.checkNotNullParameter(amountsFragment, "this$0");
                FragmentAmountsBinding binding = amountsFragment.binding;
                Intrinsics.checkNotNull(binding);
                String formatCurrency = MoneyUtils.formatCurrency(tax);
                binding.tvTax.setText(formatCurrency);
                return;
            }
            case 1: {
                Long deliveryFee = (Long) obj;
                Intrinsics.checkNotNullParameter(amountsFragment, "this$0");
                // A null delivery fee throws here instead of hiding the row.
                Intrinsics.checkNotNullExpressionValue(deliveryFee, "it");
                // A positive fee such as 250 shows the row with formatCurrency(250); 0 or less
                // sets visibility 8, which is View.GONE.
                if (deliveryFee.longValue() > 0) {
                    FragmentAmountsBinding binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tableDeliveryFee.setVisibility(0);
                    binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String formatCurrency = MoneyUtils.formatCurrency(deliveryFee);
                    binding.tvDeliveryFee.setText(formatCurrency);
                    return;
                }
                FragmentAmountsBinding binding = amountsFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.tableDeliveryFee.setVisibility(8);
                return;
            }
            case 2: {
                Long tip = (Long) obj;
                Intrinsics.checkNotNullParameter(amountsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(tip, "it");
                // Same rule as the delivery fee: a positive tip shows the tip row and zero hides
                // it.
                if (tip.longValue() > 0) {
                    FragmentAmountsBinding binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tableTip.setVisibility(0);
                    binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String formatCurrency = MoneyUtils.formatCurrency(tip);
                    binding.tvTip.setText(formatCurrency);
                    return;
                }
                FragmentAmountsBinding binding = amountsFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.tableTip.setVisibility(8);
                return;
            }
            default: {
                // The total is already text, so no formatting is applied; a null string leaves the
                // label empty.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(amountsFragment, "this$0");
                FragmentAmountsBinding binding = amountsFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.tvTotal.setText(str);
                return;
            }
        }
    }
}
