/*
 * Checks what the main screen's view model reports for a customer who has just signed up. Merchant
 * settings are fetched and the account is created before the view model is built. The test then
 * waits for the combined login and loyalty state, and for the first-install call to succeed.
 * Finally it reads the app's preferences to confirm that the first-install flag was stored as
 * false.
 */
package app.main

import testing.await
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.repository.CheckoutRepository
import com.braronia.app.core.data.repository.StoreRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import status.ResourceStatus
import testing.StubBackend
import testing.FreshDatabase
import org.junit.ClassRule
import org.junit.Rule

/** The main screen's view model against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MainActivityViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule val database = FreshDatabase()

    @Test
    fun aCustomersFirstRunClaimsTheInstallRewardAndTheMenuShowsTheirLoyaltyTab() {
        runBlocking {
            StoreRepository(app).fetchMerchantSettings()
            CheckoutRepository(app).signUp("Ana", "Gomez", "ana@example.com", "+1 973 555 0142", null, "secret-42", "secret-42")
        }
        val main = MainActivityViewModel(app, CheckoutRepository(app))
        // (logged in, loyalty settings present, articles as home): the seed's merchant has loyalty and a menu home.
        assertEquals(Triple(true, true, false), await(main.combined) { it.first && it.second })
        // Waits for the first-install call to finish loading and expects success.
        assertEquals(ResourceStatus.SUCCESS, await(main.firstInstall) { it.status != ResourceStatus.LOADING }.status)
        // The default is true, so this passes only if false was actually written under
        // first_install.
        assertFalse(app.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE).getBoolean("first_install", true))
    }

    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
