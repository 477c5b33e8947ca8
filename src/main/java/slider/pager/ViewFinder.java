package slider.pager;

import android.content.Context;

import app.model.AndroidConfig;
import app.model.AppConfig;
import app.model.Maintenance;
import app.model.ProductData;
import app.store.StoreManager;

import com.braronia.app.core.models.Item;
import com.braronia.app.core.models.ItemSettings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.List;

import kotlin.ResultKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * The app's helpers that its callers reach through this holder.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    // ---- library functions under R8's names (the callers stay as written) ----

    /** ViewBindings.findChildViewById, arguments in R8's order; find, findView ... are the same. */
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T find(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findRequiredView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** kotlin.comparisons.ComparisonsKt.compareValues */
    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }

    /** kotlin.ResultKt.throwOnFailure */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** Item placeholders show unless the item settings turn them off. */
    public static boolean isPlaceholderEnabled(AppConfig config) {
        ProductData additionalReqs = config == null ? null : config.getAdditionalReqs();
        ItemSettings itemSettings = additionalReqs == null ? null : additionalReqs.getItemSettings();
        Boolean enabled = itemSettings == null ? null : itemSettings.getPlaceholderEnabled();
        return enabled == null || enabled;
    }

    /** Each listed item takes its stock count and its availability from the store's stock and hours. */
    public static void cacheItems(Context context, List<Item> items) {
        StoreManager storeManager = StoreManager.companion.getInstance(context);
        for (Item item : items) {
            item.setItemStockCount(storeManager.getStockCount(item.getUuid()));
            item.setAvailable(storeManager.isOpen(item.getCustomHours()));
        }
    }

    // ---- splash (start job) ----

    /** The settings put the app under maintenance. */
    public static boolean isMaintenance(AppConfig config) {
        Maintenance maintenance = config == null ? null : config.getMaintenance();
        return maintenance != null && Boolean.TRUE.equals(maintenance.getEnabled());
    }

    /** The settings' critical version is above the app's version code (1, as the manifest and the x-soo-app-version-code header give it). */
    public static boolean isUpdateRequired(AppConfig config) {
        AndroidConfig android = config == null ? null : config.getAndroid();
        Integer criticalVersion = android == null ? null : android.getCriticalVersion();
        return criticalVersion != null && criticalVersion > APP_VERSION_CODE;
    }

    private static final int APP_VERSION_CODE = 1;
}
