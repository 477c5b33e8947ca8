/*
 * Describes the navigation from checkout step one to adding a new card, with a "can_save_card"
 * flag kept in the public arguments map. getArguments always puts a boolean into the Bundle, false
 * when the map lacks the key. getCanSaveCard, equals and hashCode all read the flag through the
 * same null-tolerant check.
 */
package app.checkout.stepone;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class ActionStepOneToNewCard implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_step_one_to_new_card;
    }

    public ActionStepOneToNewCard() {
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // When present, the value must be a non-null Boolean, because booleanValue() is called on
        // it. A missing key writes false.
        if (this.arguments.containsKey("can_save_card")) {
            bundle.putBoolean("can_save_card", ((Boolean) this.arguments.get("can_save_card")).booleanValue());
        } else {
            bundle.putBoolean("can_save_card", false);
        }
        return bundle;
    }

    public boolean getCanSaveCard() {
        // Boolean.TRUE.equals turns a missing key, a null or any non-Boolean value into false, so
        // this getter never throws.
        return Boolean.TRUE.equals(this.arguments.get("can_save_card"));
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || ActionStepOneToNewCard.class != obj.getClass())) {
            ActionStepOneToNewCard actionStepOneToNewCard = (ActionStepOneToNewCard) obj;
            if (this.arguments.containsKey("can_save_card") != actionStepOneToNewCard.arguments.containsKey("can_save_card") || getCanSaveCard() != actionStepOneToNewCard.getCanSaveCard()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A true flag gives 32 * 31 = 992, and false gives 31 * 31 = 961, before the constant
        // shown in toString is added.
        return (((getCanSaveCard() ? 1 : 0) + 31) * 31) + 2131361918;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ActionStepOneToNewCard(actionId=2131361918){canSaveCard=" + getCanSaveCard() + "}";
    }
}
