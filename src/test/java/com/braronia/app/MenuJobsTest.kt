package com.braronia.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.elpaisa.R
import org.junit.Assert.assertFalse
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

/** The menu jobs from the app's start: the guest opens the menu of El Paisa Centro, whose home page shows its categories. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    private fun openHome(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.findViewById<View>(R.id.btn_as_guest)?.takeIf { it.isShown } }.performClick()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        chooseLocation(main, "El Paisa Centro")
        waitFor { screenText(main).takeIf { it.contains("Entradas") && it.contains("Bandeja Paisa") } }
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
        field.setText("limon")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val found = waitFor { screenText(main).takeIf { it.contains("Limonada de Coco") } }
        println(found)
        assertFalse(found.contains("Bandeja Paisa"))
    }
}
