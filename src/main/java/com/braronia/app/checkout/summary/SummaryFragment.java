/*
 * Shows a checkout summary bottom sheet and turns the user's tip and order choices into view model
 * calls. onCreateView inflates the layout, checks that each required view exists, builds a
 * SummaryBinding and gets a SummaryViewModel from the fragment's own store. onViewCreated needs
 * both: it subscribes view-lifecycle observers to that model and to the shared view model from
 * getViewModel, and attaches click, focus and text listeners. Percent tips arrive through
 * onTipSelected and typed tips through submitCustomTip, and each launches a coroutine in the
 * SummaryViewModel's scope. Order checks, order results and tracking events post the order, show a
 * snackbar or navigate to another screen.
 */
package com.braronia.app.checkout.summary;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.PostOrderJob;
import app.base.SharedViewModel;

import app.binding.SummaryBinding;

import app.checkout4.CheckoutRequest;

import app.clicks.ClickHandler;

import com.braronia.app.widgets.currencyinput.CurrencyEditText;
import com.braronia.elpaisa.R;


import app.event.EventObserver;

import app.format.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import app.map.ValueHolder;

import androidx.navigation.ActionOnlyNavDirections;

import app.checkout.summary.SetCustomTipCoroutineKt;
import app.checkout.summary.SetPayCashCoroutineKt;
import app.checkout.summary.SetPercentTipCoroutineKt;
import app.checkout.summary.SummaryClickListener;
import app.checkout.summary.SummaryToCardsDirections;
import app.checkout.summary.SummaryToConfirmPhoneDirections;
import app.checkout.summary.SummaryToNewCardDirections;
import app.checkout.summary.SummaryUpdateObserver;
import app.checkout.summary.SummaryValueObserver;
import app.checkout.summary.SummaryViewModel;
import app.checkout.summary.TipAdapter;
import app.checkout.summary.TipFocusListener;

import unnamed.LogFormatter;
import unnamed.MergeObserver;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import slider.pager.ViewFinder;

