/*
 * Makes SplashViewModel through ViewModelProvider with its factory and waits on its LiveData with
 * await. The first test checks that the settings load, that mappedStatus becomes true, and that
 * LoggedUserLoad sets splashUrl first to no user, then to a signed-up user. The second points the
 * API base property at an unreachable port and expects the error status with the locations
 * message. The third checks ViewFinder's maintenance and update rules on AppConfig parsed from
 * JSON.
 */
package app.splash

import testing.await
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.coroutines.CoroutineLauncher
import app.model.AppConfig
import app.repository.UserRepository
import com.braronia.elpaisa.R
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import slider.pager.ViewFinder
import status.ResourceStatus
import testing.StubBackend
import testing.FreshDatabase
import org.junit.ClassRule
import org.junit.Rule

/** The start job: the splash's view model, made as SplashFragment makes it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One store per test instance, so repeated splash() calls within a test return the same view
     * model.
     */
    private val store = ViewModelStore()

    @get:Rule val database = FreshDatabase()

    private fun splash(): SplashViewModel =
        ViewModelProvider(store, SplashViewModel.SplashViewModelFactory(app))[SplashViewModel::class.java]


    @Test
    fun theSplashLoadsTheSettingsThenOffersTheGuestButtonsOrTakesALoggedUserToTheMenu() {
        val viewModel = splash()
        // Skips LOADING, so status is the first finished result, success or error.
        val status = await(viewModel.status) { it.status != ResourceStatus.LOADING }
        assertEquals(ResourceStatus.SUCCESS, status.status)
        assertEquals("Colombian home cooking", status.data!!.slogan)
        assertTrue(await(viewModel.mappedStatus) { true })

        // The splash observer loads the logged user: nobody yet, so the buttons show "continue as guest".
        viewModel.viewModelScope.launch { LoggedUserLoad(viewModel)() }
        val nobody = await(viewModel.splashUrl) { true }
        assertNull(nobody.first)
        assertTrue(nobody.second)

        // The second LoggedUserLoad finds the signed-up user. The predicate skips the null-user
        // value splashUrl still holds from the first load.
        backend.stub("POST", "reset")
        runBlocking {
            UserRepository(app).signUp("Ana", "Gomez", "ana@example.com", "+1 973 555 0142", null, "secret-42", "secret-42")
        }
        viewModel.viewModelScope.launch { LoggedUserLoad(viewModel)() }
        assertEquals("ana@example.com", await(viewModel.splashUrl) { it.first != null }.first!!.email)
    }

    @Test
    fun anUnreachableBackendLeavesTheSplashOnItsRetryMessage() {
        // Port 9 on loopback, set before splash() makes the view model. The finally puts back the
        // backend's URL so later tests reach it.
        System.setProperty(CoroutineLauncher.API_BASE_PROPERTY, "http://127.0.0.1:9")
        try {
            val viewModel = splash()
            val status = await(viewModel.status) { it.status != ResourceStatus.LOADING }
            assertEquals(ResourceStatus.ERROR, status.status)
            assertEquals(app.getString(R.string.error_get_locations), status.message)
            assertFalse(await(viewModel.mappedStatus) { true })
        } finally {
            System.setProperty(CoroutineLauncher.API_BASE_PROPERTY, backend.baseUrl())
        }
    }

    @Test
    fun maintenanceAndACriticalVersionAboveTheAppsStopTheStart() {
        // Parses JSON into AppConfig with Gson; fields absent from the JSON stay null, as in the
        // empty-object case.
        fun config(json: String) = Gson().fromJson(json, AppConfig::class.java)
        // Maintenance follows the enabled flag, not the presence of a title.
        assertFalse(ViewFinder.isMaintenance(config("""{"maintenance":{"enabled":false,"title":"t"}}""")))
        assertTrue(ViewFinder.isMaintenance(config("""{"maintenance":{"enabled":true,"title":"Back soon"}}""")))
        // The app is version 1: the seed's critical version 1 lets it start, 2 sends it to the update screen.
        assertFalse(ViewFinder.isUpdateRequired(config("""{"android":{"criticalVersion":1}}""")))
        assertTrue(ViewFinder.isUpdateRequired(config("""{"android":{"criticalVersion":2}}""")))
        // With no android block at all, no update is required.
        assertFalse(ViewFinder.isUpdateRequired(config("{}")))
    }

    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
