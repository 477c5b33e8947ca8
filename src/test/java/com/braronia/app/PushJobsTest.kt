/*
 * Hands push messages to FCMService and a package-replaced broadcast to the app under Robolectric,
 * then checks where each lands: the backend's customer record, the stored active user, the posted
 * notifications and the screen a notification opens. Each test first registers and logs in through
 * logIn, which leaves an active user for activeUser to read back. service() builds a new
 * FCMService for every call. The backend is shared by the class rule and reset before each test.
 */
package com.braronia.app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.model.RegisterBody
import app.model.UpdateProfileRequest
import app.repository.UserRepository
import app.orders.OrderDetailFragment
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.notifications.FCMService
import com.braronia.elpaisa.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.*

/** Push messages and the app's own broadcasts: a new push token, a customer sync, an order notice, an app update. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        private const val EMAIL = "lucia@example.com"
        private const val PASSWORD = "secret-42"
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    // Robolectric runs the service's onCreate before it is returned, so it is ready to take
    // messages.
    private fun service() = Robolectric.buildService(FCMService::class.java).create().get()

    // Blocks the test thread until the repository returns the stored active user, or null once it
    // is cleared.
    private fun activeUser() = runBlocking { UserRepository(context).getActiveUser() }

    @Test
    fun aNewPushTokenReachesTheBackendForTheLoggedInCustomer() {
        logIn()
        // The new token is handed to the service the way Firebase hands over a refreshed one.
        service().onNewToken("token-7f3a")
        waitFor {
            // The backend's customer record, fetched by email, is polled until registration_id
            // equals the new token; a missing field gives null and the wait goes on.
            JsonParser.parseString(backend.stub("GET", "customer", "?email=$EMAIL")).asJsonObject["registration_id"]
                ?.asString?.takeIf { it == "token-7f3a" }
        }
        // The token is also kept locally on the active user.
        assertEquals("token-7f3a", activeUser()!!.fcmToken)
    }

    @Test
    fun aCustomerSyncPushStoresTheCustomerAsTheBackendHasIt() {
        logIn()
        // The first-name change goes straight to the backend through the app's API client, run on
        // a worker thread that the test blocks on, so the local user only learns it through the
        // push below.
        val changed = java.util.concurrent.Executors.newSingleThreadExecutor().submit<retrofit2.Response<*>> {
            UserRepository(context).apiService.updateCustomer(UpdateProfileRequest("Lucy", null, null, null, null, null)).execute()
        }.get()
        assertTrue(changed.isSuccessful)
        // A data message with sync set to customer; the wait passes once the stored first name
        // reads "Lucy".
        service().onMessageReceived(RemoteMessage.Builder("topic").addData("sync", "customer").build())
        waitFor { activeUser()?.firstName?.takeIf { it == "Lucy" } }
    }

    @Test
    fun anOrderNoticeShowsANotificationThatOpensTheOrder() {
        logIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash's next activity, MainActivity, is built and given a location before the order
        // notice arrives.
        chooseLocation(Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get(), "El Paisa Centro")
        service().onMessageReceived(RemoteMessage.Builder("topic").addData("notification_title", "Order ready")
            .addData("notification_body", "Your order is ready for pickup.").addData("order_uuid", "order-42").build())
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // singleOrNull keeps the wait going until exactly one notification has been posted.
        val notification = waitFor { shadowOf(manager).allNotifications.singleOrNull() }
        assertEquals("Order ready", shadowOf(notification).contentTitle.toString())
        assertEquals("Your order is ready for pickup.", shadowOf(notification).contentText.toString())

        // Robolectric's shadow exposes the intents saved in the notification's PendingIntent; the
        // last one is what a tap would send.
        val intent = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals("order-42", intent.getStringExtra("order_uuid"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Opening that intent moves the pager to page 9, and ViewPager2's adapter tags its
        // fragments "f" plus the item id, hence the "f9" lookup.
        waitFor { main.findViewById<ViewPager2>(R.id.viewPager).takeIf { it.currentItem == 9 } }
        assertTrue(main.supportFragmentManager.findFragmentByTag("f9") is OrderDetailFragment)
        // The order uuid from the intent also reaches the view model's lastMessageLive.
        waitFor { main.viewModel.lastMessageLive.value?.takeIf { it == "order-42" } }

        // A second notice leaves the first notification opening its own order.
        service().onMessageReceived(RemoteMessage.Builder("topic").addData("notification_title", "Order ready")
            .addData("notification_body", "Your second order is ready.").addData("order_uuid", "order-43").build())
        // A notice for another order adds a second notification instead of replacing the first.
        waitFor { shadowOf(manager).allNotifications.takeIf { it.size == 2 } }
        // The first notification still opens order-42, so the second notice left its extras
        // untouched.
        assertEquals("order-42", shadowOf(notification.contentIntent).savedIntents.last().getStringExtra("order_uuid"))
    }

    @Test
    fun anUpdateFromAnOlderVersionLogsOutAndAnUpdateFromTheNamedOneKeepsTheUser() {
        logIn()
        // The version code named for v2 is read from resources, so the test follows the value the
        // app is built with.
        val version = context.resources.getInteger(R.integer.version_code_for_v2)
        // One broadcast, limited to this package, is sent twice, with a different installed
        // version set before each send.
        val update = Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.packageName)
        installedVersion(version)
        context.sendBroadcast(update)
        // Running the main looper lets the receiver handle the broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activeUser())
        // An update from the named version keeps the user and sets first_install to false.
        assertFalse(context.getSharedPreferences("secret_shared_prefs", 0).getBoolean("first_install", true))

        installedVersion(version - 1)
        context.sendBroadcast(update)
        shadowOf(Looper.getMainLooper()).idle()
        // From one version below the named one, the same broadcast clears the active user.
        assertNull(activeUser())
    }

    private fun installedVersion(code: Int) {
        // Reads the current package info, overwrites its long version code and reinstalls it
        // through Robolectric's package manager shadow, so later lookups report that code.
        val info: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        info.longVersionCode = code.toLong()
        shadowOf(context.packageManager).installPackage(info)
    }

    /** Registers a customer with the backend and logs in through the app, which stores the active user. */
    private fun logIn() = registerAndLogIn(RegisterBody("Lucia", "Perez", EMAIL, "+1 973 555 0177", "1991-05-03", PASSWORD, PASSWORD), EMAIL, PASSWORD)
}
