/*
 * Reads the card info destination's single argument from a Bundle. fromBundle always stores a
 * can_save_card entry, taken from the bundle when present and false otherwise, so getCanSaveCard
 * can unbox it. An instance made with the implicit no-argument constructor has an empty map, and
 * its getCanSaveCard throws NullPointerException.
 */
package app.checkout2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CheckoutCardInfoArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static CheckoutCardInfoArgs fromBundle(@NonNull Bundle bundle) {
        CheckoutCardInfoArgs checkoutCardInfoArgs = new CheckoutCardInfoArgs();
        bundle.setClassLoader(CheckoutCardInfoArgs.class.getClassLoader());
        if (bundle.containsKey("can_save_card")) {
            checkoutCardInfoArgs.arguments.put("can_save_card", Boolean.valueOf(bundle.getBoolean("can_save_card")));
        } else {
            checkoutCardInfoArgs.arguments.put("can_save_card", false);
        }
        return checkoutCardInfoArgs;
    }

    /**
     * Unboxes without a null check, relying on fromBundle having put the key.
     */
    public boolean getCanSaveCard() {
        return ((Boolean) this.arguments.get("can_save_card")).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CheckoutCardInfoArgs.class != obj.getClass()) {
            return false;
        }
        CheckoutCardInfoArgs checkoutCardInfoArgs = (CheckoutCardInfoArgs) obj;
        return this.arguments.containsKey("can_save_card") == checkoutCardInfoArgs.arguments.containsKey("can_save_card") && getCanSaveCard() == checkoutCardInfoArgs.getCanSaveCard();
    }

    @Override
    public int hashCode() {
        // Gives 32 when the value is true and 31 when it is false.
        return 31 + (getCanSaveCard() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CheckoutCardInfoFragmentArgs{canSaveCard=" + getCanSaveCard() + "}";
    }
}
