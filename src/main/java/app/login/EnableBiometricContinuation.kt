/*
 * Enables biometric login for a user and password, then calls onSuccess.
 */
package app.login

import com.braronia.app.core.models.User

internal suspend fun LoginViewModel.enableBiometricContinuation(user: User, password: String, onSuccess: () -> Unit) {
        enableBiometric(user, password)
        onSuccess()
    }
