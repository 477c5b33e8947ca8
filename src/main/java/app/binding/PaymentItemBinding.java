/*
 * Holds the views of one payment entry: TableRows for error, tax, tip and total, and text views
 * for the method, result, time and amounts. Only the root has a second name; every other view is
 * stored once, as passed.
 */
package app.binding;

import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of layout_payment_item (one payment of an order).
 */
public final class PaymentItemBinding {
    public final NestedScrollView rootView;
    /**
     * Each layout row has a tv field with the same suffix (layoutTax with tvTax); tvMethod,
     * tvResult and tvTime have no row field.
     */
    public final TableRow layoutError;
    public final TableRow layoutTax;
    public final TableRow layoutTip;
    public final TableRow layoutTotal;
    public final TextView tvError;
    public final TextView tvMethod;
    public final TextView tvResult;
    public final TextView tvTax;
    public final TextView tvTime;
    public final TextView tvTip;
    public final TextView tvTotal;
    /**
     * Same object as rootView, so root and getRoot() agree.
     */
    public final NestedScrollView root;

    public PaymentItemBinding(NestedScrollView rootView, TableRow layoutError, TableRow layoutTax, TableRow layoutTip, TableRow layoutTotal, TextView tvError, TextView tvMethod, TextView tvResult, TextView tvTax, TextView tvTime, TextView tvTip, TextView tvTotal) {
        this.rootView = rootView;
        this.layoutError = layoutError;
        this.layoutTax = layoutTax;
        this.layoutTip = layoutTip;
        this.layoutTotal = layoutTotal;
        this.tvError = tvError;
        this.tvMethod = tvMethod;
        this.tvResult = tvResult;
        this.tvTax = tvTax;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
        this.tvTotal = tvTotal;
        this.root = rootView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
