/*
 * Builds the address list's start arguments through Builder and writes them out as a Bundle.
 * Builder collects keys in its own map, build copies that map into a new instance, and toBundle,
 * equals and toString read the copy.
 */
package app.address.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Start arguments of the address list (nav_addresses). toBundle always writes checkout,
 * pick_address and arg_on_demand_delivery; a flag the builder did not set is false.
 */
public final class AddressesFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * putAll copies the builder's entries, so setting the builder again after build leaves this
     * instance unchanged.
     */
    private AddressesFragmentArgs(HashMap arguments) {
        this.arguments.putAll(arguments);
    }

    /**
     * A key the builder never set reads as false, the same as an explicit false.
     */
    private boolean flag(String key) {
        Boolean value = (Boolean) arguments.get(key);
        return value != null && value;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("checkout", flag("checkout"));
        bundle.putBoolean("pick_address", flag("pick_address"));
        bundle.putBoolean("arg_on_demand_delivery", flag("arg_on_demand_delivery"));
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Compares the maps themselves, so an unset flag and a flag set to false count as
        // different even though toBundle writes both as false.
        return object != null && getClass() == object.getClass() && arguments.equals(((AddressesFragmentArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "AddressesFragmentArgs{checkout=" + flag("checkout") + ", pickAddress=" + flag("pick_address")
                + ", argOnDemandDelivery=" + flag("arg_on_demand_delivery") + "}";
    }

    public static final class Builder {
        public final HashMap arguments = new HashMap();

        /**
         * Builder has only this setter, so checkout and arg_on_demand_delivery stay unset and go
         * out as false.
         */
        public Builder setPickAddress(boolean pickAddress) {
            arguments.put("pick_address", pickAddress);
            return this;
        }

        public AddressesFragmentArgs build() {
            return new AddressesFragmentArgs(arguments);
        }
    }
}
