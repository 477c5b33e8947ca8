/*
 * Deletes each card of the first location flagged current, making one API call per card on the IO
 * dispatcher and removing a card locally only when its call succeeds. It posts loading, then one
 * success or error Event, to mutableActionState.
 */
package app.cards

import app.event.Event
import app.format.StringUtils
import logging.Logger
import app.network.response.Resource2
import com.braronia.elpaisa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CardsViewModel.deleteCurrentCard() {
    withContext(Dispatchers.IO) {
        try {
            mutableActionState.postValue(Event(Resource2.loading(null)))

            val current = cards.value?.data?.firstOrNull { cards -> cards.current }
            // Holds the error of the last failed call; later failures overwrite earlier ones, and
            // later successes never clear it.
            var message: String? = null

            current?.cards?.forEach { card ->
                val response = repository.apiCall(repository.apiService.deleteCard(card.id))
                if (response.isSuccessful) {
                    repository.delete(card)
                } else {
                    message = StringUtils.parseError(response.errorBody())
                        ?: context.getString(R.string.fail_delete)
                }
            }

            // With no current location or no cards, message stays null and success is still
            // posted; with three cards and only the second failing, cards one and three are
            // deleted and the second's error is posted.
            if (message.isNullOrEmpty()) {
                val message = context.getString(R.string.success_delete_card)
                mutableActionState.postValue(Event(Resource2(1, null, message)))
            } else {
                mutableActionState.postValue(Event(Resource2.error(message)))
            }

        } catch (e: Exception) {
            Logger.logError(e)
            mutableActionState.postValue(Event(Resource2.error(e.localizedMessage)))
        }
    }
}
