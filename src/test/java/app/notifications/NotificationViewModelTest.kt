/*
 * Signs up a customer, then feeds NotificationViewModel's broadcasts paging flow into an
 * AsyncPagingDataDiffer on the main dispatcher. It pumps the main looper until three items have
 * loaded and checks their titles in order. It then checks that the unread count is zero. Finally
 * it checks that markAllAsRead reports an error event with the all-read message through
 * connectivityEvents. Each test gets a FreshDatabase rule, and the class shares one backend rule.
 */
package app.notifications

import testing.await
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import app.model.Notification2
import app.repository.UserRepository
import com.braronia.elpaisa.R
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import status.ResourceStatus
import testing.StubBackend
import testing.FreshDatabase
import org.junit.ClassRule
import org.junit.Rule

/** The notifications inbox through its view model, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule val database = FreshDatabase()

    /**
     * Polls done, advancing Robolectric's main looper by 50 ms of fake time and sleeping 10 ms of
     * real time so background work can post back. After 20 s of wall clock it returns without
     * failing, and the caller's next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }


    @Test
    fun theInboxPagesTheAnnouncementsNewestFirstAndANewCustomerHasNothingUnread() {
        runBlocking { UserRepository(app).signUp("Ana", "Gomez", "ana@example.com", "+1 973 555 0142", null, "secret-42", "secret-42") }
        val viewModel = NotificationViewModel(app, UserRepository(app), SavedStateHandle())
        // Items are the same when their uuid matches and have the same contents when equals holds.
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Notification2>() {
            override fun areItemsTheSame(oldItem: Notification2, newItem: Notification2) = oldItem.uuid == newItem.uuid
            override fun areContentsTheSame(oldItem: Notification2, newItem: Notification2) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        // collectLatest drops an older PagingData when a newer one arrives. Because it is launched
        // in viewModelScope, collection ends with the view model.
        viewModel.viewModelScope.launch { viewModel.broadcasts.collectLatest { differ.submitData(it) } }
        idleUntil { differ.snapshot().items.size == 3 }
        assertEquals(listOf("Summer is here", "Norte delivers now", "Welcome to El Paisa"), differ.snapshot().items.map { it.title })

        viewModel.loadUnreadNotificationCount()
        // The predicate accepts the first value unreadCount holds after the load is started.
        assertEquals(0, await(viewModel.unreadCount) { true })
        // With nothing unread no request is sent; the screen is told all are read.
        viewModel.markAllAsRead()
        val event = await(viewModel.connectivityEvents) { it.content.status == ResourceStatus.ERROR }.content
        assertEquals(app.getString(R.string.all_notifs_are_read), event.message)
    }

    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
