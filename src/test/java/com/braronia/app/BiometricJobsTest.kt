/*
 * Drives the app's biometric login, the account list on the login screen and the biometric
 * settings page under Robolectric against StubBackend. Before each test, setUpDevice installs a
 * fresh DeviceKeyStore as the "AndroidKeyStore" provider and makes the device report a fingerprint
 * sensor that can authenticate. removeKeyStore takes the provider out again. logIn submits the
 * password form, answers the biometric offer and reaches the home page, and
 * logInEnablingBiometricAndOut builds on it. The tests check the app's local user rows through
 * userDao after each step.
 */
package com.braronia.app

import android.content.pm.PackageManager
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.braronia.app.main.MainActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import com.google.android.material.textfield.TextInputLayout
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import testing.*

/**
 * Biometric login and the accounts kept on this device, from the app's start. The device's fingerprint
 * sensor is Robolectric's biometric manager; its key store is [DeviceKeyStore], the JDK's own key store
 * and AES key generator under the name "AndroidKeyStore"; a finger on the sensor is the prompt's
 * success callback.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val backend = StubBackend()
        /**
         * logIn and the password check submit this for every customer, so each step expects the
         * backend to accept it for the customers that registerCustomer creates.
         */
        const val PASSWORD = "secret1"
    }

    @get:Rule val database = FreshDatabase()
    @get:Rule val sessions = FirebaseSessionsService()

    /** The device's key store: the JDK's PKCS12 store, which keeps AES keys. */
    private class DeviceKeyStore(private val store: KeyStore) : Provider("AndroidKeyStore", "1.0", "device key store stand-in") {
        // Every get and set uses this one fixed password and ignores the caller's, so a key saved
        // by the generator is always read back.
        private val pass = CharArray(0)

        init {
            // Each newInstance gives a new KeyStoreSpi, but all of them share the one store. A key
            // made by the generator below is then found through
            // KeyStore.getInstance("AndroidKeyStore").
            putService(object : Service(this, "KeyStore", "AndroidKeyStore", "stand-in", null, null) {
                override fun newInstance(parameter: Any?): Any = object : KeyStoreSpi() {
                    override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, pass)
                    // Only secret keys are kept, so there are never certificates to return.
                    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
                    override fun engineGetCertificate(alias: String): Certificate? = null
                    override fun engineGetCreationDate(alias: String) = store.getCreationDate(alias)
                    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) = store.setKeyEntry(alias, key, pass, chain)
                    // Byte-encoded keys and certificate entries are refused with
                    // UnsupportedOperationException.
                    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
                    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
                    override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
                    override fun engineAliases() = store.aliases()
                    override fun engineContainsAlias(alias: String) = store.containsAlias(alias)
                    override fun engineSize() = store.size()
                    override fun engineIsKeyEntry(alias: String) = store.isKeyEntry(alias)
                    override fun engineIsCertificateEntry(alias: String) = false
                    override fun engineGetCertificateAlias(cert: Certificate): String? = null
                    // The store lives only in memory and is loaded once in setUpDevice. Store and
                    // load do nothing, so the app's own load call just passes.
                    override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
                    override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
                }
            })
            // Serves KeyGenerator.getInstance("AES", "AndroidKeyStore"). The key is saved under
            // the alias taken from the spec.
            putService(object : Service(this, "KeyGenerator", "AES", "stand-in", null, null) {
                override fun newInstance(parameter: Any?): Any = object : KeyGeneratorSpi() {
                    private var alias = ""
                    override fun engineInit(random: SecureRandom?) {}
                    override fun engineInit(keySize: Int, random: SecureRandom?) {}
                    // Only a KeyGenParameterSpec is accepted, and any other spec throws
                    // ClassCastException. Only its alias is kept; its other settings are dropped.
                    override fun engineInit(spec: AlgorithmParameterSpec, random: SecureRandom?) { alias = (spec as KeyGenParameterSpec).keystoreAlias }
                    // The plain getInstance("AES") call asks the installed providers by priority.
                    // This provider was added last, so it is asked last. The new 256-bit key is
                    // saved under the alias so that later getKey calls find it.
                    override fun engineGenerateKey(): SecretKey =
                        KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also { store.setKeyEntry(alias, it, pass, null) }
                }
            })
        }
    }

    @Before
    fun setUpDevice() {
        backend.stub("POST", "reset")
        // Security.addProvider returns -1 and changes nothing when a provider of the same name is
        // already installed, so an earlier one is removed first.
        Security.removeProvider("AndroidKeyStore")
        // A new empty store for each test, so keys from an earlier test do not exist here.
        Security.addProvider(DeviceKeyStore(KeyStore.getInstance("PKCS12").apply { load(null) }))
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The biometric manager reporting that it can authenticate, together with the fingerprint
        // feature below, makes the app offer biometric login.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
    }

    @After
    fun removeKeyStore() {
        // Keeps the provider from staying installed for other test classes run in the same JVM.
        Security.removeProvider("AndroidKeyStore")
    }

    /** The main screen the login screen opens once the customer is in. */
    private fun mainAfter(login: LoginActivity): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(login).nextStartedActivity }).setup().get()

    /**
     * Logs in with [email] and the password (from the password form where the login screen first
     * offers biometric login), answers the offer of biometric login with [answer], and waits for the
     * home page.
     */
    private fun logIn(email: String, answer: Int): MainActivity {
        val login = openLogin()
        // The login screen shows either the login button or the "use password" button. Only in the
        // second case is the password form opened first.
        waitFor { listOf(R.id.btnLogin, R.id.btnUsePassword).map { login.findViewById<View>(it) }.firstOrNull { it.isShown } }
            .takeIf { it.id == R.id.btnUsePassword }?.performClick()
        submitLogin(login, email, PASSWORD)
        // Waits for the dialog offering biometric login before tapping the chosen answer in it.
        dialogViewSaying(login.getString(R.string.use_biometric_login))
        dialogViewSaying(login.getString(answer)).performClick()
        val main = mainAfter(login)
        // findUser(true) is checked here as the row of the customer now logged in.
        assertEquals(email, io { userDao.findUser(true)!!.email })
        // The location chosen on this device stays after a log-out.
        if (io { rows("SELECT 1 FROM locations WHERE current = '1'") } == 0)
            chooseLocation(main, "El Paisa Centro")
        waitFor { screenText(main).takeIf { it.contains("Entradas") } }
        // Dismisses the welcome sheet so that later taps reach the home page.
        sheetAction("Welcome!").performClick()
        return main
    }

    /** Logs in with [email], enables biometric login where the app offers it, and logs out. */
    private fun logInEnablingBiometricAndOut(email: String) {
        val main = logIn(email, R.string.action_enable_biometric)
        val user = io { userDao.findUser(true)!! }
        assertTrue(user.useBiometric && user.defaultUser)
        logOut(main)
        // The let turns a found user into null, so waitFor keeps polling. No user becomes Unit,
        // which ends the wait once the log-out has cleared the row.
        waitFor { io { userDao.findUser(true) }?.let { null } ?: Unit }
    }

    @Test
    fun biometricLoginIsEnabledAfterThePasswordAndLogsTheCustomerInWithAFinger() {
        registerCustomer("luz@example.com", "Luz", "Mora")
        // With biometric login enabled for Luz and Luz logged out, the login screen now offers the
        // biometric layout.
        logInEnablingBiometricAndOut("luz@example.com")

        val login = openLogin()
        waitFor { login.findViewById<View>(R.id.layoutBiometricLogin)?.takeIf { it.isShown } }
        login.findViewById<View>(R.id.btnBiometricLogin).performClick()
        // The prompt's fragment sits under a child fragment manager, so each fragment's children
        // are searched in turn.
        fun find(fragments: List<Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
            it.childFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") ?: find(it.childFragmentManager.fragments) }
        val prompt = waitFor { find(login.supportFragmentManager.fragments) }
        // Reads the prompt's view model through reflection. read calls one of its no-argument
        // methods by name.
        val state = prompt.javaClass.getDeclaredField("mViewModel").apply { isAccessible = true }.get(prompt)
        fun <T> read(name: String) = state.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(state) as T
        // Waits until the app has handed the prompt its CryptoObject, which the app builds with a
        // key from DeviceKeyStore.
        val crypto = waitFor { read<BiometricPrompt.CryptoObject?>("getCryptoObject") }
        // Builds an AuthenticationResult through its non-public constructor and passes it to the
        // app's callback, as a finger accepted by the sensor would.
        read<BiometricPrompt.AuthenticationCallback>("getClientCallback").onAuthenticationSucceeded(
            BiometricPrompt.AuthenticationResult::class.java.getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.java)
                .apply { isAccessible = true }.newInstance(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))
        mainAfter(login)
        assertEquals("luz@example.com", io { userDao.findUser(true)!!.email })
    }

    @Test
    fun theAccountsOnThisDeviceArePickedAsDefaultAndRemoved() {
        registerCustomer("luz@example.com", "Luz", "Mora")
        registerCustomer("ana@example.com", "Ana", "Mora")
        logInEnablingBiometricAndOut("luz@example.com")
        logInEnablingBiometricAndOut("ana@example.com")

        val login = openLogin()
        // After both log-ins the login screen names Ana, the last customer who logged in.
        waitFor { screenText(login).takeIf { it.contains("Ana") } }
        // Opens the account list, waits for exactly two rows, and taps the view with [id] in the
        // row whose name starts with [first].
        fun pick(first: String, id: Int) {
            login.findViewById<View>(R.id.btnChangeAccount).performClick()
            val accounts = waitFor { shown<RecyclerView>(login, R.id.recycler_account)?.takeIf { it.childCount == 2 } }
            (0 until accounts.childCount).map { accounts.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tvName).text.startsWith(first) }.findViewById<View>(id).performClick()
        }
        // Tapping Luz's row makes her the default, and only her name stays on the login screen.
        pick("Luz", R.id.layoutContent)
        waitFor { screenText(login).takeIf { it.contains("Luz") && !it.contains("Ana") } }
        assertEquals("luz@example.com", io { userDao.getDefaultUser()!!.email })

        // The delete button removes Ana from the list and from the local users table, and Luz
        // stays the default.
        pick("Ana", R.id.btn_delete)
        waitFor { shown<RecyclerView>(login, R.id.recycler_account)?.takeIf { it.childCount == 1 } }
        assertEquals(0, io { userDao.countByEmail("ana@example.com") })
        assertEquals("luz@example.com", io { userDao.getDefaultUser()!!.email })
    }

    @Test
    fun biometricLoginIsEnabledFromItsPageAfterAPasswordCheckAndDisabled() {
        registerCustomer("luz@example.com", "Luz", "Mora")
        // Declining the offer leaves useBiometric off, which the settings page below then shows.
        val main = logIn("luz@example.com", R.string.action_decline_biometric)
        assertFalse(io { userDao.findUser(true)!!.useBiometric })
        openManageAccount(main)
        waitFor { main.findViewById<View>(R.id.btnBiometric)?.takeIf { it.isShown } }.performClick()
        val toggle = waitFor { main.findViewById<CompoundButton>(R.id.cbxBiometric)?.takeIf { it.isShown && !it.isChecked } }

        // A wrong password is refused by the backend and leaves biometric login off.
        main.findViewById<View>(R.id.layoutBiometric).performClick()
        // Tapping the row while the toggle is off asks for the password first.
        val password = waitFor { shown<EditText>(main, R.id.edtPassword) }
        password.setText("wrong-password")
        shown<View>(main, R.id.btnConfirm)!!.performClick()
        // The refusal shows as an error on the password field's layout.
        waitFor { shown<TextInputLayout>(main, R.id.layout_input_password)?.error?.takeIf { it.isNotEmpty() } }
        assertFalse(io { userDao.findUser(true)!!.useBiometric })

        // The same field is reused, this time with the right password.
        password.setText(PASSWORD)
        shown<View>(main, R.id.btnConfirm)!!.performClick()
        waitFor { toggle.takeIf { it.isChecked } }
        assertTrue(io { userDao.findUser(true)!!.run { useBiometric && defaultUser } })

        // Tapping the row while the toggle is on asks for confirmation in a sheet, and confirming
        // turns biometric login off.
        main.findViewById<View>(R.id.layoutBiometric).performClick()
        sheetAction(main.getString(R.string.confirmation)).performClick()
        waitFor { toggle.takeIf { !it.isChecked } }
        assertFalse(io { userDao.findUser(true)!!.useBiometric })
    }
}
