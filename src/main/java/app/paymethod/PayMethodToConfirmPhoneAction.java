/*
 * Describes navigation from the pay method screen to phone confirmation. It carries an optional
 * phone string in a public map that callers fill before navigating. getArguments always writes the
 * phone key, and equality covers both key presence and value.
 */
package app.paymethod;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class PayMethodToConfirmPhoneAction implements NavDirections {
    /**
     * Filled by the caller; the key may be absent, mapped to null, or mapped to a string.
     */
    public final HashMap arguments = new HashMap();

    public String getPhone() {
        return (String) this.arguments.get("phone");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The else branch writes null, so the destination always receives a phone entry.
        if (this.arguments.containsKey("phone")) {
            bundle.putString("phone", (String) this.arguments.get("phone"));
        } else {
            bundle.putString("phone", null);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_pay_method_to_confirm_phone;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            PayMethodToConfirmPhoneAction payMethodToConfirmPhoneAction = (PayMethodToConfirmPhoneAction) obj;
            // Separates an absent key from a key mapped to null, which getPhone alone cannot tell
            // apart.
            if (this.arguments.containsKey("phone") != payMethodToConfirmPhoneAction.arguments.containsKey("phone")) {
                return false;
            }
            return getPhone() == null ? payMethodToConfirmPhoneAction.getPhone() == null : getPhone().equals(payMethodToConfirmPhoneAction.getPhone());
        }
        return false;
    }

    public int hashCode() {
        // A null phone gives (0 + 31) * 31 + 2131361904 = 2131362865, and equal objects always
        // hash alike.
        return (((getPhone() != null ? getPhone().hashCode() : 0) + 31) * 31) + 2131361904;
    }

    public String toString() {
        return "ActionPayMethodToConfirmPhone(actionId=2131361904){phone=" + getPhone() + "}";
    }
}
