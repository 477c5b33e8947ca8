/*
 * Carries the two boolean options of the card info screen, can_save_card and force_save_card, in a
 * map keyed by their bundle key strings. fromBundle fills both keys and uses false for a missing
 * one. The Builder stores only the flags it was given, and toBundle writes back only the keys that
 * are present. equals compares key presence as well as values, while hashCode and toString read
 * both flags through the getters, which unbox the stored value and so need both keys present.
 */
package app.checkout2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CardInfoFragmentArgs implements NavArgs {
    /**
     * Raw map from bundle key to Boolean; every reader casts the stored value back to boolean.
     */
    public final HashMap values;

    public CardInfoFragmentArgs() {
        this.values = new HashMap();
    }

    public CardInfoFragmentArgs(HashMap argumentsMap) {
        this.values = new HashMap();
        // putAll copies the entries, so later puts on the passed map, such as a Builder reused
        // after build, do not change this instance.
        this.values.putAll(argumentsMap);
    }

    public static CardInfoFragmentArgs fromBundle(Bundle bundle) {
        CardInfoFragmentArgs __result = new CardInfoFragmentArgs();
        bundle.setClassLoader(CardInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("can_save_card")) {
            boolean canSaveCard = bundle.getBoolean("can_save_card");
            __result.values.put("can_save_card", canSaveCard);
        } else {
            // A missing key becomes false, so an instance from fromBundle always holds both keys
            // and both getters can unbox.
            __result.values.put("can_save_card", false);
        }

        if (bundle.containsKey("force_save_card")) {
            boolean forceSaveCard = bundle.getBoolean("force_save_card");
            __result.values.put("force_save_card", forceSaveCard);
        } else {
            __result.values.put("force_save_card", false);
        }

        return __result;
    }

    public final boolean getCanSaveCard() {
        // Unboxing the null returned for an absent key throws NullPointerException, so this key
        // must have been set.
        return (boolean) this.values.get("can_save_card");
    }

    public final boolean getForceSaveCard() {
        return (boolean) this.values.get("force_save_card");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && CardInfoFragmentArgs.class == object.getClass()) {
                CardInfoFragmentArgs that = (CardInfoFragmentArgs)object;
                // Equal only when each key is present in both objects or in neither, and the
                // flags present match.
                if (this.values.containsKey("can_save_card") != that.values.containsKey("can_save_card")) {
                    return false;
                } else if (this.values.containsKey("can_save_card") && this.getCanSaveCard() != that.getCanSaveCard()) {
                    return false;
                } else if (this.values.containsKey("force_save_card") != that.values.containsKey("force_save_card")) {
                    return false;
                } else {
                    return !this.values.containsKey("force_save_card") || this.getForceSaveCard() == that.getForceSaveCard();
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Each flag adds 1 or 0 after multiplying by 31: both true gives 31 * (31 + 1) + 1 = 993,
        // and both false gives 961.
        result = 31 * result + (this.getCanSaveCard() ? 1 : 0);
        result = 31 * result + (this.getForceSaveCard() ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CardInfoFragmentArgs{canSaveCard=" + this.getCanSaveCard() + ", forceSaveCard=" + this.getForceSaveCard() + "}";
    }

    /** The flags as the start arguments of the card info graph, under the keys fromBundle reads. */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Absent keys are left out of the bundle, and fromBundle reads them back as false.
        if (this.values.containsKey("can_save_card")) {
            bundle.putBoolean("can_save_card", (boolean) this.values.get("can_save_card"));
        }
        if (this.values.containsKey("force_save_card")) {
            bundle.putBoolean("force_save_card", (boolean) this.values.get("force_save_card"));
        }
        return bundle;
    }

    /** Builds the arguments flag by flag, as CardInfoActivity starts the card info graph. */
    public static final class Builder {
        private final HashMap values = new HashMap();

        public Builder setCanSaveCard(boolean canSaveCard) {
            this.values.put("can_save_card", canSaveCard);
            return this;
        }

        public Builder setForceSaveCard(boolean forceSaveCard) {
            this.values.put("force_save_card", forceSaveCard);
            return this;
        }

        /**
         * The constructor copies the map, so this Builder can keep changing without affecting
         * instances already built.
         */
        public CardInfoFragmentArgs build() {
            return new CardInfoFragmentArgs(this.values);
        }
    }
}
