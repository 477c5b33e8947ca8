/*
 * Navigation action to the main screen that carries one string argument, action, in a map.
 * getArguments copies it into a Bundle, equals compares the maps, and hashCode mixes the action
 * with the action id.
 */
package laststep;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.braronia.elpaisa.R;

import java.util.HashMap;

/**
 * From the last checkout step back to the main activity, with the action it should take
 * (R.string.action_show_home or action_show_cart) as its "action" argument.
 */
public final class ActionLastStepToMain implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionLastStepToMain(String action) {
        this.arguments.put("action", action);
    }

    public String getAction() {
        return (String) arguments.get("action");
    }

    @Override
    public int getActionId() {
        return R.id.action_last_step_to_main;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A null action is still stored under the key, so the destination receives the key with a
        // null value.
        bundle.putString("action", getAction());
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object != null && getClass() == object.getClass() && arguments.equals(((ActionLastStepToMain) object).arguments);
    }

    @Override
    public int hashCode() {
        // For example, a null action gives (0 + 31) * 31 + id, that is 961 plus the action id.
        return ((getAction() != null ? getAction().hashCode() : 0) + 31) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ActionLastStepToMain(actionId=" + getActionId() + "){action=" + getAction() + "}";
    }
}
