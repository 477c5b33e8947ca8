/*
 * Writes formatted money values from the order summary's LiveData into the fragment's binding,
 * showing or hiding rows as amounts rise above zero or fall to it. After each part changes it asks
 * the fragment to recompute its total.
 */
package app.checkout.summary;

import androidx.lifecycle.Observer;

import app.binding.SummaryBinding;

import com.braronia.app.checkout.summary.SummaryFragment;

import app.format.MoneyUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance serves one LiveData source. Mode 0 is the subtotal, 1 the delivery fee and 2 the
 * tip; any other mode is the total as text.
 */
public final class SummaryValueObserver implements Observer {
    public final int mode;
    /**
     * Its binding must be non-null whenever a value arrives, because each access goes through
     * Intrinsics.checkNotNull, which throws otherwise.
     */
    public final com.braronia.app.checkout.summary.SummaryFragment fragment;

    public SummaryValueObserver(final com.braronia.app.checkout.summary.SummaryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object object) {
        int mode = this.mode;
        SummaryFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // The subtotal row has no hidden state: it is written for every value, including
                // 0.
                Long subtotal = (Long) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SummaryBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                String text = MoneyUtils.formatCurrency(subtotal);
                binding.tvSubtotal.setText(text);
                // Each change to a part triggers updateTotal, so the total row follows the new
                // sum.
                fragment.updateTotal();
                return;
            }
            case 1: {
                Long deliveryFee = (Long) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null delivery fee throws here. 0 or less hides the row; for example, 0 hides
                // it and 300 shows 300 formatted.
                Intrinsics.checkNotNullExpressionValue(deliveryFee, "it");
                if (deliveryFee > 0L) {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.deliveryFeeLayout.setVisibility(0);
                    SummaryBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    String text = MoneyUtils.formatCurrency(deliveryFee);
                    binding1.tvDeliveryFee.setText(text);
                } else {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.deliveryFeeLayout.setVisibility(8);
                }
                fragment.updateTotal();
                return;
            }
            case 2: {
                Long tip = (Long) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same rule as the delivery fee: null throws, and a tip of 0 or less hides the tip
                // row.
                Intrinsics.checkNotNullExpressionValue(tip, "it");
                if (tip > 0L) {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tipLayout.setVisibility(0);
                    SummaryBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    String text = MoneyUtils.formatCurrency(tip);
                    binding1.tvTip.setText(text);
                } else {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.tipLayout.setVisibility(8);
                }
                fragment.updateTotal();
                return;
            }
            default: {
                // Expects a ready-made String, not a Long, so the text is set as given with no
                // money formatting.
                String text = (String) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SummaryBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // This is the total itself, so updateTotal is not called.
                binding.tvTotal.setText(text);
                return;
            }
        }
    }
}
