/*
 * Turns off biometric login for the user with this uuid. It saves the user with the flag cleared,
 * deletes the Android Keystore entry aliased by the uuid and removes that uuid's encrypted login
 * data, doing nothing if no user is found.
 */
package app.user.profile

import android.content.Context
import logging.Logger

class DisableBiometricTask(
    private val viewModel: ProfileViewModel,
    private val uuid: String
) {
    suspend fun run() {
        val userTask = viewModel.userRepository.getUser(uuid)
        val user = userTask ?: return
        user.setUseBiometric(false)
        viewModel.userRepository.insertUser(user)
        // Delete KeyStore key
        try {
            val keyStore = java.security.KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry(uuid)
        } catch (e: Exception) {
            Logger.logException(e)
        }
        // Clear encrypted login data
        val sharedPreferences = viewModel.context.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.remove("encrypted_login_data_$uuid")?.apply()
    }
}
