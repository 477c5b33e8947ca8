package app.checkout.otp;

import android.app.Application;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.u0;
import androidx.lifecycle.w0_2;

import app.base.AppViewModel;
import app.event.Event;
import app.network.response.Resource2;
import app.repository.UserRepository;

/**
 * Holds the checkout OTP screen state: the phone, a changeable code, and observable timer text,
 * result and loading values.
 */
public final class CheckoutOtpViewModel extends AppViewModel {
    public final String phone;
    public String code;
    public final UserRepository repository;
    public final h0_2<Event<String>> timerText;
    public final h0_2 timerTextLive;
    public final h0_2<Event<Resource2<String>>> resultState;
    public final h0_2 resultStateLive;
    public final h0_2<Resource2<Boolean>> loadingState2;
    public final h0_2 loadingStateLive;
    public final OtpCountDownTimer timer;

    public CheckoutOtpViewModel(Application app, UserRepository repository, String phone, String code) {
        super(app);
        this.phone = phone;
        this.code = code;
        this.repository = repository;
        this.timerText = new h0_2();
        // Each ...Live field is the same object as the field above it, exposed under a second
        // name.
        this.timerTextLive = this.timerText;
        this.resultState = new h0_2();
        this.resultStateLive = this.resultState;
        this.loadingState2 = new h0_2();
        this.loadingStateLive = this.loadingState2;
        // The timer is created here but not started. Once started, it runs for 2 minutes and ticks
        // every second.
        this.timer = new OtpCountDownTimer(this);
    }

    @Override
    public final void t() {
        // Cancels the countdown after the base handling, so no more ticks post to timerText.
        super.t();
        this.timer.cancel();
    }

    /**
     * Supplies the application, phone and code, and creates a fresh UserRepository for each view
     * model.
     */
    public static final class Factory implements w0_2.b_2 {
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
        public final <T extends u0> T a(Class<T> aClass) {

            // Only CheckoutOtpViewModel or one of its supertypes is accepted; any other class
            // throws IllegalArgumentException.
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
