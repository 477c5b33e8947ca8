/*
 * Keeps shared, static lists of app events and parameters that the app's fetched settings mark as
 * deprecated, and removes deprecated events from outgoing event lists. loadConfig reads the
 * restrictive data setting JSON for the current application id. It adds wholly deprecated event
 * names to deprecatedEventNames and rebuilds deprecatedEvents with per-parameter entries.
 * filterEvents reads only deprecatedEventNames, so it removes nothing until enabled is true and
 * loadConfig has added names.
 */
package analytics.events;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import app.report.CrashShield;

public final class DeprecatedEventManager {
    /**
     * Events that stay but have some parameters marked deprecated. The list is cleared and
     * refilled on each load whose setting JSON is non-empty.
     */
    public static final ArrayList<DeprecatedEvent> deprecatedEvents;
    /**
     * Names of events to drop entirely; filterEvents tests membership here.
     */
    public static final HashSet<String> deprecatedEventNames;
    public static final DeprecatedEventManager instance;
    public static boolean enabled;

    static {
        instance = new DeprecatedEventManager();
        deprecatedEvents = new ArrayList();
        deprecatedEventNames = new HashSet();
    }

    /**
     * Edits the caller's list in place through the iterator, because removing from the list
     * directly inside the loop would throw ConcurrentModificationException. A null list fails the
     * Kotlin null check, and that failure is reported to CrashShield instead of thrown.
     */
    public static final void filterEvents(ArrayList<AppEvent> events) {
        if (!CrashShield.isShielded(DeprecatedEventManager.class)) {
            try {
                Intrinsics.checkNotNullParameter(events, "events");
                if (enabled) {
                    Iterator iterator = events.iterator();
                    while (iterator.hasNext()) {
                        if (deprecatedEventNames.contains(((AppEvent) iterator.next()).getName())) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Throwable throwable) {
                CrashShield.reportCrash(DeprecatedEventManager.class, throwable);
            }
        }
    }

    /**
     * Synchronized on the single instance so two loads cannot interleave their edits. A null
     * settings object, a null string or an empty string returns without touching either
     * collection.
     */
    public final synchronized void loadConfig() {
        if (!CrashShield.isShielded(this)) {
            try {
                FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                if (appSettings != null) {
                    String settingJson = appSettings.getRestrictiveDataSetting();
                    if (settingJson != null) {
                        boolean hasContent = false;
                        if (settingJson.length() > 0) {
                            hasContent = true;
                        }
                        if (hasContent) {
                            // Expected shape, for example
                            // {"old_event":{"is_deprecated_event":true},"checkout":{"deprecated_param":["card"]}}.
                            // Here old_event joins deprecatedEventNames, and checkout becomes a
                            // DeprecatedEvent with params [card].
                            JSONObject config = new JSONObject(settingJson);
                            deprecatedEvents.clear();
                            Iterator keys = config.keys();
                            while (keys.hasNext()) {
                                String key = (String) keys.next();
                                JSONObject eventConfig = config.getJSONObject(key);
                                if (eventConfig != null) {
                                    if (eventConfig.optBoolean("is_deprecated_event")) {
                                        HashSet names = deprecatedEventNames;
                                        Intrinsics.checkNotNullExpressionValue(key, "key");
                                        names.add(key);
                                    } else {
                                        // optJSONArray returns null when the key is missing, so
                                        // such an entry keeps its empty params list.
                                        JSONArray paramsArray = eventConfig.optJSONArray("deprecated_param");
                                        Intrinsics.checkNotNullExpressionValue(key, "key");
                                        ArrayList params = new ArrayList();
                                        DeprecatedEvent deprecatedEvent = new DeprecatedEvent(key, params);
                                        if (paramsArray != null) {
                                            deprecatedEvent.deprecatedParams = Utility.convertJSONArrayToList(paramsArray);
                                        }
                                        deprecatedEvents.add(deprecatedEvent);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable throwable) {
                // Only Throwables that are not Exceptions reach this handler. An Exception, such
                // as a JSONException from a value that is not an object, is caught just above and
                // ends the load with the entries added so far kept.
                CrashShield.reportCrash(this, throwable);
                return;
            }
        }
    }

    /**
     * One event name with the parameter names from its deprecated_param array. deprecatedParams is
     * reassigned after construction when that array exists.
     */
    public static final class DeprecatedEvent {
        public final String eventName;
        public List<String> deprecatedParams;

        public DeprecatedEvent(String eventName, ArrayList<String> deprecatedParams) {
            this.eventName = eventName;
            this.deprecatedParams = deprecatedParams;
        }
    }
}
