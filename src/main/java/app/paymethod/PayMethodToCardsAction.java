/*
 * Describes navigation from the pay method screen to the cards screen. It carries an optional
 * selected_card_id string in a public map that callers fill before navigating. Equality covers
 * both whether the key is present and its value.
 */
package app.paymethod;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

/**
 * getArguments() returns the argument Bundle and getActionId() returns the navigation action id.
 */
public final class PayMethodToCardsAction implements NavDirections {
    /**
     * A raw map filled by the caller. An absent key and a key mapped to null are kept apart here
     * but read the same through the getter.
     */
    public final HashMap arguments = new HashMap();

    public String getSelectedCardId() {
        return (String) this.arguments.get("selected_card_id");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Both branches write the key, so a destination always finds selected_card_id, possibly as
        // null.
        if (this.arguments.containsKey("selected_card_id")) {
            bundle.putString("selected_card_id", (String) this.arguments.get("selected_card_id"));
        } else {
            bundle.putString("selected_card_id", null);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_pay_method_to_cards_fragment;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            PayMethodToCardsAction payMethodToCardsAction = (PayMethodToCardsAction) obj;
            // Without this check, an absent key and a key mapped to null would compare equal,
            // since both give null from the getter.
            if (this.arguments.containsKey("selected_card_id") != payMethodToCardsAction.arguments.containsKey("selected_card_id")) {
                return false;
            }
            return getSelectedCardId() == null ? payMethodToCardsAction.getSelectedCardId() == null : getSelectedCardId().equals(payMethodToCardsAction.getSelectedCardId());
        }
        return false;
    }

    public int hashCode() {
        // A null id hashes to (0 + 31) * 31 + 2131361903 = 2131362864. The absent and null-key
        // cases share that hash, which is allowed for unequal objects.
        return (((getSelectedCardId() != null ? getSelectedCardId().hashCode() : 0) + 31) * 31) + 2131361903;
    }

    public String toString() {
        return "ActionPayMethodToCardsFragment(actionId=2131361903){selectedCardId=" + getSelectedCardId() + "}";
    }
}
