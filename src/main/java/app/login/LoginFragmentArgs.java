/*
 * Navigation arguments for the login screen. They hold one flag, disable_signup, which is read
 * from a Bundle and defaults to false.
 */
package app.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class LoginFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();
    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        LoginFragmentArgs loginFragmentArgs = new LoginFragmentArgs();
        bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
        // A missing key stores FALSE, so every instance made by fromBundle has the key and
        // getDisableSignup never unboxes null.
        if (bundle.containsKey("disable_signup")) {
            loginFragmentArgs.values.put("disable_signup", Boolean.valueOf(bundle.getBoolean("disable_signup")));
        } else {
            loginFragmentArgs.values.put("disable_signup", Boolean.FALSE);
        }
        return loginFragmentArgs;
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && object.getClass() == LoginFragmentArgs.class) {
            LoginFragmentArgs loginFragmentArgs = (LoginFragmentArgs) object;
            // The key-presence check matters only for instances not made by fromBundle; when both
            // lack the key, this line throws because getDisableSignup unboxes null.
            return this.values.containsKey("disable_signup") == loginFragmentArgs.values.containsKey("disable_signup") && getDisableSignup() == loginFragmentArgs.getDisableSignup();
        }
        return false;
    }

    public boolean getDisableSignup() {
        return ((Boolean) this.values.get("disable_signup")).booleanValue();
    }

    @Override // java.lang.Object
    public int hashCode() {
        // 31 plus the flag: true gives 32 and false gives 31, which matches equals for instances
        // made by fromBundle.
        return (getDisableSignup() ? 1 : 0) + 31;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("LoginFragmentArgs{disableSignup=");
        builder.append(getDisableSignup());
        builder.append("}");
        return builder.toString();
    }
}
