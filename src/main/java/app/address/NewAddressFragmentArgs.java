/*
 * Reads and holds the three navigation arguments of NewAddressFragment: a checkout flag, an
 * on-demand-delivery flag and an optional Address. fromBundle copies them from a Bundle into a
 * HashMap and fills defaults for absent keys. The getters, equals, hashCode and toString all read
 * that map.
 */
package app.address;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.braronia.app.core.models.Address;

import java.io.Serializable;
import java.util.HashMap;

public final class NewAddressFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static NewAddressFragmentArgs fromBundle(Bundle bundle) {
        NewAddressFragmentArgs newAddressFragmentArgs = new NewAddressFragmentArgs();
        // The class loader must be set before reading so that the Address value stored in the
        // bundle can be unmarshalled.
        bundle.setClassLoader(NewAddressFragmentArgs.class.getClassLoader());
        // The key is the literal text "@string/arg_checkout", not a resolved resource; an absent
        // key defaults to true, while an absent arg_on_demand_delivery defaults to false.
        boolean containsKey = bundle.containsKey("@string/arg_checkout");
        HashMap hashMap = newAddressFragmentArgs.arguments;
        if (containsKey) {
            hashMap.put("@string/arg_checkout", Boolean.valueOf(bundle.getBoolean("@string/arg_checkout")));
        } else {
            hashMap.put("@string/arg_checkout", Boolean.TRUE);
        }
        if (bundle.containsKey("arg_on_demand_delivery")) {
            hashMap.put("arg_on_demand_delivery", Boolean.valueOf(bundle.getBoolean("arg_on_demand_delivery")));
        } else {
            hashMap.put("arg_on_demand_delivery", Boolean.FALSE);
        }
        if (!bundle.containsKey("address")) {
            hashMap.put("address", null);
        } else {
            // A runtime type check: if Address implemented neither Parcelable nor Serializable,
            // the read fails with UnsupportedOperationException instead of a cast.
            if (!Parcelable.class.isAssignableFrom(Address.class) && !Serializable.class.isAssignableFrom(Address.class)) {
                throw new UnsupportedOperationException(Address.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            hashMap.put("address", (Address) bundle.get("address"));
        }
        return newAddressFragmentArgs;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equal only for the exact same class; each argument must match both in key presence and
        // in value, with the address compared by equals and null equal to null.
        if (object == null || NewAddressFragmentArgs.class != object.getClass()) {
            return false;
        }
        NewAddressFragmentArgs newAddressFragmentArgs = (NewAddressFragmentArgs) object;
        HashMap hashMap = this.arguments;
        boolean containsKey = hashMap.containsKey("@string/arg_checkout");
        HashMap hashMap2 = newAddressFragmentArgs.arguments;
        if (containsKey != hashMap2.containsKey("@string/arg_checkout")) {
            return false;
        }
        if (getStringArgCheckout() != newAddressFragmentArgs.getStringArgCheckout()) {
            return false;
        }
        if (hashMap.containsKey("arg_on_demand_delivery") != hashMap2.containsKey("arg_on_demand_delivery")) {
            return false;
        }
        if (getArgOnDemandDelivery() != newAddressFragmentArgs.getArgOnDemandDelivery()) {
            return false;
        }
        if (hashMap.containsKey("address") != hashMap2.containsKey("address")) {
            return false;
        }
        return getAddress() == null ? newAddressFragmentArgs.getAddress() == null : getAddress().equals(newAddressFragmentArgs.getAddress());
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier hash starting from 1; for example, checkout true, on-demand false and no
        // address gives ((1+31)*31+0)*31+0 = 30752.
        return ((((getStringArgCheckout() ? 1 : 0) + 31) * 31) + (getArgOnDemandDelivery() ? 1 : 0)) * 31 + (getAddress() != null ? getAddress().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NewAddressFragmentArgs{StringArgCheckout=" + getStringArgCheckout() + ", argOnDemandDelivery=" + getArgOnDemandDelivery() + ", address=" + getAddress() + "}";
    }

    public final Address getAddress() {
        return (Address) this.arguments.get("address");
    }

    public final boolean getArgOnDemandDelivery() {
        // Unboxing requires the key to hold a non-null Boolean; a map without it throws
        // NullPointerException, which fromBundle avoids by always filling a default.
        return (Boolean) this.arguments.get("arg_on_demand_delivery");
    }

    public final boolean getStringArgCheckout() {
        return (Boolean) this.arguments.get("@string/arg_checkout");
    }
}
