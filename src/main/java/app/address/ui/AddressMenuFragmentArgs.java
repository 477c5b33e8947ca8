/*
 * Holds the address menu's navigation arguments in a map whose only key is address. fromBundle
 * fills the map from a Bundle, and getAddress reads it back; equals, hashCode and toString all go
 * through that key.
 */
package app.address.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.braronia.app.core.models.Address;

import java.io.Serializable;
import java.util.HashMap;

public final class AddressMenuFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static AddressMenuFragmentArgs fromBundle(Bundle bundle) {
        AddressMenuFragmentArgs __result = new AddressMenuFragmentArgs();
        // Set before reading so the bundle can rebuild the Address object with this app's classes.
        bundle.setClassLoader(AddressMenuFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("address")) {
            // If Address is neither Parcelable nor Serializable, an existing address key cannot be
            // read, and an UnsupportedOperationException is thrown.
            if (Parcelable.class.isAssignableFrom(Address.class) || Serializable.class.isAssignableFrom(Address.class)) {
                __result.arguments.put("address", (Address) bundle.get("address"));
            } else {
                throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key still stores a null entry, so containsKey("address") is true for every
            // instance that fromBundle builds.
            __result.arguments.put("address", null);
        }
        return __result;
    }

    public Address getAddress() {
        return (Address) arguments.get("address");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddressMenuFragmentArgs that = (AddressMenuFragmentArgs) object;
        // Key presence is compared first. An instance made with new has an empty map, so it
        // differs from a fromBundle instance even when both addresses are null.
        if (arguments.containsKey("address") != that.arguments.containsKey("address")) {
            return false;
        }
        if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null address gives 31 * 1 + 0 = 31; otherwise the result is 31 + address.hashCode().
        result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddressMenuFragmentArgs{"
                + "address=" + getAddress()
                + "}";
    }
}
