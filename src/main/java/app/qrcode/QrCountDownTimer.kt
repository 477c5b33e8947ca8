package app.qrcode

import android.os.CountDownTimer

/** Runs for the code's validity; when the code expires the view model fetches a new one. */
class QrCountDownTimer(private val viewModel: QrCodeViewModel, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        viewModel.getCode()
    }
}
