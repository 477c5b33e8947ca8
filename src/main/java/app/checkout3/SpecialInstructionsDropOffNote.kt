package app.checkout3

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@DebugMetadata(
    c = "com.braronia.app.checkout.special_instructions.SpecialInsructionsVM\$getDropOffNote\$1",
    f = "SpecialInsructionsVM.kt",
    l = [32],
    m = "invokeSuspend"
)
internal class SpecialInstructionsDropOffNote(
    private val viewModel: SpecialInstructionsViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion) {
    @Throws(Exception::class)
    suspend operator fun invoke() {

        // The repository read runs on the IO dispatcher, so postValue is needed here; setValue
        // would throw off the main thread.
        withContext(Dispatchers.IO) {
            viewModel.mutableInstructions.postValue(viewModel.repository.dropOffNote)
        }

    }

}
