/*
 * Drives the password-reset code screen. onCreateView inflates the binding and builds a
 * ResetOtpViewModel for the e-mail from the navigation arguments, then observes three of its
 * streams. The countdown stream switches between the timer text and the resend layout. The verify
 * stream moves on to the new-password step with the returned data. The resend stream restarts the
 * timer. Both result streams share showError and the progress indicator, and typing in the code
 * field clears any shown error. binding is only valid between onCreateView and onDestroyView,
 * which nulls it.
 */
package com.braronia.app.user.reset;

import android.app.Application;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;

import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.binding.OtpVerificationBinding;
import app.event.EventObserver;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import app.network.response.Resource2;
import app.user.delete.ActionClickListener;
import app.user.profile.DialogClickListener;
import app.user.reset.ActionResetOtpToNewPassword;
import app.user.reset.ResetOtpFragmentArgs;
import app.user.reset.ResetOtpViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import status.ResourceStatus;

/**
 * Screen for the code e-mailed to reset the password: it verifies the code and then goes on to the
 * new password with the e-mail and the code, or asks for another code once the countdown is over.
 */
public final class ResetOtpFragment extends BaseFragment {
    public OtpVerificationBinding binding;
    public ResetOtpViewModel viewModel;
    /**
     * Resolved from this fragment's arguments on the first getValue call in onCreateView; it
     * supplies the e-mail and the optional msg.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ResetOtpFragmentArgs.class), new ArgumentsProvider(this));

    /** A null or empty message hides the error; any other is shown under the code. */
    public final void showError(String message) {
        boolean none = message == null || message.length() == 0;
        binding.errorText.setText(none ? null : message);
        binding.errorText.setVisibility(none ? View.GONE : View.VISIBLE);
        // The error icon goes in the bottom drawable slot of the code field, and resource id 0
        // removes it.
        binding.otpInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, none ? 0 : R.drawable.ic_input_error);
    }

    @Override
    public final View getContentView() {
        return binding.root;
    }

    @Override
    public final AppViewModel getPresenter() {
        return viewModel;
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OtpVerificationBinding.inflate(inflater, container);
        ResetOtpFragmentArgs navArgs = (ResetOtpFragmentArgs) args.getValue();
        Application application = requireActivity().getApplication();
        // Uses the fragment's own ViewModelStore, so a view model that already exists there is
        // returned and the factory, with its e-mail, is only used to create the first one.
        viewModel = new ViewModelProvider(getViewModelStore(), new ResetOtpViewModel.ResetOtpViewModelFactory(application, navArgs.getEmail())).get(ResetOtpViewModel.class);
        // Caps the code at six characters; the filter cuts longer input, such as a pasted
        // eight-digit string, down to its first six.
        binding.otpInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // The message of the reset request, else where the code went.
        String msg = navArgs.getMsg();
        binding.sendToText.setText(StringUtils.isNotEmpty(msg) ? msg : String.format(getString(R.string.sent_to_subtitle), navArgs.getEmail()));
        // The password reset has no step to skip.
        binding.skipButton.setVisibility(View.GONE);
        // The countdown text replaces the resend option until it runs out
        Function1<String, Unit> countdown = time -> {
            // A time with text keeps the resend layout hidden and the timer shown; null or empty
            // text swaps the two.
            boolean running = StringUtils.isNotEmpty(time);
            binding.resendLayout.setVisibility(running ? View.GONE : View.VISIBLE);
            binding.timerText.setVisibility(running ? View.VISIBLE : View.GONE);
            binding.timerText.setText(time);
            return Unit.INSTANCE;
        };
        // Each lambda is wrapped in EventObserver and tied to the view lifecycle, so all three
        // observers stop once the view, and with it binding, is gone.
        viewModel.timerText.observe(getViewLifecycleOwner(), new EventObserver<>(countdown));
        // The verified code opens the new password step
        Function1<Resource2<String>, Unit> verified = resource -> {
            // Ordinal 0 passes data with the e-mail to the new-password action, 1 shows the
            // message under the code, and 2 shows progress; any other ordinal does nothing.
            switch (ResourceStatus.ordinal(resource.status)) {
                case 0:
                    hideProgress();
                    navigate(new ActionResetOtpToNewPassword(navArgs.getEmail(), resource.data));
                    break;
                case 1:
                    hideProgress();
                    showError(resource.message);
                    break;
                case 2:
                    showProgress();
                    break;
            }
            return Unit.INSTANCE;
        };
        viewModel.verifyResult.observe(getViewLifecycleOwner(), new EventObserver<>(verified));
        // A new code restarts the countdown
        Function1<Resource2<String>, Unit> resent = resource -> {
            switch (ResourceStatus.ordinal(resource.status)) {
                case 0:
                    hideProgress();
                    // Only non-empty data is shown as a snackbar, but the timer restarts on
                    // ordinal 0 either way.
                    if (StringUtils.isNotEmpty(resource.data)) {
                        showSnackbar(resource.data);
                    }
                    viewModel.timer.start();
                    break;
                case 1:
                    hideProgress();
                    showError(resource.message);
                    break;
                case 2:
                    showProgress();
                    break;
            }
            return Unit.INSTANCE;
        };
        viewModel.message.observe(getViewLifecycleOwner(), new EventObserver<>(resent));
        // Any edit clears the error, so a message about an earlier code does not stay under a
        // changed one.
        binding.otpInput.addTextChangedListener(new TextChangedWatcher(text -> {
            showError(null);
            return Unit.INSTANCE;
        }));
        binding.confirmButton.setOnClickListener(new ActionClickListener(this, 6));
        binding.resendButton.setOnClickListener(new DialogClickListener(this, 3));
        // Starts the countdown each time the view is created.
        viewModel.timer.start();
        getViewModel().setTitle("");
        // Runs after binding and viewModel are set, which getContentView and getPresenter return.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Set to null after super, so the destroyed view is not kept; it stays null until the next
        // onCreateView.
        binding = null;
    }
}
