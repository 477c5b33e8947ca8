/*
 * Drives the cart, ordering-time, coupon and checkout view models against one backend shared by
 * the class. Carts are fed in as JSON, and results are read from the view models' live data.
 * Singleton state such as the database, store settings, stock and the checkout and cart managers
 * outlives each test. reset therefore clears the database and store parts around every test, and
 * each test sets the checkout fields it relies on.
 */
package app.checkout

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.cart.CartViewModel
import app.cart.DecreaseQtyCoroutine
import app.cart.IncreaseQtyCoroutine
import app.cart2.CartManager
import app.checkout.orderingtime.OrderingTimeViewModel
import app.checkout.orderingtime.StepValidator
import app.checkout.ui.CouponViewModel
import app.checkout4.CheckoutManager
import app.event.Event
import app.model.ItemDetail
import app.network.response.ApiResponse
import app.repository.CheckoutRepository
import app.store.StoreManager
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.data.repository.StoreRepository
import com.braronia.app.core.models.CheckoutSettings
import com.braronia.app.core.models.StockData
import com.braronia.app.core.models.StoreSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubBackend
import org.junit.ClassRule

/** The rules the cart and checkout view models carry, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val gson = Gson()

    @Before
    @After
    fun reset() {
        // This runs both before and after each test; it closes the database and drops the shared
        // reference, so no test sees another's open instance.
        SooDatabase.instance?.close()
        SooDatabase.instance = null
        StoreManager.companion.getInstance(app).storeSettings = StoreSettings()
        StoreManager.companion.getInstance(app).stockData = null
    }

    private fun cart(json: String) {
        // The JSON uses ItemDetail's field names. position serves as the quantity, as the quantity
        // steps in the first test show.
        CartManager.getInstance(app).items = gson.fromJson(json, object : TypeToken<ArrayList<ItemDetail>>() {}.type)
    }

    /** Runs the main looper until the live data (observed meanwhile) holds a value that passes. */
    private fun <T> await(data: LiveData<T>, test: (T?) -> Boolean = { it != null }): T? {
        // An observer makes the live data active, which derived live data need before they produce
        // values; the observer is never removed.
        data.observeForever { }
        // At most 200 rounds, 20 ms apart, about four seconds in all. On time-out the last value
        // is returned unchecked, so the caller's assertion reports it.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test(data.value)) return data.value
            Thread.sleep(20)
        }
        return data.value
    }

    @Test
    fun cartQuantitiesStayWithinStockAndTheTotalAddsTaxForTaxedOrders() = runBlocking {
        // Item a counts 2 × 1000 and b counts 1 × 500; with 200 tax on a, the total is 2700, shown
        // as $27.00.
        cart("[{\"uuid\":\"a\",\"price\":\"1000\",\"position\":2,\"taxRates\":[{\"uuid\":\"t\",\"rate\":\"1000000\"}]}," +
            "{\"uuid\":\"b\",\"price\":\"500\",\"position\":1}]")
        val checkout = CheckoutManager.getInstance(app)
        checkout.settings = CheckoutSettings()
        checkout.orderType = null
        val model = CartViewModel(app, StoreRepository(app))
        val items = model.cart.items
        // Ten percent tax on 2000 of a 2500 subtotal; an unknown order type counts as taxed.
        assertEquals("$27.00", model.totalCostText())
        // b is already at 1 and stays there, so a decrease never goes below one; a then drops from
        // 2 to 1.
        DecreaseQtyCoroutine(items[1], model, 1).run()
        assertEquals(1, items[1].position)
        DecreaseQtyCoroutine(items[0], model, 0).run()
        assertEquals(1, items[0].position)
        // Three left in stock: two can be in the cart, a third can't be added.
        val store = StoreManager.companion.getInstance(app)
        store.storeSettings = gson.fromJson("{\"trackStock\":true}", StoreSettings::class.java)
        store.stockData = gson.fromJson("{\"elements\":[{\"item\":{\"id\":\"a\"},\"stockCount\":3}]}", StockData::class.java)
        // With a stock of 3, the increase from 1 to 2 goes through and the maximum is not reached
        // yet.
        IncreaseQtyCoroutine(model, items[0], 0).run()
        assertEquals(2, items[0].position)
        assertTrue(model.isMaxReached("a", false).not())
        // Setting the quantity straight to the stock count makes the next increase a refusal that
        // leaves it at 3 and sets the message.
        items[0].position = 3
        IncreaseQtyCoroutine(model, items[0], 0).run()
        assertEquals(3, items[0].position)
        assertEquals("you can't add more, out of stock", model.message.value)
        // An item with special instructions never counts against the stock.
        assertTrue(model.isMaxReached("b", true))
        assertFalse(model.isMaxReached("b", false))
    }

    @Test
    fun orderingTimeOffersTodayFirstThenTheDatesInOrderAndNeedsATime() {
        val checkout = CheckoutManager.getInstance(app)
        checkout.orderType = null
        // Today sits between the two other days in the JSON, so the expected list shows that the
        // view model puts it first.
        checkout.settings = gson.fromJson("{\"storeIsOpen\":true,\"openingStatus\":{\"status\":\"open\",\"storeTime\":\"11 AM - 9 PM\"," +
            "\"pickupTime\":{\"Sat, Dec 26\":[\"12:00 PM\"],\"Today\":[\"5:00 PM\",\"5:30 PM\"],\"Fri, Dec 25\":[\"1:00 PM\"]}}}",
            CheckoutSettings::class.java)
        val model = OrderingTimeViewModel(app, CheckoutRepository(app))
        @Suppress("UNCHECKED_CAST")
        val days = await(model.dayOptions as LiveData<ArrayList<String>>)!!
        assertEquals(listOf("Today", "Fri, Dec 25", "Sat, Dec 26"), days)
        assertEquals("Today", await(model.selectedDay)!!.content)
        assertEquals(listOf("5:00 PM", "5:30 PM"), await(model.timeOptions))
        assertEquals("11 AM - 9 PM", await(model.todayHours))
        // No time picked yet: the step is refused.
        runBlocking { StepValidator(model).load() }
        // load() has already finished inside runBlocking, so checkStates is read after the
        // validation ran.
        val refused = await(model.checkStates)!!.content
        assertEquals(false, refused.value)
        assertEquals(app.getString(com.braronia.elpaisa.R.string.error_selected_time), refused.label)
        model.selectedTime.value = Event("5:30 PM")
        runBlocking { StepValidator(model).load() }
        // The predicate waits past the earlier false result that checkStates still holds, until
        // the true one arrives.
        assertEquals(true, await(model.checkStates) { it?.content?.value == true }!!.content.value)
        // A passing validation writes the picked day and time into the checkout's opening status.
        assertEquals("Today", checkout.settings.openingStatus?.scheduleDay)
        assertEquals("5:30 PM", checkout.settings.openingStatus?.scheduleTime)
    }

    @Test
    fun aCouponIsCheckedByTheBackendThenAgainstTheOrderAndCanBeTakenOff() = runBlocking {
        val repository = CheckoutRepository(app)
        repository.fetchMerchantSettings()
        repository.setCurrentLocation("loc-norte")
        val settings = (repository.fetchCheckoutSettings() as ApiResponse.Success).data
        val checkout = CheckoutManager.getInstance(app)
        checkout.user = null
        checkout.setCoupon(null)
        // Unconfined runs the work this call starts on the current thread right away, up to its
        // first suspension.
        checkout.setSettings(CoroutineScope(Dispatchers.Unconfined), repository.getCurrentMenu(), false, null, null, settings)
        cart("[{\"uuid\":\"a\",\"price\":\"2000\",\"position\":1}]")
        val model = CouponViewModel(app, repository)
        // 15 percent of 2000 is 300, so $3.00 comes off and the subtotal is 1700.
        model.applyCode("NORTE15")
        assertEquals("NORTE15", checkout.coupon?.code)
        assertEquals("15% off at Norte  ($3.00)", model.applyResult.value!!.content.data)
        assertEquals(1700, checkout.getSubtotalWithoutDiscount())
        model.removeCoupon()
        assertNull(checkout.coupon)
        // Above the coupon's maximum the backend's answer is refused for this order.
        cart("[{\"uuid\":\"a\",\"price\":\"12000\",\"position\":1}]")
        // At 12000 the same code is turned down, and the message carries the maximum formatted as
        // $100.00.
        model.applyCode("NORTE15")
        assertNull(checkout.coupon)
        assertEquals(app.getString(com.braronia.elpaisa.R.string.error_max_allowed_for_coupon).format("$100.00"),
            model.applyResult.value!!.content.message)
        // A code the backend doesn't know never reaches the order.
        model.applyCode("NOPE")
        assertEquals(app.getString(com.braronia.elpaisa.R.string.error_cpn_not_found), model.applyResult.value!!.content.message)
    }

    @Test
    fun placingTheOrderPostsItToTheBackendAndClearsTheCartOnceItWentThrough() = runBlocking {
        val repository = CheckoutRepository(app)
        repository.fetchMerchantSettings()
        repository.setCurrentLocation("loc-centro")
        val settings = (repository.fetchCheckoutSettings() as ApiResponse.Success).data
        val checkout = CheckoutManager.getInstance(app)
        checkout.setCoupon(null)
        checkout.setSettings(CoroutineScope(Dispatchers.Unconfined), repository.getCurrentMenu(), false, null, null, settings)
        // The pickup type is looked up by its uuid among the fetched order types; first throws if
        // it is missing.
        checkout.setOrderType(settings!!.orderTypes!!.first { it.uuid == "ot-c-pickup" }, false)
        checkout.user = gson.fromJson("{\"first_name\":\"Ana\",\"last_name\":\"Gomez\",\"email\":\"ana@example.com\",\"phone\":\"+19735550111\"}",
            com.braronia.app.core.models.User::class.java)
        // Cash is chosen directly, through the same call a lone cash method reaches in the
        // pay-method sheet.
        checkout.setCashPaymentMethod()
        cart("[{\"uuid\":\"item-c-arepa\",\"name\":\"Arepa con Queso\",\"price\":\"550\",\"position\":1," +
            "\"taxRates\":[{\"uuid\":\"tax-nj\",\"name\":\"NJ Sales Tax\",\"rate\":\"662500\"}]}]")
        val model = CheckoutActivityViewModel(app, repository)
        // What SummaryFragment's PostOrderJob sets off through the shared view model.
        model.resetPostOrder()
        // The predicate waits for a status other than 3, which ResourceStatus names loading; the
        // assertion then expects 1, its success.
        val result = await(model.addressResultData) { it != null && it.status != 3 }!!
        val order = result.data as app.model.OrderInfo?
        assertEquals(result.message, 1, result.status)
        assertTrue(order != null && !order.isDeclined)
        assertNull(order!!.code, order.code)
        assertTrue(order.id != null)
        // The order went through: the job CheckoutResultObserver starts empties the cart.
        ClearCheckoutJob(model, null).invoke(CoroutineScope(Dispatchers.Unconfined))
        // ClearCheckoutJob above is a suspend call awaited in place, so the cart is already
        // cleared here.
        assertTrue(CartManager.getInstance(app).items.isEmpty())
    }

    companion object {
        /**
         * One backend serves the whole class: a class rule is set up before the first test and
         * torn down after the last.
         */
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
