/*
 * Describes the navigation from checkout step one to the cards screen, with an optional selected
 * card id kept in the public arguments map. The navigation component reads the destination from
 * getActionId and the values from getArguments. The map starts empty, so unless a caller puts
 * "selected_card_id" into it, the bundle carries that key with a null value. equals and hashCode
 * look at whether the key is present and at its value.
 */
package app.checkout.stepone;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class ActionStepOneToCardsFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_step_one_to_cards_fragment;
    }

    public ActionStepOneToCardsFragment() {
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is written to the bundle in both branches, as null when absent, so the receiving
        // screen can read it without first checking that it exists.
        if (this.arguments.containsKey("selected_card_id")) {
            bundle.putString("selected_card_id", ((String) this.arguments.get("selected_card_id")));
        } else {
            bundle.putString("selected_card_id", null);
        }
        return bundle;
    }

    public String getSelectedCardId() {
        return (String) this.arguments.get("selected_card_id");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || ActionStepOneToCardsFragment.class != obj.getClass())) {
            ActionStepOneToCardsFragment actionStepOneToCardsFragment = (ActionStepOneToCardsFragment) obj;
            // A map that holds the key mapped to null is not equal to one without the key, even
            // though getSelectedCardId returns null for both.
            if (this.arguments.containsKey("selected_card_id") != actionStepOneToCardsFragment.arguments.containsKey("selected_card_id")) {
                return false;
            }
            if (getSelectedCardId() != null) {
                return getSelectedCardId().equals(actionStepOneToCardsFragment.getSelectedCardId());
            }
            if (actionStepOneToCardsFragment.getSelectedCardId() == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With no card id this is (0 + 31) * 31 = 961 plus the constant that toString reports as
        // the actionId; a long id hash can overflow, and int arithmetic then wraps.
        return (((getSelectedCardId() != null ? getSelectedCardId().hashCode() : 0) + 31) * 31) + 2131361912;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ActionStepOneToCardsFragment(actionId=2131361912){selectedCardId=" + getSelectedCardId() + "}";
    }
}
