/*
 * Posts the given Promotion directly to pendingOption, without an Event wrapper, from the IO
 * dispatcher.
 */
package app.base

import app.model.Promotion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharedViewModel.showArticleDetailsCoroutine(article: Promotion) =
    withContext(Dispatchers.IO) {
        pendingOption.postValue(article)
    }
