/*
 * Checks the instructions typed at checkout and, if they pass, stores them and notifies checkout
 * readiness. The result reaches the UI as a one-shot Event on couponAvailable: false with an error
 * message, or true.
 */
package app.checkout.step_two

import app.event.Event
import app.map.ValueHolder
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onNextClickCoroutine(instructions: String?, viewModel: LastStepViewModel) {
    withContext(Dispatchers.IO) {

        // Instructions are required only when couponInfo both accepts them and marks them
        // required. A null couponInfo leaves them optional.
        val isRequired = viewModel.couponInfo.value?.acceptSpecialInstructions == true
                && viewModel.couponInfo.value?.isRequired == true

        if (isRequired && instructions.isNullOrEmpty()) {
            viewModel.couponAvailable.postValue(Event(
                ValueHolder<Boolean>(
                    false, null,
                    viewModel.context.getString(R.string.error_instructions_required),
                )
            ))
            return@withContext
        }

        viewModel.preferences.apply {
            settings.specialInstructions?.value = instructions
            defaultInstructions = null
            notifyCheckoutReady()
        }
        viewModel.couponAvailable.postValue(Event(
            ValueHolder<Boolean>(
                true, null, null
            )
        ))
    }
}
