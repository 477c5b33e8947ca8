/*
 * Runs StoreRepository, CheckoutRepository and UserRepository against the class's backend rule,
 * with a fresh database for each test. The location checks, the current menu, the categories and
 * the coupon checks all follow a merchant-settings fetch and a setCurrentLocation call. The
 * courier test builds estimate bodies from one Address. It expects a fee for a zip code the
 * courier serves and a zone error for one it doesn't.
 */
package app.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.checkout4.CheckoutResult
import app.network.response.ApiResponse
import com.braronia.app.core.data.repository.StoreRepository
import com.braronia.app.core.models.Address
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubBackend
import testing.FreshDatabase
import org.junit.ClassRule
import org.junit.Rule

/** The merchant's locations and menus through StoreRepository, and the coupon and courier checks that read them. */
@RunWith(RobolectricTestRunner::class)
class StoreRepositoryTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule val database = FreshDatabase()

    @Test
    fun merchantSettingsStoreTheLocationsWhoseMenusTheStoreThenServes() = runBlocking {
        val repository = StoreRepository(app)
        // The location checks below depend on this fetch having run first.
        val config = repository.fetchMerchantSettings()
        assertEquals("Colombian home cooking", (config as ApiResponse.Success).data.slogan)
        assertTrue(repository.hasEnabledLocation())
        assertTrue(repository.isMultiLocation())
        // Two enabled locations: the user picks one.
        assertNull(repository.getCurrentLocation())
        // Choosing a location by uuid also decides the current menu read next.
        repository.setCurrentLocation("loc-centro")
        assertEquals("El Paisa Centro", repository.getCurrentLocation()!!.name)
        val menu = repository.getCurrentMenu()!!
        assertEquals("menu-centro", menu.uuid)
        // The first element of the returned data holds the categories; either !! fails the test if
        // the fetch returned none.
        val categories = repository.fetchCategories(menu).data!!.first!!
        assertTrue(categories.isNotEmpty())
        // Every category must carry the chosen location and menu, so any item from another
        // location fails here.
        assertTrue(categories.all { it.locationId == "loc-centro" && it.menuId == "menu-centro" })
    }

    @Test
    fun fetchingTheSettingsAgainKeepsTheChosenLocation() = runBlocking {
        val repository = StoreRepository(app)
        repository.fetchMerchantSettings()
        repository.setCurrentLocation("loc-norte")
        // Choosing the current location again keeps it.
        repository.setCurrentLocation("loc-norte")
        // A second fetch after the choice must not reset it; the chosen location and its menu stay
        // current.
        repository.fetchMerchantSettings()
        assertEquals("loc-norte", repository.getCurrentLocation()!!.uuid)
        assertEquals("menu-norte", repository.getCurrentMenu()!!.uuid)
    }

    @Test
    fun aCouponCountsOnlyAtTheLocationsItIsMadeFor() = runBlocking {
        val repository = CheckoutRepository(app)
        repository.fetchMerchantSettings()
        // The coupon check follows the current location: the same code is accepted at one location
        // and refused at the other. An unknown code gets the app's own string instead of the
        // backend's text.
        repository.setCurrentLocation("loc-norte")
        assertEquals("NORTE15", (repository.checkCoupon("NORTE15") as ApiResponse.Success).data.code)
        repository.setCurrentLocation("loc-centro")
        assertEquals("This coupon is not valid at this location.", repository.checkCoupon("NORTE15").errorMessage)
        assertEquals(app.getString(com.braronia.elpaisa.R.string.error_cpn_not_found), repository.checkCoupon("NOPE").errorMessage)
    }

    @Test
    fun theCourierQuotesAnAddressInItsAreasAndRefusesOneOutside() = runBlocking {
        val repository = UserRepository(app)
        val address = Address()
        address.address = "12 Broad St"
        address.zipCode = "07102"
        // Both estimates use the same body builder and arguments, so only the zip code differs
        // between the quote and the refusal.
        val quote = repository.estimateDelivery("loc-norte", address.getEstimateBody(2500, ""), true, null)
        assertEquals(499L, (quote as CheckoutResult.Success).data.fee)
        address.zipCode = "10001"
        val refused = repository.estimateDelivery("loc-norte", address.getEstimateBody(2500, ""), true, null)
        assertEquals("This address is outside the courier delivery range.", (refused as CheckoutResult.ZoneError).error)
    }

    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
