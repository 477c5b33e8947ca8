/*
 * Drives the one-time-code screen that verifies the phone number passed in the fragment's
 * navigation arguments. onCreateView inflates the binding, builds a VerificationViewModel keyed by
 * that phone and subscribes to its resend, sending and timer LiveData before wiring the input,
 * confirm, skip and resend controls. Resend results switch between progress, an inline error
 * through showError, and, on success, a coroutine that marks the phone verified. The binding
 * exists only between onCreateView and onDestroyView, and the viewModel field stays unset until
 * onCreateView runs, so getContentView and getPresenter throw if called outside that window.
 */
package com.braronia.app.user.signup;

import android.app.Application;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavArgsLazy;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.binding.OtpVerificationBinding;
import app.event.EventObserver;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import app.network.response.Resource2;
import status.ResourceStatus;
import app.user.profile.DialogClickListener;
import app.checkout.confirmphone.ConfirmPhoneFragmentArgs;
import app.user.signup.CodeVerificationClickListener;
import app.user.signup.FragmentStateObserver;
import app.user.signup.SetVerifiedPhoneCoroutine;
import app.user.signup.VerificationViewModel;

import com.braronia.app.widgets.OtpEditText;
import com.braronia.elpaisa.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SignUpCodeVerificationFragment extends BaseFragment {
    public OtpVerificationBinding binding;
    public VerificationViewModel viewModel;
    /**
     * Resolved lazily on first getValue(): ArgumentsProvider hands over this fragment's arguments
     * and NavArgsLazy turns them into ConfirmPhoneFragmentArgs, so it must not be read before
     * arguments are attached.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ConfirmPhoneFragmentArgs.class), new ArgumentsProvider(this));

    /**
     * A null or empty message clears the error state, and any other text shows it. Static and
     * taking the fragment explicitly so the lambdas and listeners can call it, and it requires a
     * live binding.
     */
    public static final void showError(SignUpCodeVerificationFragment signUpCodeVerificationFragment, String errorMessage) {
        boolean z;
        // i stays 1 (clear) unless the message is non-null and non-empty; for example "" gives z =
        // true, so i remains 1, while "Wrong code" gives z = false and i = 0.
        int i = 1;
        if (errorMessage != null) {
            signUpCodeVerificationFragment.getClass();
            if (errorMessage.length() == 0) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                i = 0;
            }
        }
        // A resource id of 0 means no drawable, so the three leading positions stay empty in both
        // branches and the clear branch removes the trailing icon too.
        int i2 = 0;
        if (i != 0) {
            OtpVerificationBinding otpVerificationBinding = signUpCodeVerificationFragment.binding;
            Intrinsics.checkNotNull(otpVerificationBinding);
            otpVerificationBinding.errorText.setText((CharSequence) null);
            OtpVerificationBinding otpVerificationBinding2 = signUpCodeVerificationFragment.binding;
            Intrinsics.checkNotNull(otpVerificationBinding2);
            // 8 is View.GONE, so the hidden error text takes no layout space.
            otpVerificationBinding2.errorText.setVisibility(8);
            OtpVerificationBinding otpVerificationBinding3 = signUpCodeVerificationFragment.binding;
            Intrinsics.checkNotNull(otpVerificationBinding3);
            otpVerificationBinding3.otpInput.setCompoundDrawablesWithIntrinsicBounds(i2, i2, i2, i2);
            return;
        }
        OtpVerificationBinding otpVerificationBinding4 = signUpCodeVerificationFragment.binding;
        Intrinsics.checkNotNull(otpVerificationBinding4);
        // 0 is View.VISIBLE; the error icon goes in the end (right) slot of the code input.
        otpVerificationBinding4.errorText.setVisibility(0);
        OtpVerificationBinding otpVerificationBinding5 = signUpCodeVerificationFragment.binding;
        Intrinsics.checkNotNull(otpVerificationBinding5);
        otpVerificationBinding5.errorText.setText(errorMessage);
        OtpVerificationBinding otpVerificationBinding6 = signUpCodeVerificationFragment.binding;
        Intrinsics.checkNotNull(otpVerificationBinding6);
        otpVerificationBinding6.otpInput.setCompoundDrawablesWithIntrinsicBounds(i2, i2, i2, R.drawable.ic_input_error);
    }

    @Override // app.base.BaseFragment
    public final View getContentView() {
        OtpVerificationBinding otpVerificationBinding = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding);
        return otpVerificationBinding.root;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The binding has to exist before anything below touches views, and it is released again
        // in onDestroyView.
        this.binding = OtpVerificationBinding.inflate(layoutInflater, viewGroup);
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        // Reading navArgs here fails if the fragment has no arguments, because ArgumentsProvider
        // throws on a null Bundle.
        String phone = ((ConfirmPhoneFragmentArgs) this.navArgs.getValue()).getPhone();
        Intrinsics.checkNotNullExpressionValue(phone, "args.phone");
        VerificationViewModel.VerificationViewModelFactory factory = new VerificationViewModel.VerificationViewModelFactory(application, phone);
        ViewModelStore store = getViewModelStore();
        // Using this fragment's own ViewModelStore makes the view model live as long as the
        // fragment, not the activity, so a recreated view reuses the same instance and phone.
        ViewModelProvider viewModelProvider = new ViewModelProvider(store, factory);
        ViewModel create = viewModelProvider.get(VerificationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(create, "ViewModelProvider(\n     …ionViewModel::class.java)");
        this.viewModel = (VerificationViewModel) create;
        OtpVerificationBinding otpVerificationBinding = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding);
        TextView textView = otpVerificationBinding.otpInput;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.editOtp");
        InputFilter[] inputFilterArr = new InputFilter[1];
        // The input accepts at most 6 characters; longer pastes or typing are truncated by the
        // filter.
        inputFilterArr[0] = new InputFilter.LengthFilter(6);
        textView.setFilters(inputFilterArr);
        VerificationViewModel verificationViewModel = this.viewModel;
        if (verificationViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData liveData = verificationViewModel.resend;
        // Observers are bound to the view lifecycle, not the fragment, so they stop delivering
        // once the view is destroyed and the binding is null.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Reacts to the verification result: 0 = success, 1 = error, 2 = loading
        Function1<Resource2, Unit> block = resource -> {
            Intrinsics.checkNotNullParameter(resource, "it");
            // The status enum is mapped to its ordinal so the branches below can compare integers.
            int status = ResourceStatus.ordinal(resource.status);
            if (status != 0) {
                if (status != 1) {
                    if (status == 2) {
                        showProgress();
                    }
                } else {
                    hideProgress();
                    showError(this, resource.message);
                }
            } else {
                hideProgress();
                // On success the payload is treated as a message string; a dialog is shown only if
                // it is non-empty.
                String message = (String) resource.data;
                if (StringUtils.isNotEmpty(message)) {
                    BaseFragment.showDialogWithActions(this, message, null, null, null, null, null, null, null, 254);
                }
                VerificationViewModel model = this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The coroutine runs in the view model's scope, so it keeps going if the view is
                // torn down right after success.
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetVerifiedPhoneCoroutine(model).invoke(continuation));
                // getViewModel() comes from BaseFragment and is separate from this screen's
                // viewModel field.
                getViewModel().skipPhoneVerify();
            }
            return Unit.INSTANCE;
        };
        liveData.observe(viewLifecycleOwner, new EventObserver<>(block));
        VerificationViewModel verificationViewModel2 = this.viewModel;
        if (verificationViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The sending state is handled by FragmentStateObserver in mode 0 rather than inline here.
        verificationViewModel2.sending.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 0));
        VerificationViewModel verificationViewModel3 = this.viewModel;
        if (verificationViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData liveData3 = verificationViewModel3.timer;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        // While the countdown runs, the timer text replaces the resend option
        Function1<String, Unit> block2 = time -> {
            // An empty or null time string means the countdown has ended, which brings back the
            // resend option.
            boolean hasTime = StringUtils.isNotEmpty(time);
            if (hasTime) {
                OtpVerificationBinding currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.resendLayout.setVisibility(8);
                OtpVerificationBinding currentBinding2 = this.binding;
                Intrinsics.checkNotNull(currentBinding2);
                currentBinding2.timerText.setVisibility(0);
                OtpVerificationBinding currentBinding3 = this.binding;
                Intrinsics.checkNotNull(currentBinding3);
                currentBinding3.timerText.setText(time);
            } else {
                OtpVerificationBinding currentBinding = this.binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.resendLayout.setVisibility(0);
                OtpVerificationBinding currentBinding2 = this.binding;
                Intrinsics.checkNotNull(currentBinding2);
                currentBinding2.timerText.setVisibility(8);
            }
            return Unit.INSTANCE;
        };
        liveData3.observe(viewLifecycleOwner3, new EventObserver<>(block2));
        OtpVerificationBinding otpVerificationBinding2 = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding2);
        OtpEditText otpEditText = otpVerificationBinding2.otpInput;
        Intrinsics.checkNotNullExpressionValue(otpEditText, "binding.editOtp");
        // Any edit to the code clears a previous error, so a stale message never sits beside a new
        // attempt.
        Function1<String, Unit> listener = text -> {
            Intrinsics.checkNotNullParameter(text, "it");
            showError(this, null);
            return Unit.INSTANCE;
        };
        otpEditText.addTextChangedListener(new TextChangedWatcher(listener));
        OtpVerificationBinding otpVerificationBinding3 = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding3);
        // Confirm and resend share CodeVerificationClickListener and are told apart only by the
        // integer passed (0 here, 1 below).
        CodeVerificationClickListener confirmListener = new CodeVerificationClickListener(this, 0);
        otpVerificationBinding3.confirmButton.setOnClickListener(confirmListener);
        OtpVerificationBinding otpVerificationBinding4 = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding4);
        DialogClickListener skipListener = new DialogClickListener(this, 4);
        otpVerificationBinding4.skipButton.setOnClickListener(skipListener);
        OtpVerificationBinding otpVerificationBinding5 = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding5);
        CodeVerificationClickListener resendListener = new CodeVerificationClickListener(this, 1);
        otpVerificationBinding5.resendButton.setOnClickListener(resendListener);
        OtpVerificationBinding otpVerificationBinding6 = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding6);
        String string = getString(R.string.sent_to_subtitle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sent_to_subtitle)");
        Object[] args = new Object[]{((ConfirmPhoneFragmentArgs) this.navArgs.getValue()).getPhone()};
        // The subtitle resource is used as a format string with the phone as its single argument,
        // so it must contain exactly one placeholder.
        String subtitle = String.format(string, Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue(subtitle, "format(format, *args)");
        otpVerificationBinding6.sendToText.setText(subtitle);
        VerificationViewModel verificationViewModel4 = this.viewModel;
        if (verificationViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The countdown starts on every onCreateView, after the timer observer is attached, so its
        // ticks toggle the timer and resend views set up above.
        verificationViewModel4.countDownTimer.start();
        // Mode 4 is SOFT_INPUT_STATE_VISIBLE, which asks the window to show the keyboard for code
        // entry.
        requireActivity().getWindow().setSoftInputMode(4);
        getViewModel().setTitle("");
        OtpVerificationBinding otpVerificationBinding7 = this.binding;
        Intrinsics.checkNotNull(otpVerificationBinding7);
        return otpVerificationBinding7.root;
    }

    @Override // app.base.BaseFragment
    public final void onContentReady() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps no view references after the view is destroyed; any later
        // binding access here fails through checkNotNull.
        this.binding = null;
    }

    @Override // app.base.BaseFragment
    public final AppViewModel getPresenter() {
        VerificationViewModel verificationViewModel = this.viewModel;
        if (verificationViewModel != null) {
            return verificationViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
