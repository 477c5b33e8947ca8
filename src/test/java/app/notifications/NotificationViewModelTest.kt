package app.notifications

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutineLauncher
import app.model.Notification2
import app.repository.UserRepository
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.elpaisa.R
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import status.ResourceStatus
import stub.backend.StubServer

/** The notifications inbox through its view model, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    @After
    fun closeDatabase() {
        SooDatabase.instance?.close()
        SooDatabase.instance = null
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun <T> await(live: LiveData<T>, done: (T) -> Boolean): T {
        val values = ArrayList<T>()
        live.observeForever { if (it != null) values.add(it) }
        idleUntil { values.any(done) }
        return values.first(done)
    }

    @Test
    fun theInboxPagesTheAnnouncementsNewestFirstAndANewCustomerHasNothingUnread() {
        runBlocking { UserRepository(app).signUp("Ana", "Gomez", "ana@example.com", "+1 973 555 0142", null, "secret-42", "secret-42") }
        val viewModel = NotificationViewModel(app, UserRepository(app), SavedStateHandle())
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<Notification2>() {
            override fun areItemsTheSame(oldItem: Notification2, newItem: Notification2) = oldItem.uuid == newItem.uuid
            override fun areContentsTheSame(oldItem: Notification2, newItem: Notification2) = oldItem == newItem
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }, Dispatchers.Main, Dispatchers.Main)
        viewModel.viewModelScope.launch { viewModel.broadcasts.collectLatest { differ.submitData(it) } }
        idleUntil { differ.snapshot().items.size == 3 }
        assertEquals(listOf("Summer is here", "Norte delivers now", "Welcome to El Paisa"), differ.snapshot().items.map { it.title })

        viewModel.loadUnreadNotificationCount()
        assertEquals(0, await(viewModel.unreadCount) { true })
        // With nothing unread no request is sent; the screen is told all are read.
        viewModel.markAllAsRead()
        val event = await(viewModel.connectivityEvents) { it.content.status == ResourceStatus.ERROR }.content
        assertEquals(app.getString(R.string.all_notifs_are_read), event.message)
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = StubServer.start(0)
            System.setProperty(CoroutineLauncher.API_BASE_PROPERTY, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty(CoroutineLauncher.API_BASE_PROPERTY)
            server.stop()
        }
    }
}
