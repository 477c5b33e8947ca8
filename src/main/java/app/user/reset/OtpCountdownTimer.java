/*
 * Counts down two minutes in one-second steps. On each tick it posts the formatted remaining time
 * into the reset view model's timer text, and at the end it posts an empty text.
 */
package app.user.reset;

import android.os.CountDownTimer;

import app.event.Event;
import app.format.DateHelper;
import logging.Logger;

public final class OtpCountdownTimer extends CountDownTimer {
    public final ResetOtpViewModel viewModel;

    public OtpCountdownTimer(ResetOtpViewModel resetOtpViewModel) {
        super(120000L, 1000L);
        this.viewModel = resetOtpViewModel;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Logger.log("onFinish");
        // postValue lets the callback post without being on the main thread; the empty string
        // marks the end of the countdown.
        this.viewModel.mutableTimerText.postValue(new Event(""));
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        this.viewModel.mutableTimerText.postValue(new Event(DateHelper.formatDuration(millisUntilFinished)));
    }
}
