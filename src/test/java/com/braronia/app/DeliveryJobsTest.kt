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

/** Delivery checkout from the app's start against the stand-in backend (J12, J14, J15). */
@RunWith(RobolectricTestRunner::class)
class DeliveryJobsTest {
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
    private fun customerWithSavedCard(number: String = "4111111111111111", key: String = "pk_centro_7f3a9e21"): String {
        api("POST", "customers/register", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"$EMAIL\",\"phone\":\"+19735550111\"," +
            "\"password\":\"$PASSWORD\",\"password_confirmation\":\"$PASSWORD\"}")
        val token = api("POST", "customers/login", "{\"email\":\"$EMAIL\",\"password\":\"$PASSWORD\"}").asJsonObject["access_token"].asString
        api("POST", "customers/tokenize-card", "{\"merchantPubKey\":\"$key\",\"save_card\":true,\"card\":{\"number\":\"$number\"," +
            "\"exp_month\":\"12\",\"exp_year\":\"2030\",\"cvv\":\"123\",\"address_zip\":\"07081\"}}", token)
        return token
    }

    /** From the splash: the guest button, or the login form for the registered customer. */
    private fun openHome(customer: Boolean = false, location: String = "El Paisa Centro", shown: String = "Bandeja Paisa"): MainActivity {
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
        chooseLocation(main, location)
        waitFor { screenText(main).takeIf { it.contains(shown) } }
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

    private fun rows(sql: String): Int =
        com.braronia.app.core.data.db.SooDatabase.instance!!.openHelper.readableDatabase.query(sql).use { it.count }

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

    /** Taps the button [id] in the cart row of the item [name]. */
    private fun tapInRow(main: MainActivity, name: String, id: Int) {
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_cart_item)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { find(it, name) != null }
        row.findViewById<View>(id).performClick()
    }

