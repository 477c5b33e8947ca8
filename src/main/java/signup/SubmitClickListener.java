/*
 * Handles two clicks of the quick sign-up screen, chosen by kind. With kind 0 it hides the
 * keyboard, reads the seven form values and launches the sign-up coroutine in the view model's
 * scope. With any other value it navigates up. The launch returns at once, so the click handler
 * neither waits for nor reads the sign-up outcome.
 */
package signup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import com.google.android.material.textfield.TextInputEditText;
import com.braronia.app.checkout.quicksignup.QuickSignUpFragment;

import app.user.signup.SignUpViewModel;

import app.user.signup.QuickSignUpCoroutine;

import app.binding.FragmentQuickSignUpBinding;



import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SubmitClickListener implements View.OnClickListener {
    public final int kind;
    public final QuickSignUpFragment fragment;

    public SubmitClickListener(QuickSignUpFragment quickSignUpFragment, int kind) {
        this.kind = kind;
        this.fragment = quickSignUpFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                QuickSignUpFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                FragmentQuickSignUpBinding binding = this$0.binding;
                Intrinsics.checkNotNull(binding);
                TextInputEditText textInputEditText = binding.edtPassword;
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.edtPassword");
                ((InputMethodManager) textInputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInputEditText.getWindowToken(), 0);
                SignUpViewModel signUpViewModel = this$0.signUpViewModel;
                // A click before signUpViewModel is assigned throws
                // UninitializedPropertyAccessException.
                if (signUpViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
                    throw null;
                }
                FragmentQuickSignUpBinding binding1 = this$0.binding;
                Intrinsics.checkNotNull(binding1);
                String valueOf = String.valueOf(binding1.edtFirstName.getText());
                FragmentQuickSignUpBinding binding2 = this$0.binding;
                Intrinsics.checkNotNull(binding2);
                String valueOf2 = String.valueOf(binding2.edtLastName.getText());
                FragmentQuickSignUpBinding binding3 = this$0.binding;
                Intrinsics.checkNotNull(binding3);
                String valueOf3 = String.valueOf(binding3.edtEmail.getText());
                FragmentQuickSignUpBinding binding4 = this$0.binding;
                Intrinsics.checkNotNull(binding4);
                String valueOf4 = String.valueOf(binding4.edtPhone.getText());
                FragmentQuickSignUpBinding binding5 = this$0.binding;
                Intrinsics.checkNotNull(binding5);
                String valueOf5 = String.valueOf(binding5.edtBirthDate.getText());
                FragmentQuickSignUpBinding binding6 = this$0.binding;
                Intrinsics.checkNotNull(binding6);
                String valueOf6 = String.valueOf(binding6.edtPassword.getText());
                FragmentQuickSignUpBinding binding7 = this$0.binding;
                Intrinsics.checkNotNull(binding7);
                // The password text is read a second time and passed as a separate argument, so
                // the sixth and seventh arguments to QuickSignUpCoroutine always carry the same
                // value.
                String valueOf7 = String.valueOf(binding7.edtPassword.getText());
                // The coroutine starts right away in viewModelScope. It is cancelled when the view
                // model is cleared, not when the fragment's view is destroyed. Every field value
                // was first copied into a String, so the coroutine never reads the binding.
                BuildersKt.launch(ViewModelKt.getViewModelScope(signUpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new QuickSignUpCoroutine(signUpViewModel, valueOf, valueOf2, valueOf3, valueOf4, valueOf5, valueOf6, valueOf7).invoke(continuation));
                return;
            default:
                QuickSignUpFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Any kind other than 0 leaves the screen through the fragment's navigateUp.
                this$02.navigateUp();
                return;
        }
    }
}
