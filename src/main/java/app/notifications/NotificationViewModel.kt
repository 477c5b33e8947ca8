package app.notifications

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.AppViewModel
import app.core.paging.BroadcastsRemoteMediator
import app.core.paging.NotificationsRemoteMediator
import app.model.Notification2
import app.model.OrderNotification
import app.repository.UserRepository
import com.braronia.app.core.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The notifications inbox: the merchant's announcements and the user's order notifications, each
 * paged from the backend into the database, the unread counts of both tabs and the unread badge.
 * The screen writes the user it shows into the saved state ("userId").
 */
@OptIn(ExperimentalPagingApi::class, ExperimentalCoroutinesApi::class)
class NotificationViewModel(
    app: Application,
    val repository: UserRepository,
    val savedStateHandle: SavedStateHandle
) : AppViewModel(app) {

    val user: LiveData<User?> = repository.observeUser()

    val notifyTypes = MutableLiveData<ArrayList<Triple<Int, String, Int>>>()

    val unreadCount = MutableLiveData<Int>()

    val broadcasts: Flow<PagingData<Notification2>> = Pager(
        PagingConfig(pageSize = 15),
        remoteMediator = BroadcastsRemoteMediator(repository.database, repository.apiService)
    ) { repository.broadcastDao.getBroadcasts() }.flow.cachedIn(viewModelScope)

    val notifications: Flow<PagingData<OrderNotification>> =
        savedStateHandle.getStateFlow<String?>("userId", null).flatMapLatest { userId ->
            if (userId == null) flowOf(PagingData.empty())
            else Pager(
                PagingConfig(pageSize = 15),
                remoteMediator = NotificationsRemoteMediator(repository.database, userId, repository.apiService)
            ) { repository.notificationDao.getNotifications(userId) }.flow
        }.cachedIn(viewModelScope)

    /**
     * The two tabs as the screen's type adapter lists them (id, label, count): announcements, then
     * notifications with the user's unread count.
     */
    fun loadNotifyTypes() {
        viewModelScope.launch {
            val unread = withContext(Dispatchers.IO) {
                val uuid = repository.userDao.findUser(true)?.uuid
                if (uuid == null) 0 else repository.notificationDao.countByDisplayed(uuid, false)
            }
            notifyTypes.postValue(arrayListOf(Triple(0, "Announcements", 0), Triple(1, "Notifications", unread)))
        }
    }

    /** The backend's count of unopened notifications, for the badge. */
    fun loadUnreadNotificationCount() {
        viewModelScope.launch {
            val response = repository.apiCall(repository.apiService.getUnopenedNotificationCount())
            unreadCount.postValue(response.body()?.getTotal() ?: 0)
        }
    }

    fun markAllAsRead() {
        viewModelScope.launch { MarkAllAsReadCoroutine(this@NotificationViewModel)() }
    }

    fun notificationOpened(notificationId: String) {
        viewModelScope.launch { SetNotificationOpenedCoroutine(this@NotificationViewModel, notificationId)() }
    }

    /**
     * Reports the broadcast the user opened to the trackers.
     */
    fun showEvent(broadcast: Notification2) {
        viewModelScope.launch { trackManager.browseNotification(broadcast) }
    }

    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = RefreshSuspendLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
