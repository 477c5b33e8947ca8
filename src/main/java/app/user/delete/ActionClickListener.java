package app.user.delete;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import app.binding.CartItemBinding;
import app.binding.ConfirmPhoneBinding;
import app.binding.ProductItemBinding;
import app.binding.SignUpBinding;
import app.coroutines.CoroutineLauncher;
import app.event.Event;
import app.format.StringUtils;
import app.login.LoginToEnableBiometricContinuation;
import app.map.FormState;
import app.network.response.Resource2;
import app.qrcode.QrCodeFragment;
import app.qrcode.QrCodeViewModel;
import app.user.profile.PasswordFragment;
import app.user.reset.ChangePasswordCoroutine;
import app.user.reset.ResetOtpViewModel;
import app.user.reset.VerifyOtpCoroutine;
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
import com.braronia.app.widgets.OtpEditText;
import com.braronia.elpaisa.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;

/**
 * One listener class is shared by several screens. id picks the branch, and target must be the
 * matching screen, or the cast throws ClassCastException. Ids 0 to 6 each have a case; any other
 * id is treated as the sign-up screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                RequestDeleteFragment requestDeleteFragment = (RequestDeleteFragment) obj;
                int defaultCode = RequestDeleteFragment.DEFAULT_CODE2;
                // Throws NullPointerException if the target is null; every branch repeats this
                // check.
                Intrinsics.checkNotNullParameter(requestDeleteFragment, "this$0");
                DeleteRequestViewModel deleteRequestViewModel = (DeleteRequestViewModel) requestDeleteFragment.viewModel.getValue();
                com.auth0.android.jwt.a_2 requestDeleteBinding = requestDeleteFragment.binding;
                // A null binding throws here rather than sending a request with no text.
                Intrinsics.checkNotNull(requestDeleteBinding);
                // The text is sent as typed; an empty field is not rejected here.
                String inputText = ((EditText) requestDeleteBinding.e).getText().toString();
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(deleteRequestViewModel), null, 0, new SendRequestCoroutine(inputText, deleteRequestViewModel, null), 3);
                return;
            case 1:
                LoginActivity loginActivity = (LoginActivity) obj;
                int defaultRequest = LoginActivity.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.onBackPressed();
                return;
            case 2:
                PasswordFragment passwordFragment = (PasswordFragment) obj;
                int passwordFlag = PasswordFragment.flag;
                Intrinsics.checkNotNullParameter(passwordFragment, "this$0");
                CartItemBinding cartItemBinding = passwordFragment.binding;
                Intrinsics.checkNotNull(cartItemBinding);
                // The string argument only labels the exception; the field actually read is
                // itemImage.
                TextInputEditText passwordEditText = (TextInputEditText) cartItemBinding.itemImage;
                Intrinsics.checkNotNullExpressionValue(passwordEditText, "binding.edtPassword");
                StringUtils.hideKeyboard(passwordEditText);
                LoginViewModel loginViewModel = passwordFragment.getViewModel();
                CartItemBinding passwordInputBinding = passwordFragment.binding;
                Intrinsics.checkNotNull(passwordInputBinding);
                // String.valueOf turns a null text into the four characters null, not an empty
                // string; the same holds for every field read this way.
                String password = String.valueOf(((TextInputEditText) passwordInputBinding.itemImage).getText());
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(loginViewModel), null, 0, new LoginToEnableBiometricContinuation(loginViewModel, password, null), 3);
                return;
            case 3:
                QrCodeFragment qrCodeFragment = (QrCodeFragment) obj;
                int defaultFlag = QrCodeFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(qrCodeFragment, "this$0");
                QrCodeViewModel qrCodeViewModel = qrCodeFragment.viewModel;
                // viewModel is a late-initialised property; clicking before it is set throws
                // UninitializedPropertyAccessException.
                if (qrCodeViewModel != null) {
                    qrCodeViewModel.getCode();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 4:
                NewPasswordFragment newPasswordFragment = (NewPasswordFragment) obj;
                int unsetFlag = NewPasswordFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(newPasswordFragment, "this$0");
                VerifyOtpViewModel verifyOtpViewModel = newPasswordFragment.viewModel;
                if (verifyOtpViewModel != null) {
                    ProductItemBinding productItemBinding = newPasswordFragment.binding;
                    Intrinsics.checkNotNull(productItemBinding);
                    String newPassword = String.valueOf(((TextInputEditText) productItemBinding.contentLayout).getText());
                    ProductItemBinding repeatPasswordBinding = newPasswordFragment.binding;
                    Intrinsics.checkNotNull(repeatPasswordBinding);
                    String repeatPassword = String.valueOf(((TextInputEditText) repeatPasswordBinding.cardLayout).getText());
                    // Checks run in order: empty new password, empty repeat, then mismatch. Only
                    // the first failure is posted, and equality is tested only after both are
                    // non-empty.
                    boolean isNewPasswordEmpty = newPassword.length() == 0;
                    MutableLiveData<FormState> mutableLiveData = verifyOtpViewModel.mutableState;
                    if (isNewPasswordEmpty) {
                        // Each FormState here sets a single error message resource and leaves the
                        // other message fields null.
                        mutableLiveData.setValue(new FormState(null, null, null, null, null, null, Integer.valueOf((int) R.string.error_empty_new_password), null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108735));
                        return;
                    } else if (repeatPassword.length() == 0) {
                        mutableLiveData.setValue(new FormState(null, null, null, null, null, null, null, Integer.valueOf((int) R.string.error_empty_repeat_password), null, null, null, null, null, false, false, false, false, false, false, false, false, false, 67108607));
                        return;
                    } else if (!Intrinsics.areEqual(newPassword, repeatPassword)) {
                        mutableLiveData.setValue(new FormState(null, null, null, null, null, null, null, null, null, null, null, null, Integer.valueOf((int) R.string.error_password_not_match), false, false, false, false, false, false, false, false, false, 67076095));
                        return;
                    } else {
                        // Both values go to ChangePasswordCoroutine even though they are known to
                        // be equal here.
                        CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(verifyOtpViewModel), null, 0, new ChangePasswordCoroutine(verifyOtpViewModel, newPassword, repeatPassword, null), 3);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 5:
                ResetFragment resetFragment = (ResetFragment) obj;
                int resetUnsetFlag = ResetFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(resetFragment, "this$0");
                resetFragment.navigateUp();
                return;
            case 6:
                ResetOtpFragment resetOtpFragment = (ResetOtpFragment) obj;
                int noError = ResetOtpFragment.NO_ERROR;
                Intrinsics.checkNotNullParameter(resetOtpFragment, "this$0");
                ResetOtpViewModel resetOtpViewModel = resetOtpFragment.viewModel;
                if (resetOtpViewModel != null) {
                    ConfirmPhoneBinding confirmPhoneBinding = resetOtpFragment.binding;
                    Intrinsics.checkNotNull(confirmPhoneBinding);
                    String otpCode = String.valueOf(((OtpEditText) confirmPhoneBinding.otpInput).getText());
                    // Only the stored email is tested. An empty one posts the invalid-code
                    // message, and the typed code goes on unchecked.
                    if (resetOtpViewModel.email.length() == 0) {
                        // postValue hands the value over asynchronously, so observers see it after
                        // this click returns.
                        resetOtpViewModel.mutableTimerText.postValue(new Event<>(Resource2.Companion.errorMessage(Resource2.Companion, resetOtpViewModel.application.getString(R.string.invalid_code))));
                        return;
                    } else {
                        CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(resetOtpViewModel), null, 0, new VerifyOtpCoroutine(resetOtpViewModel, otpCode, null), 3);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                // Reached for every id other than 0 to 6.
                SignUpFragment signUpFragment = (SignUpFragment) obj;
                int defaultIndex = SignUpFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                SignUpBinding signUpBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(signUpBinding);
                TextInputEditText signUpPasswordEditText = signUpBinding.passwordInput;
                Intrinsics.checkNotNullExpressionValue(signUpPasswordEditText, "binding.edtPassword");
                StringUtils.hideKeyboard(signUpPasswordEditText);
                SignUpViewModel signUpViewModel = signUpFragment.getViewModel();
                SignUpBinding nameBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(nameBinding);
                String signUpName = String.valueOf(nameBinding.nameInput.getText());
                SignUpBinding emailBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(emailBinding);
                String signUpEmail = String.valueOf(emailBinding.emailInput.getText());
                SignUpBinding passwordFieldBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(passwordFieldBinding);
                // passwordField and passwordInput are two separate fields; both are read and sent.
                String signUpPasswordField = String.valueOf(passwordFieldBinding.passwordField.getText());
                SignUpBinding phoneBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(phoneBinding);
                String signUpPhone = String.valueOf(phoneBinding.phoneInput.getText());
                SignUpBinding codeBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(codeBinding);
                String signUpCode = String.valueOf(codeBinding.codeInput.getText());
                SignUpBinding passwordBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(passwordBinding);
                String signUpPassword = String.valueOf(passwordBinding.passwordInput.getText());
                SignUpBinding referralBinding = signUpFragment.binding;
                Intrinsics.checkNotNull(referralBinding);
                // SignUpCoroutine takes these strings by position; swapping two of them sends each
                // value to the wrong field with no error.
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(signUpViewModel), null, 0, new SignUpCoroutine(signUpViewModel, signUpName, signUpEmail, signUpPasswordField, signUpPhone, signUpCode, signUpPassword, String.valueOf(referralBinding.referralInput.getText()), null), 3);
                return;
        }
    }
}
