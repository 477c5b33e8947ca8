package com.braronia.app

import android.view.View
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.elpaisa.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.*

/** The app from its launcher: the splash loads the settings from the stand-in backend, its guest button opens the menu. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    @Test
    fun theSplashOffersTheGuestButtonWhichOpensTheMenu() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val guest = waitFor { splash.findViewById<View>(R.id.btn_as_guest)?.takeIf { it.isShown } }
        println(screenText(splash))
        guest.performClick()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The merchant has two locations and none is chosen yet: the home page asks for one first.
        chooseLocation(main, "El Paisa Centro")
        // Back on the home page, with the bottom navigation and the menu of the chosen location:
        // its featured items and categories.
        val home = waitFor { screenText(main).takeIf { it.contains("Platos Fuertes") && it.contains("Bandeja Paisa") && it.contains("Home") } }
        println(home)
        assertEquals(R.id.nav_home, main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavView).selectedItemId)
    }
}
