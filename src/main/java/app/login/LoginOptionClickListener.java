/*
 * Click handler for the login screen's secondary options, picked by the option code. Option 0
 * opens the accounts list, 1 the password reset screen and 2 sign-up. Any other value shows
 * infoLayout with the email prefilled from the default user and hides secondaryContainer. This
 * default branch is the counterpart of LoginActionClickListener's default branch, which clears the
 * email and swaps the containers back.
 */
package app.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.textfield.TextInputEditText;
import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.User;
import com.braronia.app.user.login.LoginFragment;
import com.braronia.elpaisa.R;

import app.binding.HomeScreenBinding;
import app.event.Event;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

public final class LoginOptionClickListener implements View.OnClickListener {

    public final int option;

    public  LoginOptionClickListener(LoginFragment f, int i) {
        super();
        option = i;
        this.fragment = f;
    }
    public final LoginFragment fragment;

    public final void onClick(View view) {
        switch (option) {
            case 0: {
                int requestCode = LoginFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Goes through the fragment's own navigate helper, while cases 1 and 2 call the
                // NavController directly with an empty Bundle and no NavOptions.
                fragment.navigate((new ActionOnlyNavDirections(R.id.action_nav_login_to_nav_accounts)));
                break;
            }
            case 1: {
                int requestCode = LoginFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_resetFragment, new Bundle(), null);
                break;

            }
            case 2: {
                int requestCode = LoginFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                NavHostFragment.findNavController(fragment).navigate(R.id.action_loginFragment_to_signUpFragment, new Bundle(), null);
                break;

            }
            default: {
                int requestCode = LoginFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                HomeScreenBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                TextView emailInput = (TextInputEditText) binding.searchInput;
                // Reads the current value of the mapped default-user LiveData without observing
                // it, so it reflects only what was loaded before the click.
                Event event = (Event) fragment.getLoginViewModel().getMappedDefaultUser().getValue();
                Pair pair;
                ApiUser defaultUser;
                String email;
                // A null at any step (the event, its Pair, the User or its email) falls back to an
                // empty string; for example, while the LiveData holds no value, event is null and
                // the field is cleared.
                if (event == null || (pair = (Pair) event.content) == null || (defaultUser = (User) pair.getFirst()) == null
                        || (email = defaultUser.getEmail()) == null) {
                    email = "";
                }
                emailInput.setText(email);
                HomeScreenBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.infoLayout.setVisibility(View.VISIBLE);
                binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.secondaryContainer.setVisibility(View.GONE);
                break;
            }

        }


    }
}
