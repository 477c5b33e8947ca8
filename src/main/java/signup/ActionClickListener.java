/*
 * Serves three click actions of the quick sign-up screen from one View.OnClickListener, chosen by
 * the kind given at construction: 0 opens a date picker, 1 starts the login screen for a result,
 * and any other value reveals the sign-up form. The date-picker and reveal branches read the
 * fragment's binding through checkNotNull, so they throw if the view has already been destroyed.
 */
package signup;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braronia.app.checkout.quicksignup.QuickSignUpFragment;
import com.braronia.app.user.login.LoginActivity;

import app.user.signup.SignUpViewModel;

import app.binding.FragmentQuickSignUpBinding;

import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final QuickSignUpFragment fragment;

    public ActionClickListener(QuickSignUpFragment quickSignUpFragment, int kind) {
        this.kind = kind;
        this.fragment = quickSignUpFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                QuickSignUpFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SignUpViewModel signUpViewModel = this$0.signUpViewModel;
                // signUpViewModel is a late-initialised field, so a click that arrives before the
                // fragment assigns it throws UninitializedPropertyAccessException instead of
                // continuing with null.
                if (signUpViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signUpViewModel");
                    throw null;
                }
                FragmentQuickSignUpBinding binding = this$0.binding;
                Intrinsics.checkNotNull(binding);
                // The view model parses the birth-date text into three numbers that seed the
                // dialog's year, month and day. The fragment itself is passed as the date-set
                // listener, so the picked date is handed back to it.
                Triple birthDateComponents = signUpViewModel.getBirthDateComponents(String.valueOf(binding.edtBirthDate.getText()));
                int intValue = ((Number) birthDateComponents.getFirst()).intValue();
                int intValue2 = ((Number) birthDateComponents.getSecond()).intValue();
                int intValue3 = ((Number) birthDateComponents.getThird()).intValue();
                DatePickerDialog datePickerDialog = new DatePickerDialog(this$0.requireContext(), this$0, intValue, intValue2, intValue3);
                datePickerDialog.show();
                return;
            case 1:
                QuickSignUpFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                int defaultRequest = LoginActivity.DEFAULT_REQUEST;
                Context requireContext = this$02.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_request_result", true);
                bundle.putBoolean("extra_disable_signup", true);
                Intent intent = new Intent(requireContext, LoginActivity.class);
                intent.setAction("action_login");
                intent.putExtras(bundle);
                // Request code 33 identifies this launch when the result comes back to the
                // fragment's onActivityResult. OpenLoginAction launches with the same code, action
                // and extras.
                this$02.startActivityForResult(intent, 33);
                return;
            default:
                QuickSignUpFragment this$03 = this.fragment;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                FragmentQuickSignUpBinding binding5 = this$03.binding;
                Intrinsics.checkNotNull(binding5);
                // 8 is View.GONE and 0 is View.VISIBLE. The collapsed layout is removed from the
                // layout pass and the full sign-up form is shown in its place.
                binding5.layoutCollapsed.setVisibility(8);
                FragmentQuickSignUpBinding binding6 = this$03.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.layoutSignUpForm.setVisibility(0);
                return;
        }
    }
}
