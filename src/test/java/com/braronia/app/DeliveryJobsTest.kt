package com.braronia.app

import android.view.View
import android.widget.EditText
import com.braronia.app.main.MainActivity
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
import testing.*

/** Delivery checkout from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class DeliveryJobsTest {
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

    /** Saves the customer's default address at the backend. */
    private fun address(token: String, street: String, zip: String, lat: Double, lng: Double) =
        api("POST", "customers/addresses", "{\"address\":\"$street\",\"city\":\"Springfield\",\"state\":\"NJ\",\"country\":\"US\"," +
            "\"zipcode\":\"$zip\",\"lat\":\"$lat\",\"lng\":\"$lng\",\"isdefault\":true}", token)

    /**
     * The customer with two addresses inside Centro's first zone picks delivery: step one shows
     * the default one, the other is picked from the address list, the order is paid with the saved
     * card and the backend stores it with that address and the zone's fee.
     */
    @Test
    fun aCustomerChecksOutWithDeliveryToTheirAddress() {
        val token = customerWithSavedCard()
        address(token, "12 Elm Street", "07081", 40.7010, -74.3180)
        address(token, "30 Oak Street", "07081", 40.7020, -74.3160)
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        add(main, "Entradas", "Patacones")
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        chooseOrderType(checkout, "Delivery")
        waitFor { screenText(checkout).takeIf { it.contains("30 Oak Street") } }
        pickAddress(checkout, "12 Elm Street", false)
        waitFor { screenText(checkout).takeIf { it.contains("12 Elm Street") } }
        payWithSavedCard(checkout)
        placeOrderWithoutTip(checkout)
        val id = placedOrder(checkout)
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        assertEquals("12 Elm Street", order["address"].asJsonObject["address"].asString)
        assertEquals(299L, order["delivery_fee"].asLong)
    }

    /** Norte, open around the clock at the backend, with the customer's card for Norte and their default address; home with one Bandeja Norte in the cart. */
    private fun norteHome(zip: String): Pair<String, MainActivity> {
        backend.stub("POST", "hours", "?location=loc-norte", "{\"daily\":[[\"00:00\",\"24:00\"]]}")
        val token = customerWithSavedCard(key = "pk_norte_91c2b7d4")
        address(token, "455 Broad Street", zip, 40.7357, -74.1724)
        val main = openHome(EMAIL, location = "El Paisa Norte", shows = listOf("Bandeja Norte"))
        add(main, "Platos", "Bandeja Norte")
        return token to main
    }

    /** Checkout with courier delivery, the customer's address picked from the list; the address list's activity. */
    private fun courierToAddress(main: MainActivity): Triple<android.content.Intent, com.braronia.app.checkout.CheckoutActivity, com.braronia.app.checkout.AddressesActivity> {
        val (started, checkout) = openCheckout(main)
        tap(checkout, "Courier delivery")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).isDelivery().takeIf { it } }
        return Triple(started, checkout, pickAddress(checkout, "455 Broad Street", true))
    }

    /** Step one's address row: the address list, opened for courier delivery or not ([onDemand]), where [street] is tapped; the list's activity. */
    private fun pickAddress(checkout: com.braronia.app.checkout.CheckoutActivity, street: String, onDemand: Boolean): com.braronia.app.checkout.AddressesActivity {
        checkout.findViewById<View>(R.id.layout_address).performClick()
        val intent = waitFor { shadowOf(checkout).nextStartedActivity }
        assertEquals(onDemand, intent.getBooleanExtra("extra_on_demand_delivery", !onDemand))
        val addresses = Robolectric.buildActivity(com.braronia.app.checkout.AddressesActivity::class.java, intent).setup().get()
        tap(addresses, street)
        waitFor { (addresses.isFinishing || ShadowDialog.getShownDialogs().any { it.isShowing && it.ownerActivity === addresses }).takeIf { it } }
        if (addresses.isFinishing) shadowOf(checkout).receiveResult(intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        return addresses
    }

    /**
     * Norte offers courier delivery: the customer's address in its Downtown area gets a courier
     * quote, whose $4.99 fee the checkout's total shows; the order placed with the saved card is
     * stored with that quote, and its tracking link opens from the order's page.
     */
    @Test
    fun aCourierDeliveryIsQuotedPlacedAndTracked() {
        val (token, main) = norteHome("07102")
        val (_, checkout, _) = courierToAddress(main)
        // Bandeja Norte $19.99 + service fee $1.50 + tax + the quote's $4.99.
        waitFor { screenText(checkout).takeIf { it.contains("455 Broad Street") && it.contains("Total Cost $27.80") } }
        waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? app.result.ApiResult.Success }
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        // Cards alone pay for courier delivery: the sheet lists the saved ones.
        tap(checkout, "12/30")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card?.takeIf { onStepOne(checkout) } }
        placeOrderWithoutTip(checkout)
        val id = placedOrder(checkout)
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        assertEquals("onDemandDelivery", order["ordertype"].asString)
        assertEquals(499L, order["delivery_fee"].asLong)
        assertEquals(2780L, order["amount"].asLong)
        assertTrue(order["doordash_delivery"].asJsonObject["uuid"].asString.startsWith("dq_"))

        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.nav_orders
        val number = order["title"].asString.removePrefix("Order ")
        tap(main, number)
        waitFor { screenText(main).takeIf { it.contains("Bandeja Norte") } }
        main.findViewById<View>(R.id.layout_track_status).performClick()
        val sheet = waitFor { main.supportFragmentManager.fragments.filterIsInstance<app.base.SheetWebViewFragment>().firstOrNull() }
        assertEquals(order["doordash_delivery"].asJsonObject["delivery_tracking_url"].asString, sheet.url)
    }

    /** An address outside Norte's courier areas: the quote is refused with the backend's message, and checkout keeps no address. */
    @Test
    fun anAddressOutsideTheCourierAreasIsRefusedWithTheMessage() {
        val (_, main) = norteHome("07001")
        val (_, checkout, addresses) = courierToAddress(main)
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dump(it.window!!.decorView).contains("This address is outside the courier delivery range.") } }
        assertFalse(addresses.isFinishing)
        assertEquals(null, app.checkout4.CheckoutManager.getInstance(checkout).address)
    }

    /**
     * Tres Leches sells out at the backend while the customer is in checkout: placing the order
     * gives the backend's low stock message with a way back to the cart, which ends checkout
     * without an order.
     */
    @Test
    fun anItemThatSoldOutMeanwhileGivesTheLowStockMessage() {
        val token = customerWithSavedCard()
        val main = openHome(EMAIL)
        add(main, "Postres", "Tres Leches")
        val (_, checkout) = openCheckout(main)
        // Another order takes the eight left.
        placeCashPickupOrder(token, *Array(8) { "item-c-tresleches" })
        pickupWithSavedCardAndOrder(checkout)
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dump(it.window!!.decorView).contains("Tres Leches: only 0 left.") } }
        tap(checkout, checkout.getString(R.string.btn_back_cart))
        waitFor { checkout.isFinishing.takeIf { it } }
        assertEquals(null, shadowOf(checkout).resultIntent?.getStringExtra("extra_order"))
        assertEquals(1, api("GET", "customers/orders?page=1", null, token).asJsonObject["data"].asJsonArray.size())
    }

    /** The last step's special instructions and the summary's 20% tip reach the order the backend stores. */
    @Test
    fun specialInstructionsAndATipReachTheStoredOrder() {
        val token = customerWithSavedCard()
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        chooseOrderType(checkout, "Pickup")
        payWithSavedCard(checkout)
        tap(checkout, "Next")
        waitFor { checkout.findViewById<EditText>(R.id.edt_instructions)?.takeIf { it.isShown } }.setText("No onions, please")
        tap(checkout, "Checkout")
        tap(checkout, "20.0%")
        tap(checkout, "Checkout")
        val id = placedOrder(checkout)
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        assertEquals("No onions, please", order["special_instructions"].asString)
        // 20% of the $5.50 subtotal, on top of the $6.05 total: the orders page lists the two together.
        assertEquals(110L, order["tip_amount"].asLong)
        assertEquals(605L, order["amount"].asLong)
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.nav_orders
        waitFor { screenText(main).takeIf { it.contains("$7.15") } }
    }

    /** Applies [code] from step one's coupon row through the coupons page. */
    private fun applyCoupon(checkout: com.braronia.app.checkout.CheckoutActivity, code: String) {
        checkout.findViewById<View>(R.id.include_coupons).performClick()
        // The coupons page is a sheet.
        val sheet = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.coupon.CouponsFragment>().firstOrNull()?.view?.takeIf { it.isShown } }
        sheet.findViewById<EditText>(R.id.edt_coupon).setText(code)
        sheet.findViewById<View>(R.id.btn_apply).performClick()
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).coupon?.takeIf { onStepOne(checkout) } }
    }

    /**
     * A coupon applied on step one can be removed there; applied again, the order the backend
     * stores carries its 10% discount.
     */
    @Test
    fun aCouponIsAppliedRemovedAndReachesTheStoredOrder() {
        val token = customerWithSavedCard()
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        add(main, "Entradas", "Patacones")
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        chooseOrderType(checkout, "Pickup")
        applyCoupon(checkout, "WELCOME10")
        checkout.findViewById<View>(R.id.btn_remove_cpn).performClick()
        waitFor { (app.checkout4.CheckoutManager.getInstance(checkout).coupon == null).takeIf { it } }
        applyCoupon(checkout, "WELCOME10")
        payWithSavedCard(checkout)
        placeOrderWithoutTip(checkout)
        val id = placedOrder(checkout)
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        val discount = order["discounts"].asJsonArray.single().asJsonObject
        assertEquals("10% off your order", discount["name"].asString)
        assertEquals(175L, discount["amount"].asLong)
    }
}
