/*
 * Shared click handler for the OTP screen's buttons, chosen by the action code given at
 * construction. Code 0 sends the typed code for verification, and any other value asks for a new
 * code. Both paths launch a coroutine in the view model's scope, so the work is cancelled when
 * that view model is cleared, not when the view is destroyed.
 */
package app.ui.otp;

import android.view.View;


import app.binding.OtpVerificationBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class OtpClickListener implements View.OnClickListener {

    public final int action;

    public final OtpFragment fragment;

    public OtpClickListener(OtpFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        OtpFragment otpFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = OtpFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(otpFragment, "this$0");
                OtpViewModel otpViewModel = otpFragment.viewModel;
                // viewModel is only set in OtpFragment.onCreateView, so a click before that throws
                // an uninitialized-property exception.
                if (otpViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                OtpVerificationBinding otpVerificationBinding = otpFragment.binding;
                Intrinsics.checkNotNull(otpVerificationBinding);
                // binding is non-null only between onCreateView and onDestroyView. The text is
                // read here on the click, before the coroutine starts, so a later edit does not
                // change what is verified.
                String valueOf = String.valueOf(otpVerificationBinding.otpInput.getText());
                BuildersKt.launch(ViewModelKt.getViewModelScope(otpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VerifyCodeCoroutineKt.verifyCodeCoroutine(otpViewModel, valueOf, continuation));
                return;
            default:
                int i3 = OtpFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(otpFragment, "this$0");
                OtpViewModel otpViewModel2 = otpFragment.viewModel;
                if (otpViewModel2 != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(otpViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RequestCodeCoroutineKt.requestCodeCoroutine(otpViewModel2, continuation));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
