/*
 * Holds the two navigation arguments of the quick sign-up screen, title and user. fromBundle
 * copies them from a Bundle into the arguments map, which the getters, equals, hashCode and
 * toString then read. Both keys are required, and a missing key throws IllegalArgumentException. A
 * key that is present with a null value is kept as null.
 */
package signup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.braronia.app.core.models.User;

import java.io.Serializable;
import java.util.HashMap;

public final class QuickSignUpFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static QuickSignUpFragmentArgs fromBundle(Bundle bundle) {
    QuickSignUpFragmentArgs __result = new QuickSignUpFragmentArgs();
    // The class loader is set before reading so that the Bundle can unparcel this app's User
    // class.
    bundle.setClassLoader(QuickSignUpFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("user")) {
      User user;
      // At run time, User must implement Parcelable or Serializable to be read from the Bundle.
      // Otherwise, UnsupportedOperationException is thrown.
      if (Parcelable.class.isAssignableFrom(User.class) || Serializable.class.isAssignableFrom(User.class)) {
        user = (User) bundle.get("user");
      } else {
        throw new UnsupportedOperationException(User.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("user", user);
    } else {
      throw new IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getTitle() {
    return (String) arguments.get("title");
  }

  public User getUser() {
    return (User) arguments.get("user");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    QuickSignUpFragmentArgs that = (QuickSignUpFragmentArgs) object;
    // Key presence is compared before the values, so an absent key and a key mapped to null count
    // as different even though the getter returns null for both.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("user") != that.arguments.containsKey("user")) {
      return false;
    }
    if (getUser() != null ? !getUser().equals(that.getUser()) : that.getUser() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: title "A" and a null user give 31 * (31 * 1 + 65) + 0 = 2976.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "QuickSignUpFragmentArgs{"
        + "title=" + getTitle()
        + ", user=" + getUser()
        + "}";
  }
}
