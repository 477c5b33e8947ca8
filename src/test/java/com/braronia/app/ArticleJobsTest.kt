package com.braronia.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.RewardAdapter
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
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
import testing.screenText
import testing.waitFor

/** The articles home (the merchant's settings make it the home page) from the app's start, for a customer who logs in. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    private val started = ArrayList<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /** The main screen ends with its test, so its view models stop listening to the app's managers, which outlive it. */
    @After
    fun closeMainScreen() = started.forEach { it.pause().stop().destroy() }

    /** Registers Ana with the backend, logs her in from the splash and opens the main screen. */
    private fun logIn(): MainActivity {
        val register = URL(backend.baseUrl() + "/v2/group-merchants/elpaisa/customers/register").openConnection() as HttpURLConnection
        register.requestMethod = "POST"
        register.doOutput = true
        register.setRequestProperty("Content-Type", "application/json")
        register.outputStream.write(("{\"first_name\":\"Ana\",\"last_name\":\"Diaz\",\"email\":\"ana@example.com\"," +
            "\"password\":\"secret1\",\"password_confirmation\":\"secret1\"}").toByteArray())
        assertEquals(200, register.responseCode)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.findViewById<View>(R.id.btn_login)?.takeIf { it.isShown } }.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        waitFor { login.findViewById<View>(R.id.btnLogin)?.takeIf { it.isShown } }
        login.findViewById<EditText>(R.id.edtEmail).setText("ana@example.com")
        login.findViewById<EditText>(R.id.edtPassword).setText("secret1")
        login.findViewById<View>(R.id.btnLogin).performClick()
        return Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(login).nextStartedActivity }).also { started.add(it) }.setup().get()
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

    private fun dialogText(dialog: android.app.Dialog): String {
        val lines = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) lines.add(view.text.toString().trim())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return lines.joinToString("\n")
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
        val main = logIn()
        println(waitFor { screenText(main).takeIf { it.contains("Good Morning Ana") && it.contains("New: Limonada de Coco") && it.contains("Breakfast at Centro") } })
        val rewards = main.findViewById<RecyclerView>(R.id.recyclerReward)
        val differ = (rewards.adapter as RewardAdapter).differ
        rewards.scrollToPosition(waitFor { differ.currentList.indexOfFirst { it.type == "write_review" }.takeIf { it >= 0 } })
        waitFor { screenText(main).takeIf { it.contains("Review us on App store and get $3.00\nReview Us") } }
        tap(main, "Review Us")
        val store = waitFor { shadowOf(main).nextStartedActivityForResult }
        assertEquals("market://details?id=" + main.packageName, store.intent.dataString)
        shadowOf(main).receiveResult(store.intent, Activity.RESULT_CANCELED, null)
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && dialogText(it) == "Thank you for rating us\nOK" } }
        tap(main, "Catering")
        assertEquals("https://elpaisa.example/catering", shadowOf(waitFor { shownWebView(main.window.decorView) }).lastLoadedUrl)
    }
}
