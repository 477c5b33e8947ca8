/*
 * Saves already-encrypted login credentials for an email through the repository.
 */
package app.login

import app.security.EncryptedMessage

internal suspend fun LoginViewModel.encryptAndSaveContinuation(email: String, credentials: EncryptedMessage){
        repository.saveEncryptedLogin(email, credentials)
    }
