/*
 * Holds the views of the order-amounts screen: the coupon list, each charge row paired with its
 * text, and the subtotal and total texts. The constructor stores each argument once under its
 * layout name and once more under a second name, so code may read either. The second names hold no
 * copies, and nothing is looked up later.
 */
package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_order_amounts.
 */
public final class OrderAmountsBinding {
    public final RelativeLayout rootView;
    public final TextView lblServiceFee;
    public final RecyclerView recyclerCpn;
    public final RelativeLayout tableDeliveryFee;
    public final RelativeLayout tableServiceFee;
    public final RelativeLayout tableTax;
    public final RelativeLayout tableTip;
    public final TextView tvDeliveryFee;
    public final TextView tvServiceFee;
    public final TextView tvSubtotal;
    public final TextView tvTax;
    public final TextView tvTip;
    public final TextView tvTotal;
    /**
     * The second names number the charges by position rather than by what they are: first is the
     * tax row, second the delivery-fee row and third the tip row, each with its matching text.
     */
    public final RelativeLayout root;
    public final TextView amountText;
    public final RecyclerView couponList;
    public final RelativeLayout firstChargeRow;
    public final TextView firstChargeText;
    public final RelativeLayout secondChargeRow;
    public final TextView secondChargeText;
    public final RelativeLayout thirdChargeRow;
    public final TextView thirdChargeText;
    public final TextView infoText;
    public final TextView serviceFeeLabel;
    public final RelativeLayout serviceFeeRow;
    public final TextView serviceFeeText;

    public OrderAmountsBinding(RelativeLayout rootView, TextView lblServiceFee, RecyclerView recyclerCpn, RelativeLayout tableDeliveryFee, RelativeLayout tableServiceFee, RelativeLayout tableTax, RelativeLayout tableTip, TextView tvDeliveryFee, TextView tvServiceFee, TextView tvSubtotal, TextView tvTax, TextView tvTip, TextView tvTotal) {
        this.rootView = rootView;
        this.lblServiceFee = lblServiceFee;
        this.recyclerCpn = recyclerCpn;
        this.tableDeliveryFee = tableDeliveryFee;
        this.tableServiceFee = tableServiceFee;
        this.tableTax = tableTax;
        this.tableTip = tableTip;
        this.tvDeliveryFee = tvDeliveryFee;
        this.tvServiceFee = tvServiceFee;
        this.tvSubtotal = tvSubtotal;
        this.tvTax = tvTax;
        this.tvTip = tvTip;
        this.tvTotal = tvTotal;
        this.root = rootView;
        // amountText is the subtotal text, and infoText below is the total text.
        this.amountText = tvSubtotal;
        this.couponList = recyclerCpn;
        this.firstChargeRow = tableTax;
        this.firstChargeText = tvTax;
        this.secondChargeRow = tableDeliveryFee;
        this.secondChargeText = tvDeliveryFee;
        this.thirdChargeRow = tableTip;
        this.thirdChargeText = tvTip;
        this.infoText = tvTotal;
        // The service-fee label, row and text keep their meaning under the serviceFee prefix,
        // unlike the numbered charge names.
        this.serviceFeeLabel = lblServiceFee;
        this.serviceFeeRow = tableServiceFee;
        this.serviceFeeText = tvServiceFee;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
