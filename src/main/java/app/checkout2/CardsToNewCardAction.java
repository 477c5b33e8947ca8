/*
 * Navigation directions from the cards screen to the new card screen, with one boolean argument
 * under can_save_card. The constructor puts nothing in the map and the class has no setter, so
 * unless a caller writes to the public map the key is absent. In that case getArguments,
 * getCanSaveCard, equals, hashCode and toString all treat the value as false.
 */
package app.checkout2;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class CardsToNewCardAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public int getActionId() {
        return R.id.action_cards_to_new_card;
    }

    public CardsToNewCardAction() {
    }

    public boolean getCanSaveCard() {
        // With no can_save_card key this returns false, as getArguments does. equals, hashCode and
        // toString all call this.
        Boolean canSaveCard = (Boolean) this.arguments.get("can_save_card");
        return canSaveCard != null && canSaveCard.booleanValue();
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("can_save_card")) {
            // Unboxing throws NullPointerException if a caller stored null under the key.
            bundle.putBoolean("can_save_card", ((Boolean) this.arguments.get("can_save_card")).booleanValue());
        } else {
            bundle.putBoolean("can_save_card", false);
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CardsToNewCardAction.class != obj.getClass()) {
            return false;
        }
        CardsToNewCardAction cardsToNewCardAction = (CardsToNewCardAction) obj;
        // An action whose map holds false and one whose map lacks the key are not equal, although
        // both return false from getCanSaveCard.
        return this.arguments.containsKey("can_save_card") == cardsToNewCardAction.arguments.containsKey("can_save_card") && getCanSaveCard() == cardsToNewCardAction.getCanSaveCard() && getActionId() == cardsToNewCardAction.getActionId();
    }

    @Override
    public int hashCode() {
        // false gives 31 * 31 + actionId = 961 + actionId, and true gives 992 + actionId.
        return ((31 + (getCanSaveCard() ? 1 : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionCardsToNewCard(actionId=" + getActionId() + "){canSaveCard=" + getCanSaveCard() + "}";
    }
}
