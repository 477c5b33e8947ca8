package com.braronia.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.home.RewardAdapter
import com.braronia.app.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.braronia.elpaisa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.*

/** The articles home (the merchant's settings make it the home page) from the app's start, for a customer who logs in. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @Before
    fun resetBackend() {
        backend.stub("POST", "reset")
    }

    private fun shownWebView(view: View): WebView? {
        if (!view.isShown) return null
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shownWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The articles home greets Ana with her points and lists the featured and other articles and
     * her rewards. The review reward ($3.00) opens the app's store page; back from it, the reward
     * is claimed and thanked for. An article opens its page.
     */
    @Test
    fun theArticlesHomeOffersTheReviewRewardAndOpensAnArticle() {
        backend.stub("POST", "settings", body = "{\"articlesAsHome\":true}")
        registerCustomer()
        val main = openHome("ana@example.com", location = null, shows = listOf())
        println(waitFor { screenText(main).takeIf { Regex("Good (Morning|Afternoon|Evening|Night) Ana").containsMatchIn(it) && it.contains("New: Limonada de Coco") && it.contains("Breakfast at Centro") && it.contains("Install the App and get 50 Points") } })
        val rewards = main.findViewById<RecyclerView>(R.id.recyclerReward)
        val differ = (rewards.adapter as RewardAdapter).differ
        rewards.scrollToPosition(waitFor { differ.currentList.indexOfFirst { it.type == "write_review" }.takeIf { it >= 0 } })
        waitFor { screenText(main).takeIf { it.contains("Review us on App store and get $3.00\nReview Us") } }
        tap(main, "Review Us")
        val store = waitFor { shadowOf(main).nextStartedActivityForResult }
        assertEquals("market://details?id=" + main.packageName, store.intent.dataString)
        shadowOf(main).receiveResult(store.intent, Activity.RESULT_CANCELED, null)
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dialogText(it) == "Thank you for rating us\nOK" } }
        assertFalse(screenText(main).contains("No internet connection."))
        tap(main, "Catering")
        assertEquals("https://elpaisa.example/catering", shadowOf(waitFor { shownWebView(main.window.decorView) }).lastLoadedUrl)
    }

    /** The last order, two platters, shows on the articles home; reordering it puts two platters in the cart, not three. */
    @Test
    fun theLastOrderIsReorderedFromTheArticlesHome() {
        backend.stub("POST", "settings", body = "{\"articlesAsHome\":true}")
        val token = registerCustomer()
        placeCashPickupOrder(token, "item-c-bandeja+mod-maduros", "item-c-bandeja+mod-maduros")
        val first = openHome("ana@example.com", location = null, shows = listOf())
        // The last order is the current location's: the menu tab asks for one, and the home shows it from the next start.
        first.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.nav_home
        chooseLocation(first, "El Paisa Centro")
        first.finish()
        val main = Robolectric.buildActivity(MainActivity::class.java, first.intent).setup().get()
        waitFor { main.findViewById<View>(R.id.btnReOrder)?.takeIf { it.isShown } }.performClick()
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && dump(it.window!!.decorView).contains("Items added") } }
        assertEquals(2, waitFor { main.findViewById<BottomNavigationView>(R.id.bottomNavView).getBadge(R.id.nav_cart)?.number?.takeIf { it > 0 } })
    }
}
