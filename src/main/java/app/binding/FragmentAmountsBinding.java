/*
 * Holds the views of the order amounts breakdown, set once by the constructor and read through
 * final fields; getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Views of fragment_amounts.
 */
public final class FragmentAmountsBinding {
    public final RelativeLayout rootView;
    public final ImageView btnClose;
    /**
     * Only loyalty and service fee have a label field besides their value.
     */
    public final TextView lblLoyalty;
    public final TextView lblServiceFee;
    /**
     * Five amounts have a TableRow field, coupon, delivery fee, loyalty, service fee and tip, so
     * their whole row can be reached; subtotal, tax and total have only their TextView.
     */
    public final TableRow tableCoupon;
    public final TableRow tableDeliveryFee;
    public final TableRow tableLoyalty;
    public final TableRow tableServiceFee;
    public final TableRow tableTip;
    public final TextView tvCoupon;
    public final TextView tvDeliveryFee;
    public final TextView tvLoyalty;
    public final TextView tvServiceFee;
    public final TextView tvSubtotal;
    public final TextView tvTax;
    public final TextView tvTip;
    public final TextView tvTotal;

    /**
     * Seventeen views are taken in a fixed order, fifteen of them TextViews or TableRows, so
     * arguments of the same type swapped by mistake still compile.
     */
    public FragmentAmountsBinding(RelativeLayout rootView, ImageView btnClose, TextView lblLoyalty, TextView lblServiceFee, TableRow tableCoupon, TableRow tableDeliveryFee, TableRow tableLoyalty, TableRow tableServiceFee, TableRow tableTip, TextView tvCoupon, TextView tvDeliveryFee, TextView tvLoyalty, TextView tvServiceFee, TextView tvSubtotal, TextView tvTax, TextView tvTip, TextView tvTotal) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.lblLoyalty = lblLoyalty;
        this.lblServiceFee = lblServiceFee;
        this.tableCoupon = tableCoupon;
        this.tableDeliveryFee = tableDeliveryFee;
        this.tableLoyalty = tableLoyalty;
        this.tableServiceFee = tableServiceFee;
        this.tableTip = tableTip;
        this.tvCoupon = tvCoupon;
        this.tvDeliveryFee = tvDeliveryFee;
        this.tvLoyalty = tvLoyalty;
        this.tvServiceFee = tvServiceFee;
        this.tvSubtotal = tvSubtotal;
        this.tvTax = tvTax;
        this.tvTip = tvTip;
        this.tvTotal = tvTotal;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
