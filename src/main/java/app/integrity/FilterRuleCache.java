/*
 * Loads parameter-filter rules from the Facebook SDK's fetched app settings into static
 * collections that all callers share. loadFilters reads the settings for the current application
 * id, resets both collections, then walks the sensitive-params JSON array. Each entry that has a
 * key and a value array becomes a set of strings, stored either as the default set or in the
 * per-key map. Parse errors stop the walk quietly, and other throwables go to CrashShield.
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

public final class FilterRuleCache {
    public static final FilterRuleCache INSTANCE = new FilterRuleCache();
    public static boolean loaded;

    public static HashSet<String> defaultKeys = new HashSet<String>();
    public static HashMap ruleMap = new HashMap<String, HashSet<String>>();

    public final void loadFilters() {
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
            // The collections are replaced only once settings exist, so a null config keeps the
            // previous rules; a failure after this point leaves them partly filled.
            defaultKeys = new HashSet<String>();
            ruleMap = new HashMap<String, HashSet<String>>();

            try {
                JSONArray filtersJSON = config.getSensitiveParams();
                int length = filtersJSON.length();
                if ((filtersJSON == null || filtersJSON.length() == 0) || length <= 0) {
                    return;
                }
                // Visits indices 0 to length-1: with length 3 it reads entries 0, 1 and 2, and it
                // returns once i2 reaches 3.
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    JSONObject jSONObject = filtersJSON.getJSONObject(i);
                    boolean hasKey = jSONObject.has("key");
                    boolean hasVal = jSONObject.has("value");
                    if (hasKey && hasVal) {
                        String key = jSONObject.getString("key");
                        JSONArray val = jSONObject.getJSONArray("value");
                        HashSet<String> valSet = (key == null || val == null) ? null : Utility.convertJSONArrayToHashSet(val);
                        if (valSet != null) {
                            // The entry keyed _MTSDK_Default_ replaces defaultKeys instead of
                            // going into ruleMap; a repeated key overwrites the earlier set in
                            // either place.
                            if (key.equals("_MTSDK_Default_")) {
                                defaultKeys = valSet;
                            } else {
                                ruleMap.put(key, valSet);
                            }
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
                // the entries read so far.
                return;
            }
        } catch (Throwable th) {
            // Any other throwable is handed to CrashShield rather than propagated.
            CrashShield.reportCrash(this, th);
        }
    }
}
