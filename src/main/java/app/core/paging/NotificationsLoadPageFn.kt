/*
 * Writes one fetched page of OrderNotification items and its "notifications" remote key through
 * the DAOs held by a NotificationsRemoteMediator, tying stored rows to the mediator's locationId.
 */
package app.core.paging

import androidx.paging.LoadType
import logging.Logger
import app.model.OrderNotification
import com.braronia.app.core.models.ApiListResponse
import com.braronia.app.core.models.NotificationRemoteKey

internal suspend fun NotificationsLoadPageFn(
    mediator: NotificationsRemoteMediator,
    loadType: LoadType,
    responseData: ApiListResponse<OrderNotification>
) {
    // On REFRESH the keys and the rows for this locationId are removed before the page is written.
    if (loadType == LoadType.REFRESH) {
        mediator.remoteKeyDao.clearKeys()
        mediator.notificationDao.deleteByUserId(mediator.locationId)
    }

    Logger.d("nextPage ${responseData.nextPage()}")

    // Insert new (data, keys) into your database.
    mediator.remoteKeyDao.insertKey(
        NotificationRemoteKey("notifications", responseData.nextPage())
    )

    responseData.data?.run {
        // Each item's extraData is set to locationId, the same value deleteByUserId uses to clear
        // these rows.
        val notification = map { notification ->
            notification.apply { extraData = mediator.locationId }
        }
        mediator.notificationDao.insertAll(ArrayList(notification))
    }
}
