/*
 * Runs SplashActivity, FCMService and a token refusal against the backend, each test shaping the
 * backend's answer first through backend.stub and then following what the app starts or shows.
 * Activities one screen starts are read from Robolectric's record of started intents and built
 * from those intents, so each hop is checked by class name. The push tests register an Events
 * subscriber on the default EventBus and unregister it in finally, because that bus is shared by
 * the whole process. logIn puts a registered customer into the app when a test needs one.
 */
package com.braronia.app

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.model.RegisterBody
import app.repository.UserRepository
import com.braronia.app.core.data.repository.StoreRepository
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.SyncSettingsEvent
import com.braronia.app.main.MainActivity
import com.braronia.app.notifications.FCMService
import com.braronia.app.user.login.LoginActivity
import com.google.firebase.messaging.RemoteMessage
import android.view.View
import android.widget.TextView
import com.braronia.app.splash.MaintenanceActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.splash.UpdateActivity
import com.braronia.elpaisa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.*

/** The start jobs from the launcher against the stand-in backend: maintenance, required update, retry, a logged-in start; push messages; an expired session. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        private const val EMAIL = "ana@example.com"
        private const val PASSWORD = "secret-42"
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    @Test
    fun settingsInMaintenanceOpenTheMaintenanceScreenWithTheirTitleAndMessage() {
        // Settings come back with maintenance enabled, so the splash must start
        // MaintenanceActivity and finish itself.
        backend.stub("POST", "settings", body = """{"maintenance":{"enabled":true,"title":"Back soon","message":"We are updating the menu."}}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MaintenanceActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val maintenance = Robolectric.buildActivity(MaintenanceActivity::class.java, next).setup().get()
        // The title arrives asynchronously, so the text is polled until "Back soon" shows, and the
        // message is then checked on that same text.
        val text = waitFor { screenText(maintenance).takeIf { it.contains("Back soon") } }
        assertTrue(text, text.contains("We are updating the menu."))
    }

    @Test
    fun aCriticalVersionAboveTheAppsOpensTheUpdateScreenWhoseButtonOpensTheStore() {
        backend.stub("POST", "settings", body = """{"android":{"criticalVersion":2}}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(UpdateActivity::class.java.name, next.component!!.className)

        val update = Robolectric.buildActivity(UpdateActivity::class.java, next).setup().get()
        // The whole screen text is matched exactly: title, message and button label, one per line
        // in that order.
        assertEquals("Update required\nA new version of the app is available. Please update it to keep ordering.\nUpdate", screenText(update))
        update.findViewById<View>(R.id.btnUpdate).performClick()
        val store = shadowOf(update).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + update.packageName, store.dataString)
    }

    @Test
    fun aFailedLoadOffersRetryWhichSucceedsOnceTheBackendAnswers() {
        // Stubbing fail with status 503 makes the load fail, so the splash shows the error and a
        // retry button instead of the guest button.
        backend.stub("POST", "fail", "?status=503")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val retry = waitFor { splash.findViewById<View>(R.id.btnRetry)?.takeIf { it.isShown } }
        assertTrue(splash.findViewById<View>(R.id.tv_error).isShown)
        assertFalse(splash.findViewById<View>(R.id.btn_as_guest).isShown)

        // Stubbing fail again with no status lets the next load succeed.
        backend.stub("POST", "fail")
        retry.performClick()
        waitFor { splash.findViewById<View>(R.id.btn_as_guest)?.takeIf { it.isShown } }
        // After a successful retry the retry button is hidden and the guest button is shown.
        assertFalse(retry.isShown)
    }

    @Test
    fun aLoggedInUserGoesStraightToTheMainScreen() {
        // With an active user stored, the splash starts MainActivity directly, and the guest
        // button is never shown.
        logIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        assertFalse(splash.findViewById<View>(R.id.btn_as_guest).isShown)
    }

    @Test
    fun aSyncPushFetchesTheSettingsAgain() {
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            val main = openHome()
            // The new slogan is stubbed only after the home page is open, so it can reach the page
            // only through the sync push.
            backend.stub("POST", "settings", body = """{"slogan":"Fresh arepas daily"}""")
            val service = Robolectric.buildService(FCMService::class.java).create().get()
            // A data message with sync set to gm triggers a settings refetch.
            service.onMessageReceived(RemoteMessage.Builder("topic").addData("sync", "gm").build())
            // The refetched settings are stored, and StoreRepository reads them back.
            waitFor { StoreRepository(context).getAppSettings()?.slogan?.takeIf { it == "Fresh arepas daily" } }
            // The wait needs the counter to read exactly 1, that is, one SyncSettingsEvent.
            waitFor { events.settings.takeIf { it == 1 } }
            // The open home page takes the new settings as a second emission.
            waitFor { fragments(main).filterIsInstance<app.home.HomeFragment>().first().homeViewModel.appConfig.value?.slogan?.takeIf { it == "Fresh arepas daily" } }
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }

    @Test
    fun anAccountDeletedPushLogsTheUserOut() {
        logIn()
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            val service = Robolectric.buildService(FCMService::class.java).create().get()
            // A data message with customer set to account_deleted.
            service.onMessageReceived(RemoteMessage.Builder("topic").addData("customer", "account_deleted").build())
            waitFor { events.accountDeleted.takeIf { it == 1 } }
        } finally {
            EventBus.getDefault().unregister(events)
        }
        // Checked after the subscriber is gone: the deletion event left no active user.
        assertNull(runBlocking { UserRepository(context).getActiveUser() })
    }

    @Test
    fun aRefusedTokenBringsUpTheLogInSheetOverTheMainScreen() {
        logIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        // From here on, the backend refuses the stored token.
        backend.stub("POST", "token-expire")
        // getCurrentUser makes a backend call that meets the refusal.
        runBlocking { UserRepository(context).getCurrentUser() }
        // The main screen answers with its bottom sheet, which is polled until it is visible.
        val sheet = waitFor { main.bottomSheet?.takeIf { it.isVisible } }
        assertEquals(main.getString(R.string.token_expired), sheet.requireView().findViewById<TextView>(R.id.tv_title).text.toString().trim())
        sheet.requireView().findViewById<View>(R.id.btn_first_action).performClick()
        // The sheet's first action starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    // Counts the two EventBus events the push tests wait for; the fields are Volatile because the
    // bus may deliver on a thread other than the one polling them.
    class Events {
        @Volatile var settings = 0
        @Volatile var accountDeleted = 0

        @Subscribe
        fun onSyncSettings(event: SyncSettingsEvent) {
            settings++
        }

        @Subscribe
        fun onAccountDeleted(event: AccountDeletedEvent) {
            accountDeleted++
        }
    }

    /** Registers a customer with the backend and logs in through the app, which stores the active user. */
    private fun logIn() = registerAndLogIn(RegisterBody("Ana", "Gomez", EMAIL, "+1 973 555 0142", "1990-04-02", PASSWORD, PASSWORD), EMAIL, PASSWORD)
}
