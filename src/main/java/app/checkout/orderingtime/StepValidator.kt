/*
 * Checks the chosen ordering time on the IO dispatcher and posts the result to checkStates wrapped
 * in an Event.
 */
package app.checkout.orderingtime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.Event
import app.format.StringUtils
import app.map.ValueHolder
import com.braronia.elpaisa.R

class StepValidator(private val viewModel: OrderingTimeViewModel) {
    suspend fun load() {
        withContext(Dispatchers.IO) {
            val isScheduleAvailable = StringUtils.hasItems(viewModel.timeOptions.value)
            // A time is required only when StringUtils.hasItems reports time options; otherwise
            // validation passes even with nothing selected.
            val state =
                if (isScheduleAvailable && selectedTimeIsEmpty())
                    ValueHolder<Boolean>(
                        false, null,
                        viewModel.context.getString(R.string.error_selected_time)
                    )
                else {
                    // The day and time are stored only on success, so a failed check leaves the
                    // manager's scheduled time as it was; either value may be null.
                    viewModel.checkoutManager.setScheduledTime(
                        viewModel.selectedDay.value?.content,
                        viewModel.selectedTime.value?.content
                    )
                    ValueHolder<Boolean>(true, null, null)
                }
            viewModel.checkStates.postValue(Event(state))
        }
    }

    private suspend fun selectedTimeIsEmpty() =
        viewModel.selectedTime.value?.content.isNullOrEmpty()
}
