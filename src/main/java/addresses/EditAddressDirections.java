/*
 * Builds the navigation bundle for opening the address editor from the values a caller leaves in
 * the public arguments map. getArguments turns the map into a Bundle, while equals, hashCode and
 * toString work on the same map and the fixed action id.
 */
package addresses;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;

import java.util.HashMap;

/**
 * From the address list to the address editor (new_address_navigation). The caller puts "address"
 * (null for a new one) and "arg_on_demand_delivery" into arguments; the flag defaults to false.
 */
public final class EditAddressDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public int getActionId() {
        return R.id.action_addresses_to_new_address;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", (Address) arguments.get("address"));
        // A missing or null flag is written as false, so an empty map gives a bundle with address
        // null and arg_on_demand_delivery false.
        Boolean onDemand = (Boolean) arguments.get("arg_on_demand_delivery");
        bundle.putBoolean("arg_on_demand_delivery", onDemand != null && onDemand);
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && getClass() == object.getClass() && arguments.equals(((EditAddressDirections) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode() * 31 + getActionId();
    }

    @Override
    public String toString() {
        // Prints the raw map values, so an unset flag shows as null here while getArguments sends
        // it as false.
        return "EditAddressDirections(actionId=" + getActionId() + "){address=" + arguments.get("address")
                + ", argOnDemandDelivery=" + arguments.get("arg_on_demand_delivery") + "}";
    }
}
