/*
 * Marks one notification as opened through the repository and reloads notify types only when the
 * response is Success; a failure posts no event and is dropped silently.
 */
package app.notifications

import app.network.response.ApiResponse

internal class SetNotificationOpenedCoroutine(private val viewModel: NotificationViewModel,
                                              private val notificationId: String) {
    suspend operator fun invoke() {
        val repository = viewModel.repository

        val result = repository.setNotificationAsOpened(notificationId)

        if (result is ApiResponse.Success) {
            viewModel.loadNotifyTypes()
        }
    }
}
