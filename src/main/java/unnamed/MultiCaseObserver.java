/*
 * Stands in for four LiveData callbacks, picked by kind and fed two captured objects: the fetch
 * decision on a resource's first db value, error wrapping after a failed fetch, pairing a value
 * with another LiveData's current value, and starting a card load coroutine.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.cards.CardsViewModel;
import app.cards.LoadCardsContinuationKt;
import app.format.CombinedLiveData;
import app.network.response.ApiErrorResponse;
import app.network.response.ApiResponse;
import app.network.response.Resource2;

import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class MultiCaseObserver implements Observer {
    // Selects which of the captured callbacks this observer stands for.
    public final int kind;
    /**
     * Cast per kind: a NetworkBoundResource for kinds 0 and 1, a CombinedLiveData for 2, a
     * CardsViewModel otherwise.
     */
    public final Object target;
    /**
     * Cast per kind: the db LiveData, the ApiResponse that failed, the other LiveData, or the
     * MediatorLiveData handed to loadCards.
     */
    public final Object source;

    public MultiCaseObserver(Object target, Object source, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object capturedSource = this.source;
        Object capturedTarget = this.target;
        switch (i) {
            case 0: {
                NetworkBoundResource resource = (NetworkBoundResource) capturedTarget;
                LiveData dbSource = (LiveData) capturedSource;
                MediatorLiveData result = resource.resultLiveData;
                // Same steps as the first db observer in NetworkBoundResource.start: detach,
                // decide once, then reattach dbSource with a loading or a success forwarder.
                result.removeSource(dbSource);
                if (resource.shouldFetch(obj)) {
                    LiveData apiResponse = resource.createCall();
                    result.addSource(dbSource, new LoadingStateObserver(resource, 0));
                    result.addSource(apiResponse, new MergeObserver(resource, apiResponse, dbSource, 0));
                    return;
                }
                result.addSource(dbSource, new ResultForwarder(resource, 0));
                return;
            }
            case 1: {
                NetworkBoundResource resource = (NetworkBoundResource) capturedTarget;
                ApiResponse response = (ApiResponse) capturedSource;
                // The captured response must be an ApiErrorResponse or this cast throws
                // ClassCastException; every db value is reported as an error with its message.
                String errorMessage = ((ApiErrorResponse) response).errorMessage;
                resource.setValue(Resource2.Factory.error(obj, errorMessage));
                return;
            }
            case 2: {
                CombinedLiveData combined = (CombinedLiveData) capturedTarget;
                LiveData other = (LiveData) capturedSource;
                // Reads the other source's value at this moment, which is null until it has been
                // set.
                Object otherValue = other.getValue();
                combined.setValue(new Pair<>(obj, otherValue));
                return;
            }
            default: {
                CardsViewModel viewModel = (CardsViewModel) capturedTarget;
                MediatorLiveData mediatorLocationCards = (MediatorLiveData) capturedSource;
                List cards = (List) obj;
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadCardsContinuationKt.loadCards(viewModel, mediatorLocationCards, cards, continuation));
                return;
            }
        }
    }
}
