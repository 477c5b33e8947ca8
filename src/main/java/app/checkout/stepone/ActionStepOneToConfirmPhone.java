/*
 * Describes the navigation from checkout step one to phone confirmation, with an optional phone
 * string kept in the public arguments map. getActionId gives the destination, and getArguments
 * copies "phone" into a Bundle, putting null there when the map lacks it. equals and hashCode
 * compare both the presence of the key and the phone value.
 */
package app.checkout.stepone;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class ActionStepOneToConfirmPhone implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_step_one_to_confirm_phone;
    }

    public ActionStepOneToConfirmPhone() {
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A missing key still produces a "phone" entry, valued null, so the receiver always finds
        // the key.
        if (this.arguments.containsKey("phone")) {
            bundle.putString("phone", ((String) this.arguments.get("phone")));
        } else {
            bundle.putString("phone", null);
        }
        return bundle;
    }

    public String getPhone() {
        return (String) this.arguments.get("phone");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || ActionStepOneToConfirmPhone.class != obj.getClass())) {
            ActionStepOneToConfirmPhone actionStepOneToConfirmPhone = (ActionStepOneToConfirmPhone) obj;
            // A key mapped to null and a missing key make two directions unequal, although
            // getPhone returns null for both.
            if (this.arguments.containsKey("phone") != actionStepOneToConfirmPhone.arguments.containsKey("phone")) {
                return false;
            }
            if (getPhone() != null) {
                return getPhone().equals(actionStepOneToConfirmPhone.getPhone());
            }
            if (actionStepOneToConfirmPhone.getPhone() == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The phone hash, or 0 when the phone is null, goes through (h + 31) * 31 before the
        // constant shown as actionId in toString is added.
        return (((getPhone() != null ? getPhone().hashCode() : 0) + 31) * 31) + 2131361913;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ActionStepOneToConfirmPhone(actionId=2131361913){phone=" + getPhone() + "}";
    }
}
