/*
 * Builds a decrypt-mode AES/GCM cipher from the stored IV and the user's secret key, wraps it in a
 * CryptoObject, and shows a strong-biometric prompt. The stored ciphertext and email go to
 * BiometricAuthCallback, which receives the authentication result.
 */
package app.login

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import app.security.Encryptor
import com.braronia.elpaisa.R
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

internal suspend fun LoginViewModel.showBiometricPromptContinuation(fragment: Fragment) {
        // Nothing happens without a default user or without saved login info for its uuid.
        val user = defaultUserData.value ?: return
        val uuid = user.uuid

        val bioInfo = repository.getLoginInfo(uuid) ?: return

        val c = Cipher.getInstance("AES/GCM/NoPadding")
        val key = Encryptor.getSecretKey(uuid)
        // Uses a 128-bit GCM tag length, and the IV must be the one stored with the ciphertext.
        c.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bioInfo.iv))
        val cryptoObject = BiometricPrompt.CryptoObject(c)

        val encryptedCredentials = bioInfo.ciphertext
        val mEmail = user.email
        val callback = BiometricAuthCallback(this@showBiometricPromptContinuation, encryptedCredentials, mEmail)

        val biometricPrompt = BiometricPrompt(fragment, executor, callback)

        val negativeButtonText = context.getString(R.string.cancel)
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.app_name))
            .setSubtitle("Log in using your biometric credential")
            .setNegativeButtonText(negativeButtonText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        biometricPrompt.authenticate(promptInfo, cryptoObject)
    }
