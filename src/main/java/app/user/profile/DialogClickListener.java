/*
 * Handles clicks for several screens in one listener, where kind picks both the fragment class to
 * cast to and the action. Kinds 0 and 1 dismiss the edit-profile or QR-code fragment. Kind 2
 * validates the reset-password email and launches the reset coroutine, and kind 3 requests a reset
 * OTP code. Any other kind skips phone verification on the sign-up code screen. The creator must
 * pair each kind with the matching fragment class, or the cast in onClick throws
 * ClassCastException.
 */
package app.user.profile;

import android.util.Patterns;
import android.view.View;

import androidx.fragment.app.Fragment;

import bindings.DialogResetPasswordBinding;
import app.map.FormState;
import app.qrcode.QrCodeFragment;
import app.user.reset.NewPasswordViewModel;
import app.user.reset.ResetCoroutineKt;
import app.user.reset.ResetOtpRequestCoroutineKt;
import app.user.reset.ResetOtpViewModel;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.braronia.app.user.reset.ResetFragment;
import com.braronia.app.user.reset.ResetOtpFragment;
import com.braronia.app.user.signup.SignUpCodeVerificationFragment;
import com.braronia.elpaisa.R;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class DialogClickListener implements View.OnClickListener {
    public final Fragment fragment;
    /**
     * Selects the branch in onClick and must agree with the runtime class of fragment.
     */
    public final int kind;
    public DialogClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The check throws for a null fragment before dismiss is called on it.
                Intrinsics.checkNotNullParameter((EditProfileFragment) fragment, "this$0");
                ((EditProfileFragment) fragment).dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter((QrCodeFragment) fragment, "this$0");
                ((QrCodeFragment) fragment).dismiss();
                return;
            case 2:
                ResetFragment resetFragment = (ResetFragment) fragment;
                Intrinsics.checkNotNullParameter(resetFragment, "this$0");
                // An unassigned resetViewModel makes the click throw before the email field is
                // read.
                NewPasswordViewModel newPasswordViewModel = resetFragment.resetViewModel;
                if (newPasswordViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resetViewModel");
                    throw null;
                }
                DialogResetPasswordBinding dialogBinding = resetFragment.binding;
                Intrinsics.checkNotNull(dialogBinding);
                String valueOf = String.valueOf(dialogBinding.edtEmail.getText());
                // Empty and malformed input each set a FormState that differs only in its message
                // id, so the form shows one error at a time and nothing is sent.
                if (valueOf.length() == 0) {
                    newPasswordViewModel.mutableStatus.setValue(new FormState(null, null, Integer.valueOf(R.string.error_empty_email), null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108859));
                    return;
                } else if (valueOf.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(valueOf).matches()) {
                    newPasswordViewModel.mutableStatus.setValue(new FormState(null, null, Integer.valueOf(R.string.invalid_email), null, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108859));
                    return;
                } else {
                    // The text is used as read, without trimming; a leading or trailing space
                    // already fails the full-match pattern, so such input never reaches this
                    // launch.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(newPasswordViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ResetCoroutineKt.reset(newPasswordViewModel, valueOf, continuation));
                    return;
                }
            case 3:
                Intrinsics.checkNotNullParameter((ResetOtpFragment) fragment, "this$0");
                // The OTP fragment's own view model must already be set, or the click throws
                // before any request is made.
                ResetOtpViewModel resetOtpViewModel = ((ResetOtpFragment) fragment).viewModel;
                if (resetOtpViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(resetOtpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ResetOtpRequestCoroutineKt.requestCode(resetOtpViewModel, continuation));
                return;
            // Every kind other than 0 to 3 lands here, so an unexpected kind ends in this cast.
            default:
                Intrinsics.checkNotNullParameter((SignUpCodeVerificationFragment) fragment, "this$0");
                ((SignUpCodeVerificationFragment) fragment).getViewModel().skipPhoneVerify();
                return;
        }
    }
}
