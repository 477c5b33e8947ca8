/*
 * Observes several loyalty LiveData streams and writes each value into LoyaltyFragment's view
 * binding. The index fixed at construction decides how the value is cast and which views change,
 * so the observer must be attached to a stream with the matching value type. Every branch requires
 * fragment.binding to be non-null and throws otherwise, so values must arrive while the fragment's
 * views exist.
 */
package app.checkout.loyalty;

import androidx.lifecycle.Observer;

import com.braronia.app.checkout.loyalty.LoyaltyFragment;

import app.binding.LoyaltyBinding;
import app.input.RangeInputFilter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyViewUpdater implements Observer {
    /**
     * Branch selector: 0 is the balance String, 1 is the minimum Integer, 2 is the points value
     * text, and any other index takes a Pair of an input limit and hint text.
     */
    public final int index;
    public final LoyaltyFragment fragment;

    public LoyaltyViewUpdater(LoyaltyFragment loyaltyFragment, int i) {
        this.index = i;
        this.fragment = loyaltyFragment;
    }

    /**
     * Used by index 0: the same string is written to both the balance view and its label.
     */
    private void onChanged(String value) {
        int i = LoyaltyFragment.defaultInt;
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        LoyaltyBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.pointsBalance.setText(value);
        LoyaltyBinding binding2 = this.fragment.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.pointsBalanceLabel.setText(value);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.index) {
            case 0:
                onChanged((String) value);
                return;
            case 1:
                Integer minAmount = (Integer) value;
                int i = LoyaltyFragment.defaultInt;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                LoyaltyBinding binding = this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                // String.valueOf turns a null Integer into the text "null" rather than failing.
                binding.minPointsView.setText(String.valueOf(minAmount));
                return;
            case 2:
                String text = (String) value;
                int i1 = LoyaltyFragment.defaultInt;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                LoyaltyBinding binding1 = this.fragment.binding;
                Intrinsics.checkNotNull(binding1);
                binding1.pointsValueText.setText(text);
                return;
            default:
                Pair rangeData = (Pair) value;
                int i2 = LoyaltyFragment.defaultInt;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // The Pair's second element is the hint text: null or empty hides the hint view
                // (View.GONE). Otherwise the hint is shown with that text.
                CharSequence charSequence = (CharSequence) rangeData.getSecond();
                if (charSequence == null || charSequence.length() == 0) {
                    LoyaltyBinding binding2 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.phoneHintView.setVisibility(8);
                } else {
                    LoyaltyBinding binding3 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.phoneHintView.setVisibility(0);
                    LoyaltyBinding binding4 = this.fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    binding4.phoneHintView.setText((CharSequence) rangeData.getSecond());
                }
                LoyaltyBinding binding5 = this.fragment.binding;
                Intrinsics.checkNotNull(binding5);
                // The first element must be a non-null Number; its int value builds a
                // RangeInputFilter. This replaces every existing filter on the points input. For
                // example, Pair(500, "hint") installs one RangeInputFilter(500).
                binding5.pointsInput.setFilters(new RangeInputFilter[]{new RangeInputFilter(((Number) rangeData.getFirst()).intValue())});
                return;
        }
    }
}
