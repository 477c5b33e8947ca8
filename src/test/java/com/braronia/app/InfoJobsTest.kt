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
import com.braronia.app.core.data.db.SooDatabase
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import com.google.gson.JsonParser
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.FirebaseSessionsService
import testing.FreshDatabase
import testing.StubBackend
import testing.chooseLocation
import testing.screenText
import testing.waitFor

/** The information jobs from the app's start: notifications, rewards, QR code, about us, FAQ, theme. */
@RunWith(RobolectricTestRunner::class)
class InfoJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        const val EMAIL = "ana@example.com"
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    private val started = ArrayList<ActivityController<*>>()

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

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
        // The test's activities end with it, so that none of them lives on into the next tests.
        started.reversed().forEach { it.pause().stop().destroy() }
        themeFollowedOnlyBy(null)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun post(route: String, json: String, token: String? = null): String {
        val connection = URL(backend.baseUrl() + "/v2/group-merchants/elpaisa/" + route).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.write(json.toByteArray())
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    }

    /** Registers a customer straight with the backend; its bearer token. */
    private fun register(email: String): String = JsonParser.parseString(post("customers/register", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\"," +
        "\"email\":\"$email\",\"password\":\"secret1\",\"password_confirmation\":\"secret1\"}")).asJsonObject["access_token"].asString

    /** Places [count] cash pickup orders of an arepa at Centro for the customer, each of which notifies them. */
    private fun placeOrders(token: String, count: Int) = repeat(count) {
        val order = "{\"order_type\":\"ot-c-pickup\",\"payment_method\":\"cash\",\"metainfo\":[{\"name\":\"menu_id\",\"value\":\"menu-centro\"}]," +
            "\"cart\":{\"items\":[{\"item\":{\"id\":\"item-c-arepa\"}}]},\"amount\":"
        val total = JsonParser.parseString(post("checkout", order + "0}", token)).asJsonObject.toString().let { Regex("\"total\":(\\d+)").find(it)!!.groupValues[1] }
        assertTrue(post("checkout", order + total + "}", token).contains("\"success\""))
    }

    /** Opens the main screen, logged in through the app when [email] is given, on El Paisa Centro. */
    private fun openMain(email: String? = null, home: String = "Entradas"): MainActivity {
        val splash = start(SplashActivity::class.java)
        val next = if (email == null) {
            waitFor { splash.findViewById<View>(R.id.btn_as_guest)?.takeIf { it.isShown } }.performClick()
            waitFor { shadowOf(splash).nextStartedActivity }
        } else {
            waitFor { splash.findViewById<View>(R.id.btn_login)?.takeIf { it.isShown } }.performClick()
            val login = start(LoginActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity })
            waitFor { login.findViewById<EditText>(R.id.edtEmail)?.takeIf { it.isShown } }.setText(email)
            login.findViewById<EditText>(R.id.edtPassword).setText("secret1")
            login.findViewById<View>(R.id.btnLogin).performClick()
            waitFor { shadowOf(login).nextStartedActivity }
        }
        val main = start(MainActivity::class.java, next)
        // With articles as its home the app asks for no location at the start.
        if (home == "Entradas") chooseLocation(main, "El Paisa Centro")
        waitFor { screenText(main).takeIf { it.contains(home) } }
        return main
    }

    /** The roots of the activity's window and of its shown dialogs and sheets, topmost first. */
    private fun roots(activity: Activity): List<View> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }).reversed()

    /** The shown view [id] in the activity or in one of its dialogs. */
    private fun <T : View> shown(activity: Activity, id: Int): T? =
        roots(activity).firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { view -> view.isShown } }

    /** What the activity and its dialogs show, one text per line. */
    private fun allText(activity: Activity): String = roots(activity).joinToString("\n") { screenTextOf(it) }

    /** Taps the clickable view around the shown text [text], in the activity or one of its dialogs. */
    private fun tap(activity: Activity, text: String) {
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        val view = waitFor { roots(activity).firstNotNullOfOrNull { find(it) } }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    private fun get(route: String, token: String): String {
        val connection = URL(backend.baseUrl() + "/v2/group-merchants/elpaisa/" + route).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    private fun unopened(token: String) = JsonParser.parseString(get("customers/ba-notifications/count-unopened", token)).asJsonObject["total"].asInt

    /**
     * Sixteen orders left sixteen unread notifications: the toolbar's badge says 9+; the inbox's
     * Notifications tab lists the newest first, then its second page (15 a page);
     * opening one marks it read with the backend, "mark all read" the rest, and the badge goes.
     */
    @Test
    fun theNotificationsInboxPagesOpensOneAndMarksAllRead() {
        val token = register(EMAIL)
        placeOrders(token, 16)
        val main = openMain(EMAIL)
        val badge = main.findViewById<TextView>(R.id.notif_count)
        assertEquals("9+", waitFor { badge.takeIf { it.isShown } }.text.toString())
        shadowOf(main).clickMenuItem(R.id.menu_more)
        tap(main, "Notifications")
        // The inbox opens on the announcements; its second tab holds the order notifications.
        tap(main, "Notifications")
        waitFor { allText(main).takeIf { it.contains("order #1016") } }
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
        // The opened notification stays listed.
        assertTrue(allText(main).contains("order #1016"))
    }

    /** The token the app keeps for the logged-in customer. */
    private fun appToken(): String = java.util.concurrent.Executors.newSingleThreadExecutor().submit<String> {
        SooDatabase.provider.getDatabase(ApplicationProvider.getApplicationContext()).getModifierDao().findUser(true)!!.apiToken
    }.get()

    /**
     * The Rewards tab loads the loyalty page for the customer's token (redeeming the review reward from
     * the articles home is ArticleJobsTest's).
     */
    @Test
    fun theRewardsTabLoadsTheLoyaltyPage() {
        backend.stub("POST", "settings", "", "{\"articlesAsHome\":true}")
        register(EMAIL)
        val main = openMain(EMAIL, "Your Points")
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = 44444
        val page = waitFor { shown<WebView>(main, R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("https://loyalty.example/?accessToken=${appToken()}&primaryColor=c62828&darkMode=false&slug=elpaisa&sandbox=false", page)
    }

    /** The profile's QR code sheet shows the backend's one-time code, and a new one once it expires (60 s). */
    @Test
    fun theQrCodeSheetShowsAOneTimeCodeAndRenewsItWhenItExpires() {
        register(EMAIL)
        val main = openMain(EMAIL)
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
        register(EMAIL)
        val main = openMain(EMAIL)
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
        backend.stub("POST", "settings", "", "{\"legalPages\":{\"primaryNumber\":\"https://elpaisa.example/privacy\"}}")
        val main = openMain()
        shadowOf(main).clickMenuItem(R.id.menu_more)
        tap(main, "About us")
        waitFor { allText(main).takeIf { it.contains("El Paisa Centro\nChange\n120 Main Street, Springfield, NJ 07081\n+19735550100\ncentro@elpaisa.example") } }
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
        waitFor { shown<View>(main, R.id.lbl_policy) }.performClick()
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
        val main = openMain()
        shadowOf(main).clickMenuItem(R.id.menu_more)
        tap(main, "FAQ")
        waitFor { allText(main).takeIf { it.contains("How do points work?\nEarn 1 point per dollar spent in the app; 100 points are worth \$5.00.") } }
    }

    private fun screenTextOf(root: View): String {
        val lines = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) lines.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return lines.joinToString("\n")
    }
}
