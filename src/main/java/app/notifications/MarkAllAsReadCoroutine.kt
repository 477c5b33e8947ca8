/*
 * Marks every notification as read through the view model's repository and reports progress on
 * connectivityEvents: loading first, then success or an error message. If nothing is unread, it
 * returns before the mark-all call. On success it refreshes notify types and schedules a delayed
 * reload of the unread count.
 */
package app.notifications

import android.app.Application
import logging.Logger
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.network.response.ApiResponse
import app.network.response.Resource2
import com.braronia.elpaisa.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MarkAllAsReadCoroutine(private val viewModel: NotificationViewModel) {
    suspend operator fun invoke() {
        viewModel.connectivityEvents.value = Event(Resource2.loading(null))

        val hasUnread = viewModel
            .repository
            .hasUnreadNotifs()

        Logger.log("hasUnread notifications: $hasUnread")

        // Having no unread items is reported on the error channel with a localized string, so
        // observers show it as a message rather than as success.
        if (!hasUnread) {
            val message = viewModel
                .getApplication<Application>()
                .getString(R.string.all_notifs_are_read)

            viewModel.connectivityEvents.value = Event(Resource2.errorMessage(message))
            return
        }

        val ret = viewModel.repository.markAllAsRead()

        if (ret is ApiResponse.Success) {
            viewModel.connectivityEvents.value = Event(Resource2.success(true))
            viewModel.loadNotifyTypes()

            // The badge count is reloaded in its own coroutine a second later, so invoke returns
            // without waiting for it.
            viewModel.viewModelScope.launch {
                delay(1000L)

                viewModel.loadUnreadNotificationCount()
            }

        } else {
            // Any response that is not Success passes its errorMessage on, and nothing is
            // reloaded.
            val errorMessage = ret.errorMessage
            viewModel.connectivityEvents.value = Event(Resource2.errorMessage(errorMessage))
        }
    }
}
