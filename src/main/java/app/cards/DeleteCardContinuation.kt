/*
 * Deletes one saved card on the IO dispatcher, first through the API and then from the local
 * repository, and posts loading, then an error or the final message, to deleteState as Events.
 */
package app.cards

import app.card.SavedCard
import app.event.Event
import app.format.StringUtils
import logging.Logger
import app.network.response.Resource2
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardsViewModel.deleteCard(card: SavedCard) {

    withContext(Dispatchers.IO) {
        val repo = repository
        try {
            deleteState.postValue(Event(Resource2.loading(null)))
            val response = repo.apiCall(repository.apiService.deleteCard(card.id))
            // A failed response returns early, so the card stays in the local repository; the
            // parsed error body is used when present, else the generic failure string.
            if (!response.isSuccessful) {
                val message = StringUtils.parseError(response.errorBody())
                    ?: context.getString(R.string.fail_delete)
                deleteState.postValue(Event(Resource2.error(message)))
                return@withContext
            }
            repository.delete(card)
            val message = context.getString(R.string.success_delete_card)
            deleteState.postValue(Event(Resource2(1, null, message)))
        } catch (e: Exception) {
            Logger.logError(e)
            deleteState.postValue(Event(Resource2.error(e.localizedMessage)))
        }
    }
}
