/*
 * Reads the new-password screen's arguments out of a Bundle into the arguments map, checking each
 * key before storing it. The getters cast the stored values back to String. equals compares the
 * maps, while hashCode and toString go through the getters.
 */
package reset;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the new-password sheet: email is required and non-null, code is required but may be
 * null (see ActionResetOtpToNewPassword, which always writes both).
 */
public final class NewPasswordFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static NewPasswordFragmentArgs fromBundle(Bundle bundle) {
        NewPasswordFragmentArgs result = new NewPasswordFragmentArgs();
        bundle.setClassLoader(NewPasswordFragmentArgs.class.getClassLoader());
        // A missing key and a key that holds null are checked apart. The key must exist here, and
        // the null check after it rejects an explicit null email.
        if (!bundle.containsKey("email")) {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
        String email = bundle.getString("email");
        if (email == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("email", email);
        if (!bundle.containsKey("code")) {
            throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
        }
        // The code is stored even when the bundle holds null for it, so the map always has both
        // keys after fromBundle.
        result.arguments.put("code", bundle.getString("code"));
        return result;
    }

    public String getEmail() {
        return (String) arguments.get("email");
    }

    public String getCode() {
        return (String) arguments.get("code");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && getClass() == object.getClass() && arguments.equals(((NewPasswordFragmentArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        // A null value counts as 0, so with both values null the result is (0 + 31) * 31 + 0 =
        // 961.
        return ((getEmail() != null ? getEmail().hashCode() : 0) + 31) * 31 + (getCode() != null ? getCode().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NewPasswordFragmentArgs{email=" + getEmail() + ", code=" + getCode() + "}";
    }
}
