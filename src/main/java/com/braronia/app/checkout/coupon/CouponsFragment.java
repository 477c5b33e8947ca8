/*
 * Shows a non-dismissable bottom sheet where the user enters or picks a coupon. onCreateView
 * inflates and binds the views, gets a CouponViewModel from this fragment's own store and observes
 * its LiveData. Apply results toggle progress, show an error dialog or close the sheet, while
 * coupon state switches the input between an editable "apply" form and a locked "remove" form and
 * syncs the adapter's selection. Adapter selections start a coroutine in the view model's scope,
 * and customer-sync events from EventBus, received only between onResume and onPause, make the
 * view model refresh.
 */
package com.braronia.app.checkout.coupon;

import app.clicks.ClickHandler;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import slider.pager.ViewFinder;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;

import app.binding.FormScreenBinding;

import app.checkout.ui.CouponViewModel;
import app.checkout.ui.CouponAdapter;
import app.checkout.ui.HandleCouponSuspendKt;

import app.event.EventObserver;

import app.listeners.ViewClickListener;

import app.model.Coupon;

import app.network.response.ApiResponse;
import app.network.response.Resource2;

import status.ResourceStatus;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.braronia.app.core.eventbus.SyncCustomerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * The adapter is built with this fragment as its CouponSelectListener, so coupon choices in the
 * list come back through applyCoupon.
 */
