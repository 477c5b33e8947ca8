/*
 * Keeps the phone number and a repository for the verification flow and exposes three LiveData
 * streams. Each stream is created as a MutableLiveData and also published through a second field
 * that refers to the same object. A 120-second CountDownTimer posts the formatted remaining time
 * every second and an empty string when it ends. It runs only after something calls start() on it
 * and is cancelled in onCleared. The nested factory builds the model with a new UserRepository.
 */
package app.user.signup;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import app.base.AppViewModel;
import app.event.Event;
import app.format.DateHelper;
import logging.Logger;
import app.network.response.Resource2;
import app.repository.UserRepository;

/**
 * View model for the sign-up code verification screen. Holds the phone number,
 * the countdown timer events and the resend and sending states.
 */
public final class VerificationViewModel extends AppViewModel {

    public final UserRepository repository;
    public final String phone;
    public final MutableLiveData<Event<String>> mutableTimer;
    /**
     * This is the same instance as mutableTimer, typed without the element type.
     */
    public final MutableLiveData timer;

    public final MutableLiveData<Event<Resource2<String>>> mutableResend;
    public final MutableLiveData resend;

    public final MutableLiveData<Resource2<Boolean>> mutableSending;
    public final MutableLiveData sending;

    public final CountDownTimer countDownTimer = new CountDownTimer(
        120000 /* 120 seconds in millis */, 1000) {
        @Override
        public final void onTick(long millisUntilFinished) {
            // postValue works from any thread, but several posts made before the main thread runs
            // collapse into the latest value.
            mutableTimer.postValue(new Event<>(DateHelper.formatDuration(millisUntilFinished)));
        }

        @Override
        public final void onFinish() {
            Logger.log("onFinish");
            // An empty string marks the end of the countdown for observers.
            mutableTimer.postValue(new Event<>(""));
        }
    };

    public VerificationViewModel(String phone, Application app,
                                 UserRepository repository) {
        super(app);
        this.phone = phone;
        this.repository = repository;
        this.mutableTimer = new MutableLiveData<>();
        this.timer = mutableTimer;
        this.mutableResend = new MutableLiveData<>();
        this.resend = mutableResend;
        this.mutableSending = new MutableLiveData<>();
        this.sending = mutableSending;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Cancelling here stops any further ticks from posting after the model is cleared.
        countDownTimer.cancel();
    }


    public static final class VerificationViewModelFactory implements ViewModelProvider.Factory {
        public final Application app;
        public final String phone;

        public VerificationViewModelFactory(Application app, String phone) {
            this.app = app;
            this.phone = phone;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom is true when modelClass is VerificationViewModel or one of its
            // supertypes, so a request for a supertype also gets this model.
            if (modelClass.isAssignableFrom(VerificationViewModel.class)) {
                //noinspection unchecked
                return (T) new VerificationViewModel(phone, app,
                    new UserRepository(app));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
