/*
 * Describes the navigation from checkout step one to the main activity, carrying one "action"
 * string. The constructor fills the arguments map, and getArguments copies the value into the
 * Bundle the navigation component reads. equals and hashCode are built on the same key and value.
 */
package app.checkout.stepone;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

public final class ActionStepOneToMainActivity implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The value is stored even when it is null, so containsKey reports true and getArguments still
     * writes the key.
     */
    public ActionStepOneToMainActivity(String str) {
        this.arguments.put("action", str);
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_stepOneFragment_to_mainActivity;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // No default is written here: the key reaches the bundle only while it is still in the
        // public map, which the constructor makes true unless a caller removes it.
        if (this.arguments.containsKey("action")) {
            bundle.putString("action", ((String) this.arguments.get("action")));
        }
        return bundle;
    }

    public String getAction() {
        return (String) this.arguments.get("action");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || ActionStepOneToMainActivity.class != obj.getClass())) {
            ActionStepOneToMainActivity actionStepOneFragmentToMainActivity = (ActionStepOneToMainActivity) obj;
            // Instances are unequal when only one of them still holds the key, even if getAction
            // is null for both.
            if (this.arguments.containsKey("action") != actionStepOneFragmentToMainActivity.arguments.containsKey("action")) {
                return false;
            }
            if (getAction() != null) {
                return getAction().equals(actionStepOneFragmentToMainActivity.getAction());
            }
            if (actionStepOneFragmentToMainActivity.getAction() == null) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // For a null action this gives 961 plus the constant that toString labels as the actionId.
        return (((getAction() != null ? getAction().hashCode() : 0) + 31) * 31) + 2131361909;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ActionStepOneFragmentToMainActivity(actionId=2131361909){action=" + getAction() + "}";
    }
}
