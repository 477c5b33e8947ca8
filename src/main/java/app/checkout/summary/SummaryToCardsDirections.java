/*
 * Navigation action from the order summary to the card list, carrying an optional selected card
 * id. Callers fill the arguments map and getArguments turns it into a Bundle. equals and hashCode
 * compare two actions by that argument.
 */
package app.checkout.summary;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class SummaryToCardsDirections implements NavDirections {
    /**
     * Keyed by argument name; only selected_card_id is ever read.
     */
    public final HashMap arguments = new HashMap();

    public final String getSelectedCardId() {
        return (String) this.arguments.get("selected_card_id");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is always written; when it was never set, the Bundle carries it with a null
        // string.
        boolean containsKey = this.arguments.containsKey("selected_card_id");
        String key = "selected_card_id";

        if (containsKey) {
            bundle.putString(key, (String) this.arguments.get(key));
        } else {
            bundle.putString(key, (String) null);
        }

        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_summary_to_cards;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SummaryToCardsDirections summaryToCardsDirections = (SummaryToCardsDirections) obj;
        // Two actions differ when only one has the key set, even though both ids then read as
        // null.
        if (this.arguments.containsKey("selected_card_id") == summaryToCardsDirections.arguments.containsKey("selected_card_id")) {
            if (getSelectedCardId() != null) {
                if (getSelectedCardId().equals(summaryToCardsDirections.getSelectedCardId())) {
                    equal = true;
                    return equal;
                }
            } else if (summaryToCardsDirections.getSelectedCardId() == null) {
                equal = true;
                return equal;
            }
            return equal;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // For example, with no card id this gives (0 + 31) * 31 + actionId, that is 961 plus the
        // action id.
        return (((getSelectedCardId() != null ? getSelectedCardId().hashCode() : 0) + 31) * 31) + R.id.action_summary_to_cards;
    }

    @Override
    public final String toString() {
        return "ActionSummaryToCards(actionId=" + R.id.action_summary_to_cards + "){selectedCardId=" + getSelectedCardId() + "}";
    }
}
