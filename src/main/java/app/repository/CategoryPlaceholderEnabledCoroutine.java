/*
 * Suspendable body that decides whether category placeholders are on, using the AppConfig JSON
 * stored under app_settings in the repository context's secret_shared_prefs preferences. The
 * nested categorySettings.placeholderEnabled flag wins when it is present. Otherwise
 * additionalReqs' categoryPlaceholderEnabled flag decides, and with neither flag the answer is
 * true. A missing context, no stored JSON, or JSON that fails to parse all count as absent
 * settings rather than an error.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.braronia.app.core.models.CategorySettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.Logger;
import app.model.AppConfig;
import app.model.ProductData;
import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.core.data.repository.StoreRepository$categoryPlaceHolderEnabled$2", f = "StoreRepository.kt", l = {}, m = "invokeSuspend")
public final class CategoryPlaceholderEnabledCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StoreRepository this$0;

    public CategoryPlaceholderEnabledCoroutine(StoreRepository storeRepository, Continuation<? super CategoryPlaceholderEnabledCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = storeRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Gives each start a fresh instance that carries the same repository, bound to the
        // caller's continuation.
        return (Continuation) new CategoryPlaceholderEnabledCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CategoryPlaceholderEnabledCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        Context context = this.this$0.context;
        // Mode 0 is Context.MODE_PRIVATE. This is the same preferences file the app view model
        // reads and listens to.
        SharedPreferences sharedPreferences = context == null ? null : context.getSharedPreferences("secret_shared_prefs", 0);
        String string = sharedPreferences == null ? null : sharedPreferences.getString("app_settings", null);
        AppConfig json;
        if (string != null) {
            try {
                json = new Gson().fromJson(string, AppConfig.class);
            } catch (Exception e) {
                // A parse failure is logged and treated like missing settings, so the result falls
                // through to the default.
                Logger.logError(e);
                json = null;
            }
        } else {
            json = null;
        }
        ProductData additionalReqs = json == null ? null : json.getAdditionalReqs();
        CategorySettings categorySettings = additionalReqs == null ? null : additionalReqs.getCategorySettings();
        Boolean placeholderEnabled = categorySettings == null ? null : categorySettings.getPlaceholderEnabled();
        boolean enabled;
        // Examples: placeholderEnabled false with the fallback flag true gives false.
        // placeholderEnabled absent with the fallback false gives false. Both flags absent gives
        // true.
        if (placeholderEnabled != null) {
            enabled = placeholderEnabled;
        } else {
            // fall back to the flag on the additional requirements, enabled by default
            Boolean fallbackEnabled = additionalReqs == null ? null : additionalReqs.getCategoryPlaceholderEnabled();
            enabled = fallbackEnabled != null ? fallbackEnabled : true;
        }
        // The boolean is boxed to a Boolean because the body's return type is Object.
        return enabled;
    }
}
