package com.braronia.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.braronia.app.checkout.AddressesActivity
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import android.location.Geocoder
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import androidx.test.core.app.ApplicationProvider
import com.braronia.app.core.data.db.SooDatabase
import org.junit.After
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.FirebaseSessionsService
import testing.FreshDatabase
import testing.StubBackend
import testing.chooseLocation
import testing.screenText
import testing.waitFor

/** The address and order jobs from the app's start: a customer logs in, picks El Paisa Centro, then opens the pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddressOrderJobsTest.StreetGeocoder::class])
class AddressOrderJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        const val EMAIL = "ana@example.com"
        const val PASSWORD = "secret1"
        val STREETS = mapOf("12 Oak Lane" to (40.7010 to -74.3190), "45 Elm Street" to (40.6990 to -74.3150), "14 Oak Lane" to (40.7011 to -74.3191), "99 Far Road" to (41.2000 to -75.0000))
    }

    /** The platform geocoder: the streets of Springfield, NJ that the tests use, each at its point. */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        @Implementation
        fun getFromLocationName(name: String, max: Int): List<android.location.Address> {
            val point = STREETS.entries.firstOrNull { name.startsWith(it.key) }?.value ?: return emptyList()
            return listOf(android.location.Address(java.util.Locale.US).apply { latitude = point.first; longitude = point.second })
        }
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    /** Calls a customer route of the backend as [token] (none: unauthenticated); the parsed answer. */
    private fun call(method: String, route: String, json: String? = null, token: String? = null): com.google.gson.JsonElement {
        val connection = URL(backend.baseUrl() + "/v2/group-merchants/elpaisa/" + route).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (json != null) {
            connection.doOutput = true
            connection.outputStream.write(json.toByteArray())
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JsonParser.parseString(stream.bufferedReader().readText())
    }

    private val started = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Starts an activity of the app for [intent]; it stops when the test ends. */
    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent): T =
        Robolectric.buildActivity(type, intent).also { started.add(it) }.setup().get()

    /** The started screens stop, so that none of their pending work (a delayed progress dialog) runs in a later test. */
    @After
    fun stopScreens() = started.reversed().forEach { it.pause().stop().destroy() }

    /** Registers the customer with the backend, logs in through the app and picks El Paisa Centro; the main screen. */
    private fun logIn(beforeMain: () -> Unit = {}): MainActivity {
        backend.stub("POST", "reset")
        call("POST", "customers/register", "{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"$EMAIL\"," +
            "\"password\":\"$PASSWORD\",\"password_confirmation\":\"$PASSWORD\"}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.findViewById<View>(R.id.btn_login)?.takeIf { it.isShown } }.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        waitFor { login.findViewById<View>(R.id.btnLogin)?.takeIf { it.isShown } }
        login.findViewById<EditText>(R.id.edtEmail).setText(EMAIL)
        login.findViewById<EditText>(R.id.edtPassword).setText(PASSWORD)
        login.findViewById<View>(R.id.btnLogin).performClick()
        val next = waitFor { shadowOf(login).nextStartedActivity }
        beforeMain()
        val main = open(MainActivity::class.java, next)
        chooseLocation(main, "El Paisa Centro")
        waitFor { screenText(main).takeIf { it.contains("Entradas") } }
        return main
    }

    /** Taps the clickable view around the shown text [text]. */
    private fun tap(activity: Activity, text: String) {
        fun find(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        val view = waitFor { find(activity.window.decorView) }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    private fun openProfile(main: MainActivity) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = 22222
        waitFor { main.findViewById<View>(R.id.btnAddresses)?.takeIf { it.isShown } }
        // The page refreshes the customer, with the addresses then stored, before it posts its settings.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<app.user.profile.ProfileFragment>()
            .takeIf { pages -> pages.isNotEmpty() && pages.all { it.viewModel.qrCodeEnabledView.value != null } } }
    }

    /** The shown view [id] in the activity or in one of its shown dialogs and sheets. */
    private fun <T : View> shown(activity: Activity, id: Int): T? =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .reversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { view -> view.isShown } }

    /** The customer's token, as the app stored it at log in. */
    private fun token(): String = java.util.concurrent.Executors.newSingleThreadExecutor().submit<String> {
        SooDatabase.provider.getDatabase(ApplicationProvider.getApplicationContext()).getModifierDao().findUser(true)!!.apiToken!! }.get()

    /** The addresses the app keeps, as [stored] gives them. */
    private fun kept(): String = java.util.concurrent.Executors.newSingleThreadExecutor().submit<String> {
        SooDatabase.instance!!.openHelper.readableDatabase.query("SELECT address, is_default, lat, lng FROM addresses ORDER BY address").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) + (if (c.getInt(1) == 1) "*" else "") + " " + c.getString(2) + "," + c.getString(3) else null }
                .joinToString("\n") } }.get()

    /** The street of the rows the address list marks as the default. */
    private fun defaultRow(addresses: Activity): String {
        fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString()).filter { it.isNotBlank() }
            else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        val rows = addresses.findViewById<ViewGroup>(R.id.recyclerAddresses)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.isActivated }.joinToString { texts(it).first() }
    }

    /** The texts [view] shows, one a line. */
    private fun screenTextOf(view: View): String =
        if (view is TextView) view.text.toString() else if (view is ViewGroup) (0 until view.childCount).joinToString("\n") { screenTextOf(view.getChildAt(it)) } else ""

    /** Taps the button [text] of the shown dialog. */
    private fun tapInDialog(text: String) {
        fun find(view: View): View? {
            if (view is TextView && view.isShown && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        waitFor { ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { find(it.window!!.decorView) } }.performClick()
    }

    /** The addresses the backend keeps for the customer, one a line, the default one marked with a star. */
    private fun stored(): String = call("GET", "customers/addresses", token = token()).asJsonArray.map { it.asJsonObject }
        .sortedBy { it["address"].asString }.joinToString("\n") {
            it["address"].asString + (if (it["isdefault"]?.asBoolean == true) "*" else "") + " " + it["lat"].asString + "," + it["lng"].asString }

    /** Waits for the address list to show [text]. */
    private fun listed(addresses: Activity, text: String) =
        waitFor { screenText(addresses).takeIf { it.contains("Add new address") && it.contains(text) } }

    /** Fills the address form and saves it. */
    private fun fill(activity: Activity, line1: String, city: String, state: String, zip: String) {
        waitFor { activity.findViewById<EditText>(R.id.line1_input)?.takeIf { it.isShown } }.setText(line1)
        activity.findViewById<EditText>(R.id.city_input).setText(city)
        activity.findViewById<EditText>(R.id.state_input).setText(state)
        activity.findViewById<EditText>(R.id.zip_input).setText(zip)
        activity.findViewById<View>(R.id.btn_save_address).performClick()
    }

    /**
     * From the profile page: the list (none yet), two addresses added through the form (geocoded, stored by the
     * backend and in the app), the second made the default, the first edited, the second deleted.
     */
    @Test
    fun aCustomerManagesAddresses() {
        val main = logIn()
        openProfile(main)
        main.findViewById<View>(R.id.btnAddresses).performClick()
        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(AddressesActivity::class.java.name, next.component!!.className)
        val addresses = open(AddressesActivity::class.java, next)
        // The list first fetches the addresses (none yet) and stores them in the background: that store is let finish.
        waitFor { addresses.getSharedPreferences("secret_shared_prefs", 0).takeIf { it.contains("last_time_address_fetch") } }
        Thread.sleep(500)
        tap(addresses, "Add new address")
        fill(addresses, "12 Oak Lane", "Springfield", "NJ", "07081")
        listed(addresses, "12 Oak Lane")
        tap(addresses, "Add new address")
        fill(addresses, "45 Elm Street", "Springfield", "NJ", "07081")
        listed(addresses, "45 Elm Street")
        assertEquals("12 Oak Lane* 40.701,-74.319\n45 Elm Street 40.699,-74.315", stored())
        assertEquals(stored(), kept())

        tap(addresses, "45 Elm Street")
        waitFor { shown<View>(addresses, R.id.btn_set_as_default) }.performClick()
        waitFor { kept().takeIf { it.contains("45 Elm Street*") } }
        assertEquals("12 Oak Lane 40.701,-74.319\n45 Elm Street* 40.699,-74.315", stored())
        // The list marks the new default alone.
        waitFor { defaultRow(addresses).takeIf { it == "45 Elm Street" } }

        tap(addresses, "12 Oak Lane")
        waitFor { shown<View>(addresses, R.id.btn_edit) }.performClick()
        fill(addresses, "14 Oak Lane", "Springfield", "NJ", "07081")
        listed(addresses, "14 Oak Lane")
        assertEquals("14 Oak Lane 40.7011,-74.3191\n45 Elm Street* 40.699,-74.315", stored())
        assertEquals(stored(), kept())

        tap(addresses, "45 Elm Street")
        waitFor { shown<View>(addresses, R.id.btn_delete) }.performClick()
        tapInDialog("Delete")
        waitFor { kept().takeIf { !it.contains("45 Elm Street") } }
        assertEquals("14 Oak Lane* 40.7011,-74.3191", stored())
        waitFor { screenText(addresses).takeIf { it.contains("14 Oak Lane") && !it.contains("45 Elm Street") } }
    }

    /** Places a cash pickup order of [items] (item uuids) at El Paisa Centro as the logged-in customer, the way the app posts it; its id and number. */
    private fun order(vararg items: String): Pair<String, String> {
        fun body(amount: Long, tax: Long) = "{\"order_type\":\"ot-c-pickup\",\"payment_method\":\"cash\",\"amount\":$amount,\"tax_amount\":$tax," +
            "\"metainfo\":[{\"name\":\"menu_id\",\"value\":\"101\"}],\"cart\":{\"items\":[" +
            items.joinToString(",") { "{\"item\":{\"id\":\"$it\"},\"modifications\":[]}" } + "]}}"
        // The backend answers a wrong total with the right one.
        val quote = call("POST", "checkout", body(0, 0), token()).asJsonObject
        val placed = call("POST", "checkout", body(quote["total"].asLong, quote["tax_amount"].asLong), token()).asJsonObject
        val id = placed["id"].asString
        return id to call("GET", "customers/orders/$id", null, token()).asJsonObject["title"].asString.removePrefix("Order ")
    }

    /**
     * Eleven orders, the first two platters of Bandeja Paisa, then ten lemonades: the orders page shows the
     * newest and pages on to the first; its detail lists the platters, its receipt opens in a web sheet, and
     * reordering puts the two platters back in the cart.
     */
    @Test
    fun aCustomerBrowsesOrdersOpensOneAndReordersIt() {
        var first = ""
        var number = ""
        var newest = ""
        // The orders are placed once logged in, before the main screen (and its orders page) opens.
        val main = logIn {
            order("item-c-bandeja", "item-c-bandeja").let { first = it.first; number = it.second }
            newest = (1..10).map { order("item-c-limonada") }.last().second
        }
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.nav_orders
        waitFor { screenText(main).takeIf { it.contains(newest) } }
        assertFalse(screenText(main).contains(number))
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerOrders)
        // The first order is on the second page, loaded as the list is scrolled to its end.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); screenText(main).takeIf { it.contains(number) } }
        tap(main, number)
        val detail = waitFor { screenText(main).takeIf { it.contains("2x Bandeja Paisa") } }
        assertTrue(detail.contains("Pickup") && detail.contains("$41.83"))
        main.findViewById<View>(R.id.btnReceipt).performClick()
        val sheet = waitFor { main.supportFragmentManager.fragments.filterIsInstance<app.base.SheetWebViewFragment>().firstOrNull() }
        assertEquals("https://www.clover.com/r/$first", sheet.url)
        sheet.dismiss()

        main.findViewById<View>(R.id.btnReorder).performClick()
        // Each item is fetched again and the two platters go back in the cart, whose tab counts them.
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && screenTextOf(it.window!!.decorView).contains("Items added") } }
        waitFor { main.findViewById<BottomNavigationView>(R.id.bottomNavView).getBadge(R.id.nav_cart)?.takeIf { it.number == 2 } }
    }
}
