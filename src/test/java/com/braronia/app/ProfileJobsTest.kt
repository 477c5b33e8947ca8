package com.braronia.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.delete.DeleteAccountActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.FirebaseSessionsService
import testing.FreshDatabase
import testing.StubBackend
import testing.chooseLocation
import testing.screenText
import testing.waitFor

/** The profile jobs of a logged-in customer from the app's start: profile, password, deletion, log out, biometric and saved accounts. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        const val EMAIL = "luz@example.com"
        const val PASSWORD = "secret1"
        const val PHONE = "+15557654321"
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    private fun post(route: String, json: String): Int {
        val connection = URL(backend.baseUrl() + "/v2/group-merchants/elpaisa/customers/" + route).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.write(json.toByteArray())
        return connection.responseCode
    }

    private fun registerCustomer() = assertEquals(200, post("register", "{\"first_name\":\"Luz\",\"last_name\":\"Mora\"," +
        "\"email\":\"$EMAIL\",\"password\":\"$PASSWORD\",\"password_confirmation\":\"$PASSWORD\"}"))

    private fun backendTakes(password: String) = post("login", "{\"email\":\"$EMAIL\",\"password\":\"$password\"}") == 200

    /** The customer as the backend keeps it (its login answer). */
    private fun backendCustomer(password: String = PASSWORD): com.google.gson.JsonObject {
        val connection = URL(backend.baseUrl() + "/v2/group-merchants/elpaisa/customers/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.write("{\"email\":\"$EMAIL\",\"password\":\"$password\"}".toByteArray())
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject["customer"].asJsonObject
    }

    private fun lastCode(target: String): String =
        JsonParser.parseString(backend.stub("GET", "otp", "?target=" + URLEncoder.encode(target, "UTF-8"))).asJsonObject["code"].asString

    private val userDao get() = SooDatabase.provider.getDatabase(ApplicationProvider.getApplicationContext()).getModifierDao()

    private fun <T> io(read: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(read).get()

    /** Splash -> Log in -> the customer's email and password -> the main screen at El Paisa Centro's home page. */
    private fun logIn(password: String = PASSWORD): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.findViewById<View>(R.id.btn_login)?.takeIf { it.isShown } }.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        waitFor { login.findViewById<View>(R.id.btnLogin)?.takeIf { it.isShown } }
        login.findViewById<EditText>(R.id.edtEmail).setText(EMAIL)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(login).nextStartedActivity }).setup().get()
        chooseLocation(main, "El Paisa Centro")
        waitFor { screenText(main).takeIf { it.contains("Entradas") } }
        sheetAction("Welcome!").performClick()
        return main
    }

    /** The profile tab of the bottom bar. */
    private fun openProfile(main: MainActivity) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = 22222
        waitFor { main.findViewById<TextView>(R.id.tvEmail)?.takeIf { it.isShown && it.text.toString() == EMAIL } }
    }

    /** The shown view [id] in the activity or in one of its shown dialogs and sheets. */
    private fun <T : View> shown(activity: Activity, id: Int): T? =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .reversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { view -> view.isShown } }

    /** The first action of the shown sheet or dialog that says [text]. */
    private fun sheetAction(text: String): View = waitFor {
        fun says(view: View): Boolean = view.isShown && (view is TextView && view.text.toString().trim() == text ||
            view is ViewGroup && (0 until view.childCount).any { says(view.getChildAt(it)) })
        ShadowDialog.getShownDialogs().filter { it.isShowing && says(it.window!!.decorView) }
            .firstNotNullOfOrNull { it.findViewById<View>(R.id.btn_first_action) ?: it.findViewById(android.R.id.button1) }
    }

    /** Profile tab -> Manage account: the page of the account's actions. */
    private fun openManageAccount(main: MainActivity) {
        openProfile(main)
        main.findViewById<View>(R.id.btn_manage_account).performClick()
        waitFor { main.findViewById<View>(R.id.btnEditInfo)?.takeIf { it.isShown } }
    }

    @Test
    fun theProfileShowsTheCustomerIsEditedAndThePhoneVerifiedByCode() {
        registerCustomer()
        val main = logIn()
        openProfile(main)
        val profile = screenText(main)
        assertTrue(profile, profile.contains("Luz Mora") && profile.contains(EMAIL))
        assertFalse(main.findViewById<View>(R.id.btnVerifyPhone).isShown)

        main.findViewById<View>(R.id.btn_manage_account).performClick()
        waitFor { main.findViewById<View>(R.id.btnEditInfo)?.takeIf { it.isShown } }.performClick()
        waitFor { shown<EditText>(main, R.id.edt_last_name)?.takeIf { it.text.toString() == "Mora" } }.setText("Mora Vega")
        shown<EditText>(main, R.id.edtPhone)!!.setText(PHONE)
        shown<View>(main, R.id.btnSave)!!.performClick()
        waitFor { backendCustomer().takeIf { it["last_name"].asString == "Mora Vega" } }
        assertEquals(PHONE, backendCustomer()["phone"].asString)

        // The new phone is not verified yet: the profile offers to verify it by a code sent to it.
        main.onBackPressed()
        waitFor { main.findViewById<View>(R.id.btnVerifyPhone)?.takeIf { it.isShown } }.performClick()
        sheetAction(main.getString(R.string.title_dialog_verify_phone)).performClick()
        waitFor { shown<EditText>(main, R.id.edit_otp) }.setText(lastCode(PHONE))
        shown<View>(main, R.id.btnOk)!!.performClick()
        waitFor { main.findViewById<View>(R.id.lblVerified)?.takeIf { it.isShown } }
        assertTrue(backendCustomer()["is_phone_verified"].asBoolean)
        assertEquals(true, io { userDao.findUser(true) }!!.phoneVerified)
        assertTrue(screenText(main).contains("Luz Mora Vega"))
    }

    @Test
    fun theCustomerChangesThePasswordAndLogsInWithTheNewOne() {
        registerCustomer()
        val main = logIn()
        openManageAccount(main)
        main.findViewById<View>(R.id.btnChangePassword).performClick()
        waitFor { shown<EditText>(main, R.id.edtOldPassword) }.setText(PASSWORD)
        shown<EditText>(main, R.id.edtNewPassword)!!.setText("secret2")
        shown<EditText>(main, R.id.edtRePassword)!!.setText("secret2")
        shown<View>(main, R.id.btnSave)!!.performClick()
        waitFor { backendTakes("secret2").takeIf { it } }
        assertFalse(backendTakes(PASSWORD))
    }

    /** Manage account -> Delete account: the deletion screens DeleteAccountActivity opens. */
    private fun openDeletion(main: MainActivity): Activity {
        openManageAccount(main)
        main.findViewById<View>(R.id.btn_delete_account).performClick()
        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(DeleteAccountActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(DeleteAccountActivity::class.java, next).setup().get()
    }

    @Test
    fun aDeletionIsRequestedWithAReasonAndThenCancelledFromTheProfile() {
        registerCustomer()
        val main = logIn()
        val deletion = openDeletion(main)
        waitFor { deletion.findViewById<View>(R.id.btn_delete)?.takeIf { it.isShown } }.performClick()
        waitFor { deletion.findViewById<View>(R.id.rbt_no_use)?.takeIf { it.isShown } }.performClick()
        deletion.findViewById<View>(R.id.btn_continue).performClick()
        waitFor { deletion.findViewById<EditText>(R.id.edt_password)?.takeIf { it.isShown } }.setText(PASSWORD)
        deletion.findViewById<View>(R.id.btn_sendRequest).performClick()
        sheetAction(deletion.getString(R.string.title_delete_request_sent)).performClick()
        waitFor { deletion.takeIf { it.isFinishing } }
        assertTrue(backendCustomer()["request_deletion"].asBoolean)

        // The profile offers to cancel the pending request.
        main.onBackPressed()
        waitFor { main.findViewById<View>(R.id.btn_cancel_request)?.takeIf { it.isShown } }.performClick()
        sheetAction(main.getString(R.string.title_cancel_deletion)).performClick()
        waitFor { backendCustomer().takeIf { !it["request_deletion"].asBoolean } }
    }

    @Test
    fun disablingTheAccountLogsOutAndReturnsToTheSplash() {
        registerCustomer()
        val main = logIn()
        val deletion = openDeletion(main)
        waitFor { deletion.findViewById<View>(R.id.btn_disable)?.takeIf { it.isShown } }.performClick()
        waitFor { deletion.findViewById<View>(R.id.lbl_disable)?.takeIf { it.isShown } }
        deletion.findViewById<View>(R.id.btn_disable).performClick()
        sheetAction(deletion.getString(R.string.title_disable_account)).performClick()
        val next = waitFor { shadowOf(deletion).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals(null, io { userDao.findUser(true) })
    }

    @Test
    fun loggingOutClearsTheUserAndTheCartAndTheAppGoesBackToGuest() {
        registerCustomer()
        val main = logIn()
        tapText(main, "Bandeja Paisa")
        waitFor { screenText(main).takeIf { it.contains("Choose up to 3 options") && it.contains("Maduros") } }
        tapText(main, waitFor { screenText(main).lines().firstOrNull { it.startsWith("Add to cart (") } })
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavView)
        waitFor { nav.getBadge(R.id.nav_cart)?.takeIf { it.number > 0 } }
        openProfile(main)
        // MainActivity shows the confirmation only while no other sheet of its own is visible: one still
        // open (seen now and then after adding to the cart) is closed as the customer would.
        main.bottomSheet?.takeIf { it.isVisible }?.let { println("open sheet: " + it.title + " " + it.message); it.dismiss() }
        waitFor { main.takeIf { it.bottomSheet?.isVisible != true } }
        main.findViewById<View>(R.id.btnLogout).performClick()
        sheetAction(main.getString(R.string.title_logout)).performClick()
        waitFor { nav.menu.findItem(111111) }
        assertEquals(null, io { userDao.findUser(true) })
        waitFor { nav.getBadge(R.id.nav_cart)?.takeIf { !it.isVisible || it.number == 0 } ?: Unit }
    }

    /** Taps the clickable view around the shown text [text]. */
    private fun tapText(activity: Activity, text: String) {
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        val view = waitFor { find(activity.window.decorView) }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }
}
