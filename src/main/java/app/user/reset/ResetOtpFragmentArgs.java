/*
 * Reads the arguments of a destination that needs an email and takes an optional message, storing
 * both in a map keyed by argument name. fromBundle throws when the email is missing or null and
 * stores an empty message when its key is absent, so every instance it returns holds both keys.
 * equals compares key presence and values, and hashCode mixes the two strings with the 31
 * multiplier.
 */
package app.user.reset;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class ResetOtpFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ResetOtpFragmentArgs fromBundle(Bundle bundle) {
        ResetOtpFragmentArgs resetOtpFragmentArgs = new ResetOtpFragmentArgs();
        bundle.setClassLoader(ResetOtpFragmentArgs.class.getClassLoader());
        // A missing key and a null value get separate errors, so the exception tells which case
        // happened.
        if (!bundle.containsKey("email")) {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("email");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        }
        resetOtpFragmentArgs.arguments.put("email", string);
        // An explicit null under msg is kept as null; only an absent key becomes the empty string.
        if (bundle.containsKey("msg")) {
            resetOtpFragmentArgs.arguments.put("msg", bundle.getString("msg"));
        } else {
            resetOtpFragmentArgs.arguments.put("msg", "");
        }
        return resetOtpFragmentArgs;
    }

    public String getEmail() {
        return (String) this.arguments.get("email");
    }

    public String getMsg() {
        return (String) this.arguments.get("msg");
    }

    @Override
    public final boolean equals(Object obj) {
        ResetOtpFragmentArgs resetOtpFragmentArgs;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || this.arguments.containsKey("email") != (resetOtpFragmentArgs = (ResetOtpFragmentArgs) obj).arguments.containsKey("email")) {
            return false;
        }
        if (getEmail() == null ? resetOtpFragmentArgs.getEmail() == null : getEmail().equals(resetOtpFragmentArgs.getEmail())) {
            // Reached only when the emails match; the message is compared the same way, with null
            // matching only null.
            return this.arguments.containsKey("msg") == resetOtpFragmentArgs.arguments.containsKey("msg") && (getMsg() == null ? resetOtpFragmentArgs.getMsg() == null : getMsg().equals(resetOtpFragmentArgs.getMsg()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For email "a" and a null message: ("a".hashCode() 97 + 31) * 31 + 0 = 3968.
        return ((getEmail() != null ? getEmail().hashCode() : 0) + 31) * 31 + (getMsg() != null ? getMsg().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ResetOtpFragmentArgs{email=" + getEmail() + ", msg=" + getMsg() + "}";
    }
}
