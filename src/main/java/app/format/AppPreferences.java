/*
 * Static helpers around one SharedPreferences file, opened by name in private mode, for the app's
 * locally stored settings and carts. Reads and writes go through getPreferences and getEditor,
 * which give null for a null context. In that case writes are skipped and reads fall back to
 * defaults. Carts are stored per table and store type as Gson JSON, next to a save time that
 * getCartItems checks so old carts read as empty. getNightMode combines the "app_settings" JSON
 * with the separately saved "night_mode" value.
 */
package app.format;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import logging.Logger;
import app.model.AppConfig;
import app.model.ItemDetail;
import app.model.ProductData;
import unnamed.ComponentHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;


public final class AppPreferences {
    private static final String PRIVATE_PREF = "secret_shared_prefs";

    /**
     * The context must be non-null; the parameter check throws before any write. apply() saves in
     * the background, so the change is visible in memory at once but reaches disk later.
     */
    public static void markNotFirstInstall(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = getEditor(context);
        if (editor != null) {
            SharedPreferences.Editor editor2 = editor.putBoolean("first_install", false);
            if (editor2 != null) {
                editor2.apply();
            }
        }
    }

    /**
     * Stores the location id under "current_location_id", applied in the background like the other
     * writes.
     */
    public static void saveLocationId(Context app, String locationId) {
        Intrinsics.checkNotNullParameter(app, "app");
        SharedPreferences.Editor editor = getEditor(app);
        if (editor != null) {
            SharedPreferences.Editor editor2 = editor.putString("current_location_id", locationId);
            if (editor2 != null) {
                editor2.apply();
            }
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. A null context yields null instead of throwing, which the
     * callers treat as "nothing stored".
     */
    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences;
        if (context == null) {
            sharedPreferences = null;
        } else {
            sharedPreferences = context.getSharedPreferences(PRIVATE_PREF, 0);
        }
        return sharedPreferences;
    }

    /**
     * Each call returns a new editor, so changes must be applied on the editor that made them.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null ? preferences.edit() : null;
    }

    /**
     * Resolves the night mode in two stages: first from the nightMode of the parsed "app_settings"
     * config, then, when that does not decide it, from the separately saved "night_mode" int.
     * Example: a config night mode of 2 gives 2 - 1 = 1 and returns 2. A missing config becomes 3
     * and returns the saved value, or -1 when none is saved.
     */
    public static int getNightMode(Context context) {
        String string;
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            string = preferences.getString("app_settings", null);
        } else {
            string = null;
        }
        AppConfig appConfig = null;
        if (string != null) {
            try {
                // Malformed JSON is logged and treated the same as having no config.
                appConfig = (AppConfig) new Gson().fromJson(string, AppConfig.class);
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }
        ProductData productData;
        int nightMode;
        // value 3 is used when the settings carry no night mode
        if (appConfig == null || (productData = appConfig.getAdditionalReqs()) == null || (nightMode = productData.getNightMode()) == 0) {
            nightMode = 3;
        }
        // Config value 1 returns 1 and 2 returns 2. Every other value, including the default 3,
        // falls through to the saved "night_mode" int.
        switch (nightMode - 1) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2: {
                SharedPreferences preferences2 = getPreferences(context);
                return preferences2 != null ? preferences2.getInt("night_mode", -1) : -1;
            }
            default: {
                SharedPreferences preferences3 = getPreferences(context);
                return preferences3 != null ? preferences3.getInt("night_mode", -1) : -1;
            }
        }
    }

    /**
     * Stores the value as given, with no range check; getNightMode later returns it unchanged.
     */
    public static void saveNightMode(Context context, int nightMode) {
        SharedPreferences.Editor editor = getEditor(context);
        if (editor != null) {
            SharedPreferences.Editor editor2 = editor.putInt("night_mode", nightMode);
            if (editor2 != null) {
                editor2.apply();
            }
        }
    }

    /**
     * A null list is ignored and saves nothing. The keys join the table number and store type; for
     * example, table "5" and type "dine" give "cart_items_5_dine" and "cart_items_time_5_dine".
     * Both values go through one apply, so they are saved together, and any serialization
     * exception is logged with nothing saved.
     */
    public static void saveCartItems(Context context, String tableNumber, String storeType, ArrayList<ItemDetail> items) {
        if (items == null) {
            return;
        }
        try {
            // The anonymous TypeToken subclass captures the full ArrayList<ItemDetail> type, so
            // Gson serializes each element as an ItemDetail.
            Type listType = new TypeToken<ArrayList<ItemDetail>>() {
            }.getType();
            SharedPreferences.Editor editor3 = getEditor(context);
            if (editor3 != null) {
                SharedPreferences.Editor editor4 = editor3.putString("cart_items_" + tableNumber + '_' + storeType, new Gson().toJson(items, listType));
                if (editor4 != null) {
                    // The save time is what getCartItems compares against to expire the cart.
                    SharedPreferences.Editor editor2 = editor4.putLong("cart_items_time_" + tableNumber + '_' + storeType, System.currentTimeMillis());
                    if (editor2 != null) {
                        editor2.apply();
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    /**
     * Always returns a non-null list: an expired, missing or unreadable cart comes back as a new
     * empty list. The pieces passed to ComponentHelper.concatStrings mirror the keys built in
     * saveCartItems.
     */
    public static ArrayList<ItemDetail> getCartItems(Context context, String tableNumber, String storeType) {
        String strCart;
        String string;
        SharedPreferences preferences = getPreferences(context);
        // With no saved time, the value is 0, so the age check treats the cart as expired.
        long access$cartTime = preferences != null ? preferences.getLong(ComponentHelper.concatStrings("cart_items_time_", tableNumber, "_", storeType), 0L) : 0L;
        long current = System.currentTimeMillis();
        // saved carts expire after two hours
        if (current - access$cartTime > 7200000) {
            return new ArrayList<>();
        }
        SharedPreferences preferences2 = getPreferences(context);
        if (preferences2 == null) {
            string = null;
        } else {
            string = preferences2.getString(ComponentHelper.concatStrings("cart_items_", tableNumber, "_", storeType), null);
        }
        strCart = string;
        try {
            if (strCart == null) {
                return new ArrayList<>();
            }
            Type listType = new TypeToken<ArrayList<ItemDetail>>() {
            }.getType();
            Object fromJson = new Gson().fromJson(strCart, listType);
            // A null parse result fails this check; the catch below turns that, like any parse
            // error, into an empty list.
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(strCart, listType)");
            return (ArrayList) fromJson;
        } catch (Exception ex) {
            Logger.logException(ex);
            return new ArrayList<>();
        }
    }
}
