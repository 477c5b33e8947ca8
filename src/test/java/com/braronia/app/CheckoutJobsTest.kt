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

/** The cart and checkout jobs from the app's start against the stand-in backend (J11, J12, J16). */
@RunWith(RobolectricTestRunner::class)
class CheckoutJobsTest {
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

    /** The shown view with text [text] in the activity or its shown dialogs. */
    private fun find(activity: Activity, text: String): View? {
        fun walk(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .reversed().firstNotNullOfOrNull { walk(it) }
    }

    private fun dump(v: View): String = if (v is TextView) v.text.toString() + "|" else if (v is ViewGroup) (0 until v.childCount).joinToString("") { dump(v.getChildAt(it)) } else ""

    /** Taps the clickable view around the shown text [text]. */
    private fun tap(activity: Activity, text: String) {
        val view = waitFor { find(activity, text) }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    /** From the category [category] (unless its page is shown), adds [count] of the item [name] through its page's add button. */
    private fun add(main: MainActivity, category: String, name: String) {
        val badge = { main.findViewById<BottomNavigationView>(R.id.bottomNavView).getBadge(R.id.nav_cart)?.number ?: 0 }
        val before = badge()
        if (find(main, name) == null) tap(main, category)
        tap(main, name)
        // The page's buttons act once the item is fetched.
        waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<app.modifiers.ProductDetailFragment>()
            .firstOrNull { it.itemViewModel.itemEvent.value?.content?.data?.name == name } }
        tap(main, waitFor { screenText(main).lines().firstOrNull { it.startsWith("Add to cart") } })
        try { waitFor { (badge() == before + 1 && find(main, name) != null).takeIf { it } } } catch (e: IllegalStateException) {
            println("BADGE ${badge()} ${app.cart2.CartManager.getInstance(main).items.size} ${ShadowDialog.getShownDialogs().map { dump(it.window!!.decorView) }}\n" + screenText(main)); throw e }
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
}
