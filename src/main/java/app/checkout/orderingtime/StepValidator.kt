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
            val isScheduleAvailable = StringUtils.hasItems(viewModel.timeOptions.d())
            val state =
                if (isScheduleAvailable && selectedTimeIsEmpty())
                    ValueHolder(
                        value = false,
                        label = viewModel.context.getString(R.string.error_selected_time)
                    )
                else {
                    // The scheduled time is saved only when validation passes; day or time may be
                    // null.
                    viewModel.repository.setScheduledTime(
                        viewModel.selectedDay.d()?.content,
                        viewModel.selectedTime.d()?.content
                    )
                    ValueHolder(true, null, null)
                }
            viewModel.checkStates.i(Event(state))
        }
    }

    private suspend fun selectedTimeIsEmpty() =
        viewModel.selectedTime.d()?.content.isNullOrEmpty()
}
