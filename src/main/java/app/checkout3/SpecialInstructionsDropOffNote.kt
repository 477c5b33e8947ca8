/*
 * Copies the repository's note into the view model's instructions LiveData, posting it from a
 * coroutine on the IO dispatcher.
 */
package app.checkout3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SpecialInstructionsDropOffNote(
    private val viewModel: SpecialInstructionsViewModel
) {
    suspend operator fun invoke() {

        withContext(Dispatchers.IO) {
            viewModel.mutableInstructions.postValue(viewModel.repository.note)
        }

    }

}