public class SummaryFragment extends BaseBottomSheetFragment implements TipAdapter.TipSelectionListener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Built in onCreateView through a factory and kept in this fragment's own ViewModelStore, so
     * it outlives a single view of the fragment; every observer and tip coroutine below goes
     * through it.
     */
    public SummaryViewModel viewModel;
    /**
     * Non-null only between onCreateView and onDestroyView; every listener and observer below
     * dereferences it, so none of them may run outside that window.
     */
    public SummaryBinding binding;

    /**
     * Hands the base sheet the bound root, which is the inflated layout itself; it throws a
     * NullPointerException if called before onCreateView assigns binding or after onDestroyView
     * clears it.
     */
    @Override
    public final View getContentView() {
        return binding.rootView;
    }

    @Override
    public final int getTheme() {
        return R.style.CheckoutBottomSheetDialogTheme;
    }

    /**
     * Inflates with the fragment's own inflater and no parent, so the passed inflater and
     * container play no part in inflation. binding and viewModel are both assigned before the base
     * class's onCreateView runs, so getContentView and getController already return them by then.
     * A missing required view ends in an exception, not a return.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_summary, null, false);

        // bind the layout's views, stopping at the first one that is missing
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
        // found, and the code after the block reads it for the message. Views that are only
        // checked and not kept, such as lblCoupon or tableTotal, must still exist.
        missingId:
        {
            id = R.id.btn_close;
            ImageView btnClose = (ImageView) ViewFinder.findView(id, view);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btn_order;
            Button btnOrder = (Button) ViewFinder.findView(id, view);
            if (btnOrder == null) {
                break missingId;
            }
            id = R.id.edt_tip;
            CurrencyEditText edtTip = (CurrencyEditText) ViewFinder.findView(id, view);
            if (edtTip == null) {
                break missingId;
            }
            id = R.id.icon_location;
            ImageView iconLocation = (ImageView) ViewFinder.findView(id, view);
            if (iconLocation == null) {
                break missingId;
            }
            id = R.id.layout_custom_tip;
            LinearLayoutCompat layoutCustomTip = (LinearLayoutCompat) ViewFinder.findView(id, view);
            if (layoutCustomTip == null) {
                break missingId;
            }
            // The bound root is the inflated view itself, cast without any lookup, so a layout
            // whose root is not a LinearLayoutCompat fails here with a ClassCastException instead
            // of the missing-view message.
            LinearLayoutCompat rootView = (LinearLayoutCompat) view;
            id = R.id.layoutOrderingFrom;
            LinearLayout layoutOrderingFrom = (LinearLayout) ViewFinder.findView(id, view);
            if (layoutOrderingFrom == null) {
                break missingId;
            }
            id = R.id.layout_tips;
            LinearLayout layoutTips = (LinearLayout) ViewFinder.findView(id, view);
            if (layoutTips == null) {
                break missingId;
            }
            id = R.id.lblCoupon;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.lblDeliveryFee;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.lbl_loyalty;
            TextView lblLoyalty = (TextView) ViewFinder.findView(id, view);
            if (lblLoyalty == null) {
                break missingId;
            }
            id = R.id.lblOrderingFrom;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.lblServiceFee;
            TextView lblServiceFee = (TextView) ViewFinder.findView(id, view);
            if (lblServiceFee == null) {
                break missingId;
            }
            id = R.id.lblTip;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.lblTotal;
            if ((TextView) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.root_view;
            if ((RelativeLayout) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.tableCoupon;
            RelativeLayout tableCoupon = (RelativeLayout) ViewFinder.findView(id, view);
            if (tableCoupon == null) {
                break missingId;
            }
            id = R.id.tableDeliveryFee;
            RelativeLayout tableDeliveryFee = (RelativeLayout) ViewFinder.findView(id, view);
            if (tableDeliveryFee == null) {
                break missingId;
            }
            id = R.id.table_loyalty;
            RelativeLayout tableLoyalty = (RelativeLayout) ViewFinder.findView(id, view);
            if (tableLoyalty == null) {
                break missingId;
            }
            id = R.id.tableServiceFee;
            RelativeLayout tableServiceFee = (RelativeLayout) ViewFinder.findView(id, view);
            if (tableServiceFee == null) {
                break missingId;
            }
            id = R.id.tableSubtotal;
            if ((RelativeLayout) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.tableTax;
            if ((RelativeLayout) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.tableTip;
            RelativeLayout tableTip = (RelativeLayout) ViewFinder.findView(id, view);
            if (tableTip == null) {
                break missingId;
            }
            id = R.id.tableTotal;
            if ((TableRow) ViewFinder.findView(id, view) == null) {
                break missingId;
            }
            id = R.id.tips_recycler;
            RecyclerView tipsRecycler = (RecyclerView) ViewFinder.findView(id, view);
            if (tipsRecycler == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = (TextView) ViewFinder.findView(id, view);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tvCoupon;
            TextView tvCoupon = (TextView) ViewFinder.findView(id, view);
            if (tvCoupon == null) {
                break missingId;
            }
            id = R.id.tvDeliveryFee;
            TextView tvDeliveryFee = (TextView) ViewFinder.findView(id, view);
            if (tvDeliveryFee == null) {
                break missingId;
            }
            id = R.id.tv_loyalty;
            TextView tvLoyalty = (TextView) ViewFinder.findView(id, view);
            if (tvLoyalty == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewFinder.findView(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_not_now;
            TextView tvNotNow = (TextView) ViewFinder.findView(id, view);
            if (tvNotNow == null) {
                break missingId;
            }
            id = R.id.tv_only_cash_tip;
            TextView tvOnlyCashTip = (TextView) ViewFinder.findView(id, view);
            if (tvOnlyCashTip == null) {
                break missingId;
            }
            id = R.id.tvServiceFee;
            TextView tvServiceFee = (TextView) ViewFinder.findView(id, view);
            if (tvServiceFee == null) {
                break missingId;
            }
            id = R.id.tvSubtotal;
            TextView tvSubtotal = (TextView) ViewFinder.findView(id, view);
            if (tvSubtotal == null) {
                break missingId;
            }
            id = R.id.tvTax;
            TextView tvTax = (TextView) ViewFinder.findView(id, view);
            if (tvTax == null) {
                break missingId;
            }
            id = R.id.tvTip;
            TextView tvTip = (TextView) ViewFinder.findView(id, view);
            if (tvTip == null) {
                break missingId;
            }
            id = R.id.tvTotal;
            TextView tvTotal = (TextView) ViewFinder.findView(id, view);
            if (tvTotal == null) {
                break missingId;
            }
            id = R.id.view;
            if (ViewFinder.findView(id, view) == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; only the views kept in locals go into the
            // binding, and the checked-only ones are not stored anywhere.
            binding = new SummaryBinding(rootView, btnClose, btnOrder, edtTip,
                    iconLocation, layoutCustomTip, layoutOrderingFrom, layoutTips, lblLoyalty,
                    lblServiceFee, tableCoupon, tableDeliveryFee, tableLoyalty,
                    tableServiceFee, tableTip, tipsRecycler, tvAddress, tvCoupon,
                    tvDeliveryFee, tvLoyalty, tvName, tvNotNow, tvOnlyCashTip,
                    tvServiceFee, tvSubtotal, tvTax, tvTip, tvTotal);

            // The factory needs the Application. For the same store, ViewModelProvider hands back
            // the SummaryViewModel it already holds instead of building a new one, so a recreated
            // view gets the same model and its data.
            Application application = requireActivity().getApplication();
            SummaryViewModel.ViewModelFactory factory = new SummaryViewModel.ViewModelFactory(application);
            ViewModelStore viewModelStore = getViewModelStore();
            viewModel = new ViewModelProvider(viewModelStore, factory).get(SummaryViewModel.class);

            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Reached only through a break. For example, if btn_order is absent, the block stops with
        // id equal to R.id.btn_order, and getResourceName turns that into its full resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onDestroyView() {
        // The binding is dropped after the base teardown so the destroyed view tree is no longer
        // reachable from the fragment. Observers registered with getViewLifecycleOwner are removed
        // by LiveData when that owner is destroyed, so they stop being called once binding is
        // null.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment is the adapter's TipSelectionListener, so tapping a percent row reaches
        // onTipSelected. The same adapter instance goes to MergeObserver and SelectedTipListener,
        // so their updates change the list that is on screen.
        final TipAdapter adapter = new TipAdapter(this);
        binding.tipsRecycler.setAdapter(adapter);

        // Every observer here is bound to the view lifecycle, so it is dropped with the view and
        // added again on the next onViewCreated. SummaryUpdateObserver and SummaryValueObserver
        // take the fragment plus a number, and within each type every source gets its own number:
        // 0 to 4 and 0 to 3.
        viewModel.getDeliveryLocation().observe(getViewLifecycleOwner(), new SummaryUpdateObserver(this, 0));

        viewModel.getAddressLabel().observe(getViewLifecycleOwner(), new MergeObserver(this, adapter, viewModel, 1));

        // The custom tip value decides two separate things: through StringUtils.checkActive,
        // whether the tip field shows as activated, and through StringUtils.checkFocus, whether
        // the field keeps its focus.
        viewModel.getCustomTip().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long tipPrice) {
                // In the inactive branch the listener is swapped to IgnoreStringAction before
                // setText("") and TipSubmitAction is installed only afterwards. In any other
                // order, clearing the text would run submitCustomTip on the emptied field.
                if (StringUtils.checkActive(tipPrice)) {
                    binding.edtTip.setActivated(true);
                } else {
                    // mark edit text not active
                    binding.edtTip.setActivated(false);

                    // remove any callbacks set before
                    StringUtils.setTextListener(binding.edtTip, IgnoreStringAction.INSTANCE);

                    // remove text for not triggering callback
                    binding.edtTip.setText("");

                    // add callback
                    StringUtils.setTextListener(binding.edtTip, new TipSubmitAction(SummaryFragment.this));
                }

                // remove focus
                if (!StringUtils.checkFocus(tipPrice)) {
                    // Focus is cleared only when checkFocus returns false for this value;
                    // otherwise the field's focus is left as it is.
                    binding.edtTip.clearFocus();
                }

                return Unit.INSTANCE;
            }
        }));

        // Selected-tip events update the same adapter that tipsRecycler shows.
        viewModel.getSelectedTip().observe(getViewLifecycleOwner(), new EventObserver<>(new SelectedTipListener(adapter)));

        viewModel.getNotNowActive().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // The event's Boolean is unboxed here, so a null value would throw instead of
                // changing the activation.
                binding.tvNotNow.setActivated(aBoolean);
                return Unit.INSTANCE;
            }
        }));

        viewModel.getTotal().observe(getViewLifecycleOwner(), new SummaryUpdateObserver(this, 1));

        viewModel.getSubtotal().observe(getViewLifecycleOwner(), new SummaryValueObserver(this, 0));

        viewModel.getServiceFee().observe(getViewLifecycleOwner(), new SummaryUpdateObserver(this, 2));

        viewModel.getDeliveryFee().observe(getViewLifecycleOwner(), new SummaryValueObserver(this, 1));

        viewModel.getDiscount().observe(getViewLifecycleOwner(), new SummaryUpdateObserver(this, 3));

        viewModel.getTipAmount().observe(getViewLifecycleOwner(), new SummaryValueObserver(this, 2));

        viewModel.getLoyaltyInfo().observe(getViewLifecycleOwner(), new SummaryUpdateObserver(this, 4));

        viewModel.getTotalText().observe(getViewLifecycleOwner(), new SummaryValueObserver(this, 3));

        // ---------------------------------------------------------------------------------------------------
        // Setup observer for the order check.
        // ---------------------------------------------------------------------------------------------------
        viewModel.getOrderCheck().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<ValueHolder, Unit>() {
            @Override
            public Unit invoke(ValueHolder result) {
                // areEqual treats a null value as not TRUE, so only an explicit TRUE posts the
                // order; a null or FALSE value falls through to the error branch.
                if (Intrinsics.areEqual(result.value, Boolean.TRUE)) {
                    // post the order.
                    int i = DEFAULT_FLAG;
                    SharedViewModel shared = getViewModel();
                    // The PostOrderJob runs in the shared view model's scope, not this fragment's,
                    // so it is cancelled only when that view model is cleared and not when this
                    // sheet's view is destroyed.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(shared), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PostOrderJob(shared).run(continuation));
                } else {
                    final String msg;
                    // A missing label falls back to the generic error string. For example, value
                    // FALSE with label null shows R.string.error, while a result with a label
                    // shows that label unchanged.
                    if (result.label == null) {
                        msg = getString(R.string.error);
                    } else {
                        msg = result.label;
                    }

                    showSnackbar(msg);
                }
                return Unit.INSTANCE;
            }
        }));

        // ---------------------------------------------------------------------------------------------------
        // Setup observer for retrieving the result.
        // ---------------------------------------------------------------------------------------------------
        getViewModel().getOrderResultLive().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<CheckoutRequest, Unit>() {
            @Override
            public Unit invoke(CheckoutRequest result) {
                // Only the four request kinds below are handled, and any other CheckoutRequest is
                // ignored. A MethodSelected result opens the payment methods only when it carries
                // no method; with a method set, nothing happens here.
                if (result instanceof CheckoutRequest.MethodSelected) {
                    if (((CheckoutRequest.MethodSelected) result).method == null) {
                        int i = DEFAULT_FLAG;
                        navigate(new ActionOnlyNavDirections(R.id.action_summary_to_pay_methods));
                    }
                } else if (result instanceof CheckoutRequest.RequestClover) {
                    int i = DEFAULT_FLAG;
                    navigate(new SummaryToCardsDirections());
                } else if (result instanceof CheckoutRequest.RequestNewCard) {
                    CheckoutRequest.RequestNewCard card = (CheckoutRequest.RequestNewCard) result;
                    int i = DEFAULT_FLAG;
                    // Arguments go into the directions' map before navigate is called, so the
                    // destination receives them with the navigation: canSaveCard here, and the
                    // phone number in the branch below.
                    SummaryToNewCardDirections directions = new SummaryToNewCardDirections();
                    directions.arguments.put("can_save_card", card.canSaveCard);
                    navigate(directions);
                } else if (result instanceof CheckoutRequest.RequestPhoneVerify) {
                    CheckoutRequest.RequestPhoneVerify request = (CheckoutRequest.RequestPhoneVerify) result;
                    int i = DEFAULT_FLAG;
                    SummaryToConfirmPhoneDirections directions = new SummaryToConfirmPhoneDirections();
                    directions.arguments.put("phone", request.phone);
                    navigate(directions);
                }

                return Unit.INSTANCE;
            }
        }));

        // ---------------------------------------------------------------------------------------------------
        // Setup observer for confirm phone result.
        // ---------------------------------------------------------------------------------------------------
        getViewModel().getErrorVisible().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean phoneVerified) {
                // The Boolean is only logged. setPayCashCoroutine is launched for every event,
                // whatever its value, in the SummaryViewModel's scope.
                Logger.log(LogFormatter.concat("phoneVerified from pay method ", phoneVerified));
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetPayCashCoroutineKt.setPayCashCoroutine(viewModel, continuation));
                return Unit.INSTANCE;
            }
        }));

        // ---------------------------------------------------------------------------------------------------
        // Setup observer for nav time.
        // ---------------------------------------------------------------------------------------------------
        getViewModel().getTrackingLive().observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isTracking) {
                // Only a true value navigates to the time screen; false events are consumed with
                // no effect, and the value is unboxed, so null would throw.
                if (isTracking) {
                    navigate(new ActionOnlyNavDirections(R.id.action_summary_to_nav_time));
                }
                return Unit.INSTANCE;
            }
        }));

        // ---------------------------------------------------------------------------------------------------
        // Setup listener interactions.
        // ---------------------------------------------------------------------------------------------------
        // not now
        SummaryClickListener notNowListener = new SummaryClickListener(this, 0);
        // The not-now and order buttons both use SummaryClickListener with this fragment, and the
        // number, 0 here and 1 below, is all that tells the two instances apart.
        binding.tvNotNow.setOnClickListener(notNowListener);

        // tip focus listener
        TipFocusListener focusListener = new TipFocusListener(this);
        // TipFocusListener holds this fragment, so focus changes on the tip field can reach it.
        binding.edtTip.setOnFocusChangeListener(focusListener);

        // tip value input listener
        StringUtils.setTextListener(binding.edtTip, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // This first text listener behaves like TipSubmitAction: each text change submits
                // the field's current value through submitCustomTip. The custom tip observer later
                // replaces it with IgnoreStringAction and then with TipSubmitAction.
                submitCustomTip(SummaryFragment.this);
                return Unit.INSTANCE;
            }
        });

        // order listener
        SummaryClickListener placeOrderListener = new SummaryClickListener(this, 1);
        binding.btnOrder.setOnClickListener(placeOrderListener);

        // close button
        ClickHandler closeClickListener = new ClickHandler(this, 14);
        binding.btnClose.setOnClickListener(closeClickListener);
    }

    /**
     * Static so the text listeners, which hold only a fragment reference, can call it. It reads
     * fragment.binding, so it may run only while the view exists. If getCleanIntValue throws a
     * NumberFormatException, the error is logged and no tip is sent; otherwise the int is widened,
     * so a clean value of 5 becomes 5L.
     */
    public static final void submitCustomTip(SummaryFragment fragment) {
        // get custom tip from edit text
        try {
            final SummaryViewModel viewModel = fragment.viewModel;
            final Long tipValue = (long) fragment.binding.edtTip.getCleanIntValue();
            // The model and the value are captured by the coroutine lambda. launch returns at
            // once, and the tip reaches setCustomTipCoroutine only when the coroutine runs.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetCustomTipCoroutineKt.setCustomTipCoroutine(viewModel, tipValue, continuation));
        } catch (NumberFormatException e) {
            Logger.logException(e);
        }
    }

    @Override
    public final void onTipSelected(int percent) {
        SummaryViewModel viewModel = this.viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetPercentTipCoroutineKt.setPercentTipCoroutine(viewModel, percent, continuation));
    }

    /**
     * An amount shown on the sheet changed, so the total text is computed again.
     */
    public final void updateTotal() {
        viewModel.loadTotal();
    }

    /**
     * The tip options changed: the tip that counts and the total follow them.
     */
    public final void updateViewState() {
        viewModel.loadTip();
        viewModel.loadTotal();
    }

    @Override
    public final AppViewModel getController() {
        return viewModel;
    }
}
