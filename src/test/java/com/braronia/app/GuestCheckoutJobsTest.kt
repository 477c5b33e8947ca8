package com.braronia.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.*
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A guest's checkout from the app's start: the customer info page, a card tokenised for the guest, the quick sign-up. */
@RunWith(RobolectricTestRunner::class)
class GuestCheckoutJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        const val EMAIL = "ana@example.com"
        const val PASSWORD = "secret1"
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @org.junit.Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    /** Step one's pay method sheet: a credit card. */
    private fun creditCard(checkout: com.braronia.app.checkout.CheckoutActivity) {
        chooseOrderType(checkout, "Pickup")
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel != null } }
        tap(checkout, "Credit Card")
    }

    /** A guest's checkout of an arepa; its info page's "create an account", then the quick sign-up's full form. */
    private fun openQuickSignUp(): Triple<com.braronia.app.checkout.CheckoutActivity, com.braronia.app.checkout.InfoActivity, app.binding.FragmentQuickSignUpBinding> {
        val main = openHome()
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        val info = openInfo(checkout)
        info.findViewById<View>(R.id.cbx_create_account).performClick()
        val sheet = waitFor { fragments(info).filterIsInstance<com.braronia.app.checkout.quicksignup.QuickSignUpFragment>().firstOrNull()?.binding?.takeIf { it.root.isShown } }
        tap(info, "Sign up")
        return Triple(checkout, info, sheet)
    }

    /** Step one's customer info: InfoActivity from its add button, with the guest's name, email and phone typed in. */
    private fun openInfo(checkout: com.braronia.app.checkout.CheckoutActivity): com.braronia.app.checkout.InfoActivity {
        checkout.findViewById<View>(R.id.btn_add_infos).performClick()
        val info = Robolectric.buildActivity(com.braronia.app.checkout.InfoActivity::class.java, waitFor { shadowOf(checkout).nextStartedActivity }).setup().get()
        waitFor { info.findViewById<EditText>(R.id.edt_first_name)?.takeIf { it.isShown } }.setText("Ana")
        info.findViewById<EditText>(R.id.edt_last_name).setText("Diaz")
        info.findViewById<EditText>(R.id.edtEmail).setText(EMAIL)
        info.findViewById<EditText>(R.id.edtPhone).setText("+19735550111")
        return info
    }

    /** Saves the info page (unless it goes on by itself: [save] false); its result goes back to checkout, whose step one then shows the customer. */
    private fun saveInfo(checkout: com.braronia.app.checkout.CheckoutActivity, info: com.braronia.app.checkout.InfoActivity, save: Boolean = true) {
        if (save) info.findViewById<View>(R.id.btn_save).performClick()
        waitFor { info.isFinishing.takeIf { it } }
        assertEquals(EMAIL, shadowOf(info).resultIntent.getParcelableExtra<com.braronia.app.core.models.User>("extra_user")!!.email)
        shadowOf(checkout).receiveResult(info.intent, shadowOf(info).resultCode, shadowOf(info).resultIntent)
        waitFor { screenText(checkout).takeIf { it.contains("Ana Diaz") && it.contains(EMAIL) } }
    }

    /**
     * A guest (guests may check out: R.bool.guest_mode_allowed) enters name, email and phone on
     * the info page, pays with a new card tokenised for a guest, and the order is stored paid with
     * it, with the customer the guest entered.
     */
    @Test
    fun aGuestEntersTheCustomerInfoAndPaysWithANewCard() {
        val main = openHome()
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        saveInfo(checkout, openInfo(checkout))
        creditCard(checkout)
        val form = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment>().firstOrNull()?.binding?.cardForm?.takeIf { it.isShown } }
        form.cardEditText.setText("4242424242424242")
        form.expirationDateEditText.setText("1230")
        form.cvvEditText.setText("123")
        form.postalCodeEditText.setText("07081")
        tap(checkout, "Save")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        tap(checkout, "Not now")
        tap(checkout, "Checkout")
        val id = placedOrder(checkout)
        val stored = com.google.gson.JsonParser.parseString(backend.stub("GET", "order", "?id=$id")).asJsonObject
        assertEquals("Ana Diaz", stored["order"].asJsonObject["customer_name"].asString)
        assertEquals("4242", stored["order"].asJsonObject["payments"].asJsonArray[0].asJsonObject["last4"].asString)
        assertEquals(listOf(EMAIL, "+19735550111"), listOf("email", "phone").map { stored["guest"].asJsonObject[it].asString })
    }

    /**
     * The info page's "create an account" opens the quick sign-up filled in with the guest's info;
     * with a birthday and a password the account is made, the info page goes on with it, and the order
     * paid at the location is the new customer's.
     */
    @Test
    fun aGuestSignsUpFromTheInfoPageAndChecksOutAsTheNewCustomer() {
        val (checkout, info, sheet) = openQuickSignUp()
        assertEquals(EMAIL, sheet.edtEmail.text.toString())
        sheet.edtBirthDate.setText("01/15/1990")
        sheet.edtPassword.setText(PASSWORD)
        sheet.btnSignUp.performClick()
        waitFor { fragments(info).none { it is com.braronia.app.checkout.quicksignup.QuickSignUpFragment }.takeIf { it } }
        val token = api("POST", "customers/login", "{\"email\":\"$EMAIL\",\"password\":\"$PASSWORD\"}").asJsonObject["access_token"].asString
        assertEquals("1990-01-15", api("GET", "customers/me", null, token).asJsonObject["birthday"].asString)
        saveInfo(checkout, info, save = false)
        chooseOrderType(checkout, "Pickup")
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel != null } }
        tap(checkout, "Pay at Location")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).selectedPayment?.takeIf { it.text == "cashPickup" } }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dump(it.window!!.decorView).contains("Checkout") } }
        tap(checkout, "Checkout")
        val id = placedOrder(checkout)
        assertEquals("Ana Diaz", api("GET", "customers/orders/$id", null, token).asJsonObject["customer_name"].asString)
    }

    /**
     * An email that has an account (with another password): the quick sign-up's error offers to log
     * in instead, which opens the login for a result; logged in there, the sign-up sheet closes.
     */
    @Test
    fun anEmailWithAnAccountOffersLogInInsteadAndTheLoginClosesTheSignUp() {
        api("POST", "customers/register", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"$EMAIL\",\"password\":\"other12\",\"password_confirmation\":\"other12\"}")
        val (checkout, info, sheet) = openQuickSignUp()
        sheet.edtBirthDate.setText("01/15/1990")
        sheet.edtPassword.setText(PASSWORD)
        sheet.btnSignUp.performClick()
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dump(it.window!!.decorView).contains("An account with this email already exists.") } }
        tap(info, "Log in")
        val intent = waitFor { shadowOf(info).nextStartedActivity }
        assertTrue(intent.getBooleanExtra("extra_request_result", false))
        val login = Robolectric.buildActivity(com.braronia.app.user.login.LoginActivity::class.java, intent).setup().get()
        waitFor { login.findViewById<EditText>(R.id.edtEmail)?.takeIf { it.isShown } }.setText(EMAIL)
        login.findViewById<EditText>(R.id.edtPassword).setText("other12")
        login.findViewById<View>(R.id.btnLogin).performClick()
        waitFor { login.isFinishing.takeIf { it } }
        shadowOf(info).receiveResult(intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        waitFor { fragments(info).none { it is com.braronia.app.checkout.quicksignup.QuickSignUpFragment }.takeIf { it } }
    }
}
