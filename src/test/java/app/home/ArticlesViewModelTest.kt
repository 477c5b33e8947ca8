/*
 * Creates a customer on the stub backend, then checks that the articles view model reports the
 * merchant's points label and a zero balance. The backend is a class rule shared by every test,
 * while FreshDatabase is a rule applied to each test.
 */
package app.home

import testing.await
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.repository.CheckoutRepository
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
import status.ResourceStatus
import testing.FreshDatabase
import testing.StubBackend

/** The articles home's view model against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ArticlesViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule val database = FreshDatabase()

    @Test
    fun aSignedInCustomerSeesTheMerchantsPointsLabelAndTheirBalance() {
        // Merchant settings are fetched and the account is created before the view model is built,
        // so it starts with a signed-in customer.
        runBlocking {
            StoreRepository(app).fetchMerchantSettings()
            CheckoutRepository(app).signUp("Ana", "Gomez", "ana@example.com", "+1 973 555 0142", null, "secret-42", "secret-42")
        }
        val articles = ArticlesViewModel(app, CheckoutRepository(app), SavedStateHandle())
        // await watches the LiveData until a value passes the predicate, here the first value that
        // is no longer LOADING.
        val balance = await(articles.pointsBalance) { it.status != ResourceStatus.LOADING }
        assertEquals(ResourceStatus.SUCCESS, balance.status)
        assertEquals("Points" to 0, balance.data)
    }

    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
