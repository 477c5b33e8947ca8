/*
 * Fetches the merchant settings and builds the about-us view model through its factory. It then
 * waits on each live data the view model exposes and checks the slogan, the name and two of the
 * legal pages.
 */
package app.aboutus

import testing.await
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.model.LegalInfo
import com.braronia.app.core.data.repository.StoreRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.FreshDatabase
import testing.StubBackend

/** The about-us screen's view model on the merchant settings the stand-in backend serves. */
@RunWith(RobolectricTestRunner::class)
class AboutUsViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule val database = FreshDatabase()

    @Test
    fun aCustomerOpeningAboutUsSeesTheSloganTheManagingAgentAndTheLegalPages() {
        // The fetch completes inside runBlocking before the view model below is created.
        runBlocking { StoreRepository(app).fetchMerchantSettings() }
        val aboutUs = AboutUsViewModel.AboutUsViewModelFactory(app).create(AboutUsViewModel::class.java)
        assertEquals("Colombian home cooking", await(aboutUs.logo)!!.getSlogan())
        assertEquals("El Paisa Restaurants", await(aboutUs.settings)!!.getName())
        val pages: LegalInfo = await(aboutUs.contactInfo)!!
        assertEquals("+1 973 555 0100", pages.primaryPage)
        assertEquals("+1 973 555 0102", pages.tertiaryPage)
    }

    companion object {
        /**
         * As a class rule, the backend is set up once before this class's tests and torn down
         * after them.
         */
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
