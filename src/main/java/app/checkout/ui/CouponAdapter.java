/*
 * Renders a list of coupons as rows showing each coupon's name and code, and highlights the row
 * whose code equals selectedId. onBindViewHolder reads coupons and selectedId on every bind, so
 * the list's whole state lives in those two fields. Assigning coupons directly does not refresh
 * the list, while setSelectedId redraws every row.
 */
package app.checkout.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Coupon;

import com.braronia.elpaisa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The customer's coupons in the checkout coupon sheet; the one whose code is selectedId shows
 * as selected, and a click hands the coupon to the listener (ClickDispatcher case 0).
 */
public final class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    public final CouponSelectListener listener;
    public List<Coupon> coupons = CollectionsKt.emptyList();
    public String selectedId;

    public interface CouponSelectListener {
        void applyCoupon(Coupon coupon);
    }

    public CouponAdapter(CouponSelectListener listener) {
        this.listener = listener;
    }

    public static final class CouponViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView code;

        public CouponViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_coupon_name);
            code = itemView.findViewById(R.id.tv_coupon_code);
        }
    }

    /**
     * Redraws all rows because the position of the previously selected row is not kept; passing
     * null clears the highlight.
     */
    public final void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    @Override
    public final CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkout_coupon, parent, false));
    }

    @Override
    public final void onBindViewHolder(CouponViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        holder.name.setText(coupon.getName());
        holder.code.setText(coupon.getCode());
        // A coupon whose code is null is never highlighted, even when selectedId is also null.
        holder.itemView.setSelected(coupon.getCode() != null && coupon.getCode().equals(selectedId));
        // A new dispatcher is set on each bind so that a click carries the coupon this reused
        // holder shows now.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, coupon, 0));
    }

    @Override
    public final int getItemCount() {
        return coupons.size();
    }
}
