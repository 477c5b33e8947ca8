/*
 * Backs the about screen with LiveData for the version label, a phone event, a managed-by link,
 * contact numbers, the stored settings and the repository's location streams. Construction reads a
 * JSON settings entry from shared preferences and the repository's app settings on the IO
 * dispatcher, then posts the results, so observers first see nothing and then the loaded values.
 * refreshVersion builds the version label and also toggles an order debug preference after
 * repeated taps. The nested factory creates the view model with a new StoreRepository.
 */
package app.aboutus

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.event.Event
import app.format.AppPreferences
import app.format.StringUtils
import logging.Logger
import app.model.AppConfig
import app.model.ContactNumbers
import app.model.NamedLink
import com.braronia.app.core.models.Location
import com.braronia.app.core.data.repository.StoreRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutUsViewModel(
    app: Application,
    repository: StoreRepository
) : AppViewModel(app) {
    private var debugTapCount: Int = 0 // Counter for debug tapping

    /**
     * The version label is wrapped in an Event and reposted on every refreshVersion call,
     * including the one made at construction.
     */
    private val mutableVersion = MutableLiveData<Event<String>>()
    val version: LiveData<Event<String>> get() = mutableVersion

    private val mutablePhone = MutableLiveData<Event<String>>()
    val phone: LiveData<Event<String>> get() = mutablePhone

    private val mutableSettings = MutableLiveData<NamedLink?>()
    val settings: LiveData<NamedLink?> get() = mutableSettings

    private val mutableContactInfo = MutableLiveData<ContactNumbers?>()
    val contactInfo: LiveData<ContactNumbers?> get() = mutableContactInfo

    // The stored app settings, whose slogan heads the screen.
    private val mutableLogo = MutableLiveData<AppConfig?>()
    val logo: LiveData<AppConfig?> get() = mutableLogo

    // The current location and the multi-location flag, which shows the location row.
    val location = repository.store.observeCurrent(true) as LiveData<Location?>
    val collectJob = repository.storeMultiLocationLive()


    /**
     * Initializes the ViewModel, refreshes the version, and loads the stored settings and contact info.
     */
    init {
        refreshVersion(countTap = false)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The repository context may be null; then prefs and the parsed settings are null,
                // and both settings and logo post null.
                val prefs = repository.context?.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)
                val temp = prefs?.getString("app_settings", null)
                // Malformed JSON is logged and treated like a missing entry, so the coroutine does
                // not fail.
                val appSettings = if (temp != null) try {
                    Gson().fromJson(temp, AppConfig::class.java)
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                } else null

                // postValue is used because this block runs on the IO dispatcher, off the main
                // thread.
                mutableSettings.postValue(appSettings?.getManagedBy())
                mutableLogo.postValue(appSettings)


                val settings = repository.getAppSettings()
                val contacts = settings?.getLegalPages()
                // Contacts are posted only when at least one of the primary, secondary or tertiary
                // numbers has a value according to StringUtils.hasValue; otherwise null is posted.
                mutableContactInfo.postValue(
                    if (contacts != null && (StringUtils.hasValue(contacts.getSecondaryNumber()) || StringUtils.hasValue(contacts.getTertiaryNumber()) || StringUtils.hasValue(contacts.getPrimaryNumber()))) contacts else null
                )
            }
        }
    }

    /**
     * Increments the debug tap count and toggles debug mode after 5 taps.
     */
    /**
     * Updates the version LiveData with the current app version and debug status.
     */
    fun refreshVersion(countTap: Boolean) {
        // The stored flag is read first, so a toggle flips the persisted value and the label shows
        // the new state in the same call.
        var debug = AppPreferences.getPreferences(context)?.getBoolean("order_debug", false) ?: false

        // The threshold check comes before the increment. Starting from zero, five counted calls
        // raise the count to 5. The next call, counted or not, sees 5 > 4, resets the count to 0,
        // flips the flag and persists it with apply().
        if (debugTapCount > 4) {
            debugTapCount = 0 // Reset counter after 5 taps
            debug = !debug
            AppPreferences.getEditor(context)?.putBoolean("order_debug", debug)?.apply()
        } else if (countTap) {
            debugTapCount++
        }

        // If the package is not found, the error is logged and the version becomes null.
        val version = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.logError(e)
            null
        }

        // With versionName 1.2 and debug on, the label is "v1.2 (Debug)"; with debug off it is
        // "v1.2 " with a trailing space.
        mutableVersion.postValue(Event("v$version ${if (debug) "(Debug)" else ""}"))
    }

    /**
     * Posts the phone number as an Event, or an empty string when it is missing.
     * @param phone The raw phone number string.
     */
    fun getFormattedPhone(phone: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val formatted = try {
                    // Null and empty input both yield an empty string, so observers always receive
                    // a non-null value.
                    if (phone.isNullOrEmpty()) "" else phone
                } catch (e: Exception) {
                    Logger.logError(e)
                    phone.orEmpty()
                }
                mutablePhone.postValue(Event(formatted))
            }
        }
    }

    /**
     * Factory class for creating instances of AboutUsViewModel.
     */
    class AboutUsViewModelFactory(
        private val application: Application,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(AboutUsViewModel::class.java)) {
                // Each create call builds a new StoreRepository for the view model it returns.
                val repository = StoreRepository(application)

                AboutUsViewModel(application, repository) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
