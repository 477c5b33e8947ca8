/*
 * View model for the checkout code screen. It keeps the phone and code it was given, a user
 * repository, and three LiveData streams for the countdown text, the verification result and a
 * loading state. Each stream is exposed twice, as a typed mutable field and as an untyped alias
 * pointing at the same object. A two-minute OtpCountDownTimer is created with the view model and
 * cancelled in onCleared, and Factory builds instances with a fresh UserRepository.
 */
package app.checkout.otp;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppViewModel;
import app.event.Event;
import app.network.response.Resource2;
import app.repository.UserRepository;

public final class CheckoutOtpViewModel extends AppViewModel {
    public final String phone;
    /**
     * Not final, unlike phone, so it can be reassigned after construction.
     */
    public String code;
    public final UserRepository repository;
    public final MutableLiveData<Event<String>> timerText;
    public final MutableLiveData timerTextLive;
    public final MutableLiveData<Event<Resource2<String>>> resultState;
    public final MutableLiveData resultStateLive;
    public final MutableLiveData<Resource2<Boolean>> loadingState2;
    public final MutableLiveData loadingStateLive;
    public final OtpCountDownTimer timer;

    public CheckoutOtpViewModel(Application app, UserRepository repository, String phone, String code) {
        super(app);
        this.phone = phone;
        this.code = code;
        this.repository = repository;
        this.timerText = new MutableLiveData();
        this.timerTextLive = this.timerText;
        this.resultState = new MutableLiveData();
        this.resultStateLive = this.resultState;
        this.loadingState2 = new MutableLiveData();
        this.loadingStateLive = this.loadingState2;
        // The timer is created here but not started; it posts to timerText only after something
        // calls start.
        this.timer = new OtpCountDownTimer(this);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Cancelling stops further onTick and onFinish posts into the LiveData of a view model
        // that is being destroyed.
        this.timer.cancel();
    }

    public static final class Factory implements ViewModelProvider.Factory {
        public final Application app;
        public final String phone;
        public final String code;

        public Factory(Application application, String phone, String code) {
            super();
            this.app = application;
            this.phone = phone;
            this.code = code;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> aClass) {

            // isAssignableFrom accepts CheckoutOtpViewModel or any supertype of it, such as
            // ViewModel itself; any other class falls through to the exception.
            if (aClass.isAssignableFrom(CheckoutOtpViewModel.class)) {
                Application app = this.app;
                UserRepository repository = new UserRepository(this.app);
                String phone = this.phone;
                String code = this.code;
                return (T) new CheckoutOtpViewModel(app, repository, phone, code);
            }

            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
