/*
 * Exercises UserRepository's account operations against the backend class rule and a fresh
 * database. These are login, logout after account deletion, sign-up with a phone code, password
 * reset, guest codes, and storing a card tokenised through a client certificate. Before each test
 * the backend is reset and one customer is registered directly through ApiService. Codes the
 * backend issued are read back with lastCode. EventBus events are counted by a Subscriber
 * registered only around the call under test.
 */
package app.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.LogoutRequest
import app.card.CardResponse
import app.card.CloverCard
import app.data.firebase.FirebaseRepository
import app.model.RegisterBody
import app.network.response.ApiResponse
import app.network2.ApiService
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.BillAddressRequiredEvent
import com.braronia.app.core.eventbus.TokenExpiredEvent
import com.google.gson.JsonParser
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubBackend
import testing.FreshDatabase
import org.junit.ClassRule
import org.junit.Rule

/** The account jobs through UserRepository, against the stand-in backend and the app's database. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule val database = FreshDatabase()

    /**
     * Runs before each test. The reset comes first, then registration must succeed, or the test
     * stops here instead of inside its own steps.
     */
    @Before
    fun registerCustomer() {
        backend.stub("POST", "reset")
        val body = RegisterBody("Ana", "Gomez", EMAIL, PHONE, "1990-04-02", PASSWORD, PASSWORD)
        val response = ApiService.create(GROUP).registerCustomer(body).execute()
        assertTrue(response.isSuccessful)
    }

    @Test
    fun loginStoresTheCustomerAsTheActiveUserWhoseTokenTheBackendTakes() = runBlocking {
        val repository = UserRepository(context)
        val result = repository.login(EMAIL, PASSWORD)
        assertEquals(EMAIL, (result as ApiResponse.Success).data.email)
        // The DAO call blocks, so it runs on Dispatchers.IO; findUser(true) asks for the active
        // user.
        val active = withContext(Dispatchers.IO) { repository.userDao.findUser(true) }
        assertEquals(EMAIL, active.email)
        assertNotNull(active.apiToken)
        // The interceptor sends the stored token, so the customer's own profile is served.
        assertEquals("Ana", (repository.getCurrentUser() as ApiResponse.Success).data!!.firstName)
    }

    @Test
    fun aWrongPasswordComesBackAsTheBackendsMessageAndStoresNoUser() = runBlocking {
        val repository = UserRepository(context)
        val result = repository.login(EMAIL, "not-the-password")
        assertEquals("These credentials do not match our records.", result.errorMessage)
        assertNull(repository.getActiveUser())
    }

    @Test
    fun aRefusedTokenPostsTokenExpiredEvent() = runBlocking {
        val repository = UserRepository(context)
        repository.login(EMAIL, PASSWORD)
        // Stubbed after login, so only the next call, getCurrentUser, meets the refusal.
        backend.stub("POST", "token-expire")
        val subscriber = Subscriber()
        EventBus.getDefault().register(subscriber)
        // The finally unregisters even when the assertion throws, so the default bus keeps no
        // subscriber across tests.
        try {
            assertTrue(repository.getCurrentUser() is ApiResponse.Error)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        // Checked after unregistering, so no later post can change the count of one.
        assertEquals(1, subscriber.expired)
    }

    @Test
    fun aDeletedAccountIsLoggedOutButKeptOnTheDeviceWithoutItsSession() = runBlocking {
        val repository = UserRepository(context)
        val user = (repository.login(EMAIL, PASSWORD) as ApiResponse.Success).data
        val subscriber = Subscriber()
        EventBus.getDefault().register(subscriber)
        try {
            repository.logout(LogoutRequest.AccountDeleted)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        assertEquals(1, subscriber.accountDeleted)
        assertFalse(repository.userActive())
        // After logout the row is still found by uuid, but its token is cleared.
        val stored = repository.getUser(user.uuid)!!
        assertNull(stored.apiToken)
        // Logged out, the backend no longer knows who asks.
        assertEquals("Unauthenticated.", repository.getCurrentUser().errorMessage)
    }

    @Test
    fun aNewCustomerSignsUpAndVerifiesThePhoneWithTheCodeSentToIt() = runBlocking {
        val repository = UserRepository(context)
        val phone = "+1 973 555 0199"
        val user = repository.signUp("Luis", "Mora", "luis@example.com", phone, "1988-11-20", PASSWORD, PASSWORD)
        // The sign-up result is the failure message, so a failed sign-up shows what came back.
        assertEquals(user.toString(), "luis@example.com", repository.getActiveUser()!!.email)
        val sent = repository.sendCode(phone)
        assertTrue(sent.toString(), sent is ApiResponse.Success)
        // verifyCode takes an Int, so the issued code is converted; a code that isn't digits
        // throws NumberFormatException.
        val verified = repository.verifyCode(phone, lastCode(phone).toInt())
        assertTrue(verified.toString(), verified is ApiResponse.Success)
        // The flag is set by this separate call after verification, then read back from the active
        // user.
        repository.setPhoneVerified(phone)
        assertEquals(true, repository.getActiveUser()!!.phoneVerified)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheEmailedCode() = runBlocking {
        val repository = UserRepository(context)
        assertTrue(repository.requestReset(EMAIL) is ApiResponse.Success)
        val code = lastCode(EMAIL)
        assertTrue(repository.verifyOtp(EMAIL, code) is ApiResponse.Success)
        assertTrue(repository.resetPassword(EMAIL, code, "new-secret-7", "new-secret-7") is ApiResponse.Success)
        // After the reset the old password is refused and the new one accepted.
        assertTrue(repository.login(EMAIL, PASSWORD) is ApiResponse.Error)
        assertTrue(repository.login(EMAIL, "new-secret-7") is ApiResponse.Success)
    }

    @Test
    fun aWrongPhoneCodeIsRefused() = runBlocking {
        val repository = UserRepository(context)
        repository.login(EMAIL, PASSWORD)
        repository.sendCode(PHONE)
        // Picks a code sure to differ from the one sent: 1000, or 1001 if 1000 is the one sent.
        val wrong = if (lastCode(PHONE) == "1000") 1001 else 1000
        assertEquals("The code is invalid or has expired.", repository.verifyCode(PHONE, wrong).errorMessage)
    }

    @Test
    fun aGuestGetsTheCheckoutCodeBackToCompareItself() = runBlocking {
        // No login, so the caller is a guest and the response data is the sent code itself.
        val result = UserRepository(context).sendCode(PHONE)
        assertEquals(lastCode(PHONE), (result as ApiResponse.Success).data)
    }

    @Test
    fun aCardTokenisedThroughTheClientCertificateIsStoredForTheCustomer() = runBlocking {
        val repository = UserRepository(context)
        repository.login(EMAIL, PASSWORD)
        // Logs in first, then tokenises a card with a billing zip, using the password and
        // certificate fetched from Firebase.
        val saved = repository.saveTlsCard(card("07030"), password(), certificate())
        assertEquals("1111", (saved as ApiResponse.Success).data.last4)
        // single() fails if no card or more than one card is stored under that merchant uuid.
        val stored = repository.getDbCards("MRC1CENTRO01").single()
        assertEquals(saved.data.token, stored.token)
        assertEquals("MRC1CENTRO01", stored.merchantUuid)
    }

    @Test
    fun aCardRefusedForItsBillingAddressAsksTheFormForIt() = runBlocking {
        val subscriber = Subscriber()
        EventBus.getDefault().register(subscriber)
        val result = try {
            // A null zip and no login; the refusal comes back as the result and is also posted on
            // the bus.
            UserRepository(context).saveTlsCard(card(null), password(), certificate())
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        assertEquals("The billing address is required.", result.errorMessage)
        assertEquals(1, subscriber.billAddress)
    }

    /**
     * Builds a card whose only varying field is the zip, passed in fifth position of CloverCard.
     */
    private fun card(zip: String?) = CardResponse(null, CloverCard(
        "Ana Gomez", "4111111111111111", "30", "12", zip, "123", null, null, null, null, null, null, null, null
    ), null, true, null, null)

    private suspend fun password() = FirebaseRepository().syncCertifPass().data!!

    private suspend fun certificate() = FileInputStream(FirebaseRepository().syncCertifFile().data!!)

    class Subscriber {
        var expired = 0
        var billAddress = 0
        var accountDeleted = 0

        @Subscribe
        fun onTokenExpired(event: TokenExpiredEvent) {
            expired++
        }

        @Subscribe
        fun onBillAddress(event: BillAddressRequiredEvent) {
            billAddress++
        }

        @Subscribe
        fun onAccountDeleted(event: AccountDeletedEvent) {
            accountDeleted++
        }
    }

    companion object {
        private const val GROUP = "https://api-v2.menu-platform.example/v2/group-merchants/elpaisa/"
        private const val EMAIL = "ana@example.com"
        private const val PASSWORD = "secret-42"
        private const val PHONE = "+1 973 555 0142"
        @get:ClassRule @JvmStatic val backend = StubBackend()

        /**
         * Asks the backend rule for the last code sent to target and reads the code field of its
         * JSON reply. The target is URL-encoded so the plus sign and spaces in a phone number
         * survive the query string.
         */
        private fun lastCode(target: String): String =
            JsonParser.parseString(backend.stub("GET", "otp", "?target=" + java.net.URLEncoder.encode(target, "UTF-8")))
                .asJsonObject.get("code").asString
    }
}
