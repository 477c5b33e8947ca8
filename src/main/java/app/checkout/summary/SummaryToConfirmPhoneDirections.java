/*
 * Navigation action from the order summary to phone confirmation, carrying an optional phone
 * string. The arguments map feeds getArguments, equals, hashCode and toString alike.
 */
package app.checkout.summary;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class SummaryToConfirmPhoneDirections implements NavDirections {
    /**
     * Keyed by argument name; only phone is ever read.
     */
    public final HashMap arguments = new HashMap();

    public final String getPhone() {
        return (String) this.arguments.get("phone");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // phone is always put into the Bundle, as null when it was never set, so the destination
        // always finds the key.
        boolean containsKey = this.arguments.containsKey("phone");
        String key = "phone";

        if (containsKey) {
            bundle.putString(key, (String) this.arguments.get(key));
        } else {
            bundle.putString(key, (String) null);
        }

        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_summary_to_confirm_phone;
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
        SummaryToConfirmPhoneDirections summaryToConfirmPhoneDirections = (SummaryToConfirmPhoneDirections) obj;
        // Presence counts as well as value: an action with phone set to null and one with no phone
        // entry are not equal.
        if (this.arguments.containsKey("phone") == summaryToConfirmPhoneDirections.arguments.containsKey("phone")) {
            if (getPhone() != null) {
                if (getPhone().equals(summaryToConfirmPhoneDirections.getPhone())) {
                    equal = true;
                    return equal;
                }
            } else if (summaryToConfirmPhoneDirections.getPhone() == null) {
                equal = true;
                return equal;
            }
            return equal;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // For example, a null or missing phone gives (0 + 31) * 31 = 961 plus the action id.
        return (((getPhone() != null ? getPhone().hashCode() : 0) + 31) * 31) + R.id.action_summary_to_confirm_phone;
    }

    @Override
    public final String toString() {
        return "ActionSummaryToConfirmPhone(actionId=" + R.id.action_summary_to_confirm_phone + "){phone=" + getPhone() + "}";
    }
}
