/*
 * Holds the navigation arguments of the checkout code screen in a map keyed "phone" and "code",
 * built from a Bundle by fromBundle and read back through getPhone and getCode. fromBundle
 * requires a non-null phone and always stores a code entry, which is null when the bundle lacks
 * one. Because of that, equals and hashCode, which look at both key presence and values, treat two
 * parsed instances as equal whenever their two strings match.
 */
package app.checkout.otp;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CheckoutOTPFragmentArgs implements NavArgs {
    /**
     * Raw argument map; the no-arg constructor leaves it empty, so both getters return null until
     * fromBundle or a caller fills it.
     */
    public final HashMap arguments;

    public CheckoutOTPFragmentArgs() {
        super();
        this.arguments = new HashMap();
    }

    public final static CheckoutOTPFragmentArgs fromBundle(Bundle bundle) {
        CheckoutOTPFragmentArgs checkoutOTPFragmentArgs = new CheckoutOTPFragmentArgs();
        // Sets the class loader before any read so that parceled values in the bundle are
        // unparceled with this app's class loader.
        bundle.setClassLoader(CheckoutOTPFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("phone")) {
            throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
        }

        String string = bundle.getString("phone");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
        }

        checkoutOTPFragmentArgs.arguments.put("phone", string);
        if (bundle.containsKey("code")) {
            checkoutOTPFragmentArgs.arguments.put("code", bundle.getString("code"));
            return checkoutOTPFragmentArgs;
        }

        // A missing code still gets an explicit null entry, so containsKey("code") is true for
        // every instance built by fromBundle.
        checkoutOTPFragmentArgs.arguments.put("code", null);
        return checkoutOTPFragmentArgs;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result;

        if (this == object) {
            return true;
        }

        if (object == null || CheckoutOTPFragmentArgs.class != object.getClass()) {
            result = false;
        } else {
            CheckoutOTPFragmentArgs checkoutOTPFragmentArgs = (CheckoutOTPFragmentArgs) object;
            if (this.arguments.containsKey("phone") != checkoutOTPFragmentArgs.arguments.containsKey("phone")) {
                result = false;
            } else {
                if (this.getPhone() != null ? !this.getPhone().equals(checkoutOTPFragmentArgs.getPhone()) : checkoutOTPFragmentArgs.getPhone() != null) {
                    result = false;
                } else {
                    if (this.arguments.containsKey("code") != checkoutOTPFragmentArgs.arguments.containsKey("code")) {
                        result = false;
                    } else {
                        if (this.getCode() != null ? !this.getCode().equals(checkoutOTPFragmentArgs.getCode()) : checkoutOTPFragmentArgs.getCode() != null) {
                            result = false;
                        } else {
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    public final String getCode() {
        return (String) this.arguments.get("code");
    }

    public final String getPhone() {
        return (String) this.arguments.get("phone");
    }

    @Override
    public final int hashCode() {
        int codeHash = 0;

        // Computes (phoneHash + 31) * 31 + codeHash, using 0 for a null string; for example, a
        // phone hashing to 1 and a null code give 32 * 31 = 992.
        int phonePart = ((this.getPhone() != null ? this.getPhone().hashCode() : 0) + 31) * 31;
        if (this.getCode() != null) {
            codeHash = this.getCode().hashCode();
        }

        return phonePart + codeHash;
    }

    @Override
    public final String toString() {
        return "CheckoutOTPFragmentArgs{phone=" + this.getPhone() + ", code=" + this.getCode() + "}";
    }
}
