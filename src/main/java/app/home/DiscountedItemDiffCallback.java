package app.home;

import app.model.Voucher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Vouchers match by uuid alone, while their contents are compared as whole objects.
 */
public final class DiscountedItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object o, Object n) {
        Voucher oldItem = (Voucher) o;
        Voucher newItem = (Voucher) n;
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object n) {
        Voucher oldItem = (Voucher) o;
        Voucher newItem = (Voucher) n;
        return Intrinsics.areEqual(oldItem.getUuid(), newItem.getUuid());
    }
}
