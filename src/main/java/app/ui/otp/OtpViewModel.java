/*
 * Holds the OTP screen's state: three LiveData streams for toast text, request state and loading,
 * a resend countdown and a user repository. Each stream is exposed under a second field that
 * points at the same object. The countdown posts the remaining time on each tick and an empty
 * string when it ends, which the screen reads as the signal to offer resending.
 */
package app.ui.otp;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.event.Event;
import app.format.DateHelper;
import app.network.response.Resource2;
import app.repository.UserRepository;
import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class OtpViewModel extends AppViewModel {
    public final MutableLiveData loading;
    public final MutableLiveData state;
    public final MutableLiveData toast;
    public final MutableLiveData<Event<String>> mutableToast = new MutableLiveData<>();
    public final MutableLiveData<Event<Resource2<String>>> mutableState = new MutableLiveData<>();
    public final MutableLiveData<Resource2<Boolean>> mutableLoading = new MutableLiveData<>();
    public String destination;
    /**
     * Runs for 120000 ms with a 1000 ms interval, so it ticks about once a second for two minutes.
     * postValue hands each update to the main thread.
     */
    public final CountDownTimer resendTimer = new CountDownTimer(120000L, 1000L) {
        @Override // android.os.CountDownTimer
        public final void onFinish() {
            Logger.debug("onFinish");
            OtpViewModel.this.mutableToast.postValue(new Event<>(""));
        }

        @Override // android.os.CountDownTimer
        public final void onTick(long j) {
            OtpViewModel.this.mutableToast.postValue(new Event<>(DateHelper.formatDuration(j)));
        }
    };
    public final UserRepository userRepository;

    public OtpViewModel(Application application, UserRepository userRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.userRepository = userRepository;
        this.toast = this.mutableToast;
        this.state = this.mutableState;
        this.loading = this.mutableLoading;
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        // Cancelling here stops ticks from posting after the view model is gone.
        this.resendTimer.cancel();
    }

    public static final class Factory implements ViewModelProvider.Factory {
        public final Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // Only OtpViewModel or one of its supertypes is accepted, and any other class throws.
            // Each created view model gets its own new UserRepository built from the application.
            if (!modelClass.isAssignableFrom(OtpViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            Application application = this.application;
            UserRepository userRepository = new UserRepository(application);
            return (T) new OtpViewModel(application, userRepository);
        }
    }
}
