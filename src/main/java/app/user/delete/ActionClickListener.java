/*
 * Routes clicks from several account screens through one listener: the id given at construction
 * picks a branch, and target is cast to the screen type that branch expects. Most branches read
 * text from the screen's view binding at click time, then launch the matching coroutine in the
 * view model's scope, so the work goes on after onClick returns and stops when that view model is
 * cleared. The new-password and reset-code branches check their input first and report errors
 * through live data instead of launching. Ids 1 and 5 only navigate back.
 */
package app.user.delete;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import app.binding.CartItemBinding;
import app.binding.OtpVerificationBinding;
import app.binding.SignUpBinding;
import app.event.Event;
import app.login.LoginToEnableBiometricContinuationKt;
import app.map.FormState;
import app.network.response.Resource2;
import app.qrcode.QrCodeFragment;
import app.qrcode.QrCodeViewModel;
import app.qrcode.QrCodeRequestKt;
import app.user.profile.PasswordFragment;
import app.user.reset.ChangePasswordCoroutineKt;
import app.user.reset.ResetOtpViewModel;
import app.user.reset.VerifyOtpCoroutineKt;
import app.user.reset.VerifyOtpViewModel;
import app.user.signup.SignUpCoroutine;
import app.user.signup.SignUpViewModel;
import app.login.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.braronia.app.user.delete.RequestDeleteFragment;
import com.braronia.app.user.login.LoginActivity;
import com.braronia.app.user.reset.NewPasswordFragment;
import com.braronia.app.user.reset.ResetFragment;
import com.braronia.app.user.reset.ResetOtpFragment;
import com.braronia.app.user.signup.SignUpFragment;
import bindings.FragmentNewPasswordBinding;
import com.braronia.elpaisa.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 6 pick the named cases, and any other value falls to the sign-up
     * branch, so target must be the screen type of its branch or the cast throws
     * ClassCastException.
     */
    public final int id;
    /**
     * Screen the branch acts on; typed as Object so one class serves every screen, with the cast
     * done on each click.
     */
    public final Object target;

    /**
     * Takes the target first and the branch id second; a mismatch between them only shows up as a
     * failed cast when the view is clicked.
     */
    public ActionClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        // Every case ends in its own return or throw; none falls through to the next.
        switch (i) {
            case 0:
                // Delete request: the typed text is read now, on the click, so the coroutine sends
                // the text as it was at that moment even if the field changes later.
                RequestDeleteFragment requestDeleteFragment = (RequestDeleteFragment) obj;
                Intrinsics.checkNotNullParameter(requestDeleteFragment, "this$0");
                DeleteRequestViewModel deleteRequestViewModel = (DeleteRequestViewModel) requestDeleteFragment.viewModel.getValue();
                com.auth0.android.jwt.a_2 requestDeleteBinding = requestDeleteFragment.binding;
                // Throws NullPointerException if the fragment's binding has been cleared.
                Intrinsics.checkNotNull(requestDeleteBinding);
                String inputText = ((EditText) requestDeleteBinding.e).getText().toString();
                // EmptyCoroutineContext adds nothing, so the coroutine uses the view model scope's
                // own context; DEFAULT start schedules it at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(deleteRequestViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SendRequestCoroutineKt.sendRequestCoroutine(deleteRequestViewModel, inputText, continuation));
                return;
            case 1:
                LoginActivity loginActivity = (LoginActivity) obj;
                int defaultRequest = LoginActivity.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Back button on the login screen: hands off to the activity's normal back
                // handling.
                loginActivity.onBackPressed();
                return;
            case 2:
                PasswordFragment passwordFragment = (PasswordFragment) obj;
                Intrinsics.checkNotNullParameter(passwordFragment, "this$0");
                CartItemBinding cartItemBinding = passwordFragment.binding;
                Intrinsics.checkNotNull(cartItemBinding);
                // The password field is the binding's container view, cast to TextInputEditText.
                TextInputEditText passwordEditText = (TextInputEditText) cartItemBinding.container;
                Intrinsics.checkNotNullExpressionValue(passwordEditText, "binding.edtPassword");
                ((InputMethodManager) passwordEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
                // The keyboard is closed first, using the password field's window token, before
                // the login starts.
                LoginViewModel loginViewModel = passwordFragment.getLoginViewModel();
                CartItemBinding passwordInputBinding = passwordFragment.binding;
                Intrinsics.checkNotNull(passwordInputBinding);
                // String.valueOf turns a null Editable into the text "null", not an empty string,
                // so the coroutine always gets a non-null value.
                String password = String.valueOf(((TextInputEditText) passwordInputBinding.container).getText());
                // Runs loginToEnableBiometricContinuation with the password; nothing in this
                // branch waits for its result.
                BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoginToEnableBiometricContinuationKt.loginToEnableBiometricContinuation(loginViewModel, password, continuation));
                return;
            case 3:
                QrCodeFragment qrCodeFragment = (QrCodeFragment) obj;
                Intrinsics.checkNotNullParameter(qrCodeFragment, "this$0");
                QrCodeViewModel qrCodeViewModel = qrCodeFragment.viewModel;
                // A view model that was never assigned on the fragment ends in
                // UninitializedPropertyAccessException naming viewModel, not a plain null failure.
                if (qrCodeViewModel != null) {
                    // Starts a code request on the QR view model.
                    QrCodeRequestKt.requestCode(qrCodeViewModel);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 4:
                NewPasswordFragment newPasswordFragment = (NewPasswordFragment) obj;
                Intrinsics.checkNotNullParameter(newPasswordFragment, "this$0");
                VerifyOtpViewModel verifyOtpViewModel = newPasswordFragment.viewModel;
                if (verifyOtpViewModel != null) {
                    FragmentNewPasswordBinding productItemBinding = newPasswordFragment.binding;
                    Intrinsics.checkNotNull(productItemBinding);
                    // Both password fields are read before any check, so every check compares the
                    // same pair of values.
                    String newPassword = String.valueOf(productItemBinding.edtNewPassword.getText());
                    FragmentNewPasswordBinding repeatPasswordBinding = newPasswordFragment.binding;
                    Intrinsics.checkNotNull(repeatPasswordBinding);
                    String repeatPassword = String.valueOf(repeatPasswordBinding.edtRePassword.getText());
                    // Checks run in order and stop at the first failure: empty new password, then
                    // empty repeat, then mismatch. For new "abc1" and repeat "" only the
                    // empty-repeat error is set; for "abc1" and "abc2" only the mismatch error is
                    // set.
                    boolean isNewPasswordEmpty = newPassword.length() == 0;
                    MutableLiveData<FormState> mutableLiveData = verifyOtpViewModel.mutableState;
                    if (isNewPasswordEmpty) {
                        // Each error is a fresh FormState holding one message resource in its own
                        // slot with every other field null or false, and setValue replaces
                        // whatever state was shown before.
                        mutableLiveData.setValue(new FormState(null, null, null, null, null, null, Integer.valueOf((int) R.string.error_empty_new_password), null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108735));
                        return;
                    } else if (repeatPassword.length() == 0) {
                        mutableLiveData.setValue(new FormState(null, null, null, null, null, null, null, Integer.valueOf((int) R.string.error_empty_repeat_password), null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108607));
                        return;
                    } else if (!Intrinsics.areEqual(newPassword, repeatPassword)) {
                        // The comparison is exact: case and spaces count.
                        mutableLiveData.setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, Integer.valueOf((int) R.string.error_password_not_match), false, false, false, false, false, false, false, false, false, 67076095));
                        return;
                    } else {
                        // Only when both fields are filled and equal does the change-password
                        // coroutine start, taking both strings.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(verifyOtpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChangePasswordCoroutineKt.changePassword(verifyOtpViewModel, newPassword, repeatPassword, continuation));
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 5:
                ResetFragment resetFragment = (ResetFragment) obj;
                Intrinsics.checkNotNullParameter(resetFragment, "this$0");
                // Back arrow on the reset screen: leaves through the fragment's own navigateUp.
                resetFragment.navigateUp();
                return;
            case 6:
                ResetOtpFragment resetOtpFragment = (ResetOtpFragment) obj;
                Intrinsics.checkNotNullParameter(resetOtpFragment, "this$0");
                ResetOtpViewModel resetOtpViewModel = resetOtpFragment.viewModel;
                if (resetOtpViewModel != null) {
                    OtpVerificationBinding confirmPhoneBinding = resetOtpFragment.binding;
                    Intrinsics.checkNotNull(confirmPhoneBinding);
                    // The code is taken from the OTP input exactly as typed.
                    String otpCode = String.valueOf(confirmPhoneBinding.otpInput.getText());
                    // Only the typed code is tested. An empty one posts the invalid-code
                    // message.
                    if (otpCode.length() == 0) {
                        // postValue hands the value to the main thread later, so observers see the
                        // error after this click returns.
                        resetOtpViewModel.mutableVerifyResult.postValue(new Event<>(Resource2.errorMessage(resetOtpViewModel.application.getString(R.string.invalid_code))));
                        return;
                    } else {
                        // A non-empty code goes to the verify coroutine; its length and characters
                        // are not checked in this branch.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(resetOtpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> VerifyOtpCoroutineKt.verify(resetOtpViewModel, otpCode, continuation));
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                // Sign-up: reached for every id other than 0 through 6.
                SignUpFragment signUpFragment = (SignUpFragment) obj;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                SignUpBinding signUpBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(signUpBinding);
                TextInputEditText signUpPasswordEditText = signUpBinding.passwordInput;
                Intrinsics.checkNotNullExpressionValue(signUpPasswordEditText, "binding.edtPassword");
                ((InputMethodManager) signUpPasswordEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(signUpPasswordEditText.getWindowToken(), 0);
                // The sign-up view model comes from the fragment's accessor, unlike the reset
                // branches, which read a viewModel field directly.
                SignUpViewModel signUpViewModel = signUpFragment.getSignUpViewModel();
                SignUpBinding nameBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(nameBinding);
                // All seven fields come from the one binding reference checked just above; an
                // empty field yields an empty string.
                String signUpName = String.valueOf(nameBinding.nameInput.getText());
                String signUpLastName = String.valueOf(nameBinding.edtLastName.getText());
                String signUpEmail = String.valueOf(nameBinding.emailInput.getText());
                String signUpPhone = String.valueOf(nameBinding.phoneInput.getText());
                String signUpBirthday = String.valueOf(nameBinding.edtBirthday.getText());
                String signUpPassword = String.valueOf(nameBinding.passwordInput.getText());
                // SignUpCoroutine takes these strings by position, in the order of the form's
                // validation: first and last name, email, phone, birthday, password and its repeat.
                String signUpRePassword = String.valueOf(nameBinding.passwordField.getText());
                // Builds one SignUpCoroutine with the seven strings and invokes it in the view
                // model's scope; none of the fields is checked in this branch.
                BuildersKt.launch(ViewModelKt.getViewModelScope(signUpViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SignUpCoroutine(signUpViewModel, signUpName, signUpLastName, signUpEmail, signUpPhone, signUpBirthday, signUpPassword, signUpRePassword).invoke(continuation));
                return;
        }
    }
}
