/*
 * Drives a logged-in customer through the profile, manage-account and deletion screens under
 * Robolectric, then checks each outcome on screen and in the backend's own record, which
 * backendCustomer reads from a fresh login answer. Each test registers the customer, logs in
 * through logIn and then polls with waitFor, because screen changes and backend writes land
 * asynchronously. The backend is one class-wide rule, and resetBackend posts a reset to it before
 * every test, while the database and sessions rules are renewed per test. openDeletion is shared
 * by the two deletion tests: it checks which activity the profile starts and then builds that
 * activity.
 */
package com.braronia.app

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.delete.DeleteAccountActivity
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import testing.*

/** The profile jobs of a logged-in customer from the app's start: profile, password, deletion, log out, biometric and saved accounts. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        /**
         * JUnit requires a class rule to be a static member, hence JvmStatic in the companion;
         * every test in the class shares this one backend.
         */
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

    /** The customer as the backend keeps it (its login answer). */
    private fun backendCustomer(): com.google.gson.JsonObject =
        api("POST", "customers/login", "{\"email\":\"$EMAIL\",\"password\":\"$PASSWORD\"}").asJsonObject["customer"].asJsonObject

    /** Splash -> Log in -> the main screen at El Paisa Centro's home page, its welcome sheet closed. */
    private fun logIn(): MainActivity = openHome(EMAIL).also { sheetAction("Welcome!").performClick() }

    @Test
    fun theProfileShowsTheCustomerIsEditedAndThePhoneVerifiedByCode() {
        registerCustomer(EMAIL, "Luz", "Mora")
        val main = logIn()
        openProfile(main)
        val profile = screenText(main)
        // The whole screen text is the failure message, so a failed check shows what the profile
        // did display.
        assertTrue(profile, profile.contains("Luz Mora") && profile.contains(EMAIL))
        // Before any phone has been saved, the verify-phone button stays hidden.
        assertFalse(main.findViewById<View>(R.id.btnVerifyPhone).isShown)

        main.findViewById<View>(R.id.btn_manage_account).performClick()
        // takeIf turns a hidden view into null, so waitFor keeps polling until the edit button
        // exists and is shown.
        waitFor { main.findViewById<View>(R.id.btnEditInfo)?.takeIf { it.isShown } }.performClick()
        // Waiting for the last-name field to hold "Mora" means the form has been loaded with the
        // stored customer before the new value is typed.
        waitFor { shown<EditText>(main, R.id.edt_last_name)?.takeIf { it.text.toString() == "Mora" } }.setText("Mora Vega")
        shown<EditText>(main, R.id.edtPhone)!!.setText(PHONE)
        shown<View>(main, R.id.btnSave)!!.performClick()
        // The save reaches the backend asynchronously, so a fresh login answer is polled until it
        // carries the new last name, and only then is the phone read.
        waitFor { backendCustomer().takeIf { it["last_name"].asString == "Mora Vega" } }
        assertEquals(PHONE, backendCustomer()["phone"].asString)

        // The new phone is not verified yet: the profile offers to verify it by a code sent to it.
        main.onBackPressed()
        waitFor { main.findViewById<View>(R.id.btnVerifyPhone)?.takeIf { it.isShown } }.performClick()
        sheetAction(main.getString(R.string.title_dialog_verify_phone)).performClick()
        // The code comes from the backend's lastCode for this number, not from the app, as the
        // customer would receive it.
        waitFor { shown<EditText>(main, R.id.edit_otp) }.setText(backend.lastCode(PHONE))
        shown<View>(main, R.id.btnOk)!!.performClick()
        waitFor { main.findViewById<View>(R.id.lblVerified)?.takeIf { it.isShown } }
        // Verification is checked on both sides: the backend's flag and the locally stored active
        // user.
        assertTrue(backendCustomer()["is_phone_verified"].asBoolean)
        assertEquals(true, io { userDao.findUser(true) }!!.phoneVerified)
        // The profile's name line now joins "Luz" with the edited "Mora Vega".
        assertTrue(screenText(main).contains("Luz Mora Vega"))
    }

    @Test
    fun theCustomerChangesThePasswordAndLogsInWithTheNewOne() {
        registerCustomer(EMAIL, "Luz", "Mora")
        val main = logIn()
        openManageAccount(main)
        main.findViewById<View>(R.id.btnChangePassword).performClick()
        waitFor { shown<EditText>(main, R.id.edtOldPassword) }.setText(PASSWORD)
        shown<EditText>(main, R.id.edtNewPassword)!!.setText("secret2")
        shown<EditText>(main, R.id.edtRePassword)!!.setText("secret2")
        shown<View>(main, R.id.btnSave)!!.performClick()
        // backendTakes yields a Boolean, and takeIf { it } maps false to null, so waitFor polls
        // until the backend accepts the new password.
        waitFor { backendTakes(EMAIL, "secret2").takeIf { it } }
        // The old password must then be refused, so the change replaced it rather than adding a
        // second one.
        assertFalse(backendTakes(EMAIL, PASSWORD))
    }

    /** Manage account -> Delete account: the deletion screens DeleteAccountActivity opens. */
    private fun openDeletion(main: MainActivity): Activity {
        openManageAccount(main)
        main.findViewById<View>(R.id.btn_delete_account).performClick()
        // Robolectric records started activities instead of launching them; the next one is read
        // here and built from that same intent, so its extras carry over.
        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(DeleteAccountActivity::class.java.name, next.component!!.className)
        // setup() takes the activity through creation to a resumed, visible state before it is
        // returned.
        return Robolectric.buildActivity(DeleteAccountActivity::class.java, next).setup().get()
    }

    @Test
    fun aDeletionIsRequestedWithAReasonAndThenCancelledFromTheProfile() {
        registerCustomer(EMAIL, "Luz", "Mora")
        val main = logIn()
        val deletion = openDeletion(main)
        // The request path is Delete, a reason, Continue, the password, then Send request, each
        // step awaited until its view is shown.
        waitFor { deletion.findViewById<View>(R.id.btn_delete)?.takeIf { it.isShown } }.performClick()
        waitFor { deletion.findViewById<View>(R.id.rbt_no_use)?.takeIf { it.isShown } }.performClick()
        deletion.findViewById<View>(R.id.btn_continue).performClick()
        waitFor { deletion.findViewById<EditText>(R.id.edt_password)?.takeIf { it.isShown } }.setText(PASSWORD)
        deletion.findViewById<View>(R.id.btn_sendRequest).performClick()
        sheetAction(deletion.getString(R.string.title_delete_request_sent)).performClick()
        // The deletion screen finishes once the confirmation sheet is closed, and only then is the
        // backend's flag read.
        waitFor { deletion.takeIf { it.isFinishing } }
        assertTrue(backendCustomer()["request_deletion"].asBoolean)

        // The profile offers to cancel the pending request.
        main.onBackPressed()
        // Back on the profile, the pending request brings up a cancel button.
        waitFor { main.findViewById<View>(R.id.btn_cancel_request)?.takeIf { it.isShown } }.performClick()
        sheetAction(main.getString(R.string.title_cancel_deletion)).performClick()
        // Cancelling is confirmed by polling the backend until request_deletion reads false again.
        waitFor { backendCustomer().takeIf { !it["request_deletion"].asBoolean } }
    }

    @Test
    fun disablingTheAccountLogsOutAndReturnsToTheSplash() {
        registerCustomer(EMAIL, "Luz", "Mora")
        val main = logIn()
        val deletion = openDeletion(main)
        // The first click on btn_disable reveals lbl_disable; the second, once that label is
        // shown, leads to the confirmation sheet.
        waitFor { deletion.findViewById<View>(R.id.btn_disable)?.takeIf { it.isShown } }.performClick()
        waitFor { deletion.findViewById<View>(R.id.lbl_disable)?.takeIf { it.isShown } }
        deletion.findViewById<View>(R.id.btn_disable).performClick()
        sheetAction(deletion.getString(R.string.title_disable_account)).performClick()
        // SplashActivity is started by the deletion screen, not by the main screen.
        val next = waitFor { shadowOf(deletion).nextStartedActivity }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // No active user is left in the local database.
        assertEquals(null, io { userDao.findUser(true) })
    }

    @Test
    fun loggingOutClearsTheUserAndTheCartAndTheAppGoesBackToGuest() {
        registerCustomer(EMAIL, "Luz", "Mora")
        val main = logIn()
        // Opens Bandeja Paisa and waits until its option group and the Maduros option are on
        // screen.
        tap(main, "Bandeja Paisa")
        waitFor { screenText(main).takeIf { it.contains("Choose up to 3 options") && it.contains("Maduros") } }
        // The add button's label starts with "Add to cart (" and its full text varies, so the
        // exact line is read from the screen before tapping it.
        tap(main, waitFor { screenText(main).lines().firstOrNull { it.startsWith("Add to cart (") } })
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavView)
        // A cart badge above zero proves the item is in the cart before the logout.
        waitFor { nav.getBadge(R.id.nav_cart)?.takeIf { it.number > 0 } }
        logOut(main)
        waitFor { nav.menu.findItem(111111) }
        // The old customer's profile page gives way to the home page.
        waitFor { nav.takeIf { it.selectedItemId == R.id.nav_home } }
        // Logging out also removes the active user from the local database.
        assertEquals(null, io { userDao.findUser(true) })
        // The cart counts as cleared when its badge is missing, hidden or zero; ?: Unit lets a
        // missing badge end the wait too, since waitFor needs a non-null result.
        waitFor { nav.getBadge(R.id.nav_cart)?.takeIf { !it.isVisible || it.number == 0 } ?: Unit }
    }
}
