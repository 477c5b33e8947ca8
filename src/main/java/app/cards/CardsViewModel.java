package app.cards;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import com.braronia.app.core.models.User;

import app.base.AppViewModel;
import app.bridge.CallbackDispatcher;
import app.bridge.CallbackDispatcher2;
import app.bridge.TransformCallback;
import app.checkout4.CheckoutManager;
import app.coroutines.CoroutineLauncher;
import app.event.Event;
import app.format.CombinedLiveData;
import app.network.response.Resource2;
import com.braronia.app.core.data.repository.StoreRepository;

/**
 * Exposes the saved cards for the signed-in user and whether any exist. It stays registered with
 * the CheckoutManager until onCleared.
 */
public final class CardsViewModel extends AppViewModel {
    public final h0_2 actionState;
    public final f0_2 cards;
    public final CheckoutManager locationManager;
    public final h0_2<Event<Resource2<Boolean>>> mutableActionState;
    public final f0_2 hasCards;
    public final StoreRepository repository;

    public static final class CardsViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;

        public CardsViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // Accepts CardsViewModel and any of its supertypes. Any other class throws
            // IllegalArgumentException.
            if (cls.isAssignableFrom(CardsViewModel.class)) {
                Application application = this.application;
                // Each creation builds a new StoreRepository from the same Application.
                return (T) new CardsViewModel(application, new StoreRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public CardsViewModel(Application application, StoreRepository storeRepository) {
        super(application);
        this.repository = storeRepository;
        this.locationManager = CheckoutManager.Companion.getInstance(application);
        this.mutableActionState = new h0_2<>();
        // actionState and mutableActionState are the same object, so observers see every value
        // posted to mutableActionState.
        this.actionState = this.mutableActionState;
        new h0_2<>();
        LiveData<User> userLiveData = storeRepository.observeUser();
        // Paired with removeListener in onCleared. Dropping either call leaves the registration
        // unbalanced.
        this.locationManager.addListener(this);
        f0_2 userSource = CoroutineLauncher.transform(userLiveData, new CallbackDispatcher(this, 24));
        // cards is derived from the user source combined with connectivityEventsPublic, so a
        // change in either feeds it.
        f0_2 cardsSource = CoroutineLauncher.transform(new CombinedLiveData<>(userSource, this.connectivityEventsPublic), new CallbackDispatcher2(this, 20));
        this.cards = cardsSource;
        // hasCards is derived from cards and follows its updates.
        this.hasCards = CoroutineLauncher.transform(cardsSource, new TransformCallback(22));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.locationManager.removeListener(this);
    }
}
