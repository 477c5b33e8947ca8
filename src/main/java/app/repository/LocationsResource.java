/*
 * Loads store locations through NetworkBoundResource, with an optional LatLng that is passed on to
 * MergeObserver. loadFromDb returns the store DAO's observeAll directly when location is null;
 * otherwise it returns a MediatorLiveData fed from that source. shouldFetch returns true for a
 * null or empty list; otherwise it returns true only once a day has passed since
 * "last_time_locations_fetch". A valid response is stored by SaveLiveLocationsContinuation,
 * launched in scope, and an invalid one is handled like a failed fetch.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.braronia.app.core.models.Location;

import app.model.LocationsResponse;
import app.coroutines.CoroutineLauncher;
import app.network.response.ApiResponse;
import unnamed.MergeObserver;
import unnamed.NetworkBoundResource;
import app.format.DateHelper;
import app.format.StringUtils;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class LocationsResource extends NetworkBoundResource {
    public final StoreRepository repository;
    /**
     * Optional callback. In this class it runs only through onFetchFailed, which an invalid
     * response also triggers.
     */
    public final Function0<Unit> onComplete;
    /**
     * Always false, so it never forces a fetch; shouldFetch depends on the list and the stamp
     * alone.
     */
    public final boolean refresh = false;
    public final LatLng location;
    public final CoroutineScope scope;

    public LocationsResource(CoroutineScope coroutineScope, StoreRepository storeRepository, LatLng latLng, Function0 function0) {
        super(coroutineScope);
        this.scope = coroutineScope;
        this.repository = storeRepository;
        this.location = latLng;
        this.onComplete = function0;
        start();
    }

    @Override
    public final LiveData<ApiResponse<LocationsResponse>> createCall() {
        return this.repository.apiService.observeLocations();
    }

    @Override
    public final LiveData<List<Location>> loadFromDb() {
        StoreRepository storeRepository = this.repository;
        LatLng latLng = this.location;
        if (latLng == null) {
            return storeRepository.store.observeAll();
        }
        final MediatorLiveData<List<Location>> mediator = new MediatorLiveData<>();
        // The observer receives the mediator, repository and latLng, so MergeObserver decides what
        // the mediator emits on each change of observeAll.
        mediator.addSource(storeRepository.store.observeAll(), new MergeObserver(mediator, storeRepository, latLng, 2));
        return mediator;
    }

    @Override
    public final void onFetchFailed() {
        Function0<Unit> function0 = this.onComplete;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final void saveCallResult(Object obj) {
        LocationsResponse locationsResponse = (LocationsResponse) obj;
        // Requires status exactly "success" (case matters) and a non-empty location list. A null response
        // fails both checks.
        if (StringsKt.equals(locationsResponse != null ? locationsResponse.getStatus() : null, "success", false) && StringUtils.isNotEmpty(locationsResponse != null ? locationsResponse.getLocations() : null)) {
            j5.b_2.t(this.scope, null, 0, (s, c) -> new SaveLiveLocationsContinuation(this.repository, locationsResponse).invoke((kotlin.coroutines.Continuation) c), 3);
        } else {
            // Reusing onFetchFailed means a response that arrives but cannot be used ends the same
            // way as a network failure, with onComplete called when it is set.
            onFetchFailed();
        }
    }

    @Override
    public final boolean shouldFetch(Object obj) {
        List list = (List) obj;
        if (!this.refresh && !(list == null || list.isEmpty())) {
            Context context = this.repository.context;
            // Without a context or a stored stamp, lastFetch is 0 and the check always passes.
            // Example: with a stamp of T, a time of T + 86,399,999 returns false and T +
            // 86,400,000 returns true.
            SharedPreferences preferences = context != null ? context.getSharedPreferences("secret_shared_prefs", 0) : null;
            long lastFetch = preferences != null ? preferences.getLong("last_time_locations_fetch", 0L) : 0L;
            DateHelper.INSTANCE.getClass();
            // cached locations are refetched once a day
            return new Date().getTime() - lastFetch >= 86400000;
        }
        return true;
    }
}
