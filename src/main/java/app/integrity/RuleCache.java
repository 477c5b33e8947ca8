/*
 * Loads redacted-event rules from the Facebook SDK's fetched app settings into a static map shared
 * by all callers. loadRules reads the settings for the current application id, replaces the map,
 * then walks the redacted-events JSON array. Each entry with both a key and a value array adds one
 * key mapped to a set of strings. Parse errors stop the walk quietly, and other throwables go to
 * CrashShield.
 */
package app.integrity;

import app.report.CrashShield;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleCache {

    public static final RuleCache INSTANCE = new RuleCache();
    public static boolean loaded;

    public static HashMap<String, HashSet<String>> rules = new HashMap();

    public final void loadRules() {
        // Skips all work when CrashShield reports this object as shielded.
        if (CrashShield.isShielded(this)) {
            return;
        }
        try {
            FetchedAppSettingsManager configLoader = FetchedAppSettingsManager.INSTANCE;
            FetchedAppSettings config = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
            if (config == null) {
                return;
            }

            // Replaced only after settings are found, so a null config keeps the old map; a later
            // failure leaves the new map partly filled.
            rules = new HashMap<String, HashSet<String>>();
            try {
                JSONArray rulesJSON = config.getRedactedEvents();
                int length = rulesJSON.length();
                if ((rulesJSON == null || rulesJSON.length() == 0) || length <= 0) {
                    return;
                }
                // Walks indices 0 to length-1, so a two-entry array reads entries 0 and 1 and then
                // returns.
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    JSONObject jSONObject = rulesJSON.getJSONObject(i);
                    boolean hasKey = jSONObject.has("key");
                    boolean hasVal = jSONObject.has("value");
                    if (hasKey && hasVal) {
                        String key = jSONObject.getString("key");
                        JSONArray val = jSONObject.getJSONArray("value");
                        // A repeated key keeps the set from its last entry, because put
                        // overwrites.
                        HashSet<String> stringSet = (key == null) ? null : Utility.convertJSONArrayToHashSet(val);
                        if (stringSet != null) {
                            rules.put(key, stringSet);
                        }
                    }
                    if (i2 < length) {
                        i = i2;
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                // A malformed entry, such as a value that is not an array, ends the walk and keeps
                // what was already added.
                return;
            }
        } catch (Throwable th) {
            // Any other throwable is handed to CrashShield rather than propagated.
            CrashShield.reportCrash(this, th);
        }
    }
}
