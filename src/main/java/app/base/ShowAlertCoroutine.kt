/*
 * Builds a SharedViewModel.DialogConfig from the arguments, wraps it in an Event and posts it to
 * dialogConfig on the IO dispatcher.
 */
package app.base

import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharedViewModel.showAlertCoroutine(
    title: String?,
    message: String?,
    positive: String?,
    negative: String?,
    neutral: String?,
    isCancelable: Boolean,
    onPosClick: (() -> Unit)?,
    onNegClick: (() -> Unit)?,
    onDismissAction: (() -> Unit)?
) = withContext(Dispatchers.IO) {
    // Null labels and handlers pass through unchanged, and onDismissAction is stored as onNeutral,
    // the neutral button's handler.
    dialogConfig.postValue(
        Event(
            SharedViewModel.DialogConfig(
                title = title,
                message = message,
                positiveText = positive,
                negativeText = negative,
                neutralText = neutral,
                cancelable = isCancelable,
                onPositive = onPosClick,
                onNegative = onNegClick,
                onNeutral = onDismissAction
            )
        )
    )
}
