/*
 * Combines a local data source with a network call into one MediatorLiveData of Resource2 values.
 * start loads the db source and, on its first value, asks shouldFetch; without a fetch db values
 * are forwarded as success, otherwise they are shown as loading while createCall runs. A
 * successful or empty response continues in a coroutine on scope, while an error calls
 * onFetchFailed and re-emits db values with the error message.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.network.response.ApiEmptyResponse;
import app.network.response.ApiErrorResponse;
import app.network.response.ApiResponse;
import app.network.response.ApiSuccessResponse;
import app.network.response.Resource2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import java.util.Objects;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    /**
     * Scope in which the follow-up coroutines after a successful or empty response are launched.
     */
    public final CoroutineScope scope;
    /**
     * The single output; holds loading(null) from construction until the db source produces a
     * value.
     */
    public final MediatorLiveData<Resource2<ResultType>> resultLiveData;

    public abstract LiveData<ApiResponse<RequestType>> createCall();

    public abstract LiveData<ResultType> loadFromDb();

    /**
     * Called on an error response before the db source is reattached; does nothing unless
     * overridden.
     */
    public void onFetchFailed() {
    }

    public abstract void saveCallResult(RequestType request);

    public abstract boolean shouldFetch(ResultType resulttype);

    public NetworkBoundResource(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        MediatorLiveData<Resource2<ResultType>> mediatorLiveData = new MediatorLiveData<>();
        this.resultLiveData = mediatorLiveData;
        mediatorLiveData.setValue(Resource2.loading(null));
    }

    /**
     * Attaches the db source; each subclass calls it at the end of its constructor, once the fields
     * that loadFromDb, shouldFetch and createCall read are set.
     */
    protected final void start() {
        MediatorLiveData<Resource2<ResultType>> mediatorLiveData = this.resultLiveData;
        LiveData<ResultType> dbSource = loadFromDb();
        mediatorLiveData.addSource(dbSource, data -> {
            // This observer is attached to dbSource once; removing it makes the fetch-or-not
            // decision run only for the first db value.
            mediatorLiveData.removeSource(dbSource);
            if (shouldFetch(data)) {
                LiveData<ApiResponse<RequestType>> apiResponse = createCall();
                // While the call is pending, each db value is emitted as loading with that data.
                mediatorLiveData.addSource(dbSource, new LoadingStateObserver(this, 0));
                mediatorLiveData.addSource(apiResponse, response -> {
                    // Both sources are detached before handling the response; only the error
                    // branch re-attaches one.
                    mediatorLiveData.removeSource(apiResponse);
                    mediatorLiveData.removeSource(dbSource);
                    if (response instanceof ApiSuccessResponse) {
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new FetchFromNetworkCoroutine<>(this, response).run(c));
                    } else if (response instanceof ApiEmptyResponse) {
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new FetchFromNetworkRetryCoroutine<>(this).run(c));
                    } else if (response instanceof ApiErrorResponse) {
                        onFetchFailed();
                        String errorMessage = ((ApiErrorResponse<RequestType>) response).errorMessage;
                        // After a failed fetch each db value is emitted again, carrying the error
                        // message from the response.
                        mediatorLiveData.addSource(dbSource, value -> setValue(new Resource2<>(2, value, errorMessage)));
                    }
                });
                return;
            }
            // No fetch needed: every db value from now on is emitted as success.
            mediatorLiveData.addSource(dbSource, new ResultForwarder(this, 0));
        });
    }

    public final void setValue(Resource2<? extends ResultType> resource) {
        MediatorLiveData<Resource2<ResultType>> mediatorLiveData = this.resultLiveData;
        // Objects.equals skips a resource equal to the current value, so observers are not
        // notified twice for the same state.
        if (!Objects.equals(mediatorLiveData.getValue(), resource)) {
            mediatorLiveData.setValue((Resource2<ResultType>) resource);
        }
    }
}
