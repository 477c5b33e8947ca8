/*
 * Navigation directions whose only argument is the optional disable_signup flag, stored untyped in
 * a HashMap. getArguments always puts the flag into the bundle and uses false when it is absent.
 * equals and hashCode go through getDisableSignup, which also reads a missing key as false.
 */
package app.user.signup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

// Navigation action from the sign-up screen to the login screen
public final class SignUpToLoginDirections implements NavDirections {
    /**
     * Public and mutable; any "disable_signup" value put here must be a Boolean, because every
     * read casts it.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        HashMap arguments = this.arguments;
        if (arguments.containsKey("disable_signup")) {
            boolean disableSignup = (Boolean) arguments.get("disable_signup");
            __outBundle.putBoolean("disable_signup", disableSignup);
        } else {
            __outBundle.putBoolean("disable_signup", false);
        }
        return __outBundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            SignUpToLoginDirections that = (SignUpToLoginDirections) object;
            // Two instances match only if both have the key or both lack it and their flags agree.
            // So an explicit false differs from an absent key, even though both produce the same
            // bundle.
            return arguments.containsKey("disable_signup")
                == that.arguments.containsKey("disable_signup") &&
                getDisableSignup() == that.getDisableSignup();
        }
        return false;
    }

    public final boolean getDisableSignup() {
        Object disableSignup = arguments.get("disable_signup");
        return disableSignup != null && (Boolean) disableSignup;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (getDisableSignup() ? 1 : 0);
        // The action id is the same for every instance, so only the flag changes the hash.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ActionSignUpFragmentToLoginFragment(actionId=" + getActionId() + "){" +
            "disableSignup=" + getDisableSignup() + "}";
    }

    @Override
    public final int getActionId() {
        return R.id.action_signUpFragment_to_loginFragment;
    }
}
