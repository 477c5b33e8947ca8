package app.checkout.otp;

import androidx.lifecycle.MutableLiveData;
import android.os.CountDownTimer;


import app.event.Event;
import app.format.DateHelper;

import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * Counts down 120000 ms in 1000 ms steps and posts the remaining time as text to the view model.
 */
public final class OtpCountDownTimer extends CountDownTimer {
    public final CheckoutOtpViewModel viewModel;

    public OtpCountDownTimer(CheckoutOtpViewModel viewModel) {
        super(TimeUnit.MINUTES.toMillis(2), TimeUnit.SECONDS.toMillis(1));
        this.viewModel = viewModel;
    }

    @Override
    public final void onFinish() {
        String finish = "onFinish";
        Logger.debug(finish);
        // When the countdown ends, the text is replaced by an empty string.
        this.viewModel.timerText.postValue(new Event<>(""));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Each tick posts a new event, so every second's value is delivered.
        MutableLiveData timerText = viewModel.timerText;
        DateHelper.INSTANCE.getClass();
        String formatted = DateHelper.formatDuration(millisUntilFinished);

        timerText.postValue(new Event<>(formatted));
    }
}
