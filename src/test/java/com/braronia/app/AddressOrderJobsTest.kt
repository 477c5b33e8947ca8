package com.braronia.app

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.braronia.app.checkout.AddressesActivity
import com.braronia.app.main.MainActivity
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.location.Geocoder
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.braronia.app.core.data.db.SooDatabase
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.*

/** The address and order jobs from the app's start: a customer logs in, picks El Paisa Centro, then opens the pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddressOrderJobsTest.StreetGeocoder::class])
class AddressOrderJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        const val EMAIL = "ana@example.com"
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

    @Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    /** Registers the customer with the backend, logs in through the app and picks El Paisa Centro; the main screen. */
    private fun logIn(beforeMain: () -> Unit = {}): MainActivity {
        registerCustomer(EMAIL)
        return openHome(EMAIL, beforeMain = beforeMain)
    }

    /** Logs in and opens the address list from the profile page, once the list's first fetch (none yet) is stored. */
    private fun openAddressList(): ActivityController<AddressesActivity> {
        val main = logIn()
        openProfile(main)
        main.findViewById<View>(R.id.btnAddresses).performClick()
        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(AddressesActivity::class.java.name, next.component!!.className)
        val controller = Robolectric.buildActivity(AddressesActivity::class.java, next).setup()
        // The list first fetches the addresses (none yet) and stores them in the background: that store is let finish.
        waitFor { controller.get().getSharedPreferences("secret_shared_prefs", 0).takeIf { it.contains("last_time_address_fetch") } }
        Thread.sleep(500)
        return controller
    }

    /** The addresses the app keeps, as [stored] gives them. */
    private fun kept(): String = io {
        SooDatabase.instance!!.openHelper.readableDatabase.query("SELECT address, is_default, lat, lng FROM addresses ORDER BY address").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) + (if (c.getInt(1) == 1) "*" else "") + " " + c.getString(2) + "," + c.getString(3) else null }
                .joinToString("\n") } }

    /** The street of the rows the address list marks as the default. */
    private fun defaultRow(addresses: Activity): String {
        fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString()).filter { it.isNotBlank() }
            else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        val rows = addresses.findViewById<ViewGroup>(R.id.recyclerAddresses)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.isActivated }.joinToString { texts(it).first() }
    }

    /** The addresses the backend keeps for the customer, one a line, the default one marked with a star. */
    private fun stored(): String = api("GET", "customers/addresses", token = appToken()).asJsonArray.map { it.asJsonObject }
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
        val addresses = openAddressList().get()
        tap(addresses, "Add new address")
        // A form without its ZIP code asks for it.
        fill(addresses, "12 Oak Lane", "Springfield", "NJ", "")
        waitFor { screenText(addresses).takeIf { it.contains("Invalid ZIP code") } }
        fill(addresses, "12 Oak Lane", "Springfield", "NJ", "07081")
        listed(addresses, "12 Oak Lane")
        assertFalse(screenText(addresses).contains("No internet connection."))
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
        dialogViewSaying("Delete").performClick()
        waitFor { kept().takeIf { !it.contains("45 Elm Street") } }
        assertEquals("14 Oak Lane* 40.7011,-74.3191", stored())
        waitFor { screenText(addresses).takeIf { it.contains("14 Oak Lane") && !it.contains("45 Elm Street") } }
    }

    /** An address opened for editing is still the one edited after the system restores the list from its saved state, which it keeps in a parcel. */
    @Test
    fun anAddressOpenedForEditingIsKeptWhenTheListIsRestored() {
        val controller = openAddressList()
        val addresses = controller.get()
        tap(addresses, "Add new address")
        fill(addresses, "12 Oak Lane", "Springfield", "NJ", "07081")
        listed(addresses, "12 Oak Lane")
        tap(addresses, "12 Oak Lane")
        waitFor { shown<View>(addresses, R.id.btn_edit) }.performClick()
        waitFor { addresses.findViewById<EditText>(R.id.line1_input)?.takeIf { it.isShown && it.text.toString() == "12 Oak Lane" } }
        val state = Bundle()
        controller.pause().saveInstanceState(state).stop().destroy()
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val saved = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = AddressesActivity::class.java.classLoader }
        parcel.recycle()
        val restored = Robolectric.buildActivity(AddressesActivity::class.java, controller.intent).setup(saved).get()
        fill(restored, "14 Oak Lane", "Springfield", "NJ", "07081")
        listed(restored, "14 Oak Lane")
        assertEquals("14 Oak Lane* 40.7011,-74.3191", stored())
    }

    /** Places a cash pickup order of [items] (item uuids) at El Paisa Centro as the logged-in customer; its id and number. */
    private fun order(vararg items: String): Pair<String, String> {
        val id = placeCashPickupOrder(appToken(), *items)["id"].asString
        return id to api("GET", "customers/orders/$id", null, appToken()).asJsonObject["title"].asString.removePrefix("Order ")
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
            order("item-c-bandeja+mod-maduros", "item-c-bandeja+mod-maduros").let { first = it.first; number = it.second }
            newest = (1..10).map { order("item-c-limonada") }.last().second
        }
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.nav_orders
        val list = waitFor { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerOrders) }
        // Rows stored above the first ones shown keep the list where it was: the newest is at its top.
        waitFor { list.scrollToPosition(0); screenText(main).takeIf { it.contains(newest) } }
        assertFalse(screenText(main).contains(number))
        // The location name above the list opens the sheet of the stores.
        main.findViewById<View>(R.id.tvLocationName).performClick()
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dump(it.window!!.decorView).contains("El Paisa Norte") } }.dismiss()
        // The first order is on the second page, loaded as the list is scrolled to its end.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); screenText(main).takeIf { it.contains(number) } }
        tap(main, number)
        val detail = waitFor { screenText(main).takeIf { it.contains("2x Bandeja Paisa") } }
        assertTrue(detail.contains("Pickup") && detail.contains("$47.33") && detail.contains("2x Maduros") && detail.contains("$5.00"))
        main.findViewById<View>(R.id.btnReceipt).performClick()
        val sheet = waitFor { main.supportFragmentManager.fragments.filterIsInstance<app.base.SheetWebViewFragment>().firstOrNull() }
        assertEquals("https://www.clover.com/r/$first", sheet.url)
        sheet.dismiss()

        main.findViewById<View>(R.id.btnReorder).performClick()
        // Each item is fetched again and the two platters go back in the cart, whose tab counts them.
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dump(it.window!!.decorView).contains("Items added") } }
        waitFor { main.findViewById<BottomNavigationView>(R.id.bottomNavView).getBadge(R.id.nav_cart)?.takeIf { it.number == 2 } }
    }
}
