/*
 * Describes navigation from the pay method screen to adding a new card. It carries a can_save_card
 * boolean in a public map that callers fill before navigating. getArguments defaults the flag to
 * false when it is absent, but the getter and the methods built on it expect it to be present.
 */
package app.paymethod;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class PayMethodToNewCardAction implements NavDirections {
    /**
     * Callers must put a Boolean under can_save_card; any other value type fails the cast in
     * getCanSaveCard.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Unboxes the stored value, so an absent key throws NullPointerException. hashCode and
     * toString call this method and therefore need the key set.
     */
    public boolean getCanSaveCard() {
        return ((Boolean) this.arguments.get("can_save_card")).booleanValue();
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // getArguments() alone tolerates a missing key and falls back to false.
        if (this.arguments.containsKey("can_save_card")) {
            bundle.putBoolean("can_save_card", ((Boolean) this.arguments.get("can_save_card")).booleanValue());
        } else {
            bundle.putBoolean("can_save_card", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_pay_method_to_new_card;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            PayMethodToNewCardAction payMethodToNewCardAction = (PayMethodToNewCardAction) obj;
            // The presence check runs first and short-circuits, so values are compared only when
            // both objects agree on whether the key exists.
            return this.arguments.containsKey("can_save_card") == payMethodToNewCardAction.arguments.containsKey("can_save_card") && getCanSaveCard() == payMethodToNewCardAction.getCanSaveCard();
        }
        return false;
    }

    public int hashCode() {
        // true hashes to (1 + 31) * 31 + 2131361905 = 2131362897, and false to 2131362866.
        return (((getCanSaveCard() ? 1 : 0) + 31) * 31) + 2131361905;
    }

    public String toString() {
        return "ActionPayMethodToNewCard(actionId=2131361905){canSaveCard=" + getCanSaveCard() + "}";
    }
}
