/*
 * Shows one order's details and lets the user reorder it, view its amounts, open its receipt and
 * open its tracking page. onCreateView inflates the layout and binds the required views into a
 * FragmentOrderDetailBinding, throwing if one is missing; onViewCreated then gets
 * OrderDetailViewModel, attaches empty line-item and payment adapters, observes live data and
 * wires four click targets to OrderActionListener and TrackLinkClickListener. Those listeners and
 * the lambda classes call back into reorderItems and showItemsAddedDialog, which launch coroutine
 * work on the view model. The binding exists only between onCreateView and onDestroyView, while
 * viewModel stays set from onViewCreated on.
 */
package app.orders;


import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.p0;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ScreenObserver;
import app.binding.FragmentOrderDetailBinding;
import app.network.response.Resource2;

import com.google.android.material.button.MaterialButton;
import com.braronia.app.core.models.FullOrder;

import java.util.ArrayList;

import slider.pager.ViewFinder;

public final class OrderDetailFragment extends BaseFragment
{

    public static final int DEFAULT_ARG = 0;
    /**
     * Assigned in onViewCreated and read straight from the field, not through a getter, by
     * OrderActionListener, TrackLinkClickListener, reorderItems and showItemsAddedDialog, so each
     * of them depends on onViewCreated having run first.
     */
    public OrderDetailViewModel viewModel;
    /**
     * Both adapters are rebuilt with fresh empty lists each time onViewCreated runs, so a
     * recreated view never reuses the previous view's adapters.
     */
    public LineItemAdapter orderLineAdapter;
    public PaymentAdapter paymentAdapter;
    /**
     * Holds a value only from the end of a successful onCreateView until onDestroyView sets it
     * back to null.
     */
    public FragmentOrderDetailBinding binding;

    /**
     * Takes the view model in a local once, so the coroutine and the null check below both use the
     * instance that was current when the dialog was requested.
     */
    public final void showItemsAddedDialog() {
        OrderDetailViewModel orderdetailviewmodel = viewModel;
        if(orderdetailviewmodel == null)
            z8.j_2.m("viewModel");
        // The suspend call AddItemsToCartAction.addItemsToCart is handed to j5.b_2.t together with
        // p0.u of the view model; the lambda captures the local view model, not the field.
        j5.b_2.t(p0.u(orderdetailviewmodel), null, 0, (scope, continuation) -> new AddItemsToCartAction(orderdetailviewmodel).addItemsToCart((kotlin.coroutines.Continuation) continuation), 3);
        // The success dialog is shown in the same call, right after the coroutine is handed off,
        // and reads no result from it; ShowItemsAddedLambda is its only callback and opens the
        // cart through the view model.
        BaseFragment.showDialogWithActions(this, getString(com.braronia.elpaisa.R.string.items_added_successfully), getString(com.braronia.elpaisa.R.string.go_to_cart), getString(com.braronia.elpaisa.R.string.txt_continue), null, getString(com.braronia.elpaisa.R.string.dismiss), null, null, new ShowItemsAddedLambda(this), 104);
    }

    @Override
    public final View getContentView()
    {
        // The root comes from the binding, so this only yields a view between onCreateView and
        // onDestroyView; after onDestroyView the binding is null.
        FragmentOrderDetailBinding fragmentorderdetailbinding = binding;
        z8.j_2.c(fragmentorderdetailbinding);
        return fragmentorderdetailbinding.rootView;
    }

    @Override
    public final void onContentReady()
    {
    }

    @Override
    public final AppViewModel getPresenter()
    {
        OrderDetailViewModel orderdetailviewmodel = viewModel;
        if(orderdetailviewmodel == null)
            z8.j_2.m("viewModel");
        return orderdetailviewmodel;
    }

