/*
 * Runs the OTP verification screen: it inflates the layout, gets an OtpViewModel from the
 * fragment's ViewModelStore and wires four view-model streams to the views. The state stream
 * drives progress, inline errors and the success path, which saves the verified phone, raises an
 * error-visibility event and leaves the screen. The toast stream switches between the countdown
 * text and the resend controls. Button clicks go back to the view model through OtpClickListener,
 * and while resumed the fragment listens on the default EventBus for an SMS code to fill the
 * input.
 */
package app.ui.otp;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.binding.OtpVerificationBinding;
import app.clicks.ClickHandler;
import app.event.Event;
import app.event.EventObserver;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import app.network.response.Resource2;
import status.ResourceStatus;

import com.braronia.app.core.eventbus.SmsCodeEvent;
import com.braronia.app.widgets.OtpEditText;
import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import androidx.lifecycle.ViewModelKt;

public final class OtpFragment extends BaseFragment {
    public static final int DEFAULT_ARG = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through checkNotNull, so
     * touching it outside that window throws.
     */
    public OtpVerificationBinding binding;
    /**
     * Assigned in onCreateView. Each read checks it and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public OtpViewModel viewModel;

    /**
     * Null and the empty string both clear the error: the text is emptied, hidden with GONE (8)
     * and the input's compound drawables are removed, since 0 means none. Any other text is shown
     * with VISIBLE (0), and ic_input_error is set as the bottom drawable, which is the fourth
     * argument.
     */
    public static final void showOtpError(OtpFragment otpFragment, String str) {
        boolean z = true;
        if (str != null && str.length() != 0) {
            z = false;
        }
        if (z) {
            OtpVerificationBinding otpVerificationBinding = otpFragment.binding;
            Intrinsics.checkNotNull(otpVerificationBinding);
            otpVerificationBinding.errorText.setText((CharSequence) null);
            OtpVerificationBinding otpVerificationBinding2 = otpFragment.binding;
            Intrinsics.checkNotNull(otpVerificationBinding2);
            otpVerificationBinding2.errorText.setVisibility(8);
            OtpVerificationBinding otpVerificationBinding3 = otpFragment.binding;
            Intrinsics.checkNotNull(otpVerificationBinding3);
            otpVerificationBinding3.otpInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        OtpVerificationBinding otpVerificationBinding4 = otpFragment.binding;
        Intrinsics.checkNotNull(otpVerificationBinding4);
        otpVerificationBinding4.errorText.setVisibility(0);
        OtpVerificationBinding otpVerificationBinding5 = otpFragment.binding;
        Intrinsics.checkNotNull(otpVerificationBinding5);
        otpVerificationBinding5.errorText.setText(str);
        OtpVerificationBinding otpVerificationBinding6 = otpFragment.binding;
        Intrinsics.checkNotNull(otpVerificationBinding6);
        otpVerificationBinding6.otpInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_input_error);
    }

