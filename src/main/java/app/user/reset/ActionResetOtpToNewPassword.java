/*
 * Describes one navigation action that carries an email and a code to the next screen, keeping
 * both in a map keyed by argument name. The constructor rejects a null email and stores the code
 * as given, even null. getArguments copies the map into a Bundle and getActionId gives the
 * action's resource id. equals and hashCode compare key presence and values, and the hash also
 * folds in the action id.
 */
package app.user.reset;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class ActionResetOtpToNewPassword implements NavDirections {
    public final HashMap arguments;

    @Override
    public final boolean equals(Object obj) {
        ActionResetOtpToNewPassword actionResetOtpFragmentToNewPasswordFragment;
        if (this == obj) {
            return true;
        }
        return obj != null && ActionResetOtpToNewPassword.class == obj.getClass() && this.arguments.containsKey("email") == (actionResetOtpFragmentToNewPasswordFragment = (ActionResetOtpToNewPassword) obj).arguments.containsKey("email") && (getEmail() == null ? actionResetOtpFragmentToNewPasswordFragment.getEmail() == null : getEmail().equals(actionResetOtpFragmentToNewPasswordFragment.getEmail())) && this.arguments.containsKey("code") == actionResetOtpFragmentToNewPasswordFragment.arguments.containsKey("code") && (getCode() == null ? actionResetOtpFragmentToNewPasswordFragment.getCode() == null : getCode().equals(actionResetOtpFragmentToNewPasswordFragment.getCode()));
    }

    @Override
    public final int hashCode() {
        // Follows the 31-multiplier pattern seeded with 1: ((1*31 + emailHash) * 31 + codeHash) *
        // 31 + action id. With both values null that is ((0 + 31) * 31 + 0) * 31 = 29791, plus the
        // id.
        return (((((getEmail() != null ? getEmail().hashCode() : 0) + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31) + R.id.action_resetOtpFragment_to_newPasswordFragment;
    }

    public ActionResetOtpToNewPassword(String email, String code) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null email throws before either key is stored.
        if (email == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("email", email);
        // The code key is stored even when null, so getArguments writes it under its key with a
        // null value.
        this.arguments.put("code", code);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("email")) {
            bundle.putString("email", (String) this.arguments.get("email"));
        }
        if (this.arguments.containsKey("code")) {
            bundle.putString("code", (String) this.arguments.get("code"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_resetOtpFragment_to_newPasswordFragment;
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public String getCode() {
        return (String) this.arguments.get("code");
    }

    @Override
    public final String toString() {
        return "ActionResetOtpFragmentToNewPasswordFragment(actionId=" + R.id.action_resetOtpFragment_to_newPasswordFragment + "){email=" + getEmail() + ", code=" + getCode() + "}";
    }
}
