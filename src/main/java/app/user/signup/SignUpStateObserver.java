/*
 * Observer for the sign-up screen, chosen by index. Index 0 applies a FormState to each input
 * layout's error display. Any other index reacts to the phone submission result wrapped in
 * Resource2. A success whose phone matches Patterns.PHONE navigates to code verification with that
 * number as the "phone" argument, while a null phone or an error resets the view model state.
 */
package app.user.signup;

import android.os.Bundle;
import android.util.Patterns;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.braronia.app.user.signup.SignUpFragment;
import com.braronia.elpaisa.R;

import java.util.HashMap;

import app.map.FormState;
import app.network.response.Resource2;
import status.ResourceStatus;
import androidx.navigation.fragment.NavHostFragment;

public final class SignUpStateObserver implements Observer {

    public final int index;
    public final SignUpFragment fragment;

    public SignUpStateObserver(SignUpFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0:
                FormState state = (FormState) value;
                // A null state is skipped and leaves the previous errors on screen.
                if (state == null) {
                    return;
                }
                // Each layout gets its own valid flag and error. The last argument is false for
                // name, email and phone and true for birthday, password and repeat password.
                fragment.setInputError(fragment.binding.layoutInputFirstName,
                    state.isFirstNameValid, state.firstNameError, false
                );
                fragment.setInputError(fragment.binding.layoutInputLastName,
                    state.isLastNameValid, state.lastNameError, false
                );
                fragment.setInputError(fragment.binding.layoutInputEmail,
                    state.isEmailValid, state.emailError, false
                );
                fragment.setInputError(fragment.binding.layoutInputPhone,
                    state.isPhoneValid, state.phoneError, false
                );
                fragment.setInputError(fragment.binding.layoutInputBirthday,
                    state.isBirthDayValid, state.birthDayError, true
                );
                fragment.setInputError(fragment.binding.layoutInputPassword,
                    state.isPasswordValid, state.passwordError, true
                );
                fragment.setInputError(fragment.binding.layoutInputRePassword,
                    state.isRePasswordValid, state.rePasswordError, true
                );
                break;
            default:
                //noinspection unchecked
                Resource2<String> response = (Resource2<String>) value;
                // Ordinal 0 carries the phone as data, 2 shows loading and 1 is a failure; other
                // ordinals do nothing.
                switch (ResourceStatus.ordinal(response.status)) {
                    case 0:
                        fragment.hideProgress();
                        fragment.hideSnackbarIfShown();
                        String phoneNumber = response.data;
                        // A success with no phone gives nothing to navigate to, so the state is
                        // reset and the observer returns early.
                        if (phoneNumber == null) {
                            fragment.getSignUpViewModel().resetState();
                            return;
                        }
                        // A non-null phone that fails the pattern falls through with no navigation
                        // and no reset, leaving progress hidden and the screen in place.
                        if (Patterns.PHONE.matcher(phoneNumber).matches()) {
                            NavController navController = NavHostFragment.findNavController(fragment);
                            // Create a HashMap to hold the arguments
                            HashMap<String, String> arguments = new HashMap<>();
                            arguments.put("phone", phoneNumber);
                            // Create a Bundle and populate it with the arguments
                            Bundle bundle = new Bundle();
                            if (arguments.containsKey("phone")) {
                                bundle.putString("phone", arguments.get("phone"));
                            }
                        // Navigate using the action ID and the bundle containing the arguments
                            navController.navigate(
                                R.id.action_nav_sign_up_to_codeVerificationFragment3, bundle, null);
                        }

                        break;
                    case 2:
                        fragment.showProgress();
                        break;
                    case 1:
                        fragment.hideProgress();
                        fragment.hideSnackbarIfShown();
                        String errorMessage = response.message;
                        if (errorMessage == null) {
                            // Fallback text: a failure whose message is null shows the
                            // error_phone_verify string instead.
                            errorMessage = fragment.getString(R.string.error_phone_verify);
                        }
                        fragment.showSnackbar(errorMessage);
                        fragment.getSignUpViewModel().resetState();
                        break;
                }
        }
    }
}
