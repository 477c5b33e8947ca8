/*
 * Shows a list of discounts as table rows in a RecyclerView, each row holding the discount's name
 * and its amount formatted as currency. onCreateViewHolder inflates the coupon row layout and
 * wraps its two text views in a binding. onBindViewHolder then fills them from discounts at the
 * given position.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentFaqsBinding;
import app.format.MoneyUtils;

import com.braronia.app.core.models.Discount;
import com.braronia.elpaisa.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import slider.pager.ViewFinder;

public final class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    /**
     * SummaryObserver assigns this list directly and then calls notifyDataSetChanged; the adapter
     * reads it by position and by size.
     */
    public ArrayList<Discount> discounts = new ArrayList<>();

    public CouponAdapter(int i) {
    }

    /**
     * Holds the row binding, whose root TableRow becomes the holder's itemView.
     */
    public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public final FragmentFaqsBinding binding;

        public CouponViewHolder(FragmentFaqsBinding binding) {
            super((TableRow) binding.root);
            this.binding = binding;
        }
    }

    @Override
    public final void onBindViewHolder(final CouponViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Discount discount = discounts.get(i);
        Intrinsics.checkNotNullExpressionValue(discount, "discounts[position]");
        Discount discount2 = discount;
        FragmentFaqsBinding binding = holder.binding;
        TextView textView = (TextView) binding.value;
        textView.setText(MoneyUtils.formatCurrency(discount2.getAmount()));
        ((TextView) binding.label).setText(discount2.getName());
    }

    @Override
    public final CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_order_coupon_item, viewGroup, false);
        // missingId follows the view being looked up, so the error names lblCoupon if that view is
        // absent and tvCoupon if only that one is.
        int missingId = R.id.lblCoupon;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.lblCoupon, inflate);
        if (textView != null) {
            TableRow tableRow = (TableRow) inflate;
            missingId = R.id.tvCoupon;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tvCoupon, inflate);
            if (textView2 != null) {
                FragmentFaqsBinding fragmentFaqsBinding = new FragmentFaqsBinding(tableRow, textView, tableRow, textView2, 10);
                return new CouponViewHolder(fragmentFaqsBinding);
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        // A layout lacking either text view throws NullPointerException with that view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        return discounts.size();
    }
}
