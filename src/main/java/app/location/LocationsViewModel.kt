/*
 * Holds the device's GPS position and exposes it, with the selected store location and one-shot
 * provider-disabled events, as LiveData for the UI. The init block seeds the position from the
 * last known GPS fix when fine location permission is granted. getLocationChange then registers
 * the inner listener, whose callbacks feed positions into updateLatLng, re-register when the
 * provider returns and post an event when it goes away. updateLatLng is the only writer of latLng,
 * and distinctLatLng rebuilds a LocationsResource from every value it lets through. onCleared
 * unregisters from the settings manager and the location manager.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.repository.LocationsResource
import app.checkout4.CheckoutManager
import app.event.Event
import com.braronia.app.core.data.repository.StoreRepository
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.braronia.app.core.models.Location
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both location calls sit behind checkSelfPermission checks that lint cannot follow, so the
 * missing-permission warning is suppressed for the whole class.
 */
@SuppressLint("MissingPermission")
class LocationsViewModel(app: Application, val repository: StoreRepository) : AppViewModel(app) {

    val appSettings = CheckoutManager.getInstance(app)

    private val latLngMutable = MutableLiveData<LatLng?>()
    val latLng: LiveData<LatLng?> = latLngMutable

    private val locationMutable = MutableLiveData<Location?>()
    val location: LiveData<Location?> = locationMutable

    val locations = repository.store.observeCurrent(true) as LiveData<Location?>

    private val providerDisabledMutable = MutableLiveData<Event<Boolean>>()
    val providerDisabled: LiveData<Event<Boolean>> = providerDisabledMutable

    private val collectJob = repository.storeMultiLocationLive()
    /**
     * Created up front so getLocationChange has a listener to register; onCleared nulls it, so any
     * later getLocationChange call registers nothing.
     */
    private var locationListener: LocationChangeListener? = LocationChangeListener()

    // updateLatLng already drops fixes within 20 m; each position reloads the stored locations
    // sorted by distance, as LocationsFragment's list does.
    val distinctLatLng = latLng.switchMap { LocationsResource(viewModelScope, repository, it, null).resultLiveData }
    private var locationManager: LocationManager? = null

    init {
        // Paired with removeListener in onCleared so the manager does not keep this view model
        // after it is cleared.
        appSettings.addListener(this)
        locationManager = ContextCompat.getSystemService(app, LocationManager::class.java)
        var latLng: LatLng? = null
        if (ContextCompat.checkSelfPermission(getApplication<Application>(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val lastLocation = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            lastLocation?.let {
                latLng = LatLng(it.latitude, it.longitude)
            }
        }

        Logger.d("postNewLatLng from init")
        // Runs even when permission is missing or no fix is cached, so observers of latLng still
        // receive an initial null.
        updateLatLng(latLng)
    }

    fun updateLatLng(latLngVal: LatLng?) {
        // A null always passes through, as does the first fix after a null; the new point is
        // compared only with the value already applied on the main thread, not with a post still
        // pending.
        if(latLngVal == null || latLngMutable.value == null) {
            latLngMutable.postValue(latLngVal)
        } else {
            // The distance in metres is truncated to Long, so 20.9 m becomes 20 and is dropped,
            // while 21.4 m becomes 21 and is posted.
            val distance = SphericalUtil.computeDistanceBetween(latLngVal, latLngMutable.value).toLong()
            Logger.d("computeDistanceBetween latLngs : " + distance)
            if (distance > 20L) {
                latLngMutable.postValue(latLngVal)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        appSettings.removeListener(this)
        locationListener?.let {
            locationManager?.removeUpdates(it)
        }
        locationListener = null
        locationManager = null
    }

    fun getLocationChange() {
        viewModelScope.launch {
            // requestLocationUpdates without an explicit Looper delivers callbacks on the calling
            // thread's Looper, so registration is done on Main.
            withContext(Dispatchers.Main) {
                if (ContextCompat.checkSelfPermission(
                        getApplication<Application>(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    locationListener?.let {
                        try {
                            // Asks for updates at most every 30 ms and only after the device moves
                            // 1000 m.
                            locationManager?.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                30L,
                                1000f,
                                it
                            )
                        } catch (e: Exception) {
                            // A failed registration is only logged, leaving latLng at its last
                            // value.
                            Logger.e(e)
                        }
                    }

                } else {
                    Logger.d("postNewLatLng from getLocationChange")
                    // Without permission, the position is cleared so the list falls back to a null
                    // location.
                    updateLatLng(null)
                }
            }
        }
    }

    inner class LocationChangeListener : android.location.LocationListener {
        override fun onLocationChanged(p0: android.location.Location) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val latLng = LatLng(p0.latitude, p0.longitude)
                    Logger.d("postNewLatLng from onLocationChanged")
                    updateLatLng(latLng)
                }
            }
        }

        override fun onStatusChanged(p0: String?, p1: Int, p2: Bundle?) {
            Logger.d("onStatusChanged p0 $p0 p1 $p1 p2 ${p2.toString()}")
        }

        override fun onProviderEnabled(p0: String) {
            // Re-registers when GPS comes back, so tracking resumes without a UI call.
            getLocationChange()
            Logger.d("onProviderEnabled p0 $p0")
        }

        override fun onProviderDisabled(p0: String) {
            // Event wraps the flag so each disable is handled once.
            providerDisabledMutable.postValue(Event(true))
            Logger.d("onProviderDisabled p0 $p0")
        }

    }

    class ViewModelFactory(
            private val application: Application
    ) : ViewModelProvider.Factory {

        /**
         * Builds a fresh StoreRepository for each view model; any other requested class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            if (modelClass.isAssignableFrom(LocationsViewModel::class.java)) {
                val repository = StoreRepository(application)
                @Suppress("UNCHECKED_CAST")
                return LocationsViewModel(application, repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
