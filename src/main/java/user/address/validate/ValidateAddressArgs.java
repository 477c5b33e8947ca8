/*
 * Builder collects the address and the checkout flag in its map. build() copies them into a new
 * instance, and toBundle() turns them into a Bundle. Equality, hashCode and toString all read the
 * copied map.
 */
package user.address.validate;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.braronia.app.core.models.Address;

import java.util.HashMap;

/**
 * Arguments AddressesActivity passes to validateAddressFragment: the address to check (may be
 * null) and arg_checkout (false unless set). Read back by ValidateAddressFragmentArgs.
 */
public final class ValidateAddressArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    private ValidateAddressArgs(HashMap arguments) {
        // putAll copies the builder's entries, so setter calls made on the builder after build()
        // don't change this instance; the values themselves are shared.
        this.arguments.putAll(arguments);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The address key is written even when setAddress was never called; it then holds null.
        bundle.putParcelable("address", (Address) arguments.get("address"));
        Boolean checkout = (Boolean) arguments.get("arg_checkout");
        // A flag that was never set reads back as null and is written as false.
        bundle.putBoolean("arg_checkout", checkout != null && checkout);
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && getClass() == object.getClass() && arguments.equals(((ValidateAddressArgs) object).arguments);
    }

    @Override
    public int hashCode() {
        return arguments.hashCode();
    }

    @Override
    public String toString() {
        return "ValidateAddressArgs{address=" + arguments.get("address") + ", argCheckout=" + arguments.get("arg_checkout") + "}";
    }

    public static final class Builder {
        public final HashMap arguments = new HashMap();

        public Builder setAddress(Address address) {
            arguments.put("address", address);
            return this;
        }

        public Builder setArgCheckout(boolean checkout) {
            arguments.put("arg_checkout", checkout);
            return this;
        }

        public ValidateAddressArgs build() {
            return new ValidateAddressArgs(arguments);
        }
    }
}
