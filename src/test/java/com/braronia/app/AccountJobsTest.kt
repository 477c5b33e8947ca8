/*
 * Runs account flows through the real screens under Robolectric: login, sign-up from the splash
 * with a phone code, and password reset. The backend is reset before each test, and every test
 * gets a fresh database. Helpers imported from the testing package register customers, fill and
 * submit forms, and poll with waitFor until a view, dialog or started intent appears. Successful
 * flows check that the next started activity is MainActivity and that the active user is stored
 * through userDao.
 */
package com.braronia.app

import android.view.View
import android.widget.EditText
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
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
import com.google.android.material.textfield.TextInputLayout
import testing.*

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
        // Runs before each test; tests that need an existing customer register one after this
        // reset.
        backend.stub("POST", "reset")
    }

    @Test
    fun aCustomerLogsInWithEmailAndPasswordAndLandsInTheMenu() {
        registerCustomer(EMAIL)
        val login = openLogin()
        submitLogin(login, EMAIL, PASSWORD)
        // Polled because the next activity is started only after the login request completes.
        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val user = io { userDao.findUser(true) }!!
        assertEquals(EMAIL, user.email)
        assertTrue(user.apiToken!!.isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheBackendsErrorAndAnEmptyFieldIsRefusedBeforeAnyRequest() {
        registerCustomer(EMAIL)
        val login = openLogin()
        // Each empty field must show its own layout error. The wrong-password attempt comes only
        // after both have been refused.
        submitLogin(login, EMAIL, "")
        val passwordLayout = login.findViewById<TextInputLayout>(R.id.layout_input_password)
        assertEquals(login.getString(R.string.error_empty_password), waitFor { passwordLayout.error?.toString() })
        submitLogin(login, "", PASSWORD)
        assertEquals(login.getString(R.string.error_empty_email), waitFor { login.findViewById<TextInputLayout>(R.id.layout_input_email).error?.toString() })

        submitLogin(login, EMAIL, "wrong-password")
        // The sheet shows first and gets its message once its view is bound.
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dialogText(it).contains("These credentials do not match our records.") } }
        // After the refused login no activity is started and no active user is stored.
        assertEquals(null, shadowOf(login).nextStartedActivity)
        assertEquals(null, io { userDao.findUser(true) })
    }

    @Test
    fun aNewCustomerSignsUpWithTheFullFormAndVerifiesThePhoneByCode() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Clicked only once the button is shown, since the splash reveals its buttons after
        // loading.
        waitFor { splash.findViewById<View>(R.id.btn_sign_up)?.takeIf { it.isShown } }.performClick()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        // Robolectric doesn't start activities by itself, so the intent the splash recorded is
        // used to build LoginActivity.
        val signUp = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        waitFor { signUp.findViewById<View>(R.id.btnSignUp)?.takeIf { it.isShown } }
        mapOf(R.id.edt_first_name to "Ana", R.id.edt_last_name to "Diaz", R.id.edtEmail to EMAIL, R.id.edtPhone to PHONE,
            R.id.edtBirthday to "04/02/1990", R.id.edtPassword to PASSWORD, R.id.edt_re_password to PASSWORD)
            .forEach { (id, text) -> signUp.findViewById<EditText>(id).setText(text) }
        signUp.findViewById<View>(R.id.btnSignUp).performClick()

        val code = waitFor { signUp.findViewById<EditText>(R.id.edit_otp)?.takeIf { it.isShown } }
        // Types the code the backend sent to this phone.
        code.setText(backend.lastCode(PHONE))
        signUp.findViewById<View>(R.id.btnOk).performClick()
        val main = waitFor { shadowOf(signUp).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val user = io { userDao.findUser(true) }!!
        assertEquals(EMAIL, user.email)
        assertEquals(PHONE, user.phone)
        // The stored user keeps the phone as typed and is marked verified.
        assertEquals(true, user.phoneVerified)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheEmailedCodeAndTheCustomerIsLoggedIn() {
        registerCustomer(EMAIL)
        val login = openLogin()
        login.findViewById<View>(R.id.tvForgot).performClick()
        // edtEmail also exists on the login screen itself. Requiring a root other than the
        // activity's decor view picks the field in the forgot-password window.
        waitFor { shown<EditText>(login, R.id.edtEmail)?.takeIf { it.rootView != login.window.decorView } }.setText(EMAIL)
        shown<View>(login, R.id.btnSendLink)!!.performClick()

        waitFor { shown<EditText>(login, R.id.edit_otp) }.setText(backend.lastCode(EMAIL))
        shown<View>(login, R.id.btnOk)!!.performClick()

        waitFor { shown<EditText>(login, R.id.edtNewPassword) }.setText("secret2")
        shown<EditText>(login, R.id.edtRePassword)!!.setText("secret2")
        shown<View>(login, R.id.btnSave)!!.performClick()

        val next = waitFor { shadowOf(login).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(EMAIL, io { userDao.findUser(true) }!!.email)
        // The backend accepts the new password and refuses the old one.
        assertTrue(backendTakes(EMAIL, "secret2"))
        assertFalse(backendTakes(EMAIL, PASSWORD))
    }
}
