/*
 * Navigation action from the order summary to the new card screen, carrying whether the new card
 * may be saved.
 */
package app.checkout.summary;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class SummaryToNewCardDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public final boolean getCanSaveCard() {
        // Boolean.TRUE.equals makes a missing key or a null value read as false.
        return Boolean.TRUE.equals(this.arguments.get("can_save_card"));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        boolean containsKey = this.arguments.containsKey("can_save_card");
        String key = "can_save_card";

        if (containsKey) {
            // A present key must hold a non-null Boolean, because the value is unboxed here; a
            // missing key writes false.
            bundle.putBoolean(key, ((Boolean) this.arguments.get(key)).booleanValue());
        } else {
            bundle.putBoolean(key, false);
        }

        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_summary_to_new_card;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SummaryToNewCardDirections summaryToNewCardDirections = (SummaryToNewCardDirections) obj;
        // Presence of the key matters: an unset action and one set to false read the same value
        // but are not equal.
        return this.arguments.containsKey("can_save_card") == summaryToNewCardDirections.arguments.containsKey("can_save_card") && getCanSaveCard() == summaryToNewCardDirections.getCanSaveCard();
    }

    @Override
    public final int hashCode() {
        // true gives (1 + 31) * 31 = 992 plus the action id; false or unset gives 961 plus the
        // action id.
        return (((getCanSaveCard() ? 1 : 0) + 31) * 31) + R.id.action_summary_to_new_card;
    }

    @Override
    public final String toString() {
        return "ActionSummaryToNewCard(actionId=" + R.id.action_summary_to_new_card + "){canSaveCard=" + getCanSaveCard() + "}";
    }
}
