/*
 * Shows a bottom sheet that lists payment methods and turns the user's choice into a dialog or
 * navigation. onCreateView inflates the layout and builds the binding. It then gets a
 * PayMethodViewModel from the fragment's own ViewModelStore, attaches an adapter that calls back
 * into this fragment, and subscribes to the view model's LiveData streams on the view lifecycle. A
 * tap reaches onPayMethodSelected, which launches SelectPaymentCoroutine in the view model's
 * scope. CheckoutRequest values from getActionResults are mapped to a dialog, navigateUp or a
 * navigation action. binding exists only between onCreateView and onDestroyView, while viewModel
 * and payMethodAdapter stay set once created.
 */
package com.braronia.app.pay_methods;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.p0;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;

import app.binding.NotificationTypeItemBinding;

import app.checkout4.CheckoutRequest;

import com.braronia.elpaisa.R;


import decoration.DividerDecoration;

import app.event.EventObserver;
import app.event.UiState;

import app.format.StringUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import app.paymethod.PayMethodAdapter;
import app.paymethod.PayMethodToCardsAction;
import app.paymethod.PayMethodToConfirmPhoneAction;
import app.paymethod.PayMethodToNewCardAction;
import app.paymethod.PayMethodViewModel;
import paymethod.SelectPaymentCoroutine;
import app.paymethod.SetPayCashCoroutineKt;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import slider.pager.ViewFinder;

import unnamed.LogFormatter;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Implements PayMethodSelectListener so the adapter built in onCreateView can call back into
 * onPayMethodSelected.
 */
public final class PayMethodFragment extends BaseBottomSheetFragment implements PayMethodAdapter.PayMethodSelectListener {
    public static final int DEFAULT_ID;
    /**
     * Set in onCreateView and nulled in onDestroyView; every read goes through checkNotNull, so
     * touching it outside that window throws.
     */
    public NotificationTypeItemBinding binding;
    /**
     * Unset until the first onCreateView; each read throws UninitializedPropertyAccessException
     * while it is null, so onPayMethodSelected and getController must not run before a view has
     * been created.
     */
    public PayMethodViewModel viewModel;
    public PayMethodAdapter payMethodAdapter;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public final View getContentView() {
        NotificationTypeItemBinding binding = this.binding;
        // Fails with a NullPointerException before onCreateView or after onDestroyView, when
        // binding is null.
        Intrinsics.checkNotNull(binding);
        int variant = binding.variant;
        Object root = binding.root;
        LinearLayout layout;
        // The shared binding keeps its root untyped; every variant used here has a LinearLayout root
        switch (variant) {
            case 4:
                layout = (LinearLayout) root;
                break;
            default:
                layout = (LinearLayout) root;
                break;
        }
        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
        return layout;
    }

