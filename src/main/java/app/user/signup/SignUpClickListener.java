/*
 * Click handler for the sign-up screen: index 0 opens a date picker for the birthday and any other
 * index navigates to login. The picker's starting year, month and day come from the view model
 * parsing the birthday field's current text. The fragment itself is passed as the date-set
 * listener, so the chosen date is delivered back to it.
 */
package app.user.signup;

import kotlin.Triple;

import android.app.DatePickerDialog;
import android.view.View;


import com.braronia.app.user.signup.SignUpFragment;
import androidx.navigation.fragment.NavHostFragment;

public final class SignUpClickListener implements View.OnClickListener {

    public final int index;
    public final SignUpFragment fragment;

    public SignUpClickListener(SignUpFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // Get birthdate components from the view model
                Triple date =
                    fragment.getSignUpViewModel().getBirthDateComponents(
                        String.valueOf(fragment.binding.edtBirthday.getText())
                    );
                // Show date picker with the retrieved components
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                    fragment.requireContext(),
                    fragment,
                    ((Number) date.getFirst()).intValue(),
                    ((Number) date.getSecond()).intValue(),
                    ((Number) date.getThird()).intValue()
                );
                datePickerDialog.show();
                break;
            default:
                // Default directions carry no disable_signup entry, so the login screen receives
                // it as false.
                NavHostFragment.findNavController(fragment).navigate(new SignUpToLoginDirections());
                break;
        }
    }
}
