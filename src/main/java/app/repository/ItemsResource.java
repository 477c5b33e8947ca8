/*
 * Binds a location's menus to NetworkBoundResource. loadFromDb observes the store DAO by key, and
 * createCall observes observeLocationMenus with the same key. saveCallResult starts
 * SaveLiveMenusContinuation only when the response carries a non-empty menu list. Because the
 * constructor sets ignoreCache to true, shouldFetch returns true on every call.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import androidx.lifecycle.LiveData;

import app.model.LocationConfig;
import app.model.MenusResponse;
import app.coroutines.CoroutineLauncher;
import app.network.response.ApiResponse;
import unnamed.NetworkBoundResource;
import app.format.StringUtils;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ItemsResource extends NetworkBoundResource {
    public final boolean ignoreCache;
    public final String key;
    public final StoreRepository repository;
    public final CoroutineScope scope;

    public ItemsResource(CoroutineScope coroutineScope, StoreRepository storeRepository, String str) {
        super(coroutineScope);
        this.scope = coroutineScope;
        this.repository = storeRepository;
        this.key = str;
        // Fixed at true, so the short-circuit in shouldFetch never evaluates the list check and a
        // cached list never suppresses a fetch.
        this.ignoreCache = true;
        start();
    }

    @Override
    public final LiveData<ApiResponse<MenusResponse>> createCall() {
        return this.repository.apiService.observeLocationMenus(this.key);
    }

    @Override
    public final LiveData<List<LocationConfig>> loadFromDb() {
        return this.repository.store.observeByMerchant(this.key);
    }

    @Override
    public final void saveCallResult(Object obj) {
        MenusResponse menusResponse = (MenusResponse) obj;
        // A null response, or a null or empty menu list, skips saving; this method does nothing
        // else on that path.
        if (StringUtils.isNotEmpty(menusResponse != null ? menusResponse.getMenus() : null)) {
            j5.b_2.t(this.scope, null, 0, (s, c) -> new SaveLiveMenusContinuation(menusResponse, this.repository, this.key).invoke((kotlin.coroutines.Continuation) c), 3);
        }
    }

    @Override
    public final boolean shouldFetch(Object obj) {
        List list = (List) obj;
        return this.ignoreCache || (list == null || list.isEmpty());
    }
}
