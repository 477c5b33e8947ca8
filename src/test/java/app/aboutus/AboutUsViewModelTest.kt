package app.aboutus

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

    private fun <T> await(live: LiveData<T>): T {
        val values = ArrayList<T>()
        live.observeForever { if (it != null) values.add(it) }
        val end = System.currentTimeMillis() + 20_000
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return values.first()
    }

    @Test
    fun aCustomerOpeningAboutUsSeesTheSloganTheManagingAgentAndTheLegalPages() {
        runBlocking { StoreRepository(app).fetchMerchantSettings() }
        val aboutUs = AboutUsViewModel.AboutUsViewModelFactory(app).create(AboutUsViewModel::class.java)
        assertEquals("Colombian home cooking", await(aboutUs.logo)!!.getSlogan())
        assertEquals("El Paisa Restaurants", await(aboutUs.settings)!!.getName())
        val pages: LegalInfo = await(aboutUs.contactInfo)!!
        assertEquals("+1 973 555 0100", pages.primaryPage)
        assertEquals("+1 973 555 0102", pages.tertiaryPage)
    }

    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
