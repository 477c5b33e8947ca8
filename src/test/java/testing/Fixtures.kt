package testing

import app.coroutines.CoroutineLauncher
import com.braronia.app.core.data.db.SooDatabase
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf
import org.junit.rules.ExternalResource
import java.net.HttpURLConnection
import java.net.URL
import stub.backend.StubServer

/**
 * The stand-in backend for a test class, pointed at by the app's services. One server serves the whole
 * test run, on a free port, and each test class starts from its seed: the app's singletons (the
 * checkout, cart and store managers) keep the services they made with the first base URL.
 */
class StubBackend : ExternalResource() {
    private val server: StubServer get() = shared ?: StubServer.start(0).also { shared = it }

    override fun before() {
        System.setProperty(CoroutineLauncher.API_BASE_PROPERTY, server.baseUrl())
        stub("POST", "reset")
    }

    private companion object {
        var shared: StubServer? = null
    }

    fun baseUrl(): String = server.baseUrl()

    /** Calls one of the backend's test endpoints, /__stub/NAME (reset, otp, settings, fail ...), with an optional JSON body. */
    fun stub(method: String, name: String, query: String = "", body: String? = null): String {
        val connection = URL(server.baseUrl() + "/__stub/" + name + query).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().readText()
    }
}

/**
 * Each test starts from an empty database. The accessor keeps one instance per process and the app's
 * singletons keep the DAOs they got from it, so it stays open and only its tables are emptied.
 */
class FreshDatabase : ExternalResource() {
    override fun before() {
        SooDatabase.instance?.let { database -> Executors.newSingleThreadExecutor().submit { database.clearAllTables() }.get() }
    }
}

/** Runs the main looper (and its clock) until [probe] gives a value, for at most 20 s of real time. */
fun <T : Any> waitFor(probe: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        probe()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Runs the main looper (and its clock) until [live] has held a non-null value that is [done]; that value. */
fun <T> await(live: androidx.lifecycle.LiveData<T>, done: (T) -> Boolean = { true }): T {
    val values = ArrayList<T>()
    live.observeForever { if (it != null) values.add(it) }
    val end = System.currentTimeMillis() + 20_000
    while (values.none(done) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    return values.first(done)
}

/** On the locations page: taps the row of the location [name], then saves the choice. */
fun chooseLocation(activity: Activity, name: String) {
    fun shownWithText(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shownWithText(view.getChildAt(i))?.let { return it }
        return null
    }
    val row = waitFor { shownWithText(activity.window.decorView) }
    // The page also refreshes the locations from the backend, and that refresh stores them with the
    // current location it read before: a choice saved meanwhile would be lost, so it is let finish.
    waitFor { activity.getSharedPreferences("secret_shared_prefs", 0).takeIf { it.contains("last_time_locations_fetch") } }
    generateSequence<View>(row) { it.parent as? View }.first { it.isClickable }.performClick()
    waitFor { activity.findViewById<View>(com.braronia.elpaisa.R.id.btn_save_location)?.takeIf { it.isShown && it.isEnabled } }.performClick()
    // The page goes back 100 ms after the tap, on a device time enough for the save on a background
    // thread; the looper's clock, which runs faster here, waits for the stored choice.
    val end = System.currentTimeMillis() + 20_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "location not saved" }
        Thread.sleep(10)
    } while (SooDatabase.instance!!.openHelper.readableDatabase
            .query("SELECT 1 FROM locations WHERE current = '1' AND name = ?", arrayOf<Any>(name)).use { it.count } == 0)
}

/** What the screen shows: the text of each shown TextView (buttons too), one per line. */
fun screenText(activity: Activity): String {
    val lines = ArrayList<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) lines.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return lines.joinToString("\n")
}

/**
 * Firebase Sessions, which Crashlytics brings, binds its lifecycle service when Firebase starts and
 * messages it as activities come and go; on a device the library's manifest declares that service. Under
 * Robolectric the binding answers with a plain messenger. A binding made before this rule ran got no
 * messenger, and the library's client then throws on a background thread, where Crashlytics' handler
 * would end the JVM: only that failure of the library's client is let pass (the handler stays for
 * the rest of the run, since the client may throw after its test ended).
 */
class FirebaseSessionsService : ExternalResource() {
    override fun before() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            android.os.Messenger(android.os.Handler(Looper.getMainLooper())).binder)
        val crashlytics = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (e !is NullPointerException || e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.SessionLifecycleClient") }) {
                e.printStackTrace()
                crashlytics?.uncaughtException(thread, e)
            }
        }
    }
}
