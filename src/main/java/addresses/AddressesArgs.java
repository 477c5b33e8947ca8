/*
 * Reads the address list's two start flags from a Bundle into a map and hands them back as
 * booleans. fromBundle puts both keys into the map on every call, and the getters, equals,
 * hashCode and toString all read that same map.
 */
package addresses;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the address list (nav_addresses). Both flags default to false when the bundle lacks
 * them.
 */
public final class AddressesArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static AddressesArgs fromBundle(Bundle bundle) {
        AddressesArgs result = new AddressesArgs();
        bundle.setClassLoader(AddressesArgs.class.getClassLoader());
        result.arguments.put("checkout", bundle.getBoolean("checkout", false));
        result.arguments.put("arg_on_demand_delivery", bundle.getBoolean("arg_on_demand_delivery", false));
        return result;
    }

    /**
     * Unboxes the stored Boolean, so it needs the key to be in the map; fromBundle always puts it
     * there, and an absent value could not be unboxed.
     */
    public boolean isCheckout() {
        return (boolean) arguments.get("checkout");
    }

    public boolean isOnDemandDelivery() {
        return (boolean) arguments.get("arg_on_demand_delivery");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && getClass() == object.getClass() && arguments.equals(((AddressesArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "AddressesArgs{checkout=" + arguments.get("checkout") + ", argOnDemandDelivery="
                + arguments.get("arg_on_demand_delivery") + "}";
    }
}
