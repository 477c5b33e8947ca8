/*
 * Navigation directions from card info to quick sign-up, carrying a title string and a User. Both
 * values live in the arguments map under "title" and "user". getArguments copies them into a
 * Bundle and stores the user as a Parcelable or a Serializable, depending on which interface User
 * implements. equals, hashCode and toString read the same two values through the getters, together
 * with the action id.
 */
package app.checkout2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;

import java.io.Serializable;
import java.util.HashMap;

public final class CardInfoToQuickSignUpAction implements NavDirections {
    /**
     * Public and mutable, so other code can change or remove entries; the containsKey checks below
     * then reflect what is left.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public int getActionId() {
        return R.id.action_cardInfoFragment_to_quickSignUpFragment;
    }

    /**
     * The constructor always puts both keys, so the containsKey checks in getArguments() and equals always
     * find them.
     */
    public CardInfoToQuickSignUpAction(@NonNull String str, @NonNull User user) {
        this.arguments.put("title", str);
        this.arguments.put("user", user);
    }

    @NonNull
    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    @NonNull
    public User getUser() {
        return (User) this.arguments.get("user");
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("title")) {
            bundle.putString("title", (String) this.arguments.get("title"));
        }
        if (this.arguments.containsKey("user")) {
            User user = (User) this.arguments.get("user");
            // These checks test the User class, not the instance, so the branch taken is the same
            // for every call; a null user takes the Parcelable branch, where casting null succeeds
            // and a null value is stored.
            if (Parcelable.class.isAssignableFrom(User.class) || user == null) {
                bundle.putParcelable("user", (Parcelable) Parcelable.class.cast(user));
            } else if (Serializable.class.isAssignableFrom(User.class)) {
                bundle.putSerializable("user", Serializable.class.cast(user));
            } else {
                // Thrown only when User implements neither Parcelable nor Serializable, which
                // depends on the type and not on any particular call.
                throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CardInfoToQuickSignUpAction.class != obj.getClass()) {
            return false;
        }
        CardInfoToQuickSignUpAction cardInfoToQuickSignUpAction = (CardInfoToQuickSignUpAction) obj;
        if (this.arguments.containsKey("title") != cardInfoToQuickSignUpAction.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() == null ? cardInfoToQuickSignUpAction.getTitle() != null : !getTitle().equals(cardInfoToQuickSignUpAction.getTitle())) {
            return false;
        }
        if (this.arguments.containsKey("user") != cardInfoToQuickSignUpAction.arguments.containsKey("user")) {
            return false;
        }
        // When the users match, the action ids are compared, and for two instances of this class
        // they are the same constant, so equality comes down to title and user.
        if (getUser() == null ? cardInfoToQuickSignUpAction.getUser() == null : getUser().equals(cardInfoToQuickSignUpAction.getUser())) {
            return getActionId() == cardInfoToQuickSignUpAction.getActionId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With title and user both null this gives ((0 + 31) * 31 + 0) * 31 + actionId, which is
        // 29791 + actionId.
        return (((((getTitle() != null ? getTitle().hashCode() : 0) + 31) * 31) + (getUser() != null ? getUser().hashCode() : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionCardInfoFragmentToQuickSignUpFragment(actionId=" + getActionId() + "){title=" + getTitle() + ", user=" + getUser() + "}";
    }
}
