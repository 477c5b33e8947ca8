package com.braronia.app

import android.app.Activity
import android.view.View
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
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

/** The cart and checkout jobs from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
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

    /**
     * The guest's cart: + and - change a row's quantity, a row is deleted after its confirmation,
     * the header counts the items and totals them with tax (NJ 6.625%); checkout opens for a guest
     * as the app allows guests (R.bool.guest_mode_allowed).
     */
    @Test
    fun theCartChangesQuantitiesDeletesItemsAndTotalsThenOpensCheckout() {
        val main = openHome()
        add(main, "Entradas", "Patacones")
        add(main, "Entradas", "Arepa con Queso")
        openCart(main)
        waitFor { screenText(main).takeIf { it.contains("2 items/Total Cost ") } }
        tapInRow(main, "Patacones", R.id.btnPlus)
        waitFor { screenText(main).takeIf { it.contains("3 items/Total Cost $19.73") && it.contains("$13.00") } }
        tapInRow(main, "Arepa con Queso", R.id.btnPlus)
        waitFor { screenText(main).takeIf { it.contains("4 items/Total Cost $25.59") && it.contains("$11.00") } }
        tapInRow(main, "Patacones", R.id.btnMinus)
        waitFor { screenText(main).takeIf { it.contains("3 items/Total Cost $18.66") } }
        tapInRow(main, "Patacones", R.id.btnDelete)
        tap(main, main.getString(R.string.txt_btn_delete))
        val left = waitFor { screenText(main).takeIf { it.contains("2 items/Total Cost $11.73") } }
        assertFalse(left.contains("Patacones"))
        assertEquals(listOf("item-c-arepa"), app.cart2.CartManager.getInstance(main).items.map { it.uuid })

        tap(main, "Checkout")
        val next = waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(com.braronia.app.checkout.CheckoutActivity::class.java.name, next.component!!.className)
    }

    /**
     * The logged-in customer picks pickup (as soon as possible), pays with the card saved for
     * Centro, skips the tip and places the order: the backend stores it paid with that card, and
     * the app's home shows the order's success page.
     */
    @Test
    fun aCustomerPlacesAPickupOrderPaidWithASavedCard() {
        val token = customerWithSavedCard()
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        val (intent, checkout) = openCheckout(main)
        pickupWithSavedCardAndOrder(checkout)
        waitFor { checkout.isFinishing.takeIf { it } }
        val result = shadowOf(checkout).resultIntent
        val id = result.getStringExtra("extra_order")!!
        assertEquals(605L, result.extras!!.get("extra_total").toString().toLong())
        val order = api("GET", "customers/orders/$id", null, token).asJsonObject
        assertEquals("paid", order["payment_status"].asString)
        assertEquals("1111", order["payments"].asJsonArray[0].asJsonObject["last4"].asString)
        assertTrue(app.cart2.CartManager.getInstance(main).items.isEmpty())

        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result)
        val success = waitFor { fragments(main).filterIsInstance<app.checkout.SuccessOrderFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
        val shown = waitFor { dump(success.window!!.decorView).takeIf { it.contains("$6.05") } }
        assertTrue(shown, shown.contains("Track order"))
    }

    /** The profile's cards button opens the saved cards page; a card's delete button, once confirmed, deletes it at the backend and on the device, and the page says so and lists the cards left. */
    @Test
    fun theSavedCardsPageListsTheCustomersCardsAndDeletesOne() {
        val token = customerWithSavedCard()
        val main = openHome(EMAIL)
        main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = 22222
        waitFor { main.findViewById<View>(R.id.btnCards)?.takeIf { it.isShown } }.performClick()
        waitFor { screenText(main).takeIf { it.contains("El Paisa Centro (Current)") && it.contains("1111") && it.contains("12/30") } }
        // The row's delete button sits under the swiped row.
        main.findViewById<View>(R.id.btn_delete).performClick()
        tap(main, main.getString(R.string.txt_delete))
        waitFor { rows("SELECT 1 FROM cards").takeIf { it == 0 } }
        assertEquals(0, api("GET", "customers/cards", null, token).asJsonArray.sumOf { it.asJsonObject["cards"].asJsonArray.size() })
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dump(it.window!!.decorView).contains(main.getString(R.string.success_delete_card)) && !screenText(main).contains("1111") } }
        assertFalse(generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == com.braronia.app.checkout.cardInfo.CardInfoActivity::class.java.name })
    }

    /** A card the processor declines: checkout stays open with the processor's message, and no order is stored. */
    @Test
    fun aDeclinedCardKeepsCheckoutOpenWithTheMessage() {
        val token = customerWithSavedCard("4000000000000002")
        val main = openHome(EMAIL)
        add(main, "Entradas", "Arepa con Queso")
        val (_, checkout) = openCheckout(main)
        pickupWithSavedCardAndOrder(checkout)
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dump(it.window!!.decorView).contains("Your card was declined.") } }
        assertFalse(checkout.isFinishing)
        assertEquals(0, api("GET", "customers/orders?page=1", null, token).asJsonObject["data"].asJsonArray.size())
    }
}
