package com.braronia.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import com.google.gson.JsonParser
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
import app.cart2.CartManager
import app.model.ItemDetail
import com.braronia.app.core.models.OrderV2
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import com.google.android.material.textfield.TextInputLayout
import testing.FirebaseSessionsService
import testing.FreshDatabase
import testing.StubBackend
import testing.screenText
import testing.waitFor

/** The account jobs from the app's start against the stand-in backend: log in, log out, sign up, passwords. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        const val EMAIL = "ana@example.com"
        const val PASSWORD = "secret1"
        const val PHONE = "+15551234567"
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    /** Posts [json] to one of the backend's customer routes; the HTTP status. */
    private fun post(route: String, json: String): Int {
        val connection = URL(backend.baseUrl() + "/v2/group-merchants/elpaisa/customers/" + route).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.write(json.toByteArray())
        return connection.responseCode
    }

    /** A customer the backend knows, registered straight with it. */
    private fun registerCustomer() = assertEquals(200, post("register", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\"," +
        "\"email\":\"$EMAIL\",\"password\":\"$PASSWORD\",\"password_confirmation\":\"$PASSWORD\"}"))

    /** Whether the backend takes this password for the customer. */
    private fun backendTakes(password: String) = post("login", "{\"email\":\"$EMAIL\",\"password\":\"$password\"}") == 200

    /** The last one-time code the backend sent to a phone or an email. */
    private fun lastCode(target: String): String =
        JsonParser.parseString(backend.stub("GET", "otp", "?target=" + URLEncoder.encode(target, "UTF-8"))).asJsonObject["code"].asString

    /** The splash's Log in button opens LoginActivity; the started login screen. */
    private fun openLogin(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.findViewById<View>(R.id.btn_login)?.takeIf { it.isShown } }.performClick()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        waitFor { login.findViewById<View>(R.id.btnLogin)?.takeIf { it.isShown } }
        return login
    }

    /** What a dialog shows, one text per line. */
    private fun dialogText(dialog: android.app.Dialog): String {
        val lines = ArrayList<String>()
        fun walk(view: View) {
            if (view is android.widget.TextView && view.isShown && view.text.isNotBlank()) lines.add(view.text.toString())
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return lines.joinToString("\n")
    }

    /** The shown view [id] in the activity or in one of its shown dialogs and sheets. */
    private fun <T : View> shown(activity: Activity, id: Int): T? =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .reversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { view -> view.isShown } }

    private fun submitLogin(login: Activity, email: String, password: String) {
        login.findViewById<EditText>(R.id.edtEmail).setText(email)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
    }

    private val userDao get() = SooDatabase.provider.getDatabase(ApplicationProvider.getApplicationContext()).getModifierDao()

    /** Reads the database off the main thread, as Room requires. */
    private fun <T> io(read: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(read).get()

    @Test
    fun aCustomerLogsInWithEmailAndPasswordAndLandsInTheMenu() {
        registerCustomer()
        val login = openLogin()
        submitLogin(login, EMAIL, PASSWORD)
        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val user = io { userDao.findUser(true) }!!
        assertEquals(EMAIL, user.email)
        assertTrue(user.apiToken!!.isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheBackendsErrorAndAnEmptyFieldIsRefusedBeforeAnyRequest() {
        registerCustomer()
        val login = openLogin()
        submitLogin(login, EMAIL, "")
        val passwordLayout = login.findViewById<TextInputLayout>(R.id.layout_input_password)
        assertEquals(login.getString(R.string.error_empty_password), waitFor { passwordLayout.error?.toString() })
        submitLogin(login, "", PASSWORD)
        assertEquals(login.getString(R.string.error_empty_email), waitFor { login.findViewById<TextInputLayout>(R.id.layout_input_email).error?.toString() })

        submitLogin(login, EMAIL, "wrong-password")
        // The sheet shows first and gets its message once its view is bound.
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dialogText(it).contains("These credentials do not match our records.") } }
        assertEquals(null, shadowOf(login).nextStartedActivity)
        assertEquals(null, io { userDao.findUser(true) })
    }

    @Test
    fun aNewCustomerSignsUpWithTheFullFormAndVerifiesThePhoneByCode() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.findViewById<View>(R.id.btn_sign_up)?.takeIf { it.isShown } }.performClick()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        val signUp = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        waitFor { signUp.findViewById<View>(R.id.btnSignUp)?.takeIf { it.isShown } }
        mapOf(R.id.edt_first_name to "Ana", R.id.edt_last_name to "Diaz", R.id.edtEmail to EMAIL, R.id.edtPhone to PHONE,
            R.id.edtBirthday to "04/02/1990", R.id.edtPassword to PASSWORD, R.id.edt_re_password to PASSWORD)
            .forEach { (id, text) -> signUp.findViewById<EditText>(id).setText(text) }
        signUp.findViewById<View>(R.id.btnSignUp).performClick()

        val code = waitFor { signUp.findViewById<EditText>(R.id.edit_otp)?.takeIf { it.isShown } }
        code.setText(lastCode(PHONE))
        signUp.findViewById<View>(R.id.btnOk).performClick()
        val main = waitFor { shadowOf(signUp).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val user = io { userDao.findUser(true) }!!
        assertEquals(EMAIL, user.email)
        assertEquals(PHONE, user.phone)
        assertEquals(true, user.phoneVerified)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheEmailedCodeAndTheCustomerIsLoggedIn() {
        registerCustomer()
        val login = openLogin()
        login.findViewById<View>(R.id.tvForgot).performClick()
        waitFor { shown<EditText>(login, R.id.edtEmail)?.takeIf { it.rootView != login.window.decorView } }.setText(EMAIL)
        shown<View>(login, R.id.btnSendLink)!!.performClick()

        waitFor { shown<EditText>(login, R.id.edit_otp) }.setText(lastCode(EMAIL))
        shown<View>(login, R.id.btnOk)!!.performClick()

        waitFor { shown<EditText>(login, R.id.edtNewPassword) }.setText("secret2")
        shown<EditText>(login, R.id.edtRePassword)!!.setText("secret2")
        shown<View>(login, R.id.btnSave)!!.performClick()

        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(EMAIL, io { userDao.findUser(true) }!!.email)
        assertTrue(backendTakes("secret2"))
        assertFalse(backendTakes(PASSWORD))
    }
}
