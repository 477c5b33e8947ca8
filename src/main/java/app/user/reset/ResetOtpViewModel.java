package app.user.reset;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.event.Event;
import app.network.response.Resource2;
import app.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ResetOtpViewModel extends AppViewModel {
    public final String email;
    public final UserRepository repository;
    public final MutableLiveData timerText;
    public final MutableLiveData verifyResult;
    public final MutableLiveData message;
    // Receives the countdown text on every tick and an empty text when the timer finishes.
    public final MutableLiveData<Event<String>> mutableTimerText = new MutableLiveData();
    public final MutableLiveData<Event<Resource2<String>>> mutableVerifyResult = new MutableLiveData();
    public final MutableLiveData<Event<Resource2<String>>>  mutableMessage = new MutableLiveData();

    /**
     * Holds a reference to this view model and posts into mutableTimerText on each tick; field
     * initializers run in order, so mutableTimerText already exists when the timer is built.
     */
    public final OtpCountdownTimer timer = new OtpCountdownTimer(this);

    public ResetOtpViewModel(String email, Application application, UserRepository repository) {
        super(application);

        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(application, "app");
        this.email = email;
        this.repository = repository;
        // The public fields alias the mutable ones, so observers of timerText see the countdown text
        // posted by the timer.
        this.timerText = this.mutableTimerText;
        this.verifyResult = this.mutableVerifyResult;
        this.message = this.mutableMessage;
    }

    @Override
    public final void onCleared() {
        // Cancelling stops the timer's ticks from reaching this view model once it is cleared.
        super.onCleared();
        OtpCountdownTimer otpCountdownTimer = this.timer;
        otpCountdownTimer.cancel();
    }

    public static final class ResetOtpViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;
        public final String email;

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            if (cls.isAssignableFrom(ResetOtpViewModel.class)) {
                return (T) new ResetOtpViewModel(this.email, this.application, new UserRepository(this.application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        public ResetOtpViewModelFactory(Application application, String email) {
            this.application = application;
            this.email = email;
        }
    }
}
