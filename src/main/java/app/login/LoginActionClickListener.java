/*
 * One click handler for several login-screen controls, with the behavior chosen by the option code
 * given at construction. Option 0 navigates up, 1 submits the typed credentials, 2 starts the
 * biometric prompt flow, and any other value clears the email field and swaps the visible
 * containers. Its default branch undoes what the default branch of LoginOptionClickListener sets
 * up.
 */
package app.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import com.google.android.material.textfield.TextInputEditText;
import com.braronia.app.user.login.LoginFragment;

import app.binding.HomeScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class LoginActionClickListener implements View.OnClickListener {

    /**
     * Fixed for each instance; every value outside 0 to 2 takes the default branch.
     */
    public final int option;

    public  LoginActionClickListener(LoginFragment f, int i) {
        super();
        option = i;
        this.fragment = f;
    }
    public final LoginFragment fragment;

    public final void onClick(View view) {
        switch (option) {
            case 0: {
                int requestCode = LoginFragment.REQUEST_CODE;
                // Throws if the listener was built without a fragment, before any navigation
                // happens.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                fragment.navigateUp();
                break;
            }
            case 1: {
                int requestCode = LoginFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");

                HomeScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The keyboard is hidden from passwordInput's window before the login call, so it
                // is gone while the request runs.
                TextInputEditText passwordInput = (TextInputEditText) binding.loadingStub;

                ((InputMethodManager) passwordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                // String.valueOf turns a null Editable into the text "null", so login always
                // receives non-null strings; searchInput supplies the email and loadingStub the
                // password.
                fragment.getLoginViewModel().login(String.valueOf(((TextInputEditText) fragment.binding.searchInput).getText()), String.valueOf(((TextInputEditText) fragment.binding.loadingStub).getText()));
                break;

            }
            case 2: {
                int requestCode = LoginFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                LoginViewModel viewModel = fragment.getLoginViewModel();
                // The prompt flow runs in the view model's scope, so it is cancelled with the view
                // model rather than with the view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ShowBiometricPromptContinuationKt.showBiometricPromptContinuation(viewModel, fragment, continuation));
                break;

            }
            default: {
                int requestCode = LoginFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                HomeScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((TextInputEditText) binding.searchInput).setText("");
                HomeScreenBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.infoLayout.setVisibility(View.GONE);
                binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.secondaryContainer.setVisibility(View.VISIBLE);
                break;
            }

        }


    }
}
