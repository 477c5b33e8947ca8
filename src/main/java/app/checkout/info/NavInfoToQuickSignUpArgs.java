/*
 * Navigation action that carries a title and a User to the quick sign-up destination. Both values
 * sit in one map, and the getters, equals, hashCode, toString and getArguments all read from it,
 * so they agree on what the action holds. getArguments copies the map into a Bundle and picks how
 * to store the user by what User implements.
 */
package app.checkout.info;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;

import java.io.Serializable;
import java.util.HashMap;

public final class NavInfoToQuickSignUpArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Both keys are put even when the value is null, so the key-presence checks below pass for
     * objects built here.
     */
    public NavInfoToQuickSignUpArgs(String title, User user) {
        this.arguments.put("title", title);
        this.arguments.put("user", user);
    }

    @Override
    public final Bundle getArguments() {
        Bundle _args = new Bundle();
        if (this.arguments.containsKey("title")) {
            String title = (String) this.arguments.get("title");
            _args.putString("title", title);
        }

        if (this.arguments.containsKey("user")) {
            User user = (User) this.arguments.get("user");
            // A null user takes this branch whatever User implements, and a null parcelable is
            // stored under "user".
            if (Parcelable.class.isAssignableFrom(User.class) || user == null) {
                _args.putParcelable("user", Parcelable.class.cast(user));
            } else {
                // Reached only for a non-null user whose type is not Parcelable, and if it is not
                // Serializable either, building the Bundle fails.
                if (!Serializable.class.isAssignableFrom(User.class)) {
                    throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                _args.putSerializable("user", (Serializable) Serializable.class.cast(user));
            }
        }

        return _args;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            NavInfoToQuickSignUpArgs that = (NavInfoToQuickSignUpArgs) object;
            // Two actions are equal only when each key is present in both or in neither and the
            // values match, with two nulls counting as equal.
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            } else if (this.getTitle() != null ? !this.getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            } else if (this.arguments.containsKey("user") != that.arguments.containsKey("user")) {
                return false;
            } else {
                return this.getUser() != null ? this.getUser().equals(that.getUser()) : that.getUser() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        byte result = 1;
        // With both values null, 31*1+0 gives 31, then 31*31+0 gives 961, and the result is 29791
        // plus the action id.
        int result1 = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        result1 = 31 * result1 + (this.getUser() != null ? this.getUser().hashCode() : 0);
        result1 = 31 * result1 + this.getActionId();
        return result1;
    }

    @Override
    public final String toString() {
        return "ActionNavInfoToQuickSignUpFragment(actionId=" + this.getActionId() + "){title=" + this.getTitle() + ", user=" + this.getUser() + "}";
    }

    @Override
    public final int getActionId() {
        return R.id.action_nav_info_to_quickSignUpFragment;
    }

    public final String getTitle() {
        return (String) this.arguments.get("title");
    }

    public final User getUser() {
        return (User) this.arguments.get("user");
    }
}
