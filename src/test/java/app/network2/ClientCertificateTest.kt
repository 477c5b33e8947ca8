/*
 * Fetches a certificate password and a certificate file through FirebaseRepository. It builds a
 * MerchantService client from them and the app's merchant identifier string, then requests the
 * checkout settings of one menu, expecting HTTP 200. The companion's backend class rule serves the
 * whole class.
 */
package app.network2

import androidx.test.core.app.ApplicationProvider
import app.data.firebase.FirebaseRepository
import app.network.response.ApiResponse
import com.braronia.elpaisa.R
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubBackend
import org.junit.ClassRule

/** The card-tokenising client: its certificate and password come from Firebase, then it reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class ClientCertificateTest {

    @Test
    fun merchantServiceLoadsTheCertificateFromFirebaseAndReachesTheBackend() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val firebase = FirebaseRepository()
        val password = firebase.syncCertifPass()
        val file = firebase.syncCertifFile()
        // Both fetches must be Success here; otherwise the !! dereferences below would throw
        // instead of failing on this assertion.
        assertTrue(password is ApiResponse.Success && file is ApiResponse.Success)
        val service = MerchantService.fetchMerchant(context, context.getString(R.string.merchant_identifier),
            password.data!!, FileInputStream(file.data!!))
        // execute() is a blocking Retrofit call, so it runs on Dispatchers.IO rather than on the
        // runBlocking thread.
        val settings = withContext(Dispatchers.IO) { service.getCheckoutSettings(MENU).execute() }
        assertEquals(200, settings.code())
    }

    companion object {
        private const val MENU = "menu-centro"
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
