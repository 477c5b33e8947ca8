package com.braronia.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import java.lang.ref.WeakReference
import androidx.test.core.app.ApplicationProvider
import app.format.AppPreferences
import java.time.Duration
import android.view.View
import android.widget.TextView
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.*

/** The information jobs from the app's start: notifications, rewards, QR code, about us, FAQ, theme. */
@RunWith(RobolectricTestRunner::class)
class InfoJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        const val EMAIL = "ana@example.com"
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    /**
     * AppCompat keeps every activity not destroyed, those of earlier tests too, and a theme change
     * recreates them all: only [keep] stays registered with it.
     */
    private fun themeFollowedOnlyBy(keep: AppCompatActivity?) {
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(null) as MutableCollection<WeakReference<AppCompatDelegate>>).removeAll { it.get() !== keep?.delegate }
    }

    /** The theme chosen in a test stays with the process's AppCompat; the next test starts from the system's. */
    @After
    fun systemTheme() {
        themeFollowedOnlyBy(null)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Places [count] cash pickup orders of an arepa at Centro for the customer, each of which notifies them. */
    private fun placeOrders(token: String, count: Int) = repeat(count) {
        assertTrue(placeCashPickupOrder(token, "item-c-arepa").toString().contains("\"success\""))
    }

    /** What the activity and its dialogs show, one text per line. */
    private fun allText(activity: Activity): String = roots(activity).joinToString("\n") { screenText(it) }

    private fun unopened(token: String) = api("GET", "customers/ba-notifications/count-unopened", token = token).asJsonObject["total"].asInt

    /**
     * Sixteen orders left sixteen unread notifications: the toolbar's badge says 9+; the inbox's
     * Notifications tab lists the newest first, then its second page (15 a page);
     * opening one marks it read with the backend, "mark all read" the rest, and the badge goes.
     */
    @Test
    fun theNotificationsInboxPagesOpensOneAndMarksAllRead() {
        val token = registerCustomer()
        placeOrders(token, 16)
        val main = openHome(EMAIL)
        val badge = main.findViewById<TextView>(R.id.notif_count)
        assertEquals("9+", waitFor { badge.takeIf { it.isShown } }.text.toString())
        shadowOf(main).clickMenuItem(R.id.menu_more)
        tap(main, "Notifications")
        // The inbox opens on the announcements; its second tab holds the order notifications.
        tap(main, "Notifications")
        waitFor { allText(main).takeIf { it.contains("order #1016") } }
        assertFalse(allText(main).contains("No internet connection."))
        val list = waitFor { shown<androidx.recyclerview.widget.RecyclerView>(main, R.id.recyclerNotifications) }
        // The second page is fetched as the list nears its end: all sixteen are listed.
        val notifications = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0]
        waitFor { list.scrollToPosition(notifications.itemCount - 1); notifications.itemCount.takeIf { it == 16 } }
        list.scrollToPosition(0)
        tap(main, waitFor { allText(main).lines().firstOrNull { it.contains("order #1016") } })
        waitFor { shown<View>(main, R.id.btnAction) }
        waitFor { unopened(token).takeIf { it == 15 } }
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(main).clickMenuItem(R.id.menu_mark_all_read)
        waitFor { unopened(token).takeIf { it == 0 } }
        waitFor { badge.takeIf { !it.isShown } }
        // The tab's unread count goes too: the stored notifications are read as well.
        waitFor { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerNotifType).let { tabs -> (0 until tabs.childCount).none { tabs.getChildAt(it).findViewById<View>(R.id.tv_count).isShown } }.takeIf { it } }
        // The opened notification stays listed.
        assertTrue(allText(main).contains("order #1016"))
    }

    /**
     * The Rewards tab loads the loyalty page for the customer's token (redeeming the review reward from
     * the articles home is ArticleJobsTest's).
     */
    @Test
    fun theRewardsTabLoadsTheLoyaltyPage() {
        backend.stub("POST", "settings", "", "{\"articlesAsHome\":true}")
        registerCustomer()
        val main = openHome(EMAIL, location = null, shows = listOf("Your Points"))
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = 44444
        val page = waitFor { shown<WebView>(main, R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("https://loyalty.example/?accessToken=${appToken()}&primaryColor=c62828&darkMode=false&slug=elpaisa&sandbox=false", page)
    }

    /** The profile's QR code sheet shows the backend's one-time code, and a new one once it expires (60 s). */
    @Test
    fun theQrCodeSheetShowsAOneTimeCodeAndRenewsItWhenItExpires() {
        registerCustomer()
        val main = openHome(EMAIL)
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = 22222
        tap(main, "QR code")
        val code = waitFor { shown<TextView>(main, R.id.tvCode)?.text?.toString()?.takeIf { it.matches(Regex("\\d{8}")) } }
        assertTrue(shown<ImageView>(main, R.id.imgQrCode)!!.drawable != null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitFor { shown<TextView>(main, R.id.tvCode)?.text?.toString()?.takeIf { it != code && it.matches(Regex("\\d{8}")) } }
    }

    /** The profile's theme button offers light, dark or the system's theme: dark is saved and applied. */
    @Test
    fun theProfilesThemeButtonSwitchesToDark() {
        registerCustomer()
        val main = openHome(EMAIL)
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = 22222
        waitFor { shown<View>(main, R.id.btn_theme_mode) }.performClick()
        themeFollowedOnlyBy(main)
        waitFor { shown<View>(main, R.id.rbt_theme_dark) }.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPreferences.getNightMode(main))
    }

    /** An activity that takes [intent], as a device has for calls, mail and maps. */
    private fun handles(intent: Intent) {
        val info = android.content.pm.ResolveInfo()
        info.activityInfo = android.content.pm.ActivityInfo().apply { packageName = "handler"; name = "Handler" }
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager).addResolveInfoForIntent(intent, info)
    }

    /**
     * About us shows the chosen location's details: its phone calls it, its e-mail writes to it, its
     * address opens the map; a legal page opens in a sheet; six taps on the version turn debug
     * orders on.
     */
    @Test
    fun aboutUsCallsWritesShowsTheWayAndTheLegalPages() {
        backend.stub("POST", "settings", "", "{\"legalPages\":{\"primaryNumber\":\"https://elpaisa.example/privacy\",\"secondaryNumber\":\"https://elpaisa.example/terms\",\"tertiaryNumber\":\"https://elpaisa.example/gdpr\"}}")
        val main = openHome()
        shadowOf(main).clickMenuItem(R.id.menu_more)
        tap(main, "About us")
        waitFor { allText(main).takeIf { it.contains("Location\nEl Paisa Centro\nChange\nAddress\n120 Main Street, Springfield, NJ 07081\nPhone\n+19735550100\nEmail\ncentro@elpaisa.example\nPrivacy policy\nTerms and conditions\nGDPR") } }
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CALL_PHONE)
        handles(Intent(Intent.ACTION_CALL, Uri.parse("tel:+19735550100")))
        tap(main, "+19735550100")
        assertEquals("tel:+19735550100", shadowOf(main).nextStartedActivity.dataString)
        handles(Intent(Intent.ACTION_SEND).setType("text/plain"))
        tap(main, "centro@elpaisa.example")
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(listOf("centro@elpaisa.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val map = "geo:0,0?q=40.7003,-74.3176(El Paisa Centro)"
        handles(Intent(Intent.ACTION_VIEW, Uri.parse(map)))
        tap(main, "120 Main Street, Springfield, NJ 07081")
        assertEquals(map, shadowOf(main).nextStartedActivity.dataString)
        tap(main, "Privacy policy")
        val sheet = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.findViewById<WebView>(R.id.web_view) }
        assertEquals("https://elpaisa.example/privacy", waitFor { shadowOf(sheet).lastLoadedUrl })
        ShadowDialog.getLatestDialog().dismiss()
        val prefs = main.getSharedPreferences("secret_shared_prefs", 0)
        repeat(6) { tap(main, waitFor { allText(main).lines().firstOrNull { it.startsWith("v1.0") } }) }
        assertTrue(prefs.getBoolean("order_debug", false))
    }

    /** The FAQ page lists the merchant's questions and answers. */
    @Test
    fun theFaqListsTheQuestionsAndAnswers() {
        val main = openHome()
        shadowOf(main).clickMenuItem(R.id.menu_more)
        tap(main, "FAQ")
        waitFor { allText(main).takeIf { it.contains("How do points work?\nEarn 1 point per dollar spent in the app; 100 points are worth \$5.00.") } }
    }
}
