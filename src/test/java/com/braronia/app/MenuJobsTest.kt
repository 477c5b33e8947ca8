package com.braronia.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testing.*

/** The menu jobs from the app's start: the guest opens the menu of El Paisa Centro, whose home page shows its categories. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @Test
    fun aCategoryShowsItsItems() {
        val main = openHome()
        tap(main, "Entradas")
        val page = waitFor { screenText(main).takeIf { it.contains("Arepa con Queso") && it.contains("Patacones") } }
        println(page)
        assertFalse(page.contains("Churrasco"))
    }

    /**
     * Bandeja Paisa: its Extras group (0 to 3 options) shows its modifiers; Maduros ($2.50) and a
     * second plate make the add button's price (18.99 + 2.50) x 2.
     */
    @Test
    fun anItemShowsItsModifierGroupsAndPricesTheChoice() {
        val main = openHome()
        tap(main, "Bandeja Paisa")
        println(waitFor { screenText(main).takeIf { it.contains("Extras") && it.contains("Choose up to 3 options") && it.contains("Maduros") } })
        // The page's loading spinner is gone once the item shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(main.progressDialog?.isShowing == true)
        tap(main, "Maduros")
        tap(main, "+")
        tap(main, waitFor { screenText(main).lines().firstOrNull { it == "Add to cart ($42.98)" } })
        val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavView)
        waitFor { nav.getBadge(R.id.nav_cart)?.takeIf { it.number == 2 } }
        nav.selectedItemId = R.id.nav_cart
        println(waitFor { screenText(main).takeIf { it.contains("Bandeja Paisa") && it.contains("Maduros") } })
    }

    /**
     * Search: the toolbar's search item opens the search page (the seed leaves the search item
     * hidden, so the test selects it directly); the query typed in the toolbar finds the item.
     */
    @Test
    fun searchFindsItems() {
        val main = openHome()
        shadowOf(main).clickMenuItem(R.id.menu_search)
        val field = waitFor { main.findViewById<android.widget.EditText>(R.id.edt_search)?.takeIf { it.isShown } }
        assertFalse(screenText(main).contains("No items match your search."))
        field.setText("limon")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val found = waitFor { screenText(main).takeIf { it.contains("Limonada de Coco") } }
        println(found)
        assertFalse(found.contains("Bandeja Paisa"))
        // A query that matches nothing says so.
        field.setText("zzz"); field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor { screenText(main).takeIf { it.contains("No items match your search.") } }
    }

    /** The text of the last shown dialog that shows [text], one text per line. */
    private fun dialogShowing(text: String): String = waitFor {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { dialogText(it) }.lastOrNull { it.contains(text) }
    }

    /** Taps the last shown view with the text [text] (the item's own quantity buttons follow its modifiers'). */
    private fun tapLast(activity: Activity, text: String) {
        val found = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.toString() == text) found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        generateSequence(found.last()) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    private fun waitForLine(activity: Activity, line: String) = waitFor { screenText(activity).lines().firstOrNull { it == line } }

    /**
     * Centro Menu keeps Centro's hours (around the clock): open, it greets with its announcement.
     * Catering, Centro's second menu, has custom hours with no opening: switching to it shows its
     * categories under the closed notice with today's hours. Back on Centro Menu, Arroz con Leche,
     * whose stock is 0, shows as out of stock.
     */
    @Test
    fun homeShowsTheStoreOpenOrClosedFromItsHoursAndTheStockAndSwitchesMenu() {
        val main = openHome()
        assertEquals("Welcome!\nTry our new Limonada de Coco.\nOK", dialogShowing("Welcome!"))
        tap(main, "Catering")
        assertEquals("Today's hours\nClosed today\nOnline ordering is closed right now.\nYou can schedule an order for later.",
            dialogShowing("Closed today"))
        waitFor { screenText(main).takeIf { it.contains("Bandejas para Fiestas") && !it.contains("Platos Fuertes") } }
        tap(main, "Centro Menu")
        tap(main, "Postres")
        val page = waitFor { screenText(main).takeIf { it.contains("Arroz con Leche\nOut of stock") } }
        assertTrue(page.contains("Tres Leches\n$5.99"))
    }

    /**
     * Churrasco: adding it before its required Temperature is chosen is refused; its Extras take 3
     * at most (a fourth is refused). Two plates with a note reach the cart; opened from the cart,
     * the entry is changed to one plate and the cart updated in place.
     */
    @Test
    fun itemDetailEnforcesItsModifierRulesAndCarriesQuantityAndNoteToTheCartWhereItIsEdited() {
        val main = openHome()
        tap(main, "Platos Fuertes")
        tap(main, "Churrasco")
        tap(main, waitForLine(main, "Add to cart ($24.99)"))
        assertEquals("Please select at least 1 modifier from Temperature\nClose", dialogShowing("Please select"))
        tap(main, "Well done")
        // Each choice recomputes the price on a background thread, and the last result posted wins:
        // the choice of Well done (no charge) is let finish before Maduros is chosen.
        var turns = 0
        waitFor { (++turns > 10).takeIf { it } }
        for (price in listOf("27.49", "29.99", "32.49")) {
            tap(main, "Maduros")
            waitForLine(main, "Add to cart ($$price)")
        }
        tap(main, "Avocado")
        assertEquals("You can choose up to 3.", ShadowToast.getTextOfLatestToast())
        main.findViewById<android.widget.EditText>(R.id.edt_instructions).setText("No salt please")
        tapLast(main, "+")
        tap(main, waitForLine(main, "Add to cart ($64.98)"))
        val nav = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavView)
        waitFor { screenText(main).takeIf { !it.contains("Temperature") } }
        nav.selectedItemId = R.id.nav_cart
        println(waitFor { screenText(main).takeIf { it.contains("Churrasco\n$49.98\nNo salt please\n2x Well done\n$0.00\n6x Maduros\n$15.00") } })
        tap(main, "Churrasco")
        waitForLine(main, "Add to cart ($64.98)")
        assertEquals("No salt please", main.findViewById<android.widget.EditText>(R.id.edt_instructions).text.toString())
        tapLast(main, "-")
        tap(main, waitForLine(main, "Add to cart ($32.49)"))
        println(waitFor { screenText(main).takeIf { it.contains("Churrasco\n$24.99\nNo salt please\n1x Well done\n$0.00\n3x Maduros\n$7.50") } })
        assertEquals(1, app.cart2.CartManager.getInstance(main).items.count { it.name == "Churrasco" })
    }

    /** Home's location row opens the location popup; its Change button leads to the locations, where El Paisa Norte brings its own menu. */
    @Test
    fun theLocationPopupChangesTheLocationToElPaisaNorteAndShowsItsMenu() {
        val main = openHome()
        tap(main, "120 Main Street, Springfield, NJ 07081")
        val popup = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_change_location) != null } }
        popup.findViewById<View>(R.id.btn_change_location).performClick()
        chooseLocation(main, "El Paisa Norte")
        val home = waitFor { screenText(main).takeIf { it.contains("El Paisa Norte") && it.contains("Bandeja Norte") && it.contains("Platos") } }
        println(home)
        assertFalse(home.contains("Entradas"))
    }
}