    /**
     * Passes the flag straight through to ReorderCoroutineKt.reorderCoroutine together with the
     * current order: ClearCartReorderLambda gives true, while KeepCartReorderLambda and the
     * empty-cart click give false. For example, choosing the clear action runs
     * reorderCoroutine(viewModel, order, true, continuation).
     */
    public final void reorderItems(boolean flag) {
        OrderDetailViewModel orderdetailviewmodel = viewModel;
        if(orderdetailviewmodel == null)
            z8.j_2.m("viewModel");
        // obj first holds the raw live-data value and is then replaced by the FullOrder inside it,
        // or by null.
        Object obj = orderdetailviewmodel.order.getValue();
        Resource2 resource2 = (Resource2)obj;
        // No resource, or a resource without data, does not stop the method; a null order is then
        // handed to the coroutine.
        if(resource2 != null)
            obj = (FullOrder)resource2.data;
        else
            obj = null;
        FullOrder order = (FullOrder) obj;
        // order and flag are captured as they are now, so a later new value in the order live data
        // does not change what this coroutine received.
        j5.b_2.t(p0.u(orderdetailviewmodel), null, 0, (scope, continuation) -> ReorderCoroutineKt.reorderCoroutine(orderdetailviewmodel, order, flag, (kotlin.coroutines.Continuation) continuation), 3);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        z8.j_2.f(layoutinflater, "inflater");
        // attachToRoot is false, so the inflated view is returned to the framework instead of
        // being added to viewgroup here.
        View view = layoutinflater.inflate(com.braronia.elpaisa.R.layout.fragment_order_detail, viewgroup, false);
        // i always holds the ID of the view currently being looked up; when a lookup returns null,
        // control leaves the nested ifs with i naming that view for the error message at the end.
        int i = com.braronia.elpaisa.R.id.arrow_down;
        // Some views, such as this one, are only checked for presence and are not kept in the
        // binding; a layout without them still fails view creation.
        if((ImageView)ViewFinder.findView(com.braronia.elpaisa.R.id.arrow_down, view) != null)
        {
            i = com.braronia.elpaisa.R.id.btnReceipt;
            // The first view kept for the binding; each kept view stays in a local until every
            // check has passed, so the binding is only created complete.
            MaterialButton materialbutton = (MaterialButton)ViewFinder.findView(com.braronia.elpaisa.R.id.btnReceipt, view);
            if(materialbutton != null)
            {
                i = com.braronia.elpaisa.R.id.btnReorder;
                MaterialButton materialbutton1 = (MaterialButton)ViewFinder.findView(com.braronia.elpaisa.R.id.btnReorder, view);
                if(materialbutton1 != null)
                {
                    i = com.braronia.elpaisa.R.id.icon_doordash;
                    if((ImageView)ViewFinder.findView(com.braronia.elpaisa.R.id.icon_doordash, view) != null)
                    {
                        i = com.braronia.elpaisa.R.id.icon_track;
                        if((ImageView)ViewFinder.findView(com.braronia.elpaisa.R.id.icon_track, view) != null)
                        {
                            i = com.braronia.elpaisa.R.id.layout_actions;
                            RelativeLayout relativelayout = (RelativeLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_actions, view);
                            if(relativelayout != null)
                            {
                                i = com.braronia.elpaisa.R.id.layout_address;
                                LinearLayout linearlayout = (LinearLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_address, view);
                                if(linearlayout != null)
                                {
                                    i = com.braronia.elpaisa.R.id.layout_bottom;
                                    if((LinearLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_bottom, view) != null)
                                    {
                                        i = com.braronia.elpaisa.R.id.layout_delivery_note;
                                        LinearLayout linearlayout1 = (LinearLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_delivery_note, view);
                                        if(linearlayout1 != null)
                                        {
                                            i = com.braronia.elpaisa.R.id.layout_delivery_status;
                                            LinearLayout linearlayout2 = (LinearLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_delivery_status, view);
                                            if(linearlayout2 != null)
                                            {
                                                i = com.braronia.elpaisa.R.id.layout_details;
                                                // IDs are checked in this fixed order and only the
                                                // first missing one is reported: if both
                                                // layout_details and tvStatus were absent, the
                                                // message would name layout_details.
                                                NestedScrollView nestedscrollview = (NestedScrollView)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_details, view);
                                                if(nestedscrollview != null)
                                                {
                                                    i = com.braronia.elpaisa.R.id.layout_instructions;
                                                    LinearLayout linearlayout3 = (LinearLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_instructions, view);
                                                    if(linearlayout3 != null)
                                                    {
                                                        i = com.braronia.elpaisa.R.id.layoutItems;
                                                        LinearLayout linearlayout4 = (LinearLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layoutItems, view);
                                                        if(linearlayout4 != null)
                                                        {
                                                            i = com.braronia.elpaisa.R.id.layout_order_type;
                                                            LinearLayout linearlayout5 = (LinearLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_order_type, view);
                                                            if(linearlayout5 != null)
                                                            {
                                                                i = com.braronia.elpaisa.R.id.layout_payment;
                                                                LinearLayout linearlayout6 = (LinearLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_payment, view);
                                                                if(linearlayout6 != null)
                                                                {
                                                                    i = com.braronia.elpaisa.R.id.layout_total;
                                                                    ConstraintLayout constraintlayout = (ConstraintLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_total, view);
                                                                    if(constraintlayout != null)
                                                                    {
                                                                        i = com.braronia.elpaisa.R.id.layout_track_status;
                                                                        ConstraintLayout constraintlayout1 = (ConstraintLayout)ViewFinder.findView(com.braronia.elpaisa.R.id.layout_track_status, view);
                                                                        if(constraintlayout1 != null)
                                                                        {
                                                                            i = com.braronia.elpaisa.R.id.lbl_address;
                                                                            // Every lbl_ and lbl text view from here through
                                                                            // lbl_total is only checked for presence; none of
                                                                            // them is passed to the binding.
                                                                            if((TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.lbl_address, view) != null)
                                                                            {
                                                                                i = com.braronia.elpaisa.R.id.lbl_delivery_note;
                                                                                if((TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.lbl_delivery_note, view) != null)
                                                                                {
                                                                                    i = com.braronia.elpaisa.R.id.lbl_delivery_status;
                                                                                    if((TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.lbl_delivery_status, view) != null)
                                                                                    {
                                                                                        i = com.braronia.elpaisa.R.id.lblInstructions;
                                                                                        if((TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.lblInstructions, view) != null)
                                                                                        {
                                                                                            i = com.braronia.elpaisa.R.id.lblOrderItems;
                                                                                            if((TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.lblOrderItems, view) != null)
                                                                                            {
                                                                                                i = com.braronia.elpaisa.R.id.lbl_order_type;
                                                                                                if((TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.lbl_order_type, view) != null)
                                                                                                {
                                                                                                    i = com.braronia.elpaisa.R.id.lbl_payment;
                                                                                                    if((TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.lbl_payment, view) != null)
                                                                                                    {
                                                                                                        i = com.braronia.elpaisa.R.id.lbl_total;
                                                                                                        if((TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.lbl_total, view) != null)
                                                                                                        {
                                                                                                            i = com.braronia.elpaisa.R.id.order_line_list;
                                                                                                            RecyclerView recyclerview = (RecyclerView)ViewFinder.findView(com.braronia.elpaisa.R.id.order_line_list, view);
                                                                                                            if(recyclerview != null)
                                                                                                            {
                                                                                                                i = com.braronia.elpaisa.R.id.recycler_payments;
                                                                                                                RecyclerView recyclerview1 = (RecyclerView)ViewFinder.findView(com.braronia.elpaisa.R.id.recycler_payments, view);
                                                                                                                if(recyclerview1 != null)
                                                                                                                {
                                                                                                                    i = com.braronia.elpaisa.R.id.sep_vertical;
                                                                                                                    // sep_vertical is checked as a plain View with no
                                                                                                                    // cast, since only its presence is needed.
                                                                                                                    if(ViewFinder.findView(com.braronia.elpaisa.R.id.sep_vertical, view) != null)
                                                                                                                    {
                                                                                                                        i = com.braronia.elpaisa.R.id.tv_address;
                                                                                                                        TextView textview8 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_address, view);
                                                                                                                        // The text views from tv_address through
                                                                                                                        // tv_track_status are all kept for the binding, and
                                                                                                                        // any one of them being missing aborts view creation
                                                                                                                        // like the others.
                                                                                                                        if(textview8 != null)
                                                                                                                        {
                                                                                                                            i = com.braronia.elpaisa.R.id.tv_delivery_note;
                                                                                                                            TextView textview9 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_delivery_note, view);
                                                                                                                            if(textview9 != null)
                                                                                                                            {
                                                                                                                                i = com.braronia.elpaisa.R.id.tv_delivery_status;
                                                                                                                                TextView textview10 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_delivery_status, view);
                                                                                                                                if(textview10 != null)
                                                                                                                                {
                                                                                                                                    i = com.braronia.elpaisa.R.id.tvInstructions;
                                                                                                                                    TextView textview11 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tvInstructions, view);
                                                                                                                                    if(textview11 != null)
                                                                                                                                    {
                                                                                                                                        i = com.braronia.elpaisa.R.id.tv_order_id;
                                                                                                                                        TextView textview12 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_order_id, view);
                                                                                                                                        if(textview12 != null)
                                                                                                                                        {
                                                                                                                                            i = com.braronia.elpaisa.R.id.tv_order_type;
                                                                                                                                            TextView textview13 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_order_type, view);
                                                                                                                                            if(textview13 != null)
                                                                                                                                            {
                                                                                                                                                i = com.braronia.elpaisa.R.id.tv_payment_method;
                                                                                                                                                TextView textview14 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_payment_method, view);
                                                                                                                                                if(textview14 != null)
                                                                                                                                                {
                                                                                                                                                    i = com.braronia.elpaisa.R.id.tvStatus;
                                                                                                                                                    TextView textview15 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tvStatus, view);
                                                                                                                                                    if(textview15 != null)
                                                                                                                                                    {
                                                                                                                                                        i = com.braronia.elpaisa.R.id.tvTime;
                                                                                                                                                        TextView textview16 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tvTime, view);
                                                                                                                                                        if(textview16 != null)
                                                                                                                                                        {
                                                                                                                                                            i = com.braronia.elpaisa.R.id.tv_title;
                                                                                                                                                            TextView textview17 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_title, view);
                                                                                                                                                            if(textview17 != null)
                                                                                                                                                            {
                                                                                                                                                                i = com.braronia.elpaisa.R.id.tv_total;
                                                                                                                                                                TextView textview18 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_total, view);
                                                                                                                                                                if(textview18 != null)
                                                                                                                                                                {
                                                                                                                                                                    i = com.braronia.elpaisa.R.id.tv_track_id;
                                                                                                                                                                    TextView textview19 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_track_id, view);
                                                                                                                                                                    if(textview19 != null)
                                                                                                                                                                    {
                                                                                                                                                                        i = com.braronia.elpaisa.R.id.tv_track_status;
                                                                                                                                                                        TextView textview20 = (TextView)ViewFinder.findView(com.braronia.elpaisa.R.id.tv_track_status, view);
                                                                                                                                                                        if(textview20 != null)
                                                                                                                                                                        {
                                                                                                                                                                            // The cast requires the layout's root to be a
                                                                                                                                                                            // LinearLayoutCompat; any other root type throws
                                                                                                                                                                            // ClassCastException here even after every child
                                                                                                                                                                            // lookup has passed.
                                                                                                                                                                            LinearLayoutCompat linearlayoutcompat = (LinearLayoutCompat)view;
                                                                                                                                                                            // The binding receives 29 views: the root, two
                                                                                                                                                                            // buttons, the relative, linear, scroll and
                                                                                                                                                                            // constraint layouts, both RecyclerViews and
                                                                                                                                                                            // thirteen text views, in the order its constructor
                                                                                                                                                                            // takes them, leaving out the presence-only views.
                                                                                                                                                                            binding = new FragmentOrderDetailBinding(linearlayoutcompat, materialbutton, materialbutton1, relativelayout, linearlayout, linearlayout1, linearlayout2, nestedscrollview, linearlayout3, linearlayout4, linearlayout5, linearlayout6, constraintlayout, constraintlayout1, recyclerview, recyclerview1, textview8, textview9, textview10, textview11, textview12, textview13, textview14, textview15, textview16, textview17, textview18, textview19, textview20);
                                                                                                                                                                            return linearlayoutcompat;
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID left in i into its full
        // resource name, and the NullPointerException ends view creation with no binding assigned
        // on this path.
        String message = (new StringBuilder()).append("Missing required view with ID: ").append(view.getResources().getResourceName(i)).toString();
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        // The base class tears down first, then the binding is cleared so the destroyed view
        // hierarchy is no longer referenced while the fragment instance may live on.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Queues a task built from this fragment and 16 to run 10 ms later through postDelayed,
        // instead of running it inside onResume itself.
        postDelayed(new androidx.emoji2.text.l_2(this, 16), 10L);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        z8.j_2.f(view, "view");
        super.onViewCreated(view, bundle);
        Application application = requireActivity().getApplication();
        z8.j_2.e(application, "requireActivity().application");
        // The factory is built from the Application, and the provider uses this fragment's
        // ViewModelStore, so the same OrderDetailViewModel comes back when only the fragment's
        // view is recreated.
        OrderDetailViewModel.Factory factory = new OrderDetailViewModel.Factory(application);
        ViewModelStore viewModelStore = getViewModelStore();
        // get returns the instance already in the store when there is one and uses the factory
        // only when there is none.
        ViewModel model = new ViewModelProvider(viewModelStore, factory).get(OrderDetailViewModel.class);
        z8.j_2.e(model, "ViewModelProvider(this, \u2026ilsViewModel::class.java)");
        viewModel = (OrderDetailViewModel)model;
        // A fresh empty list goes to each adapter, so neither starts with rows from an earlier
        // view.
        ArrayList obj = new ArrayList<>();
        orderLineAdapter = new LineItemAdapter(obj);
        // binding is used without a null check, which relies on onCreateView having just returned
        // normally and assigned it.
        binding.orderLineList.setAdapter(orderLineAdapter);
        obj = new ArrayList<>();
        paymentAdapter = new PaymentAdapter(obj);
        binding.recyclerPayments.setAdapter(paymentAdapter);
        // Every observer is tied to getViewLifecycleOwner, so they stop with the view and are
        // registered anew with the next view instead of stacking up on the same live data.
        getViewModel().getLastMessageLive().observe(getViewLifecycleOwner(), new OrderAmountsObserver(this, 0));
        // OrderAmountsObserver is used twice with different codes, 0 for the last-message live
        // data and 1 for groupedItems, while the order live data goes to a ScreenObserver.
        viewModel.order.observe(getViewLifecycleOwner(), new ScreenObserver(this, 19));
        viewModel.groupedItems.observe(getViewLifecycleOwner(), new OrderAmountsObserver(this, 1));
        // The total row and the reorder button share OrderActionListener with codes 0 and 1, and
        // the receipt button and the track-status row share TrackLinkClickListener with codes 0
        // and 1.
        binding.layoutTotal.setOnClickListener(new OrderActionListener(this, 0));
        binding.btnReceipt.setOnClickListener(new TrackLinkClickListener(this, 0));
        binding.btnReorder.setOnClickListener(new OrderActionListener(this, 1));
        binding.layoutTrackStatus.setOnClickListener(new TrackLinkClickListener(this, 1));
    }
}
