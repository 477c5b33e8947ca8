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

/** The ordering jobs of checkout from the app's start against the stand-in backend (J11, J12): ordering time, reward items, a refused order type. */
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

    /** A customer registered with the backend, with a card saved for Centro; the customer's token. */
    private fun customerWithSavedCard(number: String = "4111111111111111"): String {
        api("POST", "customers/register", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"$EMAIL\",\"phone\":\"+19735550111\"," +
            "\"password\":\"$PASSWORD\",\"password_confirmation\":\"$PASSWORD\"}")
        val token = api("POST", "customers/login", "{\"email\":\"$EMAIL\",\"password\":\"$PASSWORD\"}").asJsonObject["access_token"].asString
        api("POST", "customers/tokenize-card", "{\"merchantPubKey\":\"pk_centro_7f3a9e21\",\"save_card\":true,\"card\":{\"number\":\"$number\"," +
            "\"exp_month\":\"12\",\"exp_year\":\"2030\",\"cvv\":\"123\",\"address_zip\":\"07081\"}}", token)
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
    private fun openCheckout(main: MainActivity): Pair<android.content.Intent, CheckoutActivity> {
        openCart(main)
        tap(main, "Checkout")
        val intent = waitFor { shadowOf(main).nextStartedActivity }
        return intent to Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
    }

    /** The step one page of checkout. */
    private fun stepOne(checkout: Activity) = fragments(checkout as androidx.fragment.app.FragmentActivity)
        .filterIsInstance<com.braronia.app.checkout.step_one.StepOneFragment>().first()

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
        val main = openHome(customer = true)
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
        val main = openHome(customer = true)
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
        val main = openHome(customer = true)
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
