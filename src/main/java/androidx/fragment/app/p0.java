package androidx.fragment.app;

import android.util.Patterns;

/**
 * The app's helpers that its callers reach through this holder (the library functions that stood
 * in it are called by their own names).
 */
public final class p0 {
    private p0() {
    }

    // ---- account forms (sign-up) ----

    /** An e-mail address in the usual form. */
    public static boolean w(String email) {
        return email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
