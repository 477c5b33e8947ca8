/*
 * Holds the views of the order detail screen, handed in by whoever inflated the layout, in final
 * fields that never change afterward. The constructor stores its 29 arguments under their own
 * names. It then fills ten more fields as aliases of those same views, so code reading
 * tvOrderNumber and code reading tvTitle work on one TextView. getRoot returns the
 * LinearLayoutCompat at the top.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of fragment_order_detail.
 */
public final class FragmentOrderDetailBinding {
    public final LinearLayoutCompat rootView;
    public final MaterialButton btnReceipt;
    public final MaterialButton btnReorder;
    public final RelativeLayout layoutActions;
    public final LinearLayout layoutAddress;
    public final LinearLayout layoutDeliveryNote;
    public final LinearLayout layoutDeliveryStatus;
    public final NestedScrollView layoutDetails;
    public final LinearLayout layoutInstructions;
    public final LinearLayout layoutItems;
    public final LinearLayout layoutOrderType;
    public final LinearLayout layoutPayment;
    public final ConstraintLayout layoutTotal;
    public final ConstraintLayout layoutTrackStatus;
    public final RecyclerView orderLineList;
    public final RecyclerView recyclerPayments;
    public final TextView tvAddress;
    public final TextView tvDeliveryNote;
    public final TextView tvDeliveryStatus;
    public final TextView tvInstructions;
    public final TextView tvOrderId;
    public final TextView tvOrderType;
    public final TextView tvPaymentMethod;
    public final TextView tvStatus;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvTotal;
    public final TextView tvTrackId;
    public final TextView tvTrackStatus;
    /**
     * Not an argument of its own: the constructor sets layoutContent to the layoutDetails view, so
     * both name one NestedScrollView.
     */
    public final NestedScrollView layoutContent;
    /**
     * The fields from here to tvSupportId are all aliases. None has a constructor argument, and
     * each points at a view stored under another name above.
     */
    public final TextView tvCreatedAt;
    public final TextView tvOrderNumber;
    public final TextView tvOrderUuid;
    public final TextView tvSpecialInstructions;
    public final LinearLayout layoutSpecialInstructions;
    public final LinearLayout layoutOrderLines;
    public final LinearLayout layoutPayments;
    public final TextView tvDasherStatus;
    public final TextView tvSupportId;

    /**
     * Stores each argument unchecked in its same-named field, so a null argument also makes every
     * alias built from it null. Argument order matters because several share a type: swapping
     * tvTime and tvTitle here would silently swap tvCreatedAt and tvOrderNumber too.
     */
    public FragmentOrderDetailBinding(LinearLayoutCompat rootView, MaterialButton btnReceipt, MaterialButton btnReorder, RelativeLayout layoutActions, LinearLayout layoutAddress, LinearLayout layoutDeliveryNote, LinearLayout layoutDeliveryStatus, NestedScrollView layoutDetails, LinearLayout layoutInstructions, LinearLayout layoutItems, LinearLayout layoutOrderType, LinearLayout layoutPayment, ConstraintLayout layoutTotal, ConstraintLayout layoutTrackStatus, RecyclerView orderLineList, RecyclerView recyclerPayments, TextView tvAddress, TextView tvDeliveryNote, TextView tvDeliveryStatus, TextView tvInstructions, TextView tvOrderId, TextView tvOrderType, TextView tvPaymentMethod, TextView tvStatus, TextView tvTime, TextView tvTitle, TextView tvTotal, TextView tvTrackId, TextView tvTrackStatus) {
        this.rootView = rootView;
        this.btnReceipt = btnReceipt;
        this.btnReorder = btnReorder;
        this.layoutActions = layoutActions;
        this.layoutAddress = layoutAddress;
        this.layoutDeliveryNote = layoutDeliveryNote;
        this.layoutDeliveryStatus = layoutDeliveryStatus;
        this.layoutDetails = layoutDetails;
        this.layoutInstructions = layoutInstructions;
        this.layoutItems = layoutItems;
        this.layoutOrderType = layoutOrderType;
        this.layoutPayment = layoutPayment;
        this.layoutTotal = layoutTotal;
        this.layoutTrackStatus = layoutTrackStatus;
        this.orderLineList = orderLineList;
        this.recyclerPayments = recyclerPayments;
        this.tvAddress = tvAddress;
        this.tvDeliveryNote = tvDeliveryNote;
        this.tvDeliveryStatus = tvDeliveryStatus;
        this.tvInstructions = tvInstructions;
        this.tvOrderId = tvOrderId;
        this.tvOrderType = tvOrderType;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.tvTrackId = tvTrackId;
        this.tvTrackStatus = tvTrackStatus;
        // Each assignment from here reuses a view already stored above. Changing the source of one
        // alias changes what code using that alias touches; for example, pointing tvCreatedAt at
        // tvStatus would make date updates overwrite the status text.
        this.layoutContent = layoutDetails;
        this.tvCreatedAt = tvTime;
        this.tvOrderNumber = tvTitle;
        // tvOrderUuid shares tvOrderId, and tvOrderNumber shares tvTitle. Writing an order number
        // through one name replaces whatever the other name last set.
        this.tvOrderUuid = tvOrderId;
        this.tvSpecialInstructions = tvInstructions;
        this.layoutSpecialInstructions = layoutInstructions;
        this.layoutOrderLines = layoutItems;
        this.layoutPayments = layoutPayment;
        // The two track views each carry a second name: tvDasherStatus is tvTrackStatus and
        // tvSupportId is tvTrackId, so both pairs share one TextView.
        this.tvDasherStatus = tvTrackStatus;
        this.tvSupportId = tvTrackId;
    }

    /**
     * Returns rootView, the same object the inflater produced as the layout's root.
     */
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
