package addresses;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;

import java.util.HashMap;

/**
 * From the address list to the menu of one address. The caller puts "address" into arguments; an
 * absent key is passed on as null.
 */
public final class AddressDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public int getActionId() {
        return R.id.action_addresses_to_address_menu;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", (Address) arguments.get("address"));
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && getClass() == object.getClass() && arguments.equals(((AddressDirections) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode() * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "AddressDirections(actionId=" + getActionId() + "){address=" + arguments.get("address") + "}";
    }
}
