/*
 * Suspend lambda that makes the captured locationId the current store location. It reads and logs
 * the existing current location, marks the new id with setCurrent, clears the old location's flag
 * and sets the new one's. It then saves the id in app preferences and resets "hide_home_location"
 * to false. The whole sequence runs in one invokeSuspend, with no suspension between the DAO
 * calls.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import android.content.Context;
import android.content.SharedPreferences;

import com.braronia.app.core.models.ApiLocation;

import app.data.dao.LocationDao;
import logging.Logger;
import slider.pager.ViewFinder;
import unnamed.LogFormatter;
import app.format.AppPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.braronia.app.core.data.repository.StoreRepository$setCurrentLocation$3", f = "StoreRepository.kt", l = {}, m = "invokeSuspend")
public final class SetCurrentLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String locationId;
    public final StoreRepository this$0;

    public SetCurrentLocationCoroutine(StoreRepository storeRepository, String str, Continuation<? super SetCurrentLocationCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.this$0 = storeRepository;
        this.locationId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new SetCurrentLocationCoroutine(this.this$0, this.locationId, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetCurrentLocationCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        StoreRepository storeRepository = this.this$0;
        // Read before any write, so the previous current location can still be found and cleared
        // below.
        ApiLocation currentLocation = storeRepository.store.getCurrentLocation();
        Logger.logMessage(LogFormatter.format("existing current ", currentLocation != null ? currentLocation.getName() : null));
        LocationDao locationDao = storeRepository.store;
        String str = this.locationId;
        locationDao.setCurrent(str, true);
        if (currentLocation != null) {
            String uuid = currentLocation.getUuid();
            if (uuid != null) {
                // Skipped when there was no current location or it has no uuid; in that case only
                // the new id is touched.
                locationDao.updateCurrent(uuid, false);
            }
        }
        // Runs after the old flag is cleared, so if the old and new ids match, the location ends
        // up marked true rather than false.
        locationDao.updateCurrent(str, true);
        Context context = storeRepository.context;
        AppPreferences.saveLocationId(context, str);
        SharedPreferences.Editor editor = AppPreferences.getEditor(context);
        if (editor != null) {
            // Once a location is chosen, hide_home_location goes back to false; a null editor
            // skips this step.
            SharedPreferences.Editor putBoolean = editor.putBoolean("hide_home_location", false);
            if (putBoolean != null) {
                putBoolean.apply();
            }
        }
        return Unit.INSTANCE;
    }
}
