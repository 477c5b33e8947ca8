/*
 * One observer class serves two screens, chosen by the index given at construction. The fragment
 * is cast to the matching type, so an index that does not match the fragment throws
 * ClassCastException. Index 0 maps a Resource2 status to progress, an error dialog or the
 * countdown start on the code verification screen. Other indexes drive the new password form's
 * save button and field errors from a FormState.
 */
package app.user.signup;

import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.braronia.app.user.reset.NewPasswordFragment;
import com.braronia.app.user.signup.SignUpCodeVerificationFragment;

import app.base.BaseFragment;
import app.map.FormState;
import app.network.response.Resource2;
import status.ResourceStatus;

// Observes the code verification result (index 0) or the new password form state (other indexes)
public final class FragmentStateObserver implements Observer {

    public final int index;

    public final Fragment fragment;

    public FragmentStateObserver(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0:
                SignUpCodeVerificationFragment codeVerificationFragment =
                    (SignUpCodeVerificationFragment) fragment;
                Resource2 resource = (Resource2) value;
                // Only ordinals 0, 1 and 2 are handled; any other ordinal leaves the screen
                // unchanged.
                switch (ResourceStatus.ordinal(resource.status)) {
                    case 0:
                        codeVerificationFragment.hideProgress();
                        // Start the countdown for the verification code
                        codeVerificationFragment.viewModel.countDownTimer.start();
                        break;
                    case 1:
                        codeVerificationFragment.hideProgress();
                        BaseFragment.showDialogWithActions(codeVerificationFragment, resource.message,
                            null, null, null, null, null, null, null, 254);
                        break;
                    case 2:
                        codeVerificationFragment.showProgress();
                        break;
                }
                break;
            default:
                NewPasswordFragment newPasswordFragment =
                    (NewPasswordFragment) fragment;
                FormState passwordState = (FormState) value;
                // A null state is ignored, which leaves the button and any earlier errors as they
                // were.
                if (passwordState == null) return;
                ((Button) newPasswordFragment.binding.btnSave).setEnabled(passwordState.isDataValid);
                // Only one error is shown at a time, in priority order: new password, then repeat
                // password, then the general data error as a snackbar. A later error appears only
                // once every earlier one is null.
                if (passwordState.newPasswordError != null) {
                    TextInputEditText editText =
                        (TextInputEditText) newPasswordFragment.binding.edtNewPassword;
                    editText.setError(newPasswordFragment.getString(passwordState.newPasswordError));
                    editText.setActivated(true);
                    editText.requestFocus(); // Focus the field causing the error
                } else if (passwordState.rePasswordError != null) {
                    TextInputEditText editText =
                        (TextInputEditText) newPasswordFragment.binding.edtRePassword;
                    editText.setError(newPasswordFragment.getString(passwordState.rePasswordError));
                    editText.setActivated(true);
                    editText.requestFocus(); // Focus the field causing the error
                } else if (passwordState.dataError != null) {
                    newPasswordFragment.showSnackbarResId(passwordState.dataError);
                }
                break;
        }
    }
}
