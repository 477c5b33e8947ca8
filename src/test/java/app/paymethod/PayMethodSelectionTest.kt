/*
 * Runs SelectPaymentCoroutine for a UiState built as a pay method and reads the CheckoutRequest
 * that PayMethodViewModel delivers through actionResults. The shared state is the CheckoutManager
 * singleton. Each test clears its listeners and sets the settings, order type and user it needs,
 * and the selected payment is read back from the manager. The cash case depends on SMS
 * verification and the phone-verified flag, the card case on hasSavedCards and on whether anyone
 * is signed in. An unmatched type gives an error request.
 */
package app.paymethod

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutRequest
import app.event.UiState
import app.repository.UserRepository
import com.braronia.app.core.models.CheckoutSettings
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paymethod.SelectPaymentCoroutine
import testing.FirebaseSessionsService
import testing.FreshDatabase

/** A pay method tapped in the checkout's pay-method sheet, decided by SelectPaymentCoroutine. */
@RunWith(RobolectricTestRunner::class)
class PayMethodSelectionTest {

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use calls getInstance again. The checks rely on it returning the same
     * instance the coroutine changes.
     */
    private val manager get() = CheckoutManager.getInstance(app)

    /**
     * Packs a pay method into UiState: errorCount holds type, text holds the name, and pageCount
     * holds page, which defaults to 0.
     */
    private fun method(type: Int, text: String, page: Int = 0) =
        UiState().apply { errorCount = type; this.text = text; pageCount = page }

    /** The request the sheet receives for the tapped method, once the main looper has run. */
    private fun select(viewModel: PayMethodViewModel, item: UiState): CheckoutRequest? {
        var request: CheckoutRequest? = null
        // observeForever needs no lifecycle owner and is never removed here. LiveData replays its
        // current value to a new observer, so request first holds any earlier result and is
        // overwritten when the new one is delivered.
        viewModel.actionResults.observeForever { request = it.content }
        // invoke runs inside runBlocking, so the selection's suspending work has finished when it
        // returns. idle() then delivers anything posted to the main looper.
        runBlocking { SelectPaymentCoroutine(item, viewModel, null).invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()
        return request
    }

    @Test
    fun cashAsksForThePhoneCodeUntilThePhoneIsVerifiedThenIsSelected() {
        manager.listeners.clear()
        // With no order type, and settings that turn SMS verification on and enable cash pickup,
        // the unverified phone makes the first tap ask for verification.
        manager.orderType = null
        manager.settings = Gson().fromJson("{\"useSmsVerification\":true,\"paymentMethods\":{\"cashPickup\":\"on\"}}", CheckoutSettings::class.java)
        manager.user = User().apply { phone = "5550100"; phoneVerified = false }
        val viewModel = PayMethodViewModel(app, UserRepository(app))
        val cash = method(1, "cashPickup", 1)

        val verify = select(viewModel, cash) as CheckoutRequest.RequestPhoneVerify
        assertEquals("5550100", verify.phone)
        assertEquals(1, verify.cashType)

        // Only the flag changes on the same user object, and the same tap now selects the method.
        manager.user?.phoneVerified = true
        assertTrue(select(viewModel, cash) is CheckoutRequest.MethodSelected)
        assertEquals("cashPickup", manager.selectedPayment?.text)
    }

    @Test
    fun aCardOpensTheSavedCardsOrTheNewCardFormAndAnUnknownMethodIsAnError() {
        manager.listeners.clear()
        val viewModel = PayMethodViewModel(app, UserRepository(app))
        val card = method(2, "cloverForm")

        viewModel.hasSavedCards = true
        // With saved cards the request is the RequestClover singleton, so it is compared by
        // identity.
        assertSame(CheckoutRequest.RequestClover.INSTANCE, select(viewModel, card))
        viewModel.hasSavedCards = false
        val newCard = select(viewModel, card) as CheckoutRequest.RequestNewCard
        // No one is signed in, so the new card can't be saved.
        assertEquals(false, newCard.canSaveCard)

        val error = select(viewModel, method(0, "standardForm")) as CheckoutRequest.RequestError
        assertEquals(app.getString(R.string.error_payment_method), error.error)
    }
}
