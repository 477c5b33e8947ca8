/*
 * Drives the final checkout screen. onCreateView inflates the layout, binds four required views,
 * obtains a LastStepViewModel scoped to this fragment, and observes three LiveData streams through
 * the view lifecycle. A true coupon-availability value moves on to the summary destination, any
 * other value shows an error dialog, and a non-null verification-code value navigates to the main
 * screen with that string. A successful result for request 23 reloads loyalty settings and the
 * user. While resumed, the fragment is registered on the default EventBus, and both
 * account-deleted and token-expired events navigate up.
 */
package com.braronia.app.checkout.step_two;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ScreenObserver;
import app.binding.ToolbarLayoutBinding;
import app.event.EventObserver;
import laststep.ActionLastStepToMain;
import app.checkout.step_two.GetUserCoroutineKt;
import app.checkout.step_two.LastStepViewModel;
import app.listeners.ViewClickListener;
import app.map.ValueHolder;

import com.braronia.app.core.eventbus.AccountDeletedEvent;
import com.braronia.app.core.eventbus.TokenExpiredEvent;
import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class LastStepFragment extends BaseFragment {
    public static final int INITIAL_VALUE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView, so no reference to the destroyed view tree
     * remains after teardown.
     */
    public ToolbarLayoutBinding binding;
    /**
     * Assigned in onCreateView; onActivityResult and getPresenter throw if they read it while it
     * is still null.
     */
    public LastStepViewModel viewModel;

    @Override
    public View getContentView() {
        var binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The container field must be a LinearLayout or this cast throws ClassCastException;
        // checkNotNull throws NullPointerException outside the view's lifetime.
        LinearLayout root = (LinearLayout) binding.container;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 23 finished successfully: reload the settings and the user
        if (requestCode == 23) {
            // Any other result code, such as a cancel, leaves the screen unchanged.
            if (resultCode == Activity.RESULT_OK) {
                var viewModel = this.viewModel;
                // A result arriving before onCreateView has set the view model throws rather than
                // being skipped.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                viewModel.loadLoyaltySettings();
                // The user reload runs as a coroutine in the view model's scope, so it is
                // cancelled if the view model is cleared and does not depend on this fragment's
                // view; loadLoyaltySettings is called before it is launched.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> GetUserCoroutineKt.getUserCoroutine(viewModel, continuation));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        var view = inflater.inflate(R.layout.fragment_last_step, container, false);
        // Tracks the view id being looked up, reported if it is missing
        int missingId = R.id.btnCheckout;
        // Each required id is looked up in turn and every result is null-checked. missingId is
        // advanced before each lookup, so when a lookup yields null it already holds that id; for
        // example, a null result for tv_instruction_note makes the exception at the end name that
        // resource.
        var btnCheckout = b4.a_2.z(R.id.btnCheckout, view);

        if (btnCheckout != null) {
            missingId = R.id.edt_instructions;
            var edtInstructions = b4.a_2.z(R.id.edt_instructions, view);

            if (edtInstructions != null) {
                missingId = R.id.tv_instruction_note;
                var tvNote = b4.a_2.z(R.id.tv_instruction_note, view);

                if (tvNote != null) {
                    missingId = R.id.tv_title;
                    var tvTitle = b4.a_2.z(R.id.tv_title, view);

                    if (tvTitle != null) {
                        var linearLayout = (LinearLayout) view;
                        // The three text views are cast to TextView for the binding; if the view
                        // at one of these ids is not a TextView, this line throws
                        // ClassCastException.
                        var sth = new ToolbarLayoutBinding(linearLayout, btnCheckout, (android.widget.TextView) edtInstructions, (android.widget.TextView) tvNote, (android.widget.TextView) tvTitle, 3);
                        binding = sth;
                        var application = requireActivity().getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                        var factory = new LastStepViewModel.ViewModelFactory(application);
                        var viewModelStore = getViewModelStore();
                        // ViewModelProvider keyed on this fragment's store returns the same
                        // instance across view recreation, and uses the factory only when none
                        // exists yet.
                        var viewModel = new ViewModelProvider(viewModelStore, factory).get(LastStepViewModel.class);
                        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(\n     \u2026tepViewModel::class.java)");
                        var finalViewModel = this.viewModel = viewModel;
                        var lifecycleOwner = getViewLifecycleOwner();
                        var staticObserver = new ScreenObserver(this, 10);
                        // Coupon info goes to a ScreenObserver holding this fragment. Every
                        // observer here uses the view lifecycle owner, so delivery stops when the
                        // view is destroyed.
                        finalViewModel.getCouponInfoLive().observe(lifecycleOwner, staticObserver);
                        var itemName = finalViewModel.getCouponAvailableLive();
                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

                        class StatusObserver extends Lambda<Unit> implements Function1<ValueHolder, Unit> {

                            StatusObserver() {
                                super(1);
                            }

                            @Override
                            public Unit invoke(ValueHolder p1) {
                                var it = p1;
                                Intrinsics.checkNotNullParameter(it, "it");
                                Unit __;

                                // Only an exact Boolean TRUE counts as success; false, null or a
                                // value of any other type shows the error dialog instead.
                                if (Boolean.TRUE.equals(it.value)) {
                                    var destinationId = R.id.action_last_Step_to_summary;
                                    // The summary step is reached through a bare action id that
                                    // carries no arguments.
                                    navigate(new ActionOnlyNavDirections(destinationId));
                                    __ = Unit.INSTANCE;
                                } else {
                                    String errorMessage;
                                    var label = it.label;

                                    // A null label falls back to the generic error string, so
                                    // every failure shows a dialog whose other optional arguments
                                    // are all left null.
                                    if (label == null) {
                                        label = getString(R.string.error);
                                        Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.error)");
                                        errorMessage = label;
                                        BaseFragment.showDialogWithActions(LastStepFragment.this, errorMessage, null, null,
                                                null, null, null, null, null, 254);
                                    } else {
                                        errorMessage = label;
                                        BaseFragment.showDialogWithActions(LastStepFragment.this, errorMessage, null, null,
                                                null, null, null, null, null, 254);
                                    }

                                    __ = Unit.INSTANCE;
                                }

                                return __;
                            }

                        }

                        StatusObserver i;
                        var couponAvailableLive = new StatusObserver();
                        i = (couponAvailableLive);
                        itemName.observe(viewLifecycleOwner, new EventObserver(i));
                        var binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        var header = binding.header;
                        var clickListener =
                                new ViewClickListener(this, 14);
                        // Header clicks go to a shared listener class that receives this fragment.
                        header.setOnClickListener(clickListener);
                        // The verification-code stream is taken from getViewModel(), not from the
                        // viewModel field assigned above.
                        var $this$errorMessage$iv = getViewModel();
                        var itemName1 = $this$errorMessage$iv.getVerificationCodeLive();
                        var viewLifecycleOwner1 = getViewLifecycleOwner();

                        class ErrorMessageObserver extends Lambda<Unit> implements Function1<String, Unit> {

                            ErrorMessageObserver() {
                                super(1);
                            }

                            @Override
                            public Unit invoke(String p1) {
                                var msg = p1;

                                // A null value is ignored and the screen stays where it is; a
                                // non-null one is passed to the action that leads to the main
                                // screen.
                                if (msg != null) {
                                    var action = new ActionLastStepToMain(msg);
                                    navigate(action);
                                }
                                Unit __ = Unit.INSTANCE;
                                return __;
                            }
                        }

                        var text = new ErrorMessageObserver();
                        itemName1.observe(viewLifecycleOwner1, new EventObserver(text));

                        // The base class's view is returned, not the inflated view directly.
                        return super.onCreateView(inflater, container, savedInstanceState);
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown; getContentView must not be called after this point.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here balances the registration in onResume, so events arrive only while
        // the fragment is resumed and it is registered at most once at a time.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * No extra work is done when the content is ready.
     */
    @Override
    public void onContentReady() {
    }

    @Override
    public AppViewModel getPresenter() {
        // Throws UninitializedPropertyAccessException, as a Kotlin lateinit read would, when
        // onCreateView has not yet assigned the view model.
        var finalViewModel = viewModel;

        if (finalViewModel != null) {

            return finalViewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Delivered on the main thread, so navigateUp runs on the UI thread even when the event is
     * posted from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountDeletedEvent(AccountDeletedEvent event) {
        navigateUp();
    }

    /**
     * Token expiry is handled the same way as account deletion: the screen navigates up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpiredEvent(TokenExpiredEvent event) {
        this.navigateUp();
    }

}