public final class CouponsFragment extends BaseBottomSheetFragment implements CouponAdapter.CouponSelectListener {
    public static final int DEFAULT_VALUE;
    /**
     * Non-null only between onCreateView and onDestroyView; code that touches it outside that
     * window throws a NullPointerException.
     */
    public FormScreenBinding binding;
    /**
     * Held in this fragment's own ViewModelStore, so it lasts across configuration changes but is
     * not shared with the activity or other fragments.
     */
    public CouponViewModel viewModel;
    public CouponAdapter couponAdapter;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View getContentView() {
        // Returns the bound root, so it must not be called before onCreateView has set binding or
        // after onDestroyView has cleared it.
        return binding.getRoot();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false: the container only supplies layout parameters.
        View view = inflater.inflate(com.braronia.elpaisa.R.layout.fragment_coupons, container, false);
        // Bind every required view; the first missing one aborts with its resource name.
        int id = com.braronia.elpaisa.R.id.btn_apply;
        Button btnApply = (Button) ViewFinder.findChildViewById(com.braronia.elpaisa.R.id.btn_apply, view);
        if (btnApply != null) {
            id = com.braronia.elpaisa.R.id.btnClose;
            ImageView btnClose = (ImageView) ViewFinder.findChildViewById(com.braronia.elpaisa.R.id.btnClose, view);
            if (btnClose != null) {
                id = com.braronia.elpaisa.R.id.edt_coupon;
                AppCompatEditText edtCoupon = (AppCompatEditText) ViewFinder.findChildViewById(com.braronia.elpaisa.R.id.edt_coupon, view);
                if (edtCoupon != null) {
                    id = com.braronia.elpaisa.R.id.layout_code_input;
                    LinearLayoutCompat layoutCodeInput = (LinearLayoutCompat) ViewFinder.findChildViewById(com.braronia.elpaisa.R.id.layout_code_input, view);
                    if (layoutCodeInput != null) {
                        id = com.braronia.elpaisa.R.id.layout_discount;
                        LinearLayout layoutDiscount = (LinearLayout) ViewFinder.findChildViewById(com.braronia.elpaisa.R.id.layout_discount, view);
                        if (layoutDiscount != null) {
                            id = com.braronia.elpaisa.R.id.lbl_discount;
                            TextView lblDiscount = (TextView) ViewFinder.findChildViewById(com.braronia.elpaisa.R.id.lbl_discount, view);
                            if (lblDiscount != null) {
                                id = com.braronia.elpaisa.R.id.recycler_coupons;
                                RecyclerView recyclerCoupons = (RecyclerView) ViewFinder.findChildViewById(com.braronia.elpaisa.R.id.recycler_coupons, view);
                                if (recyclerCoupons != null) {
                                    id = com.braronia.elpaisa.R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewFinder.findChildViewById(com.braronia.elpaisa.R.id.tv_title, view);
                                    if (tvTitle != null) {
                                        // The layout's root must be a LinearLayout, or this cast
                                        // throws a ClassCastException.
                                        LinearLayout root = (LinearLayout) view;
                                        binding = new FormScreenBinding(root, btnApply, btnClose, edtCoupon, layoutCodeInput,
                                                layoutDiscount, lblDiscount, recyclerCoupons, tvTitle);
                                        Application application = requireActivity().getApplication();
                                        CouponViewModel.CouponViewModelFactory factory = new CouponViewModel.CouponViewModelFactory(application);
                                        ViewModelStore viewModelStore = getViewModelStore();
                                        // The factory is used only when the store has no
                                        // CouponViewModel yet; later calls return the existing
                                        // instance.
                                        ViewModel model = new ViewModelProvider(viewModelStore, factory).get(CouponViewModel.class);
                                        this.viewModel = (CouponViewModel) model;
                                        couponAdapter = new CouponAdapter(this);
                                        ((RecyclerView) binding.itemList).setAdapter(couponAdapter);
                                        // All observers use the view lifecycle owner rather than
                                        // the fragment, so they stop before onDestroyView nulls
                                        // binding.
                                        viewModel.getScreenState().observe(getViewLifecycleOwner(), new ScreenObserver(this, 7));
                                        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 8));
                                        LiveData applyResult = viewModel.getApplyResult();
                                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                        // Handles apply results as a Kotlin Function1, wrapped in
                                        // EventObserver before it is registered.
                                        final class ApplyResultObserver extends Lambda implements Function1 {
                                            @Override
                                            public final Object invoke(Object o) {
                                                Resource2 resource = (Resource2) o;
                                                int status = ResourceStatus.ordinal(resource.status);
                                                CouponsFragment fragment = CouponsFragment.this;
                                                // Ordinal 0 hides progress and closes the sheet, 1
                                                // hides progress and shows an error dialog, and 2
                                                // shows progress. Any other ordinal is ignored.
                                                if (status != 0) {
                                                    if (status != 1) {
                                                        if (status == 2) {
                                                            fragment.showProgress();
                                                        }
                                                    } else {
                                                        fragment.hideProgress();
                                                        CouponsFragment dialogOwner = CouponsFragment.this;
                                                        String message = resource.message;
                                                        // A null server message falls back to the generic
                                                        // apply-error string.
                                                        if (message == null) {
                                                            message = dialogOwner.getString(com.braronia.elpaisa.R.string.error_applying_cpn);
                                                        }
                                                        BaseBottomSheetFragment.showDialog(dialogOwner, null, message, null,
                                                                fragment.getString(android.R.string.ok), null, null, 109);
                                                    }
                                                } else {
                                                    fragment.hideProgress();
                                                    // A successful apply closes the sheet after the
                                                    // progress indicator is hidden.
                                                    fragment.navigateUp();
                                                }
                                                return Unit.INSTANCE;
                                            }

                                            public ApplyResultObserver() {
                                                super(1);
                                            }
                                        }
                                        ApplyResultObserver applyResultObserver = new ApplyResultObserver();
                                        applyResult.observe(viewLifecycleOwner, new EventObserver<>(applyResultObserver));
                                        LiveData couponState = viewModel.getCouponState();
                                        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                                        // Receives each coupon-state value and updates the button
                                        // label, the input field and the adapter's highlighted
                                        // coupon to match.
                                        final class CouponStateObserver extends Lambda implements Function1 {
                                            @Override
                                            public final Object invoke(Object o) {
                                                ApiResponse response = (ApiResponse) o;
                                                // Idle and Error are handled alike: both reset the
                                                // form so a new code can be entered.
                                                boolean cleared = response instanceof ApiResponse.Idle ? true : response instanceof ApiResponse.Error;
                                                // Stays null and serves only as the fallback
                                                // selection when a Success carries no coupon.
                                                String s = null;
                                                CouponsFragment fragment = CouponsFragment.this;
                                                if (cleared) {
                                                    String string = fragment.getString(com.braronia.elpaisa.R.string.apply);
                                                    fragment.binding.submitButton.setText(string);
                                                    ((AppCompatEditText) fragment.binding.frameContent).setEnabled(true);
                                                    ((AppCompatEditText) fragment.binding.frameContent).setText("");
                                                    ((AppCompatEditText) fragment.binding.frameContent)
                                                            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                                    // A null id clears any highlighted coupon in the
                                                    // list.
                                                    fragment.couponAdapter.setSelectedId(null);
                                                } else if (response instanceof ApiResponse.Success) {
                                                    String string = fragment.getString(com.braronia.elpaisa.R.string.remove);
                                                    fragment.binding.submitButton.setText(string);
                                                    ((AppCompatEditText) fragment.binding.frameContent).setEnabled(false);
                                                    TextView couponInput = (AppCompatEditText) fragment.binding.frameContent;
                                                    Coupon coupon = (Coupon) ((ApiResponse.Success) response).data;
                                                    // A Success with null data leaves the input empty
                                                    // and, below, clears the selection through s.
                                                    couponInput.setText(coupon != null ? coupon.getCode() : null);
                                                    ((AppCompatEditText) fragment.binding.frameContent)
                                                            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                                            com.braronia.elpaisa.R.drawable.ic_input_valid, 0);
                                                    fragment.couponAdapter.setSelectedId(coupon != null ? coupon.getCode() : s);
                                                }
                                                return Unit.INSTANCE;
                                            }

                                            public CouponStateObserver() {
                                                super(1);
                                            }
                                        }
                                        CouponStateObserver couponStateObserver = new CouponStateObserver();
                                        couponState.observe(viewLifecycleOwner2, new EventObserver<>(couponStateObserver));
                                        // The numbers passed to these handlers come from the shown
                                        // code, and their meaning is not defined in this class.
                                        binding.submitButton.setOnClickListener(new ClickHandler(this, 9));
                                        ((ImageView) binding.headerLayout).setOnClickListener(new ViewClickListener(this, 10));
                                        // With dragging and cancelling both off, neither swipe,
                                        // back press nor outside tap dismisses the sheet, so it
                                        // closes only through code such as navigateUp after a
                                        // successful apply.
                                        setDraggable(false);
                                        // getDialog returns null when the fragment is not being
                                        // shown as a dialog, hence the check.
                                        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                                        if (dialog != null) {
                                            dialog.setCancelable(false);
                                        }
                                        // Returns the base class's view rather than the inflated
                                        // one; the inflated root reaches the base class through
                                        // getContentView.
                                        return super.onCreateView(inflater, container, savedInstanceState);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last resource tried: if btn_apply is found but btnClose is not, id is
        // btnClose, and its name is reported.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view hierarchy can be collected while the
        // fragment instance lives on.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; EventBus rejects a second registration of the
        // same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering here means events are delivered only while the sheet is resumed; events
        // posted while it is paused are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void applyCoupon(Coupon coupon) {
        CouponViewModel model = viewModel;
        // Runs in viewModelScope, so the work outlives the fragment's view and is cancelled only
        // when the view model is cleared; its outcome reaches the UI through the applyResult and
        // couponState observers.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HandleCouponSuspendKt.handleCouponSuspend(model, coupon, continuation));
    }

    @Override
    public final AppViewModel getController() {
        // Gives the base class access to this screen's view model.
        return viewModel;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the refresh can safely update
     * LiveData values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSettingsEvent(SyncCustomerEvent syncCustomerEvent) {
        viewModel.refresh();
    }
}
