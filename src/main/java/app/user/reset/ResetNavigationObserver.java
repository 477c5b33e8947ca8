/*
 * One LiveData observer class serves two screens, choosing its behavior from the kind given at
 * construction. Kind 0 casts its fragment to ResetFragment and applies the email validity and
 * error from each non-null FormState to the email input. Any other kind casts to SignUpFragment
 * and shows or hides progress depending on the resource status. A kind that does not match the
 * fragment's real type fails with a ClassCastException on the first change.
 */
package app.user.reset;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import bindings.DialogResetPasswordBinding;
import app.map.FormState;
import app.network.response.Resource2;
import status.ResourceStatus;

import com.google.android.material.textfield.TextInputLayout;
import com.braronia.app.user.reset.ResetFragment;
import com.braronia.app.user.signup.SignUpFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ResetNavigationObserver implements Observer {
    /**
     * Selects the branch in onChanged and must agree with the fragment's type.
     */
    public final int kind;
    public final Fragment fragment;

    public ResetNavigationObserver(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 observes the reset form state, any other kind the sign-up result.
        switch (this.kind) {
            case 0:
                ResetFragment resetFragment = (ResetFragment) this.fragment;
                FormState formState = (FormState) value;
                Intrinsics.checkNotNullParameter(resetFragment, "this$0");
                // A null form state is ignored, leaving the input as it was.
                if (formState != null) {
                    DialogResetPasswordBinding inputLayout = resetFragment.binding;
                    // Throws if the view binding is null, so this must only fire while the
                    // fragment's view exists.
                    Intrinsics.checkNotNull(inputLayout);
                    TextInputLayout textInputLayout = inputLayout.layoutEmail;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.layoutEmail");
                    resetFragment.setInputValidation(textInputLayout, formState.isEmailValid, formState.emailError, false);
                    return;
                }
                return;
            default:
                SignUpFragment signUpFragment = (SignUpFragment) this.fragment;
                final Resource2 resource = (Resource2) value;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                // Ordinal 1 hides progress and shows the message in a dialog; ordinal 2 shows
                // progress; any other status does nothing here.
                switch (ResourceStatus.ordinal(resource.status)) {
                    case 1:
                        signUpFragment.hideProgress();
                        // Mask 253 passes only the message; every other argument takes its default.
                        BaseFragment.showDialogWithActions(signUpFragment, null, resource.message, null, null, null, null, null, null, 253);
                        break;
                    case 2:
                        signUpFragment.showProgress();
                        break;
                }
        }
    }
}
