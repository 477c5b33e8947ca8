/*
 * Loads the saved cards for the current location's merchant from the local database, marks the one
 * that matches the card already chosen in the shared CheckoutManager session, and publishes the
 * list through cards as a success resource. At creation it registers itself as a session listener,
 * and onCleared removes it. setCard writes the user's pick back to the session on the IO
 * dispatcher. The nested factory builds the view model with a new UserRepository.
 */
package app.checkout2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.card.SavedCard
import app.checkout4.CheckoutManager
import app.format.isValid
import app.network.response.Resource2
import app.repository.UserRepository
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckoutCardsViewModel(app: Application,
                             private val repository: UserRepository): AppViewModel(app) {

    private val session = CheckoutManager.getInstance(app)

    private val mutableCards = MutableLiveData<Resource2<ArrayList<SavedCard>>>()

    val cards : LiveData<Resource2<ArrayList<SavedCard>>> = mutableCards

    fun setCard(card: SavedCard) {
        // Not in this view model's scope: the sheet dismisses itself right after, which clears the
        // view model and could cancel the job before the card was set.
        GlobalScope.launch {
            withContext(IO) {
                session.setCard(card)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        session.removeListener(this)
    }

    init {
        session.addListener(this)

        viewModelScope.launch {
            withContext(IO) {

                val merchantId = withContext(IO) {
                    repository.getCurrentLocation()?.merchantId
                }

                // If the merchant id is missing or invalid, observers get a success carrying null
                // rather than an empty list, and no database read happens.
                if(!merchantId.isValid()) {
                    mutableCards.postValue(Resource2.success(null))
                    return@withContext
                }

                val list  = withContext(IO) {
                     repository.getDbCards(merchantId!!)
                }

                // The ArrayList copy holds the same SavedCard objects the repository returned, so
                // setting selected below changes those objects.
                val response = ArrayList(list)

                val token = session.card?.token

                // mark the card currently chosen in the session as selected
                if(token.isValid()) {
                    response.forEach {
                        // Every card whose token equals the session token is marked, so all
                        // duplicates of a token are selected; cards that don't match keep their
                        // current selected value.
                        if(it.token == token) {
                            it.selected = true
                        }
                    }
                }

                mutableCards.postValue(Resource2.success(response))
            }
        }

        //update the most recent set of cards
        viewModelScope.launch {
            // Runs as its own job, so the database load above does not wait for this remote fetch.
            withContext(IO) {
                repository.getRemoteCards()
            }
        }
    }

    class CardsViewModelFactory(private val app: Application): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(c: Class<T>): T {
            // Accepts a request for CheckoutCardsViewModel or any of its supertypes; any other
            // class throws.
            if (c.isAssignableFrom(CheckoutCardsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CheckoutCardsViewModel(app, UserRepository(app)) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }


}
