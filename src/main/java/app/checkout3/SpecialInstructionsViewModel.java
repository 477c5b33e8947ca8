/*
 * Holds the state of the special-instructions page. It exposes two live-data streams: one for the
 * instructions text and one for validation results wrapped in events. The streams are backed by a
 * checkout manager shared across the application. The constructor registers the model as a manager
 * listener and starts a coroutine in the view-model scope, and onCleared removes the listener
 * again. The nested factory builds the model from an application.
 */
package app.checkout3;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.base.AppViewModel;
import app.checkout4.CheckoutManager;
import app.event.Event;
import app.map.ValueHolder;
import app.repository.CheckoutRepository;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * ViewModel class for Special Instructions page state and UI.
 */
public final class SpecialInstructionsViewModel extends AppViewModel {

    /**
     * Obtained from the application-wide getInstance rather than built here. The validation
     * coroutine writes the note into this manager and then asks it to notify.
     */
    public final CheckoutManager repository;

    public final MutableLiveData<String> mutableInstructions;

    /**
     * Same object as mutableInstructions, exposed without its element type.
     */
    public final MutableLiveData instructions;

    /**
     * Receives a new Event for each validation result, posted from the validation coroutine.
     */
    public final MutableLiveData<Event<ValueHolder<Boolean>>> mutableValidation;

    /**
     * Same object as mutableValidation, exposed without its element type.
     */
    public final MutableLiveData validation;

    public SpecialInstructionsViewModel(
            Application app, CheckoutRepository checkoutRepository) {
        super(app);
        repository = CheckoutManager.Companion.getInstance(app);
        MutableLiveData<String> mutableInstructions = new MutableLiveData<>();
        this.mutableInstructions = mutableInstructions;
        this.instructions = mutableInstructions;
        MutableLiveData<Event<ValueHolder<Boolean>>> mutableValidation = new MutableLiveData<>();
        this.mutableValidation = mutableValidation;
        this.validation = mutableValidation;
        // Must be paired with the removal in onCleared, or the shared manager would keep referring
        // to a cleared model.
        this.repository.addListener(this);
        // Runs in the view-model scope with default start and no extra context, so the work is
        // cancelled when the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SpecialInstructionsDropOffNote(this).invoke(continuation));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.repository.removeListener(this);
    }

    public static final class Factory implements ViewModelProvider.Factory {

        public final Application application;

        /**
         * Rejects with IllegalArgumentException any class that cannot hold a
         * SpecialInstructionsViewModel, such as an unrelated view-model class. Otherwise it builds
         * a fresh repository for the stored application on each call.
         */
        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            if (!modelClass.isAssignableFrom(SpecialInstructionsViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            } else {
                Application application = this.application;
                CheckoutRepository checkoutRepository = new CheckoutRepository(application);
                return (T) new SpecialInstructionsViewModel(application, checkoutRepository);
            }
        }

        public Factory(Application application) {
            this.application = application;
        }
    }
}
