/*
 * Holds home screen state: a time-of-day greeting, a user LiveData and sections built from both,
 * per-user fetchers, a points balance that waits on loyalty settings, and two cached paging flows
 * of locations keyed by SavedStateHandle entries. Most values derive from user through switchMap,
 * so a new user value refreshes them. The model listens to PointsManager from construction until
 * onCleared.
 */
package app.home

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.base.AppViewModel
import app.event.Event
import app.format.CombinedLiveData
import app.map.PointsManager
import app.model.LoyaltySettings
import app.network.response.Resource2
import app.repository.CheckoutRepository
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import java.util.Calendar

class ArticlesViewModel(
    application: Application,
    val repository: CheckoutRepository,
    savedStateHandle: SavedStateHandle
) : AppViewModel(application), PointsManager.PointsListener {

    private val pointsManager = PointsManager.getInstance(application)
    private val user = repository.observeUser()

    /**
     * Public and mutable so the getReward extension can post loading, success and error events
     * into it.
     */
    val _rewardStatus = MutableLiveData<Event<Resource2<String>>?>()
    val rewardStatus: LiveData<Event<Resource2<String>>?> = _rewardStatus

    private val _greeting = MutableLiveData<String?>()
    val greeting: LiveData<String?> = _greeting

    /**
     * Must stay below _greeting, since reload writes it and property initializers and init blocks
     * run in declaration order.
     */
    init {
        pointsManager.addListener(this)
        reload()
    }

    /**
     * The inner pair keeps its first element, from greeting, and the outer pair keeps its second,
     * that inner value, so this section carries the greeting.
     */
    val featuredSection = CombinedLiveData(
        user,
        CombinedLiveData(greeting, user).switchMap { MutableLiveData(it.first) }
    ).switchMap { MutableLiveData(it.second) }

    val summarySection = CombinedLiveData(user, featuredSection).switchMap {
        MutableLiveData(it.second)
    }

    val welcomeSection = CombinedLiveData(user, greeting).switchMap {
        MutableLiveData(it.second)
    }

    val userSection = user.switchMap { MutableLiveData(it) }

    /** The signed-in user's rewards, discounted items and last order, loaded again for each user. */
    val rewards = user.switchMap { liveData { ArticlesUserFetcher(it, this@ArticlesViewModel)(this) } }
    val discountedItems = user.switchMap { liveData { ArticlesOrderFetcher(it, this@ArticlesViewModel)(this) } }
    val lastOrder = user.switchMap { liveData { ArticlesLastOrderFetcher(it, this@ArticlesViewModel)(this) } }

    /** The points label and balance, from the loyalty settings: loading until those are read. */
    val pointsBalance = liveData { ArticlesLoadCoroutine(this@ArticlesViewModel)(this) }
        .switchMap { liveData { ArticlesPointsLoader(it as Resource2<LoyaltySettings>?, this@ArticlesViewModel)(this) } }

    /**
     * Both keys get a value before getLiveData below, so each flow starts collecting at once;
     * writing either key later makes transformLatest cancel the running observeLocations
     * collection and start a new one.
     */
    init {
        savedStateHandle["featured_articles"] = ""
        savedStateHandle["default_articles"] = ""
    }

    /**
     * The key's string itself is ignored, only its changes matter; cachedIn keeps the paging data
     * in viewModelScope.
     */
    val featuredFlow = savedStateHandle.getLiveData<String>("featured_articles")
        .asFlow().transformLatest {
            emitAll(repository.observeLocations(true))
        }.cachedIn(viewModelScope)

    val defaultFlow = savedStateHandle.getLiveData<String>("default_articles")
        .asFlow().transformLatest {
            emitAll(repository.observeLocations(false))
        }.cachedIn(viewModelScope)

    override fun onChanged() {

    }

    override fun onCleared() {
        super.onCleared()
        pointsManager.removeListener(this)
    }

    /**
     * Passes no default arguments, and each create call builds a new CheckoutRepository for the
     * model.
     */
    class Factory(
        owner: Fragment,
        private val application: Application
    ) : AbstractSavedStateViewModelFactory(owner, null) {

        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            return ArticlesViewModel(
                application,
                CheckoutRepository(application),
                handle
            ) as T
        }
    }


    /**
     * Buckets HOUR_OF_DAY: hour 14 falls in 12..15 and gives Good Afternoon, while hour 21 gives
     * Good Night.
     */
    fun reload() {
        viewModelScope.launch {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            _greeting.value = when (hour) {
                in 0..11 -> "Good Morning"
                in 12..15 -> "Good Afternoon"
                in 16..20 -> "Good Evening"
                in 21..23 -> "Good Night"
                else -> "Hello"
            }
        }
    }
}
