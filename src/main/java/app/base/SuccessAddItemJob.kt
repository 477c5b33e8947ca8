package app.base

import android.view.View
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuccessAddItemJob(
    private val viewModel: SharedViewModel,
    private val view: View,
    private val onConfirm: (() -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onDismiss: () -> Unit,
) {
    /**
     * The view and all three callbacks travel together in one ViewHighlight inside a new Event;
     * none of the callbacks is invoked here.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        viewModel.highlight.postValue(Event(
            SharedViewModel.ViewHighlight(
                targetView = view,
                onNext = onConfirm,
                onSkip = onCancel,
                onDismiss = onDismiss
            )
        ))
    }
}
