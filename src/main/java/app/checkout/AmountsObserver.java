/*
 * Turns AmountsViewModel values into text on the amounts sheet, with one instance per stream.
 * onChanged branches on type: 0 writes the subtotal, 1 the service fee, 2 the coupon discount, and
 * any other value the loyalty discount. Apart from the subtotal, each row is shown only when its
 * amount is above zero and is hidden with GONE otherwise. Each step reads the fragment's binding
 * afresh, so the observer must only fire while the fragment's view exists.
 */
package app.checkout;

import androidx.lifecycle.Observer;

import app.binding.FragmentAmountsBinding;
import app.format.MoneyUtils;
import app.model.ServiceFee;

import com.braronia.elpaisa.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

// Updates one amount row of the fragment; the type selects which row
public final class AmountsObserver implements Observer {
    /**
     * Fixed at construction; AmountsFragment passes 0 to 3, and any value other than 0, 1 or 2
     * takes the loyalty branch.
     */
    public final int type;

    public final AmountsFragment fragment;

    public AmountsObserver(AmountsFragment amountsFragment, int type) {
        this.type = type;
        this.fragment = amountsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        AmountsFragment amountsFragment = this.fragment;
        switch (type) {
            case 0: {
                // The subtotal row is never hidden; the value is formatted as is, with no zero
                // check.
                Long subtotal = (Long) obj;
                Intrinsics.checkNotNullParameter(amountsFragment, "this$0");
                FragmentAmountsBinding binding = amountsFragment.binding;
                Intrinsics.checkNotNull(binding);
                String formatCurrency = MoneyUtils.formatCurrency(subtotal);
                binding.tvSubtotal.setText(formatCurrency);
                return;
            }
            case 1: {
                ServiceFee serviceFee = (ServiceFee) obj;
                Intrinsics.checkNotNullParameter(amountsFragment, "this$0");
                // A null fee counts as 0 and hides the row, so the fields below are only read when
                // serviceFee is non-null and calculatedValue is positive; for example,
                // calculatedValue 0 leads to setVisibility(8), which is View.GONE.
                if ((serviceFee != null ? serviceFee.calculatedValue : 0L) > 0L) {
                    FragmentAmountsBinding binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // 0 is View.VISIBLE.
                    binding.tableServiceFee.setVisibility(0);
                    binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String formatCurrency = MoneyUtils.formatCurrency(serviceFee.calculatedValue);
                    binding.tvServiceFee.setText(formatCurrency);
                    binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The fee's own name is the label when present; otherwise the lbl_service_fee
                    // string resource is used.
                    String name = serviceFee.getName();
                    if (name == null) {
                        name = amountsFragment.getString(R.string.lbl_service_fee);
                    }
                    binding.lblServiceFee.setText(name);
                    return;
                }
                FragmentAmountsBinding binding = amountsFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.tableServiceFee.setVisibility(8);
                return;
            }
            case 2: {
                Long coupon = (Long) obj;
                Intrinsics.checkNotNullParameter(amountsFragment, "this$0");
                // A null coupon value throws here rather than being treated as zero.
                Intrinsics.checkNotNullExpressionValue(coupon, "it");
                if (coupon.longValue() > 0) {
                    FragmentAmountsBinding binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tableCoupon.setVisibility(0);
                    binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Discounts get a leading minus sign: an amount of 500 becomes "-" followed by
                    // formatCurrency(500).
                    String discount = "-".concat(MoneyUtils.formatCurrency(coupon));
                    binding.tvCoupon.setText(discount);
                    return;
                }
                FragmentAmountsBinding binding = amountsFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.tableCoupon.setVisibility(8);
                return;
            }
            default: {
                // The pair holds the row label first and the discount amount second; the second
                // must be a Long, since after the Number check it is cast to Long for formatting.
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(amountsFragment, "this$0");
                // Only a positive amount shows the loyalty row with the pair's label; zero or less
                // hides it.
                if (((Number) pair.getSecond()).longValue() > 0) {
                    FragmentAmountsBinding binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tableLoyalty.setVisibility(0);
                    binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.lblLoyalty.setText((CharSequence) pair.getFirst());
                    binding = amountsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    String discount = "-".concat(MoneyUtils.formatCurrency((Long) pair.getSecond()));
                    binding.tvLoyalty.setText(discount);
                    return;
                }
                FragmentAmountsBinding binding = amountsFragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.tableLoyalty.setVisibility(8);
                return;
            }
        }
    }
}
