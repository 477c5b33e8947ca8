package app.user.signup;

import android.view.View;

import androidx.fragment.app.p0;

import com.braronia.app.user.signup.SignUpCodeVerificationFragment;

public final class CodeVerificationClickListener implements View.OnClickListener {

    /**
     * 0 sends the code typed in edtCode for verification; any other value asks for the code again.
     */
    public final int index;

    public final SignUpCodeVerificationFragment fragment;

    public CodeVerificationClickListener(SignUpCodeVerificationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0: {
                // Send the entered code for verification
                VerificationViewModel verifyModel = fragment.viewModel;
                // String.valueOf turns null text into the string "null" instead of throwing, so a
                // code is always sent.
                String code = String.valueOf(fragment.binding.edtCode.getText());
                j5.b_2.t(p0.u(verifyModel), null, 0,
                    new VerifyCodeCoroutine(verifyModel, code, null), 3);
                break;
            }
            default: {
                VerificationViewModel verifyModel = fragment.viewModel;
                j5.b_2.t(p0.u(verifyModel), null, 0,
                    new ResendCodeCoroutine(verifyModel, null), 3);
                break;
            }
        }
    }
}
