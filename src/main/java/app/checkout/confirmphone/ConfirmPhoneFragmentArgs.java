/*
 * Holds the navigation arguments for a destination that takes one optional phone string, kept in a
 * map keyed by argument name. fromBundle always stores the phone key, with null when the bundle
 * lacks it, so equals, hashCode and toString see the same shape for every bundle-built instance.
 */
package app.checkout.confirmphone;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class ConfirmPhoneFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public static ConfirmPhoneFragmentArgs fromBundle(Bundle bundle) {
    ConfirmPhoneFragmentArgs __result = new ConfirmPhoneFragmentArgs();
    // Set before any read so the bundle unpacks its values with this class's loader.
    bundle.setClassLoader(ConfirmPhoneFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      __result.arguments.put("phone", phone);
    } else {
      // An absent key is stored as null, so getPhone returns null instead of failing and absent
      // and null compare equal.
      __result.arguments.put("phone", null);
    }
    return __result;
  }

  public final String getPhone() {
    return (String) arguments.get("phone");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object != null && getClass() == object.getClass()) {
      ConfirmPhoneFragmentArgs that = (ConfirmPhoneFragmentArgs) object;
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfirmPhoneFragmentArgs{"
        + "phone=" + getPhone()
        + "}";
  }
}