    @Override
    public final void onPayMethodSelected(UiState item) {
        PayMethodViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The coroutine runs in viewModelScope, so it is tied to the view model's lifetime rather
        // than to the view's and can finish after the view is gone.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectPaymentCoroutine(item, viewModel, null));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_pay_methods, container, false);
        // missingId is moved forward before each lookup so the exception at the end names the
        // first view not found; for example, if recyclerPayMethod is found but tv_title is not,
        // missingId is R.id.tv_title when the null check fails.
        int missingId = R.id.recyclerPayMethod;
        RecyclerView recyclerPayMethod = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerPayMethod, rootView);
        if (recyclerPayMethod != null) {
            missingId = R.id.tv_title;
            TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.tv_title, rootView);
            if (titleView != null) {
                // The root is cast to LinearLayout here, which getContentView relies on when it
                // casts binding.root back.
                LinearLayout layout = (LinearLayout) rootView;
                this.binding = new NotificationTypeItemBinding(layout, recyclerPayMethod, titleView, 4);
                Application application = requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                PayMethodViewModel.Factory factory = new PayMethodViewModel.Factory(application);
                // Uses this fragment's own ViewModelStore, so a later onCreateView gets the same
                // instance back and the view model is not shared with the activity.
                ViewModelStore viewModelStore = getViewModelStore();
                ViewModel model = new ViewModelProvider(viewModelStore, factory).get(PayMethodViewModel.class);
                Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(\n     \u2026hodViewModel::class.java)");
                this.viewModel = (PayMethodViewModel) model;
                Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_order_type);
                // The divider is optional: if the drawable does not resolve, the list is shown
                // without item decoration.
                if (divider != null) {
                    DividerDecoration dividerDecoration = new DividerDecoration(divider);
                    NotificationTypeItemBinding binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    ((RecyclerView) binding.firstView).addItemDecoration(dividerDecoration);
                }
                // Each onCreateView builds a fresh adapter with this fragment as listener, so taps
                // reach onPayMethodSelected.
                payMethodAdapter = new PayMethodAdapter(this);
                NotificationTypeItemBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                RecyclerView recycler = (RecyclerView) binding.firstView;
                PayMethodAdapter adapter = payMethodAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payMethodAdapter");
                    throw null;
                }
                recycler.setAdapter(adapter);
                PayMethodViewModel viewModel = this.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Observers are bound to getViewLifecycleOwner, so they stop at onDestroyView and
                // the next onCreateView adds new ones instead of stacking duplicates.
                viewModel.getPayMethods().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 18));
                PayMethodViewModel resultsViewModel = this.viewModel;
                if (resultsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                LiveData actionResults = resultsViewModel.getActionResults();
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                // Maps each CheckoutRequest. A RequestError with non-empty text opens a dialog,
                // and MethodSelected closes the sheet via navigateUp. RequestClover,
                // RequestNewCard and RequestPhoneVerify each navigate with their own argument. Any
                // other subtype is only logged.
                final class PayMethodResultObserver extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object value) {
                        CheckoutRequest result = (CheckoutRequest) value;
                        Intrinsics.checkNotNullParameter(result, "it");
                        Logger.log("payMethodResult " + result);
                        if (result instanceof CheckoutRequest.RequestError) {
                            CheckoutRequest.RequestError requestError = (CheckoutRequest.RequestError) result;
                            // An error with empty text is logged but shows no dialog.
                            if (StringUtils.isNotEmpty(requestError.error)) {
                                BaseBottomSheetFragment.showDialog(PayMethodFragment.this, null, requestError.error, null, null, null, null, 125);
                            }
                        } else {
                            boolean isSelected = result instanceof CheckoutRequest.MethodSelected;
                            BaseBottomSheetFragment fragment = PayMethodFragment.this;
                            if (isSelected) {
                                fragment.navigateUp();
                            } else if (result instanceof CheckoutRequest.RequestClover) {
                                int defaultId = PayMethodFragment.DEFAULT_ID;
                                PayMethodToCardsAction action = new PayMethodToCardsAction();
                                // selected_card_id is always passed as null from here.
                                action.arguments.put("selected_card_id", null);
                                p0.p(fragment).navigate(action);
                            } else if (result instanceof CheckoutRequest.RequestNewCard) {
                                CheckoutRequest.RequestNewCard newCard = (CheckoutRequest.RequestNewCard) result;
                                int defaultId = PayMethodFragment.DEFAULT_ID;
                                PayMethodToNewCardAction action = new PayMethodToNewCardAction();
                                // can_save_card is copied from the request.
                                action.arguments.put("can_save_card", newCard.canSaveCard);
                                p0.p(fragment).navigate(action);
                            } else if (result instanceof CheckoutRequest.RequestPhoneVerify) {
                                CheckoutRequest.RequestPhoneVerify phoneVerify = (CheckoutRequest.RequestPhoneVerify) result;
                                int defaultId = PayMethodFragment.DEFAULT_ID;
                                PayMethodToConfirmPhoneAction action = new PayMethodToConfirmPhoneAction();
                                action.arguments.put("phone", phoneVerify.phone);
                                p0.p(fragment).navigate(action);
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    public PayMethodResultObserver() {
                        super(1);
                    }
                }
                PayMethodResultObserver resultObserver = new PayMethodResultObserver();
                actionResults.observe(viewLifecycleOwner, new EventObserver<>(resultObserver));
                LiveData networkEvents = getViewModel().getCloverCard();
                final class CloseObserver extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object value) {
                        // Only a true value closes the sheet; false is ignored.
                        if ((Boolean) value) {
                            PayMethodFragment.this.navigateUp();
                        }
                        return Unit.INSTANCE;
                    }

                    public CloseObserver() {
                        super(1);
                    }
                }
                CloseObserver closeObserver = new CloseObserver();
                // This observer is registered against the view lifecycle, so it is removed when
                // the view is destroyed and registered again by the next onCreateView.
                networkEvents.observe(getViewLifecycleOwner(), new EventObserver<>(closeObserver));
                LiveData connectivityEvents = getViewModel().getPhoneVerifiedLive();
                LifecycleOwner phoneLifecycleOwner = getViewLifecycleOwner();
                final class PhoneVerifiedObserver extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object value) {
                        // setPayCash runs for every emitted value, true or false; the value itself
                        // is only logged.
                        Logger.log(LogFormatter.concat("phoneVerified from pay method ", (Boolean) value));
                        PayMethodViewModel viewModel = PayMethodFragment.this.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        SetPayCashCoroutineKt.setPayCash(viewModel);
                        return Unit.INSTANCE;
                    }

                    public PhoneVerifiedObserver() {
                        super(1);
                    }
                }
                PhoneVerifiedObserver phoneVerifiedObserver = new PhoneVerifiedObserver();
                connectivityEvents.observe(phoneLifecycleOwner, new EventObserver<>(phoneVerifiedObserver));
                // Binding and every observer are set up before delegating; the view returned is
                // whatever the base class's onCreateView returns.
                return super.onCreateView(inflater, container, savedInstanceState);
            }
        }
        // Reached only when a required child view is missing; getResourceName turns missingId into
        // its resource name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the binding is dropped; viewModel and payMethodAdapter stay set, and the next
        // onCreateView replaces the adapter.
        binding = null;
    }

    @Override
    public final AppViewModel getController() {
        // Hands the base class the same view model; throws if onCreateView has not run yet.
        PayMethodViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    @Override
    public final int getTheme() {
        // Supplies the style the bottom sheet dialog is created with.
        return R.style.CheckoutBottomSheetDialogTheme;
    }
}
