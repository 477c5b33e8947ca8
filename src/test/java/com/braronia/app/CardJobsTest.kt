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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** Paying at checkout from the app's start: a new card, points and phone confirmation, the hosted payment page (J12, J16). */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest {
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

    /** Calls the backend's API route [route] with [json]; the answer's JSON. */
    private fun api(method: String, route: String, json: String?, token: String? = null): com.google.gson.JsonElement {
        val connection = java.net.URL(backend.baseUrl() + "/v2/group-merchants/elpaisa/" + route).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept", "application/json")
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        if (json != null) { connection.doOutput = true; connection.outputStream.write(json.toByteArray()) }
        return com.google.gson.JsonParser.parseString(connection.inputStream.bufferedReader().readText())
    }

    /** A customer registered with the backend; the customer's token. */
    private fun customer(): String {
        api("POST", "customers/register", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"$EMAIL\",\"phone\":\"+19735550111\"," +
            "\"password\":\"$PASSWORD\",\"password_confirmation\":\"$PASSWORD\"}")
        val token = api("POST", "customers/login", "{\"email\":\"$EMAIL\",\"password\":\"$PASSWORD\"}").asJsonObject["access_token"].asString
        return token
    }

    /** From the splash: the guest button, or the login form for the registered customer. */
    private fun openHome(customer: Boolean = false): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = if (customer) {
            waitFor { splash.findViewById<View>(R.id.btn_login)?.takeIf { it.isShown } }.performClick()
            val login = Robolectric.buildActivity(com.braronia.app.user.login.LoginActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
            waitFor { login.findViewById<EditText>(R.id.edtEmail)?.takeIf { it.isShown } }.setText(EMAIL)
            login.findViewById<EditText>(R.id.edtPassword).setText(PASSWORD)
            login.findViewById<View>(R.id.btnLogin).performClick()
            waitFor { shadowOf(login).nextStartedActivity }
        } else {
            waitFor { splash.findViewById<View>(R.id.btn_as_guest)?.takeIf { it.isShown } }.performClick()
            waitFor { shadowOf(splash).nextStartedActivity }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        chooseLocation(main, "El Paisa Centro")
        waitFor { screenText(main).takeIf { it.contains("Entradas") && it.contains("Bandeja Paisa") } }
        // The cart manager outlives the tests before, and the page loaded its cart meanwhile.
        app.cart2.CartManager.getInstance(main).items = arrayListOf()
        return main
    }

    /** The shown view with text [text] and a clickable parent in the activity or its shown dialogs (the last shown first). */
    private fun find(activity: Activity, text: String): View? {
        fun walk(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text && generateSequence<View>(view) { it.parent as? View }.any { it.isClickable }) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs()
            .filter { it.isShowing && (it.ownerActivity == null || it.ownerActivity === activity) }.map { it.window!!.decorView }).reversed().firstNotNullOfOrNull { walk(it) }
    }

    /** The texts under [v], each followed by "|". */
    private fun dump(v: View): String = if (v is TextView) v.text.toString() + "|" else if (v is ViewGroup) (0 until v.childCount).joinToString("") { dump(v.getChildAt(it)) } else ""

    /** Prints what the activity and its dialogs show (the broadcast's welcome sheets left out). */
    private fun show(a: Activity, tag: String) = println(tag + "\n" + screenText(a) + "\nDIALOGS " + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { dump(it.window!!.decorView) }.filter { !it.startsWith("Welcome") })

    private fun fragments(a: androidx.fragment.app.FragmentActivity): List<androidx.fragment.app.Fragment> {
        fun all(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return a.supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** Taps the clickable view around the shown text [text]. */
    private fun tap(activity: Activity, text: String) {
        val view = try { waitFor { find(activity, text) } } catch (e: IllegalStateException) { show(activity, "NOT FOUND $text"); throw e }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    /** From the category [category] (unless its page is shown), adds one of the item [name] through its page's add button. */
    private fun add(main: MainActivity, category: String, name: String) {
        val count = { app.cart2.CartManager.getInstance(main).items.sumOf { it.position } }
        val before = count()
        if (find(main, name) == null) tap(main, category)
        tap(main, name)
        // The page's buttons act once the item is fetched.
        waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<app.modifiers.ProductDetailFragment>()
            .firstOrNull { it.itemViewModel.itemEvent.value?.content?.data?.name == name } }
        tap(main, waitFor { screenText(main).lines().firstOrNull { it.startsWith("Add to cart") } })
        waitFor { (count() == before + 1 && find(main, name) != null).takeIf { it } }
    }

    private fun openCart(main: MainActivity) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.nav_cart
        waitFor { main.findViewById<View>(R.id.btnCheckout)?.takeIf { it.isShown } }
    }

    /** Starts checkout from the cart page. */
    private fun openCheckout(main: MainActivity): Pair<android.content.Intent, com.braronia.app.checkout.CheckoutActivity> {
        openCart(main)
        tap(main, "Checkout")
        val intent = waitFor { shadowOf(main).nextStartedActivity }
        return intent to Robolectric.buildActivity(com.braronia.app.checkout.CheckoutActivity::class.java, intent).setup().get()
    }

    /** The step one page of checkout. */
    private fun stepOne(checkout: Activity) = fragments(checkout as androidx.fragment.app.FragmentActivity)
        .filterIsInstance<com.braronia.app.checkout.step_one.StepOneFragment>().first()

    /** Step one's pay method sheet: a credit card. */
    private fun creditCard(checkout: com.braronia.app.checkout.CheckoutActivity) {
        tap(checkout, "Pickup")
        waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? app.result.ApiResult.Success }
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel != null } }
        tap(checkout, "Credit Card")
    }

    /** Enters the card [number] in checkout's card form, then places the order with it. */
    private fun placeWithNewCard(checkout: com.braronia.app.checkout.CheckoutActivity, number: String) {
        val form = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.cardInfo.CheckoutCardInfoFragment>().firstOrNull()?.binding?.cardForm?.takeIf { it.isShown } }
        form.cardEditText.setText(number)
        form.expirationDateEditText.setText("1230")
        form.cvvEditText.setText("123")
        form.postalCodeEditText.setText("07081")
        tap(checkout, "Save")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        tap(checkout, "Not now")
        tap(checkout, "Checkout")
    }

    /**
     * A customer without saved cards enters a new card in checkout: the card is tokenised through
     * the client-certificate service, and the order placed with it is stored paid with that card (masked).
     */
    @Test
    fun aNewCardEnteredInCheckoutIsTokenisedAndPaysTheOrder() {
        val token = customer()
        val main = openHome(customer = true)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        creditCard(checkout)
        placeWithNewCard(checkout, "4242424242424242")
        waitFor { checkout.isFinishing.takeIf { it } }
        val id = shadowOf(checkout).resultIntent.getStringExtra("extra_order")!!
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
        val token = customer()
        val main = openHome(customer = true)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        creditCard(checkout)
        placeWithNewCard(checkout, "4000000000003220")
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
        assertTrue(app.cart2.CartManager.getInstance(main).items.isEmpty())
    }

    /**
     * Where the menu asks for SMS verification, paying at the location first confirms the phone
     * with the code sent to it; the customer then uses points, and the order is stored with them.
     */
    @Test
    fun checkoutConfirmsThePhoneByCodeAndUsesLoyaltyPoints() {
        backend.stub("POST", "settings", "?menu=menu-centro", "{\"useSmsVerification\":true}")
        backend.stub("POST", "settings", "?loyalty", "{\"min_points_to_order\":50}")
        val token = customer()
        // The app install reward: 50 points.
        runCatching { api("POST", "customers/rewards", "{\"type\":\"app_install\"}", token) }
        val main = openHome(customer = true)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        tap(checkout, "Pickup")
        waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? app.result.ApiResult.Success }
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel != null } }
        tap(checkout, "Pay at Location")
        tap(checkout, "Verify")
        tap(checkout, checkout.getString(android.R.string.ok))
        val otp = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.code.CheckoutOTPFragment>().firstOrNull()?.view?.findViewById<EditText>(R.id.edit_otp)?.takeIf { it.isShown } }
        otp.setText(com.google.gson.JsonParser.parseString(backend.stub("GET", "otp", "?target=%2B19735550111")).asJsonObject["code"].asString)
        otp.rootView.findViewById<View>(R.id.btnOk).performClick()
        val manager = app.checkout4.CheckoutManager.getInstance(checkout)
        // Verified, the cash payment is chosen.
        waitFor { manager.selectedPayment?.takeIf { it.text == "cashPickup" && manager.user?.phoneVerified == true } }
        assertTrue(api("GET", "customers/me", null, token).asJsonObject["is_phone_verified"].asBoolean)
        checkout.findViewById<View>(R.id.include_points).performClick()
        val points = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.loyalty.LoyaltyFragment>().firstOrNull()?.view?.findViewById<EditText>(R.id.edt_points)?.takeIf { it.isShown } }
        points.setText("50")
        // The sheet prices the points before they can be applied.
        waitFor { dump(points.rootView).takeIf { it.contains("= \$2.50") } }
        waitFor { points.rootView.findViewById<View>(R.id.btn_apply)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        waitFor { screenText(checkout).takeIf { it.contains("Total Cost $3.39") } }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        // Paid at the location: the summary offers no tip.
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dump(it.window!!.decorView).contains("-$2.50") } }
        tap(checkout, "Checkout")
        waitFor { checkout.isFinishing.takeIf { it } }
        val id = shadowOf(checkout).resultIntent.getStringExtra("extra_order")!!
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        assertEquals(50, order["points_used"].asInt)
        assertEquals("cash", order["payment_method"].asString)
    }
}
