package com.braronia.app

import android.view.View
import android.widget.EditText
import com.braronia.elpaisa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.*

/** Paying at checkout from the app's start: a new card, points and phone confirmation, the hosted payment page. */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        const val EMAIL = "ana@example.com"
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @org.junit.Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    /** Step one: pickup; the pay method sheet's [method], once the sheet knows whether the customer has [saved] cards. */
    private fun pickupPayingWith(checkout: com.braronia.app.checkout.CheckoutActivity, method: String, saved: Boolean = false) {
        chooseOrderType(checkout, "Pickup")
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel?.hasSavedCards == saved } }
        tap(checkout, method)
    }

    /** Enters the card [number] in checkout's card form, then places the order with it. */
    private fun placeWithNewCard(checkout: com.braronia.app.checkout.CheckoutActivity, number: String) {
        val form = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment>().firstOrNull()?.binding?.cardForm?.takeIf { it.isShown } }
        form.cardEditText.setText(number)
        form.expirationDateEditText.setText("1230")
        form.cvvEditText.setText("123")
        form.postalCodeEditText.setText("07081")
        tap(checkout, "Save")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card?.takeIf { onStepOne(checkout) } }
        placeOrderWithoutTip(checkout)
    }

    /** A registered customer's pickup order of an arepa, placed with the new card [number] (added from the saved cards sheet if the customer has [saved] one); the customer's token and the checkout. */
    private fun payWithNewCard(number: String, saved: Boolean = false): Pair<String, com.braronia.app.checkout.CheckoutActivity> {
        val token = if (saved) customerWithSavedCard() else registerCustomer(phone = "+19735550111")
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        pickupPayingWith(checkout, "Credit Card", saved)
        if (saved) tap(checkout, "Add new card")
        placeWithNewCard(checkout, number)
        return token to checkout
    }

    /**
     * A customer with a saved card adds a new one from the saved cards sheet, and is back on step one
     * with it: the card is tokenised through the client-certificate service, and the order placed
     * with it is stored paid with that card (masked).
     */
    @Test
    fun aNewCardEnteredInCheckoutIsTokenisedAndPaysTheOrder() {
        val (token, checkout) = payWithNewCard("4242424242424242", saved = true)
        val id = placedOrder(checkout)
        val payment = api("GET", "customers/orders/$id", null, token).asJsonObject["payments"].asJsonArray[0].asJsonObject
        assertEquals("4242", payment["last4"].asString)
        assertFalse(payment.toString().contains("424242424242"))
    }

    /**
     * A card its bank confirms: the order is answered with the hosted payment page, which opens in
     * checkout; paid there, its thanks page ends the checkout, and the order is stored paid.
     */
    @Test
    fun anOrderAnsweredWithTheHostedPaymentPageIsPaidThere() {
        val (token, checkout) = payWithNewCard("4000000000003220")
        val page = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.IFrameFragment>().firstOrNull()?.view?.findViewById<android.webkit.WebView>(R.id.web_view) }
        val id = shadowOf(page).lastLoadedUrl.substringAfterLast("/")
        assertEquals("pending", api("GET", "customers/orders/$id", null, token).asJsonObject["payment_status"].asString)
        // The customer pays on the page, whose form sends the browser on to its thanks page (the web view renders nothing here).
        val pay = java.net.URL(shadowOf(page).lastLoadedUrl).openConnection() as java.net.HttpURLConnection
        pay.requestMethod = "POST"
        pay.doOutput = true
        pay.outputStream.close()
        pay.inputStream.readBytes()
        page.loadUrl(pay.url.toString())
        shadowOf(page).webChromeClient.onProgressChanged(page, 100)
        waitFor { checkout.sharedViewModel.orderIdLive.value?.content }
        page.rootView.findViewById<View>(R.id.btnClose).performClick()
        waitFor { checkout.isFinishing.takeIf { it } }
        assertEquals("paid", api("GET", "customers/orders/$id", null, token).asJsonObject["payment_status"].asString)
        assertTrue(app.cart2.CartManager.getInstance(checkout).items.isEmpty())
    }

    /**
     * Where the menu asks for SMS verification, paying at the location first confirms the phone
     * with the code sent to it; the customer then uses points, and the order is stored with them.
     */
    @Test
    fun checkoutConfirmsThePhoneByCodeAndUsesLoyaltyPoints() {
        backend.stub("POST", "settings", "?menu=menu-centro", "{\"useSmsVerification\":true}")
        backend.stub("POST", "settings", "?loyalty", "{\"min_points_to_order\":50}")
        val token = registerCustomer(phone = "+19735550111")
        // The app install reward: 50 points.
        runCatching { api("POST", "customers/rewards", "{\"type\":\"app_install\"}", token) }
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        pickupPayingWith(checkout, "Pay at Location")
        tap(checkout, "Verify")
        tap(checkout, checkout.getString(android.R.string.ok))
        val otp = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.code.CheckoutOTPFragment>().firstOrNull()?.view?.findViewById<EditText>(R.id.edit_otp)?.takeIf { it.isShown } }
        otp.setText(backend.lastCode("+19735550111"))
        otp.rootView.findViewById<View>(R.id.btnOk).performClick()
        val manager = app.checkout4.CheckoutManager.getInstance(checkout)
        // Verified, the cash payment is chosen.
        waitFor { manager.selectedPayment?.takeIf { it.text == "cashPickup" && manager.user?.phoneVerified == true } }
        assertTrue(api("GET", "customers/me", null, token).asJsonObject["is_phone_verified"].asBoolean)
        checkout.findViewById<View>(R.id.include_points).performClick()
        val points = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.loyalty.LoyaltyFragment>().firstOrNull()?.view?.findViewById<EditText>(R.id.edt_points)?.takeIf { it.isShown } }
        points.setText("50")
        // The sheet prices the points, and loads the least and most points to use, before they can be applied.
        val sheet = fragments(checkout).filterIsInstance<com.braronia.app.checkout.loyalty.LoyaltyFragment>().first().viewModel
        waitFor { dump(points.rootView).takeIf { it.contains("= \$2.50") && sheet.minPtsLiveData.value != null && sheet.maxPtsLiveData.value != null } }
        waitFor { points.rootView.findViewById<View>(R.id.btn_apply)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        // The sheet closes once the points are applied.
        waitFor { screenText(checkout).takeIf { it.contains("Total Cost $3.39") && onStepOne(checkout) } }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        // Paid at the location: the summary offers no tip.
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dump(it.window!!.decorView).contains("-$2.50") } }
        tap(checkout, "Checkout")
        val id = placedOrder(checkout)
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        assertEquals(50, order["points_used"].asInt)
        assertEquals("cash", order["payment_method"].asString)
    }
}
