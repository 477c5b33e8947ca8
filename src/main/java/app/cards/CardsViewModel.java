/*
 * Supplies the cards screen with its streams. The user from StoreRepository, combined with
 * connectivity events, selects the stored-cards source. Each change there selects the stored
 * locations, and each locations emission starts loadCards in the view model scope, which feeds
 * cards. hasCards is recomputed from every cards value by currentCardCheck. The view model
 * registers itself with a CheckoutManager on creation and unregisters in onCleared.
 */
package app.cards;

import android.app.Application;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.LocationCards;
import com.braronia.app.core.models.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.base.AppViewModel;
import app.checkout4.CheckoutManager;
import app.event.Event;
import app.format.CombinedLiveData;
import app.network.response.Resource2;
import com.braronia.app.core.data.repository.StoreRepository;

public final class CardsViewModel extends AppViewModel {
    /**
     * Same object as mutableActionState, so observers of either name see the same events.
     */
    public final MutableLiveData actionState;
    public final LiveData<Resource2<ArrayList<LocationCards>>> cards;
    /**
     * Holds this view model as a listener from construction until onCleared.
     */
    public final CheckoutManager locationManager;
    public final MutableLiveData<Event<Resource2<Boolean>>> mutableActionState;
    /** The remote cards' refresh (GetRemoteCards): apart from actionState, whose success opens card entry. */
    public final MutableLiveData<Event<Resource2<Boolean>>> result;
    /** A card's delete (DeleteCardContinuation): apart from actionState, whose success opens card entry. */
    public final MutableLiveData<Event<Resource2<Boolean>>> deleteState = new MutableLiveData<>();
    public final LiveData<Resource2<Boolean>> hasCards;
    public final StoreRepository repository;

    /**
     * Builds CardsViewModel with a new StoreRepository for the given Application.
     */
    public static final class CardsViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;

        public CardsViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // isAssignableFrom accepts CardsViewModel or any of its supertypes; any other class
            // throws IllegalArgumentException.
            if (cls.isAssignableFrom(CardsViewModel.class)) {
                Application application = this.application;
                return (T) new CardsViewModel(application, new StoreRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public CardsViewModel(Application application, StoreRepository storeRepository) {
        super(application);
        this.repository = storeRepository;
        this.locationManager = CheckoutManager.Companion.getInstance(application);
        this.mutableActionState = new MutableLiveData<>();
        this.actionState = this.mutableActionState;
        this.result = new MutableLiveData<>();
        LiveData<User> userLiveData = storeRepository.observeUser();
        this.locationManager.addListener(this);
        // Wraps each user in a new LiveData holding that value, so userSource emits again for
        // every user that observeUser sends.
        LiveData<User> userSource = Transformations.switchMap(userLiveData, user -> new MutableLiveData<>(user));
        // cards is derived from the user source combined with connectivityEventsPublic, so a
        // change in either feeds it: each time a new source of the stored locations, whose cards
        // are loaded again whenever the locations or the user's stored cards change (a delete, an add).
        LiveData<Resource2<ArrayList<LocationCards>>> cardsSource = Transformations.switchMap(new CombinedLiveData<>(userSource, this.connectivityEventsPublic), pair -> {
            MediatorLiveData<Resource2<ArrayList<LocationCards>>> mediator = new MediatorLiveData<>();
            User user = (User) ((kotlin.Pair<?, ?>) pair).getFirst();
            // A null user passes a null uuid to getUserLiveData.
            LiveData<?> storedCards = storeRepository.userDao.getUserLiveData(user != null ? user.getUuid() : null);
            // Every locations emission launches another loadCards coroutine that writes into this
            // same mediator; switchMap drops the mediator when a new pair arrives.
            mediator.addSource(Transformations.switchMap(storedCards, cards -> (LiveData<List<Location>>) storeRepository.store.observeAll()), locations -> BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadCardsContinuationKt.loadCards(this, mediator, locations, continuation)));
            return mediator;
        });
        this.cards = cardsSource;
        // The liveData builder with a 5000 ms timeout keeps currentCardCheck running for five
        // seconds after hasCards loses its last active observer. A new cards value replaces the
        // block through switchMap.
        this.hasCards = Transformations.switchMap(cardsSource, resource -> CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (scope, continuation) -> CurrentCardCheckKt.currentCardCheck(scope, resource, continuation)));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Without this the manager would keep a reference to the cleared view model.
        this.locationManager.removeListener(this);
    }
}