    @Override // app.base.BaseFragment
    public final AppViewModel getPresenter() {
        OtpViewModel otpViewModel = this.viewModel;
        if (otpViewModel != null) {
            return otpViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override // app.base.BaseFragment
    public final View getContentView() {
        OtpVerificationBinding otpVerificationBinding = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding);
        return otpVerificationBinding.root;
    }

    @Override // app.base.BaseFragment
    public final void onContentReady() {
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The binding has to exist before anything below, because the observers and listeners all
        // reach into it.
        this.binding = OtpVerificationBinding.inflate(layoutInflater, viewGroup);
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        OtpViewModel.Factory factory = new OtpViewModel.Factory(application);
        ViewModelStore viewModelStore = getViewModelStore();
        // The provider keys the view model on this fragment's ViewModelStore. A recreated view
        // therefore gets the same instance back, and the Factory only runs when none is stored.
        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(OtpViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(\n     …ionViewModel::class.java)");
        this.viewModel = (OtpViewModel) viewModel;
        // The message stream comes from BaseFragment's getViewModel and is handled by
        // ObserverDispatcher with code 24. It is tied to the view lifecycle, so delivery stops
        // with the view.
        getViewModel().getMessageLive().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 24));
        OtpViewModel otpViewModel = this.viewModel;
        if (otpViewModel != null) {
            otpViewModel.state.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource2, Unit>() {
                @Override
                public Unit invoke(Resource2 resource) {
                    // Status ordinals map to three branches. 0 is the success path, 1 shows
                    // resource.message as the inline error and 2 shows progress; any other ordinal
                    // does nothing.
                    int status = ResourceStatus.ordinal(resource.status);
                    OtpFragment otpFragment = OtpFragment.this;
                    if (status != 0) {
                        if (status != 1) {
                            if (status == 2) {
                                otpFragment.showProgress();
                            }
                        } else {
                            otpFragment.hideProgress();
                            showOtpError(otpFragment, resource.message);
                        }
                    } else {
                        otpFragment.hideProgress();
                        // On success the data is a message string. A dialog is shown only when it
                        // is not empty, and the flow below runs either way.
                        String message = (String) resource.data;
                        if (StringUtils.isNotEmpty(message)) {
                            BaseFragment.showDialogWithActions(OtpFragment.this, message, null, null, null, null, null, null, null, 254);
                        }
                        OtpViewModel currentViewModel = otpFragment.viewModel;
                        if (currentViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The phone is stored as verified in a scope that outlives this screen, so
                        // leaving through navigateUp does not cancel the save.
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetVerifiedPhoneCoroutineKt.setVerifiedPhoneCoroutine(currentViewModel, continuation));
                        // postValue queues the Boolean event for the main thread, and navigateUp
                        // then leaves the screen.
                        otpFragment.getViewModel().getErrorVisible().postValue(new Event<>(Boolean.TRUE));
                        otpFragment.navigateUp();
                    }
                    return Unit.INSTANCE;
                }
            }));
            OtpViewModel otpViewModel2 = this.viewModel;
            if (otpViewModel2 != null) {
                // Loading is observed through ScreenObserver with code 23, tied to the view
                // lifecycle.
                otpViewModel2.loading.observe(getViewLifecycleOwner(), new ScreenObserver(this, 23));
                OtpViewModel otpViewModel3 = this.viewModel;
                if (otpViewModel3 != null) {
                    otpViewModel3.toast.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String text) {
                            // A non-empty text is a formatted remaining time from the view model's
                            // timer, so the resend controls are hidden and the text is shown. The
                            // empty text posted when the countdown ends swaps back to the resend
                            // controls. Example: with 65000 ms left the timer text shows
                            // DateHelper.formatDuration(65000); at the end the resend row
                            // reappears.
                            boolean notEmpty = StringUtils.isNotEmpty(text);
                            OtpFragment otpFragment = OtpFragment.this;
                            if (notEmpty) {
                                OtpVerificationBinding timerBinding = otpFragment.binding;
                                Intrinsics.checkNotNull(timerBinding);
                                timerBinding.resendLayout.setVisibility(8);
                                OtpVerificationBinding timerBinding2 = otpFragment.binding;
                                Intrinsics.checkNotNull(timerBinding2);
                                timerBinding2.timerText.setVisibility(0);
                                OtpVerificationBinding timerBinding3 = otpFragment.binding;
                                Intrinsics.checkNotNull(timerBinding3);
                                timerBinding3.timerText.setText(text);
                            } else {
                                OtpVerificationBinding timerBinding = otpFragment.binding;
                                Intrinsics.checkNotNull(timerBinding);
                                timerBinding.resendLayout.setVisibility(0);
                                OtpVerificationBinding timerBinding2 = otpFragment.binding;
                                Intrinsics.checkNotNull(timerBinding2);
                                timerBinding2.timerText.setVisibility(8);
                            }
                            return Unit.INSTANCE;
                        }
                    }));
                    OtpVerificationBinding otpVerificationBinding = this.binding;
                    Intrinsics.checkNotNull(otpVerificationBinding);
                    OtpEditText otpEditText = otpVerificationBinding.otpInput;
                    Intrinsics.checkNotNullExpressionValue(otpEditText, "binding.editOtp");
                    // Any edit to the code clears a shown error, so the message from a failed
                    // attempt disappears as soon as the user types.
                    otpEditText.addTextChangedListener(new TextChangedWatcher(new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String text) {
                            showOtpError(OtpFragment.this, null);
                            return Unit.INSTANCE;
                        }
                    }));
                    OtpVerificationBinding otpVerificationBinding2 = this.binding;
                    Intrinsics.checkNotNull(otpVerificationBinding2);
                    // OtpClickListener switches on this code: 0 verifies the typed code, and 1
                    // falls to its default branch, which requests a new code. The skip button uses
                    // ClickHandler with code 27.
                    otpVerificationBinding2.confirmButton.setOnClickListener(new OtpClickListener(this, 0));
                    OtpVerificationBinding otpVerificationBinding3 = this.binding;
                    Intrinsics.checkNotNull(otpVerificationBinding3);
                    otpVerificationBinding3.skipButton.setOnClickListener(new ClickHandler(this, 27));
                    OtpVerificationBinding otpVerificationBinding4 = this.binding;
                    Intrinsics.checkNotNull(otpVerificationBinding4);
                    otpVerificationBinding4.resendButton.setOnClickListener(new OtpClickListener(this, 1));
                    OtpVerificationBinding otpVerificationBinding5 = this.binding;
                    Intrinsics.checkNotNull(otpVerificationBinding5);
                    String string = getString(R.string.sent_to_subtitle);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sent_to_subtitle)");
                    Object[] objArr = new Object[1];
                    OtpViewModel otpViewModel4 = this.viewModel;
                    if (otpViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String str = otpViewModel4.destination;
                    // A null destination becomes an empty string, so String.format does not insert
                    // the word null into the subtitle.
                    objArr[0] = str != null ? str : "";
                    otpVerificationBinding5.sendToText.setText(String.format(string, objArr));
                    OtpViewModel otpViewModel5 = this.viewModel;
                    if (otpViewModel5 != null) {
                        // The 120-second countdown starts on every view creation. Soft input mode
                        // 4 asks the window to show the keyboard.
                        otpViewModel5.resendTimer.start();
                        requireActivity().getWindow().setSoftInputMode(4);
                        OtpVerificationBinding otpVerificationBinding6 = this.binding;
                        Intrinsics.checkNotNull(otpVerificationBinding6);
                        return otpVerificationBinding6.root;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be freed while the fragment lives on. After
        // this, every checkNotNull on binding throws.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        // Registration follows onResume and onPause, so SMS code events only reach this fragment
        // while it is resumed. Unregistering here stops the default EventBus from holding on to a
        // paused fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsCodeEvent(SmsCodeEvent smsCodeEvent) {
        String str = null;
        if (StringUtils.isNotEmpty(smsCodeEvent != null ? smsCodeEvent.code : null)) {
            OtpVerificationBinding otpVerificationBinding = this.binding;
            Intrinsics.checkNotNull(otpVerificationBinding);
            if (smsCodeEvent != null) {
                str = smsCodeEvent.code;
            }
            otpVerificationBinding.otpInput.setText(str);
        }
    }
}
