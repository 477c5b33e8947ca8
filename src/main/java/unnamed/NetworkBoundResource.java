package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.network.response.Resource;
import app.network.response.Resource2;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

/**
 * Publishes loading first, then either cached data as success or a network fetch whose outcome is
 * merged with the cached data.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    public final CoroutineScope scope;
    public final MediatorLiveData<Resource2<ResultType>> resultLiveData;

    public abstract LiveData<Resource<RequestType>> createCall();

    public abstract LiveData<ResultType> loadFromDb();

    public void onFetchFailed() {
    }

    public abstract void saveCallResult(RequestType request);

    public abstract boolean shouldFetch(ResultType resulttype);

    public NetworkBoundResource(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        MediatorLiveData<Resource2<ResultType>> mediatorLiveData = new MediatorLiveData<>();
        this.resultLiveData = mediatorLiveData;
        // Loading with null data is set before any source is attached, so observers always see a
        // state first.
        mediatorLiveData.setValue(Resource2.Factory.loading(2, Resource2.FACTORY, null));
        // Called from the constructor, before subclass fields are initialised; overrides must not
        // depend on them.
        LiveData<ResultType> dbSource = loadFromDb();
        mediatorLiveData.addSource(dbSource, new MultiCaseObserver(this, dbSource, 0));
    }

    public final void setValue(Resource2<? extends ResultType> resource) {
        MediatorLiveData<Resource2<ResultType>> mediatorLiveData = this.resultLiveData;
        // Equal values are dropped so observers are not re-notified; setValue needs the main
        // thread, so construction does too.
        if (!Objects.equals(mediatorLiveData.getValue(), resource)) {
            mediatorLiveData.setValue((Resource2<ResultType>) resource);
        }
    }
}
