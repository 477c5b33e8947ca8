/*
 * Refreshes the order summary screen when one of its LiveData sources emits: the delivery
 * location, the total, the service fee, the discount or a promo. Each instance serves one source,
 * picked by mode, and casts the emitted value to that source's type. Rows are shown with
 * visibility 0 (VISIBLE) and hidden with 8 (GONE). The fee, discount and promo branches call
 * fragment.updateTotal after changing their row, so the total is worked out again from the new
 * parts.
 */
package app.checkout.summary;

import androidx.lifecycle.Observer;

import app.binding.SummaryBinding;

import com.braronia.app.checkout.summary.SummaryFragment;
import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;

import app.format.MoneyUtils;
import app.format.StringUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import app.model.ServiceFee;

import unnamed.LogFormatter;

public final class SummaryUpdateObserver implements Observer {
    public final int mode;
    /**
     * Its binding is read afresh before every view change, and Intrinsics.checkNotNull throws if
     * the binding is null at that moment.
     */
    public final com.braronia.app.checkout.summary.SummaryFragment fragment;

    public SummaryUpdateObserver(final com.braronia.app.checkout.summary.SummaryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // mode selects which part of the order summary this observer keeps up to date
    @Override
    public final void onChanged(final Object object) {
        int mode = this.mode;
        SummaryFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // A Location or null. Null hides the whole location block, and the debug log runs
                // first in both cases.
                ApiLocation location = (Location) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Logger.debug(LogFormatter.concat("Current location ", location != null ? location.getName() : null));
                if (location != null) {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.locationLayout.setVisibility(0);
                    SummaryBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    binding1.tvLocationName.setText(location.getName());
                    SummaryBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    // The address line and its icon use the same test, so both hide together when
                    // the address has no text and both show otherwise.
                    int addressVisibility = StringUtils.hasText(location.getAddress()) ? 0 : 8;
                    binding2.tvLocationAddress.setVisibility(addressVisibility);
                    SummaryBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    int iconVisibility = StringUtils.hasText(location.getAddress()) ? 0 : 8;
                    binding3.addressIcon.setVisibility(iconVisibility);
                    SummaryBinding binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    binding4.tvLocationAddress.setText(location.getAddress());
                } else {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.locationLayout.setVisibility(8);
                }
                return;
            }
            case 1: {
                // Only sets the total text, and calls no updateTotal because this value is the
                // total itself.
                Long total = (Long) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SummaryBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                String text = MoneyUtils.formatCurrency(total);
                binding.tvTotal.setText(text);
                return;
            }
            case 2: {
                ServiceFee fee = (ServiceFee) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null fee counts as 0 and hides the row. For example, calculatedValue 250 shows
                // the row with 250 formatted, while 0 hides it.
                if ((fee != null ? fee.calculatedValue : 0L) > 0L) {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.serviceFeeLayout.setVisibility(0);
                    SummaryBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    String text = MoneyUtils.formatCurrency(fee != null ? Long.valueOf(fee.calculatedValue) : null);
                    binding1.tvServiceFee.setText(text);
                    SummaryBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    String label;
                    // Falls back to the lbl_service_fee string when there is no fee or the fee has
                    // no name.
                    if (fee == null || (label = fee.getName()) == null) {
                        label = fragment.getString(R.string.lbl_service_fee);
                    }
                    binding2.tvServiceFeeLabel.setText(label);
                } else {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.serviceFeeLayout.setVisibility(8);
                }
                // Runs whether the fee row was shown or hidden, so the total always reflects the
                // latest fee.
                fragment.updateTotal();
                return;
            }
            case 3: {
                Long discount = (Long) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null discount throws here instead of hiding the row.
                Intrinsics.checkNotNullExpressionValue(discount, "it");
                if (discount > 0L) {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.discountLayout.setVisibility(0);
                    SummaryBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    // Discounts show with a leading minus; for example, 500 becomes "-" followed
                    // by the formatted 500.
                    String text = "-".concat(MoneyUtils.formatCurrency(discount));
                    binding1.tvDiscount.setText(text);
                } else {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.discountLayout.setVisibility(8);
                }
                fragment.updateTotal();
                return;
            }
            default: {
                // A Pair of label and amount. The amount is compared as any Number but formatted
                // as a Long, so it must be a Long.
                Pair promo = (Pair) object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An amount of 0 or less hides the promo row.
                if (((Number) promo.getSecond()).longValue() > 0L) {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.promoLayout.setVisibility(0);
                    SummaryBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    CharSequence label = (CharSequence) promo.getFirst();
                    binding1.tvPromoLabel.setText(label);
                    SummaryBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    String text = "-".concat(MoneyUtils.formatCurrency((Long) promo.getSecond()));
                    binding2.tvPromo.setText(text);
                } else {
                    SummaryBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.promoLayout.setVisibility(8);
                }
                fragment.updateTotal();
                return;
            }
        }
    }
}
