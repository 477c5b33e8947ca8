/*
 * Drives the account view models through sign-up, login, password reset, phone code checks,
 * account deletion and profile phone checks against the stub backend. Each flow is launched on the
 * view model's own scope, and the test then waits on its LiveData with await until the wanted
 * status appears. Repositories are created fresh for each step but share the per-test database, so
 * a customer signed up in one step can log in in the next. Before each test, a POST to reset is
 * sent to the shared backend.
 */
package app.login

import testing.await
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.repository.UserRepository
import app.format.VerificationStatus
import app.ui.otp.OtpViewModel
import app.user.delete.DeleteRequestViewModel
import app.user.delete.sendRequestCoroutine
import app.user.profile.ProfileViewModel
import app.ui.otp.verifyCodeCoroutine
import app.user.reset.NewPasswordViewModel
import app.user.reset.VerifyOtpViewModel
import app.user.reset.changePassword
import app.user.reset.reset
import app.user.signup.SignUpCoroutine
import app.user.signup.SignUpViewModel
import com.braronia.elpaisa.R
import com.google.gson.JsonParser
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import status.ResourceStatus
import testing.StubBackend
import testing.FreshDatabase
import org.junit.ClassRule
import org.junit.Rule

/** The account jobs' view models (log in, sign up, password reset, phone code) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule val database = FreshDatabase()

    @Before
    fun resetBackend() = backend.stub("POST", "reset").let { }

    /**
     * The seven fields are first name, last name, email, phone, birth date, password and repeated
     * password, in that order. Passing fewer than seven throws.
     */
    private fun signUp(viewModel: SignUpViewModel, vararg fields: String) {
        viewModel.viewModelScope.launch { SignUpCoroutine(viewModel, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6]).invoke() }
    }

    @Test
    fun aNewCustomerSignsUpIsSentAPhoneCodeAndLogsInLater() {
        val signUp = SignUpViewModel(app, UserRepository(app))
        signUp(signUp, "Ana", "Gomez", EMAIL, PHONE, "04/02/1990", PASSWORD, PASSWORD)
        assertEquals(EMAIL, await(signUp.user) { it.status == ResourceStatus.SUCCESS }.data!!.email)
        // The code goes to the phone that signed up; the verification screen opens on it.
        assertEquals(PHONE, await(signUp.message) { it.status == ResourceStatus.SUCCESS }.data)

        val login = LoginViewModel(app, UserRepository(app))
        login.login(EMAIL, PASSWORD)
        val result = await(login.loginResult) { it.status != ResourceStatus.LOADING }
        assertEquals(EMAIL, result.data!!.first.email)
        // The second value of the login pair is expected to be false for this new customer.
        assertFalse(result.data!!.second)
    }

    @Test
    fun theLoginAndSignUpFormsReportTheirFirstFaultyFieldAndSendNothing() {
        val login = LoginViewModel(app, UserRepository(app))
        // formState is read right after login returns, so the form check must run synchronously.
        // The email error is reported before the password error.
        fun loginError(email: String, password: String): Int? {
            login.login(email, password)
            val state = login.formState.value!!
            return state.emailError ?: state.passwordError
        }
        // Both fields are empty, but only the email error is reported.
        assertEquals(R.string.error_empty_email, loginError("", ""))
        assertEquals(R.string.invalid_email, loginError("ana@", "secret-42"))
        assertEquals(R.string.error_empty_password, loginError(EMAIL, ""))
        // No faulty form produced a login result.
        assertNull(login.loginResult.value)

        val signUp = SignUpViewModel(app, UserRepository(app))
        signUp(signUp, "Ana", "G0mez!", EMAIL, PHONE, "04/02/1990", PASSWORD, PASSWORD)
        // A digit and a symbol make the last name invalid. The first state emitted is enough here.
        assertEquals(R.string.invalid_last_name, await(signUp.state) { true }.lastNameError)
        signUp(signUp, "Ana", "Gomez", EMAIL, PHONE, "04/02/1990", PASSWORD, "other-42")
        // The predicate skips the earlier last-name state until the password mismatch appears.
        assertEquals(R.string.error_password_not_match, await(signUp.state) { it.rePasswordError != null }.rePasswordError)
        // Neither invalid sign-up produced a user.
        assertNull(signUp.user.value)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheEmailedCodeAndTheCustomerIsLoggedIn() {
        UserRepository(app).let { repository ->
            kotlinx.coroutines.runBlocking { repository.signUp("Ana", "Gomez", EMAIL, PHONE, null, PASSWORD, PASSWORD) }
        }
        val request = NewPasswordViewModel(app, UserRepository(app))
        request.viewModelScope.launch { reset(request, EMAIL) }
        assertEquals(EMAIL, await(request.mutableResult) { it.content.status == ResourceStatus.SUCCESS }.content.data!!.first)

        // The backend's GET otp call returns the code last sent to that target as JSON with a code
        // field.
        val code = JsonParser.parseString(backend.stub("GET", "otp", "?target=$EMAIL")).asJsonObject.get("code").asString
        val newPassword = VerifyOtpViewModel(app, UserRepository(app), EMAIL, code)
        newPassword.viewModelScope.launch { changePassword(newPassword, "brand-new-7", "brand-new-7") }
        // Waits for the first result that is no longer LOADING. It must carry the customer's
        // email.
        val done = await(newPassword.mutableResult) { it.content.status != ResourceStatus.LOADING }.content
        assertEquals(EMAIL, done.data!!.email)
    }

    @Test
    fun aPhoneCodeIsCheckedOnlyWhenTypedAndAWrongOneComesBackAsTheBackendsMessage() {
        val otp = OtpViewModel(app, UserRepository(app))
        otp.destination = PHONE
        otp.viewModelScope.launch { verifyCodeCoroutine(otp, "") }
        val empty = await(otp.mutableState) { true }.content
        assertEquals(app.getString(R.string.invalid_code), empty.message)

        otp.viewModelScope.launch { verifyCodeCoroutine(otp, "0000") }
        // The identity check !== skips the earlier error state for the empty code, so only the
        // reply for 0000 matches.
        val wrong = await(otp.mutableState) { it.content.status == ResourceStatus.ERROR && it.content !== empty }.content
        assertTrue(wrong.message!!.isNotEmpty())
    }

    @Test
    fun aDeletionRequestNeedsThePasswordAndAReasonThenFlagsTheAccount() {
        kotlinx.coroutines.runBlocking { UserRepository(app).signUp("Ana", "Gomez", EMAIL, PHONE, null, PASSWORD, PASSWORD) }
        val delete = DeleteRequestViewModel(app, UserRepository(app))
        delete.viewModelScope.launch { delete.sendRequestCoroutine("12345") }
        assertEquals(app.getString(R.string.error_empty_password), await(delete.mutableResult) { true }.content.message)
        delete.viewModelScope.launch { delete.sendRequestCoroutine(PASSWORD) }
        // The predicate skips the password message still held from the previous call.
        assertEquals(app.getString(R.string.error_delete_reason_empty), await(delete.mutableResult) { it.content.message != app.getString(R.string.error_empty_password) }.content.message)

        delete.currentInput = "Moving away"
        delete.viewModelScope.launch { delete.sendRequestCoroutine(PASSWORD) }
        await(delete.mutableResult) { it.content.status == ResourceStatus.SUCCESS }
        // Polls the stored user every 20 ms for up to 5 seconds. The deletion flag may be stored
        // after the success state is posted.
        val end = System.currentTimeMillis() + 5_000
        while (kotlinx.coroutines.runBlocking { UserRepository(app).getActiveUser() }?.requestDeletion != true && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(kotlinx.coroutines.runBlocking { UserRepository(app).getActiveUser() }!!.requestDeletion)
    }

    @Test
    fun aProfilePhoneNeedsVerifyingOnlyWhenItIsANewWellFormedNumber() {
        val profile = ProfileViewModel(app, UserRepository(app))
        // Sets both phones, runs the check, then idles the main looper so that values posted to
        // the state LiveData are delivered before it is read.
        fun status(current: String?, entered: String?): VerificationStatus {
            profile.currentPhone = current
            profile.enteredPhone = entered
            kotlinx.coroutines.runBlocking { profile.checkPhoneVerification() }
            shadowOf(Looper.getMainLooper()).idle()
            return profile.verifyPhoneStateView.value!!.content
        }
        assertEquals(VerificationStatus.Verified, status(PHONE, PHONE))
        // A different, well-formed number must be verified.
        assertEquals(VerificationStatus.MustVerify, status(PHONE, "+1 973 555 0199"))
        // Text that is not a phone number is ignored.
        assertEquals(VerificationStatus.Ignore, status(PHONE, "call me"))
        // No current phone and an empty entry are ignored too.
        assertEquals(VerificationStatus.Ignore, status(null, ""))
    }

    companion object {
        private const val EMAIL = "ana@example.com"
        private const val PASSWORD = "secret-42"
        private const val PHONE = "+1 973 555 0142"
        @get:ClassRule @JvmStatic val backend = StubBackend()
    }
}
