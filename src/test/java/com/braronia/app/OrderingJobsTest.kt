package com.braronia.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.orderingtime.OptionsAdapter
import app.checkout4.CheckoutManager
import com.braronia.app.checkout.CheckoutActivity
import com.braronia.app.checkout.orderingtime.OrderingTimeFragment
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.*
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ordering jobs of checkout from the app's start against the stand-in backend: ordering time, reward items, a refused order type. */
@RunWith(RobolectricTestRunner::class)
class OrderingJobsTest {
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

    /** The destination checkout's navigation shows. */
    private fun destination(checkout: CheckoutActivity) =
        fragments(checkout).filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController.currentDestination?.id

    /** Step one: pickup, paid at the location; on to the summary. */
    private fun pickupPaidAtLocationToSummary(checkout: CheckoutActivity, beforePay: () -> Any? = {}) {
        tap(checkout, "Pickup")
        // Choosing the order type lets the pay method sheet open.
        waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? app.result.ApiResult.Success }
        beforePay()
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel != null } }
        tap(checkout, "Pay at Location")
        waitFor { CheckoutManager.getInstance(checkout).selectedPayment?.takeIf { it.text == "cashPickup" && destination(checkout) == R.id.stepOneFragment } }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.summary.SummaryFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
    }

    /** Taps the option [text] of one of the ordering time sheet's lists, scrolled to it, once it is offered (a tap on the selected one clears it). */
    private fun choose(list: RecyclerView, text: String) {
        val options = list.adapter as OptionsAdapter
        val at = waitFor { options.items.indexOf(text).takeIf { it >= 0 } }
        list.scrollToPosition(at)
        waitFor { list.findViewHolderForAdapterPosition(at)?.itemView }.performClick()
        waitFor { (options.selected == text).takeIf { it } }
    }

    /**
     * Centro is closed today and open around the clock from tomorrow, and it takes orders ahead: the
     * cart's checkout says so and offers to order for later; in checkout, once pickup is chosen, the
     * ordering time row opens the sheet, which offers the days and times of the opening hours from
     * tomorrow (neither today nor "ASAP"). The customer picks tomorrow at noon and pays at the
     * location: the order reaches the backend with that pickup day and hour and is stored for then.
     */
    @Test
    fun whileTheStoreIsClosedACustomerOrdersPickupForALaterTime() {
        val today = java.time.LocalDate.now(java.time.ZoneId.of("America/New_York")).dayOfWeek
            .getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.US).lowercase()
        backend.stub("POST", "hours", "?location=loc-centro", "{\"daily\":[[\"00:00\",\"24:00\"]],\"$today\":[]}")
        val token = customerWithSavedCard()
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        openCart(main)
        tap(main, "Checkout")
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dump(it.window!!.decorView).contains("You can schedule an order for later.|Checkout|") } }
        tap(main, "Checkout")
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, waitFor { shadowOf(main).nextStartedActivity }).setup().get()
        lateinit var day: String
        pickupPaidAtLocationToSummary(checkout) {
            waitFor { checkout.findViewById<View>(R.id.layout_time).takeIf { it.isShown } }.performClick()
            val sheet = waitFor { fragments(checkout).filterIsInstance<OrderingTimeFragment>().firstOrNull()?.takeIf { it.binding != null } }
            @Suppress("UNCHECKED_CAST") val days = waitFor { sheet.viewModel.dayOptions.value as List<String>? }
            assertEquals(2, days.size)
            assertFalse(days.contains("Today"))
            day = days[0]
            // The sheet opens on the first day offered.
            waitFor { (sheet.daysAdapter.selected == day).takeIf { it } }
            assertEquals("12:00AM", waitFor { sheet.viewModel.timeOptions.value }.first())
            choose(sheet.binding.animationView as RecyclerView, "12:00PM")
            tap(checkout, "Next")
            waitFor { CheckoutManager.getInstance(checkout).settings.openingStatus?.takeIf { it.scheduleTime == "12:00PM" && destination(checkout) == R.id.stepOneFragment } }
            waitFor { screenText(checkout).takeIf { it.contains("$day - 12:00PM") } }
        }
        tap(checkout, "Checkout")
        waitFor { checkout.isFinishing.takeIf { it } }
        val id = shadowOf(checkout).resultIntent.getStringExtra("extra_order")!!
        assertEquals("$day, 12:00PM", api("GET", "customers/orders/$id", null, token).asJsonObject["scheduled_time"].asString)
    }

    /**
     * A customer's reward (the free Tres Leches of a first order) is offered before checkout where the
     * app settings ask for it: added from the prompt it costs nothing in the cart's total, its remove
     * button takes it out again; added back, checkout stores it with the order and uses the voucher.
     */
    @Test
    fun aRewardItemOfferedBeforeCheckoutIsAddedRemovedAndOrderedForFree() {
        val token = customerWithSavedCard()
        api("POST", "checkout", "{\"order_type\":\"ot-c-pickup\",\"payment_method\":\"cash\",\"metainfo\":[{\"name\":\"menu_id\",\"value\":\"menu-centro\"}]," +
            "\"cart\":{\"items\":[{\"item\":{\"id\":\"item-c-arepa\"}}]},\"amount\":605}", token)
        val reqs = api("GET", "", null).asJsonObject["branded_app"].asJsonObject["settings"].asJsonObject["additionalReqs"].asJsonObject
        reqs.addProperty("isPromptEnabled", true)
        backend.stub("POST", "settings", "", "{\"additionalReqs\":$reqs}")
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        openCart(main)
        tap(main, "Checkout")
        tap(main, "Add to cart")
        waitFor { find(main, "Remove from cart") }
        val cart = app.cart2.CartManager.getInstance(main)
        assertEquals(listOf("Arepa con Queso" to "550", "Tres Leches" to "0"), cart.items.map { it.name to it.price })
        waitFor { screenText(main).takeIf { it.contains("2 items/Total Cost $6.05") } }
        tap(main, "Remove from cart")
        waitFor { find(main, "Add to cart") }
        assertEquals(listOf("Arepa con Queso"), cart.items.map { it.name })
        waitFor { screenText(main).takeIf { it.contains("1 item/Total Cost $6.05") } }
        tap(main, "Add to cart")
        waitFor { find(main, "Remove from cart") }
        tap(main, "Checkout")
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, waitFor { shadowOf(main).nextStartedActivity }).setup().get()
        pickupPaidAtLocationToSummary(checkout)
        tap(checkout, "Checkout")
        waitFor { checkout.isFinishing.takeIf { it } }
        val order = api("GET", "customers/orders/" + shadowOf(checkout).resultIntent.getStringExtra("extra_order"), null, token).asJsonObject
        assertEquals(605, order["amount"].asInt)
        assertEquals(listOf("Arepa con Queso" to 550, "Tres Leches" to 0), order["line_items"].asJsonArray.map { it.asJsonObject["name"].asString to it.asJsonObject["price"].asInt })
        assertEquals(0, api("GET", "customers/me", null, token).asJsonObject["discountedItems"].asJsonArray.size())
    }

    /**
     * The menu drops pickup while the customer is in checkout: placing the pickup order is refused
     * with "ordertype_not_found"; the dialog's "Change order type" goes back to step one, which offers
     * the order types of the checkout settings fetched again (delivery alone). No order is stored.
     */
    @Test
    fun aRefusedOrderTypeSendsCheckoutBackToStepOneWithTheSettingsFetchedAgain() {
        val token = customerWithSavedCard()
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        pickupPaidAtLocationToSummary(checkout)
        val delivery = api("GET", "menus/menu-centro/checkout-settings", null, token).asJsonObject["orderTypes"].asJsonArray
            .filter { it.asJsonObject["uuid"].asString != "ot-c-pickup" }
        backend.stub("POST", "settings", "?menu=menu-centro", "{\"orderTypes\":$delivery}")
        tap(checkout, "Checkout")
        val refused = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dump(it.window!!.decorView).contains("The selected order type is no longer available.") } }
        val manager = CheckoutManager.getInstance(checkout)
        waitFor { manager.getAvailableOrderTypes()?.map { it.name }?.takeIf { it == listOf("Delivery") } }
        tap(checkout, checkout.getString(R.string.btn_change_ordertype))
        waitFor { (destination(checkout) == R.id.stepOneFragment && !refused.isShowing).takeIf { it } }
        val shown = waitFor { screenText(checkout).takeIf { it.contains("Delivery") } }
        assertFalse(shown, shown.contains("Pickup"))
        assertFalse(checkout.isFinishing)
        assertEquals(0, api("GET", "customers/orders?page=1", null, token).asJsonObject["data"].asJsonArray.size())
    }
}
