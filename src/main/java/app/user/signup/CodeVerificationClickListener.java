/*
 * Handles clicks on the code verification screen, with index choosing the action. Index 0 reads
 * the code field and launches VerifyCoroutine with that code, and any other index launches
 * RequestCodeCoroutine. Both run in the view model's scope, so they are tied to the view model's
 * lifetime rather than the view's.
 */
package app.user.signup;

import android.view.View;


import com.braronia.app.user.signup.SignUpCodeVerificationFragment;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class CodeVerificationClickListener implements View.OnClickListener {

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
                // The text is read at click time, before launching, so the coroutine gets the
                // value as it was when tapped; String.valueOf turns a null Editable into the text
                // "null".
                String code = String.valueOf(fragment.binding.otpInput.getText());
                BuildersKt.launch(ViewModelKt.getViewModelScope(verifyModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new VerifyCoroutine(code, verifyModel).invoke(continuation));
                break;
            }
            // Every index other than 0, not only 1, requests a new code.
            default: {
                VerificationViewModel verifyModel = fragment.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(verifyModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RequestCodeCoroutine(verifyModel).invoke(continuation));
                break;
            }
        }
    }
}
