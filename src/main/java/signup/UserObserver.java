package signup;

import androidx.lifecycle.i0_2;

import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.checkout.quicksignup.QuickSignUpFragment;
import com.braronia.app.core.models.User;

import app.binding.FragmentQuickSignUpBinding;

import app.map.FormState;

import kotlin.jvm.internal.Intrinsics;

/**
 * One observer serving two sources. Kind 0 expects a FormState and shows field errors; any other
 * kind expects a User and binds it. Pairing a kind with the wrong value type throws
 * ClassCastException.
 */
public final class UserObserver implements i0_2 {
    public final int kind;
    public final QuickSignUpFragment fragment;

    public UserObserver(QuickSignUpFragment quickSignUpFragment, int kind) {
        this.kind = kind;
        this.fragment = quickSignUpFragment;
    }

    @Override
    public final void a(Object obj) {
        switch (kind) {
            case 0:
                QuickSignUpFragment this$0 = this.fragment;
                FormState formState = (FormState) obj;
                int formMode = QuickSignUpFragment.initialMode;
                Intrinsics.f(this$0, "this$0");
                // A null form state leaves every input as it was.
                if (formState != null) {
                    FragmentQuickSignUpBinding binding7 = this$0.binding;
                    Intrinsics.c(binding7);
                    TextInputLayout textInputLayout = binding7.layoutInputFirstName;
                    Intrinsics.e(textInputLayout, "binding.layoutInputFirstName");
                    boolean nameValid = formState.nameValid;
                    Integer nameError = formState.nameError;
                    this$0.updateInputError(textInputLayout, nameValid, nameError, false);
                    FragmentQuickSignUpBinding binding8 = this$0.binding;
                    Intrinsics.c(binding8);
                    TextInputLayout textInputLayout2 = binding8.layoutInputLastName;
                    Intrinsics.e(textInputLayout2, "binding.layoutInputLastName");
                    // The last-name field reuses the name validity and error, so both name fields
                    // always show the same state.
                    this$0.updateInputError(textInputLayout2, nameValid, nameError, false);
                    FragmentQuickSignUpBinding binding9 = this$0.binding;
                    Intrinsics.c(binding9);
                    TextInputLayout textInputLayout3 = binding9.layoutInputEmail;
                    Intrinsics.e(textInputLayout3, "binding.layoutInputEmail");
                    this$0.updateInputError(textInputLayout3, formState.emailValid, formState.emailError, false);
                    FragmentQuickSignUpBinding binding10 = this$0.binding;
                    Intrinsics.c(binding10);
                    TextInputLayout textInputLayout4 = binding10.layoutInputPhone;
                    Intrinsics.e(textInputLayout4, "binding.layoutInputPhone");
                    this$0.updateInputError(textInputLayout4, formState.phoneValid, formState.phoneError, false);
                    FragmentQuickSignUpBinding binding11 = this$0.binding;
                    Intrinsics.c(binding11);
                    TextInputLayout textInputLayout5 = binding11.layoutInputPassword;
                    Intrinsics.e(textInputLayout5, "binding.layoutInputPassword");
                    // Only the password field passes true as the last argument.
                    this$0.updateInputError(textInputLayout5, formState.passwordValid, formState.passwordError, true);
                    return;
                }
                return;

            default:
                QuickSignUpFragment this$02 = this.fragment;
                User user = (User) obj;
                int userMode = QuickSignUpFragment.initialMode;
                Intrinsics.f(this$02, "this$0");
                // The User may be null; bindUser receives it as is.
                this$02.bindUser(user);
                return;
        }
    }
}