    private fun find(root: View, text: String): View? =
        if (root is TextView && root.text.toString() == text) root
        else if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) } else null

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

    /** Step one: pickup, the saved card; the last step; the summary without a tip; places the order. */
    private fun pickupWithSavedCardAndOrder(checkout: com.braronia.app.checkout.CheckoutActivity) {
        tap(checkout, "Pickup")
        // Choosing the order type lets the pay method sheet open.
        waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? app.result.ApiResult.Success }
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        // The sheet looks up the saved cards meanwhile.
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel?.hasSavedCards == true } }
        tap(checkout, "Credit Card")
        tap(checkout, "12/30")
        // Back on step one once the sheet left the navigation's back stack.
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card?.takeIf { fragments(checkout)
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController.currentDestination?.id == R.id.stepOneFragment } }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        tap(checkout, "Not now")
        tap(checkout, "Checkout")
    }

    /** Saves the customer's default address at the backend. */
    private fun address(token: String, street: String, zip: String, lat: Double, lng: Double) =
        api("POST", "customers/addresses", "{\"address\":\"$street\",\"city\":\"Springfield\",\"state\":\"NJ\",\"country\":\"US\"," +
            "\"zipcode\":\"$zip\",\"lat\":\"$lat\",\"lng\":\"$lng\",\"isdefault\":true}", token)

    /**
     * The customer with a default address inside Centro's first zone picks delivery: step one
     * shows the address, the order is paid with the saved card and the backend stores it with
     * that address and the zone's fee.
     */
    @Test
    fun aCustomerChecksOutWithDeliveryToTheirAddress() {
        val token = customerWithSavedCard()
        address(token, "12 Elm Street", "07081", 40.7010, -74.3180)
        val main = openHome(customer = true)
        add(main, "Entradas", "Arepa con Queso")
        add(main, "Entradas", "Patacones")
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        tap(checkout, "Delivery")
        waitFor { screenText(checkout).takeIf { it.contains("12 Elm Street") } }
        waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? app.result.ApiResult.Success }
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel?.hasSavedCards == true } }
        tap(checkout, "Credit Card")
        tap(checkout, "12/30")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card?.takeIf { fragments(checkout)
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController.currentDestination?.id == R.id.stepOneFragment } }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        tap(checkout, "Not now")
        tap(checkout, "Checkout")
        waitFor { checkout.isFinishing.takeIf { it } }
        val id = shadowOf(checkout).resultIntent.getStringExtra("extra_order")!!
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        assertEquals("12 Elm Street", order["address"].asJsonObject["address"].asString)
        assertEquals(299L, order["delivery_fee"].asLong)
    }

    /** Norte, open around the clock at the backend, with the customer's card for Norte and their default address; home with one Bandeja Norte in the cart. */
    private fun norteHome(zip: String): Pair<String, MainActivity> {
        backend.stub("POST", "hours", "?location=loc-norte", "{\"daily\":[[\"00:00\",\"24:00\"]]}")
        val token = customerWithSavedCard(key = "pk_norte_91c2b7d4")
        address(token, "455 Broad Street", zip, 40.7357, -74.1724)
        val main = openHome(customer = true, location = "El Paisa Norte", shown = "Bandeja Norte")
        add(main, "Platos", "Bandeja Norte")
        return token to main
    }

    /** Checkout with courier delivery, the customer's address picked from the list; the address list's activity. */
    private fun courierToAddress(main: MainActivity): Triple<android.content.Intent, com.braronia.app.checkout.CheckoutActivity, com.braronia.app.checkout.AddressesActivity> {
        val (started, checkout) = openCheckout(main)
        tap(checkout, "Courier delivery")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).isDelivery().takeIf { it } }
        checkout.findViewById<View>(R.id.layout_address).performClick()
        val intent = waitFor { shadowOf(checkout).nextStartedActivity }
        assertTrue(intent.getBooleanExtra("extra_on_demand_delivery", false))
        val addresses = Robolectric.buildActivity(com.braronia.app.checkout.AddressesActivity::class.java, intent).setup().get()
        tap(addresses, "455 Broad Street")
        waitFor { (addresses.isFinishing || ShadowDialog.getShownDialogs().any { it.isShowing && it.ownerActivity === addresses }).takeIf { it } }
        if (addresses.isFinishing) shadowOf(checkout).receiveResult(intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        return Triple(started, checkout, addresses)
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
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card?.takeIf { fragments(checkout)
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController.currentDestination?.id == R.id.stepOneFragment } }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        tap(checkout, "Not now")
        tap(checkout, "Checkout")
        waitFor { checkout.isFinishing.takeIf { it } }
        val id = shadowOf(checkout).resultIntent.getStringExtra("extra_order")!!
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
        val main = openHome(customer = true)
        add(main, "Postres", "Tres Leches")
        val (_, checkout) = openCheckout(main)
        // Another order takes the eight left.
        fun body(amount: Long, tax: Long) = "{\"order_type\":\"ot-c-pickup\",\"payment_method\":\"cash\",\"amount\":$amount,\"tax_amount\":$tax," +
            "\"metainfo\":[{\"name\":\"menu_id\",\"value\":\"101\"}],\"cart\":{\"items\":[" +
            List(8) { "{\"item\":{\"id\":\"item-c-tresleches\"},\"modifications\":[]}" }.joinToString(",") + "]}}"
        val quote = api("POST", "checkout", body(0, 0), token).asJsonObject
        api("POST", "checkout", body(quote["total"].asLong, quote["tax_amount"].asLong), token)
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
        val main = openHome(customer = true)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        tap(checkout, "Pickup")
        waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? app.result.ApiResult.Success }
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel?.hasSavedCards == true } }
        tap(checkout, "Credit Card")
        tap(checkout, "12/30")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card?.takeIf { fragments(checkout)
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController.currentDestination?.id == R.id.stepOneFragment } }
        tap(checkout, "Next")
        waitFor { checkout.findViewById<EditText>(R.id.edt_instructions)?.takeIf { it.isShown } }.setText("No onions, please")
        tap(checkout, "Checkout")
        tap(checkout, "20.0%")
        tap(checkout, "Checkout")
        waitFor { checkout.isFinishing.takeIf { it } }
        val id = shadowOf(checkout).resultIntent.getStringExtra("extra_order")!!
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        assertEquals("No onions, please", order["special_instructions"].asString)
        // 20% of the $5.50 subtotal, on top of the $6.05 total.
        assertEquals(110L, order["tip_amount"].asLong)
        assertEquals(715L, order["amount"].asLong)
    }

    /** Applies [code] from step one's coupon row through the coupons page. */
    private fun applyCoupon(checkout: com.braronia.app.checkout.CheckoutActivity, code: String) {
        checkout.findViewById<View>(R.id.include_coupons).performClick()
        // The coupons page is a sheet.
        val sheet = waitFor { fragments(checkout).filterIsInstance<com.braronia.app.checkout.coupon.CouponsFragment>().firstOrNull()?.view?.takeIf { it.isShown } }
        sheet.findViewById<EditText>(R.id.edt_coupon).setText(code)
        sheet.findViewById<View>(R.id.btn_apply).performClick()
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).coupon?.takeIf { fragments(checkout)
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController.currentDestination?.id == R.id.stepOneFragment } }
    }

    /**
     * A coupon applied on step one can be removed there; applied again, the order the backend
     * stores carries its 10% discount.
     */
    @Test
    fun aCouponIsAppliedRemovedAndReachesTheStoredOrder() {
        val token = customerWithSavedCard()
        val main = openHome(customer = true)
        add(main, "Entradas", "Arepa con Queso")
        add(main, "Entradas", "Patacones")
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        tap(checkout, "Pickup")
        waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? app.result.ApiResult.Success }
        applyCoupon(checkout, "WELCOME10")
        checkout.findViewById<View>(R.id.btn_remove_cpn).performClick()
        waitFor { (app.checkout4.CheckoutManager.getInstance(checkout).coupon == null).takeIf { it } }
        applyCoupon(checkout, "WELCOME10")
        checkout.findViewById<View>(R.id.layout_pay_method).performClick()
        waitFor { fragments(checkout).filterIsInstance<com.braronia.app.pay_methods.PayMethodFragment>().firstOrNull { it.viewModel?.hasSavedCards == true } }
        tap(checkout, "Credit Card")
        tap(checkout, "12/30")
        waitFor { app.checkout4.CheckoutManager.getInstance(checkout).card?.takeIf { fragments(checkout)
            .filterIsInstance<androidx.navigation.fragment.NavHostFragment>().first().navController.currentDestination?.id == R.id.stepOneFragment } }
        tap(checkout, "Next")
        tap(checkout, "Checkout")
        tap(checkout, "Not now")
        tap(checkout, "Checkout")
        waitFor { checkout.isFinishing.takeIf { it } }
        val id = shadowOf(checkout).resultIntent.getStringExtra("extra_order")!!
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        val discount = order["discounts"].asJsonArray.single().asJsonObject
        assertEquals("10% off your order", discount["name"].asString)
        assertEquals(175L, discount["amount"].asLong)
    }
}
