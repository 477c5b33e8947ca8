package app.home

import com.braronia.app.core.models.Category
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
    c = "com.braronia.app.home.CategoryViewModel\$setCategory\$1",
    f = "CategoryViewModel.kt",
    l = [46],
    m = "invokeSuspend"
)
internal class CategorySelection(
    private val viewModel: CategorySearchViewModel,
    private val category: Category,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion) {
    @Throws(Exception::class)
    suspend operator fun invoke() {

        // This only reports the browse to trackManager; the selected category is not stored by
        // this block.
        viewModel.trackManager.browseCategory(category)
    }

}
