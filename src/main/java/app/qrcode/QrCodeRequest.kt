package app.qrcode

/**
 * QrCodeViewModel.getCode() and the getter of its code LiveData share one JVM name, so Java can
 * call neither; Java callers ask for a new code through this.
 */
fun requestCode(viewModel: QrCodeViewModel) = viewModel.getCode()
