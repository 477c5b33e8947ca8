package rules;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.text.StringsKt;

import org.json.JSONObject;

// A rule read from JSON: its key, the comma-separated names under "k" and the value under "v"
public final class RuleEntry {
    public final String key;
    public final String value;
    public final List<String> names;

    public RuleEntry(String key, List<String> names, String value) {
        this.key = key;
        this.value = value;
        this.names = names;
    }

    // Returns null while the crash shield has disabled this class
    public final String getKey() {
        // While the crash shield reports this object, null is returned instead of the key; any
        // Throwable goes to the crash shield.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            return key;
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
            return null;
        }
    }

    /**
     * Shared by all callers; copy-on-write lets readers iterate while parse adds. RuleEntry does
     * not override equals, so entries compare by identity and parsing the same JSON twice adds
     * duplicates.
     */
    public static final CopyOnWriteArraySet<RuleEntry> rules = new CopyOnWriteArraySet<>();

    public static final CopyOnWriteArraySet<RuleEntry> getRules() {
        if (CrashShieldHandler.isObjectCrashing(RuleEntry.class)) {
            return null;
        }
        try {
            return rules;
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, RuleEntry.class);
            return null;
        }
    }

    public static final class Parser {
        /**
         * Adds one entry per top-level key whose value is an object with a non-empty "k". Nothing
         * here clears earlier entries.
         */
        public static void parse(JSONObject jsonObject) {
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                String k, v;
                JSONObject row = jsonObject.optJSONObject(key);
                if (row == null) continue;
                k = row.optString("k");
                v = row.optString("v");
                // A missing or empty "k" skips the key; a missing "v" is stored as an empty
                // string.
                if (k.isEmpty()) {
                    continue;
                }
                getRules().add(new RuleEntry(key, StringsKt.split(k, new String[]{","}, false, 0), v));
            }
        }
    }
}
