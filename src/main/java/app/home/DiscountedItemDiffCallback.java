/*
 * Diff rules for discounted items: two entries are the same item when their uuids match, and their
 * contents are compared on the whole Voucher objects.
 */
package app.home;

import app.model.Voucher;
import z8.j_2;

public final class DiscountedItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

    @Override
    public final boolean areContentsTheSame(Object o, Object n) {
        Voucher oldItem = (Voucher) o;
        Voucher newItem = (Voucher) n;
        return j_2.a(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object o, Object n) {
        Voucher oldItem = (Voucher) o;
        Voucher newItem = (Voucher) n;
        return j_2.a(oldItem.getUuid(), newItem.getUuid());
    }
}
