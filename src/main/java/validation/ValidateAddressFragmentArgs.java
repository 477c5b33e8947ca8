/*
 * Rebuilds validateAddressFragment's arguments from a Bundle into the arguments map. fromBundle
 * fills both keys every time, and the getters cast the values back. hashCode mixes the address's
 * hash with the flag.
 */
package validation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.braronia.app.core.models.Address;

import java.util.HashMap;

/**
 * Arguments of validateAddressFragment as ValidateAddressArgs writes them: the address (null when
 * absent) and whether it was opened from checkout (arg_checkout, false when absent).
 */
public final class ValidateAddressFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ValidateAddressFragmentArgs fromBundle(Bundle bundle) {
        ValidateAddressFragmentArgs result = new ValidateAddressFragmentArgs();
        bundle.setClassLoader(ValidateAddressFragmentArgs.class.getClassLoader());
        // A bundle without the key gives a null address. One written by ValidateAddressArgs always
        // has the key, though it may hold null.
        result.arguments.put("address", bundle.containsKey("address") ? (Address) bundle.getParcelable("address") : null);
        // getBoolean falls back to false, so after fromBundle the map always holds a Boolean for
        // isFromCheckout to unbox.
        result.arguments.put("arg_checkout", bundle.getBoolean("arg_checkout", false));
        return result;
    }

    public Address getAddress() {
        return (Address) arguments.get("address");
    }

    public boolean isFromCheckout() {
        return (boolean) arguments.get("arg_checkout");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && getClass() == object.getClass() && arguments.equals(((ValidateAddressFragmentArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        // For example, a null address opened from checkout gives (0 + 31) * 31 + 1 = 962.
        return ((getAddress() != null ? getAddress().hashCode() : 0) + 31) * 31 + (isFromCheckout() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ValidateAddressFragmentArgs{address=" + getAddress() + ", isFromCheckout=" + isFromCheckout() + "}";
    }
}
