/*
 * Emits one event that pairs the user with the device's biometric type when that user has
 * biometric login on; otherwise it emits a null user with type none.
 */
package app.login

import androidx.lifecycle.LiveDataScope
import app.event.Event
import app.security.BiometricType
import com.braronia.app.core.models.User

class BiometricLoginCoroutine(private val user: User?, private val viewModel: LoginViewModel) {
    suspend operator fun invoke(emitter: LiveDataScope<Event<Pair<User?, BiometricType>>>) = emitter.emit(
        if(user?.useBiometric == true) {
            Event(user to viewModel.getBiometricType())
        } else Event(null to BiometricType.none)
    )
}
