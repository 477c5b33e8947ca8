/*
 * Runs the address list's selection coroutine on two addresses at one location. The address out of
 * range gets a zone error and leaves the checkout's address alone. The served address gets a fee
 * and becomes the checkout's address as the same instance.
 */
package app.address

import addresses.AddressSelectCoroutine
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.address.ui.AddressesViewModel
import app.checkout4.CheckoutManager
import app.checkout4.CheckoutResult
import com.braronia.app.core.data.repository.StoreRepository
import com.braronia.app.core.models.Address
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.FreshDatabase
import testing.StubBackend

/** An address tapped in the checkout's address list: its delivery quote decides whether it becomes the order's address. */
@RunWith(RobolectricTestRunner::class)
class AddressSelectionTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule val database = FreshDatabase()

    /**
     * The two addresses differ only in zip code, so the zip code alone separates the two outcomes
     * below.
     */
    private fun address(zip: String) = Address().apply { address = "12 Broad St"; zipCode = zip }

    @Test
    fun anAddressTheCourierServesBecomesTheOrdersAddressAndOneOutsideIsRefused() = runBlocking {
        val repository = StoreRepository(app)
        repository.fetchMerchantSettings()
        repository.setCurrentLocation("loc-norte")
        val viewModel = AddressesViewModel(app, repository)
        val checkout = CheckoutManager.getInstance(app)

        val outside = address("10001")
        // invoke is a suspend call awaited in the runBlocking scope, so the selection has finished
        // before the estimate is read.
        AddressSelectCoroutine(viewModel, outside, true, null).invoke(this)
        val refused = viewModel.estimate.value!!.content!!
        assertEquals("This address is outside the courier delivery range.", (refused.data as CheckoutResult.ZoneError).error)
        // assertNotSame compares identity, so this shows only that the refused instance was not
        // taken.
        assertNotSame(outside, checkout.address)

        val served = address("07102")
        AddressSelectCoroutine(viewModel, served, true, null).invoke(this)
        val quote = viewModel.estimate.value!!.content!!.data as CheckoutResult.Success
        assertEquals(499L, quote.data.fee)
        assertSame(served, quote.address)
        // Identity again: the checkout holds the very address object that was tapped, not a copy.
        assertSame(served, checkout.address)
    }

    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
