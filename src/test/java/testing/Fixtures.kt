package testing

import app.cart2.CartManager
import app.checkout.callbacks.TrackManager
import app.checkout4.CheckoutManager
import app.coroutines.CoroutineLauncher
import app.format.LazyWithArg
import app.map.MapAddressController
import app.map.PointsManager
import app.security.Encryptor
import app.store.StoreManager
import com.braronia.app.core.data.db.SooDatabase
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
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
import java.net.URLEncoder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.model.RegisterBody
import app.network.response.ApiResponse
import app.network2.ApiService
import app.repository.UserRepository
import kotlinx.coroutines.runBlocking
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

    /** The last one-time code the backend sent to a phone or an email. */
    fun lastCode(target: String): String =
        JsonParser.parseString(stub("GET", "otp", "?target=" + URLEncoder.encode(target, "UTF-8"))).asJsonObject["code"].asString
}

/** Calls the backend's API route [route] with [json] as [token] (none: unauthenticated); the HTTP status and the answer (an error's too). */
fun apiCall(method: String, route: String, json: String? = null, token: String? = null): Pair<Int, String> {
    val connection = URL(System.getProperty(CoroutineLauncher.API_BASE_PROPERTY) + "/v2/group-merchants/elpaisa/" + route).openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("Content-Type", "application/json")
    connection.setRequestProperty("Accept", "application/json")
    if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
    if (json != null) { connection.doOutput = true; connection.outputStream.use { it.write(json.toByteArray()) } }
    val status = connection.responseCode
    return status to (if (status < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
}

/** Calls the backend's API route [route] with [json] as [token]; the answer's JSON. */
fun api(method: String, route: String, json: String? = null, token: String? = null): JsonElement =
    JsonParser.parseString(apiCall(method, route, json, token).second)

/** A customer registered straight with the backend (with a [phone] if given); the customer's token. */
fun registerCustomer(email: String = "ana@example.com", first: String = "Ana", last: String = "Diaz", phone: String? = null, password: String = "secret1"): String {
    val (status, answer) = apiCall("POST", "customers/register", "{\"first_name\":\"$first\",\"last_name\":\"$last\",\"email\":\"$email\"," +
        (if (phone == null) "" else "\"phone\":\"$phone\",") + "\"password\":\"$password\",\"password_confirmation\":\"$password\"}")
    assertEquals(answer, 200, status)
    return JsonParser.parseString(answer).asJsonObject["access_token"].asString
}

/** Whether the backend takes this password for the customer [email]. */
fun backendTakes(email: String, password: String) = apiCall("POST", "customers/login", "{\"email\":\"$email\",\"password\":\"$password\"}").first == 200

/** A customer (Ana, with a phone) registered with the backend, with the card [number] saved for the location of [key]; the customer's token. */
fun customerWithSavedCard(number: String = "4111111111111111", key: String = "pk_centro_7f3a9e21"): String {
    val token = registerCustomer(phone = "+19735550111")
    api("POST", "customers/tokenize-card", "{\"merchantPubKey\":\"$key\",\"save_card\":true,\"card\":{\"number\":\"$number\"," +
        "\"exp_month\":\"12\",\"exp_year\":\"2030\",\"cvv\":\"123\",\"address_zip\":\"07081\"}}", token)
    return token
}

/** Registers [customer] with the backend and logs in as [email] through the app's user repository, which stores the active user. */
fun registerAndLogIn(customer: RegisterBody, email: String, password: String) = runBlocking {
    assertTrue(ApiService.create("https://api-v2.menu-platform.example/v2/group-merchants/elpaisa/").registerCustomer(customer).execute().isSuccessful)
    assertTrue(UserRepository(ApplicationProvider.getApplicationContext()).login(email, password) is ApiResponse.Success)
}

/** Places a cash pickup order of [items] (item uuids, each with its modifiers' uuids after "+") at El Paisa Centro as [token], the way the app posts it; the backend's answer. */
fun placeCashPickupOrder(token: String, vararg items: String): JsonObject {
    fun body(amount: Long, tax: Long) = "{\"order_type\":\"ot-c-pickup\",\"payment_method\":\"cash\",\"amount\":$amount,\"tax_amount\":$tax," +
        "\"metainfo\":[{\"name\":\"menu_id\",\"value\":\"101\"}],\"cart\":{\"items\":[" +
        items.joinToString(",") { "{\"item\":{\"id\":\"${it.substringBefore('+')}\"},\"modifications\":[" +
            it.split('+').drop(1).joinToString(",") { m -> "{\"modifier\":{\"id\":\"$m\"}}" } + "]}" } + "]}}"
    // The backend answers a wrong total with the right one.
    val quote = api("POST", "checkout", body(0, 0), token).asJsonObject
    return api("POST", "checkout", body(quote["total"].asLong, quote["tax_amount"].asLong), token).asJsonObject
}

/**
 * Each test starts as a fresh install: from an empty database, with the app's singletons (the cart,
 * checkout, store, map and key managers) made anew as in a new process. The database accessor keeps
 * one instance per process, so it stays open and only its tables are emptied.
 */
class FreshDatabase : ExternalResource() {
    /** The activities this test started, and the last of their lifecycle's calls. */
    private val activities = LinkedHashMap<Activity, String>()

    private val tracker = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { activities[activity] = "created" }
        override fun onActivityStarted(activity: Activity) { activities[activity] = "started" }
        override fun onActivityResumed(activity: Activity) { activities[activity] = "resumed" }
        override fun onActivityPaused(activity: Activity) { activities[activity] = "paused" }
        override fun onActivityStopped(activity: Activity) { activities[activity] = "stopped" }
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
    }

    /**
     * The test's activities end with it, as the app's process would: Robolectric leaves them running,
     * where they would answer the next test's data.
     */
    override fun after() {
        ApplicationProvider.getApplicationContext<Application>().unregisterActivityLifecycleCallbacks(tracker)
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for ((activity, state) in activities.entries.reversed()) {
            if (state == "resumed") instrumentation.callActivityOnPause(activity)
            if (state != "created" && state != "stopped") instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
        activities.clear()
    }

    override fun before() {
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(tracker)
        SooDatabase.instance?.let { database -> Executors.newSingleThreadExecutor().submit { database.clearAllTables() }.get() }
        @Suppress("UNCHECKED_CAST")
        for (holder in listOf(CartManager, CheckoutManager, TrackManager, StoreManager.companion, PointsManager.companion,
                MapAddressController.companion, Encryptor.FACTORY) as List<LazyWithArg<Any?, Any?>>) {
            holder.initializer = (holder.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance() as LazyWithArg<Any?, Any?>).initializer
            holder.value = null
        }
    }
}

/** The app's user table. */
val userDao get() = SooDatabase.provider.getDatabase(ApplicationProvider.getApplicationContext()).getModifierDao()

/** Reads the database off the main thread, as Room requires. */
fun <T> io(read: () -> T): T = Executors.newSingleThreadExecutor().submit(read).get()

/** The token the app keeps for the logged-in customer. */
fun appToken(): String = io { userDao.findUser(true)!!.apiToken!! }

/** The number of rows [sql] reads from the app's database. */
fun rows(sql: String): Int = SooDatabase.instance!!.openHelper.readableDatabase.query(sql).use { it.count }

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
fun screenText(activity: Activity): String = screenText(activity.window.decorView)

/** What [root] shows: the text of each shown TextView under it (buttons too), one per line, [trimmed] if asked. */
fun screenText(root: View, trimmed: Boolean = false): String {
    val lines = ArrayList<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) lines.add(view.text.toString().let { if (trimmed) it.trim() else it })
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return lines.joinToString("\n")
}

/**
 * Firebase Sessions, which Crashlytics brings, binds its lifecycle service when Firebase starts and
 * messages it as activities come and go; on a device the library's manifest declares that service. Under
 * Robolectric the binding answers with a plain messenger. A binding made before this rule ran got no
 * messenger, and the library's client then throws on a background thread, where Crashlytics' handler
 * would end the JVM: only that failure of the library's client is let pass (the handler stays for
 * the rest of the run, since the client may throw after its test ended). Crashlytics' handler is
 * left out: it would end the test JVM.
 */
class FirebaseSessionsService : ExternalResource() {
    override fun before() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            android.os.Messenger(android.os.Handler(Looper.getMainLooper())).binder)
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e !is NullPointerException || e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.SessionLifecycleClient") }) {
                e.printStackTrace()
                if (failure == null) failure = e
            }
        }
    }

    private var failure: Throwable? = null

    /** Any other failure on a background thread, which would end the app, fails the test. */
    override fun after() {
        failure?.let { throw AssertionError("uncaught on a background thread", it) }
    }
}
