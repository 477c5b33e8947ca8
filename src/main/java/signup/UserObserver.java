/*
 * A LiveData observer for the quick sign-up fragment, where kind decides how the emitted value is
 * read. With kind 0 the value is a FormState, and each field's valid flag and error are passed to
 * setInputValidation for that field's TextInputLayout. With any other kind the value is a User,
 * which is handed to bindUser. The value is cast before use, so a non-null value of the wrong type
 * throws ClassCastException.
 */
package signup;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.checkout.quicksignup.QuickSignUpFragment;
import com.braronia.app.core.models.User;

import app.binding.FragmentQuickSignUpBinding;

import app.map.FormState;

import kotlin.jvm.internal.Intrinsics;

public final class UserObserver implements Observer {
    public final int kind;
    public final QuickSignUpFragment fragment;

    public UserObserver(QuickSignUpFragment quickSignUpFragment, int kind) {
        this.kind = kind;
        this.fragment = quickSignUpFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                QuickSignUpFragment this$0 = this.fragment;
                FormState formState = (FormState) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null FormState returns without touching any field, so the validation display
                // keeps its previous state.
                if (formState != null) {
                    FragmentQuickSignUpBinding binding7 = this$0.binding;
                    // checkNotNull throws if the view binding has been cleared, so this observer
                    // must stop receiving values once the fragment's view is gone.
                    Intrinsics.checkNotNull(binding7);
                    TextInputLayout textInputLayout = binding7.layoutInputFirstName;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.layoutInputFirstName");
                    this$0.setInputValidation(textInputLayout, formState.isFirstNameValid, formState.firstNameError, false);
                    FragmentQuickSignUpBinding binding8 = this$0.binding;
                    Intrinsics.checkNotNull(binding8);
                    TextInputLayout textInputLayout2 = binding8.layoutInputLastName;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout2, "binding.layoutInputLastName");
                    this$0.setInputValidation(textInputLayout2, formState.isLastNameValid, formState.lastNameError, false);
                    FragmentQuickSignUpBinding binding9 = this$0.binding;
                    Intrinsics.checkNotNull(binding9);
                    TextInputLayout textInputLayout3 = binding9.layoutInputEmail;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout3, "binding.layoutInputEmail");
                    this$0.setInputValidation(textInputLayout3, formState.isEmailValid, formState.emailError, false);
                    FragmentQuickSignUpBinding binding10 = this$0.binding;
                    Intrinsics.checkNotNull(binding10);
                    TextInputLayout textInputLayout4 = binding10.layoutInputPhone;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout4, "binding.layoutInputPhone");
                    this$0.setInputValidation(textInputLayout4, formState.isPhoneValid, formState.phoneError, false);
                    FragmentQuickSignUpBinding binding11 = this$0.binding;
                    Intrinsics.checkNotNull(binding11);
                    TextInputLayout textInputLayout5 = binding11.layoutInputPassword;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout5, "binding.layoutInputPassword");
                    // The last argument is false for the first name, last name, email and phone
                    // fields, and true only for the password layout.
                    this$0.setInputValidation(textInputLayout5, formState.isPasswordValid, formState.passwordError, true);
                    return;
                }
                return;

            default:
                QuickSignUpFragment this$02 = this.fragment;
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null emission is passed to bindUser without a check.
                this$02.bindUser(user);
                return;
        }
    }
}
