/*
 * Application-wide view model that reloads app settings from the JSON stored under app_settings in
 * the secret_shared_prefs preferences, and passes network state to the UI. The constructor
 * registers it as a preference listener and launches loadAppSettingsCoroutine in viewModelScope.
 * Each later write of that key starts another load, and onCleared removes the listener. Network
 * state arrives two ways: postNetworkState posts into networkEvents, while addNetworkListener
 * builds a NetworkStateReceiver that register and unregisterNetworkReceiver attach to connectivity
 * broadcasts. loadCachedSettings parses the same preference JSON on the calling thread, and the
 * checkout callbacks take no action here.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.braronia.app.core.data.db.SooDatabase;
import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;

import app.checkout.callbacks.TrackManager;
import app.checkout4.CheckoutManager;
import app.coroutines.CoroutineLauncher;
import app.event.Event;
import app.event.UiState;
import logging.Logger;
import app.map.MapAddressController;
import app.model.AppConfig;
import app.model.Coupon;
import app.model.OrderType;
import app.network.NetworkStateReceiver;
import app.network.response.ApiResponse;
import app.network.response.Resource2;
import app.network2.ApiService;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public class AppViewModel extends AndroidViewModel implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        CheckoutManager.CheckoutListener {

    public final Application application;
    /**
     * Null until addNetworkListener creates it. Registering and unregistering both act on
     * whichever receiver the field holds at that moment.
     */
    public NetworkStateReceiver netReceiver;
    public final TrackManager trackManager;

    /**
     * Each field ending in Public is the same LiveData object as its partner, so a value posted
     * through one reaches observers of the other.
     */
    public final MutableLiveData<Event<Boolean>> networkEvents;
    public final MutableLiveData networkEventsPublic;

    public final MutableLiveData<Event<Resource2<Boolean>>> connectivityEvents;
    public final MutableLiveData connectivityEventsPublic;

    public final MutableLiveData<String> appSettingsMessages;
    public final MutableLiveData appSettingsMessagesPublic;

    public final MutableLiveData<AppConfig> appSettingsLive;
    public final MutableLiveData appSettingsLivePublic;

    public final MutableLiveData loadingState;

    public AppViewModel(Application application) {
        super(application);

        this.application = application;

        trackManager = TrackManager.Companion.getInstance(application);

        networkEvents = new MutableLiveData<>();
        networkEventsPublic = networkEvents;

        connectivityEvents = new MutableLiveData<>();
        connectivityEventsPublic = connectivityEvents;

        appSettingsMessages = new MutableLiveData<>();
        appSettingsMessagesPublic = appSettingsMessages;

        appSettingsLive = new MutableLiveData<>();
        appSettingsLivePublic = appSettingsLive;

        loadingState = new MutableLiveData<>();

        // This file name must match the one used in onCleared; otherwise the listener is looked up
        // on different preferences and is never removed.
        SharedPreferences sharedPref =
                application.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE);

        if (sharedPref != null) {
            sharedPref.registerOnSharedPreferenceChangeListener(this);
        }

        // Runs the first settings load. The job belongs to viewModelScope, so it is cancelled when
        // the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAppSettingsCoroutineKt.loadAppSettingsCoroutine(this, continuation));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Only the app_settings key starts a reload, and writes to other keys in the same file are
        // ignored. Objects.equals also accepts a null key, which does not match.
        if (Objects.equals("app_settings", key)) {
            Logger.logDebug("getAppSettings from prefs");

            // Each matching write starts a new load, and nothing cancels an earlier one still
            // running, so loads can overlap.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadAppSettingsCoroutineKt.loadAppSettingsCoroutine(this, continuation));
        }
    }

    @Override
    public void onCleared() {

        SharedPreferences sharedPref = this.application == null
                ? null
                : this.application.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE);

        // Undoes the registration made in the constructor, so preference writes after clearing no
        // longer call back into this view model.
        if (sharedPref != null) {
            sharedPref.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * postValue may be called from any thread and delivers on the main thread. Several posts made
     * before delivery leave only the last one to be observed.
     */
    public final void postNetworkState(boolean state) {
        networkEvents.postValue(new Event<>(state));
    }

    /**
     * Returns the AppConfig parsed from the stored app_settings JSON, or null when nothing is
     * stored or parsing throws. All the work, including the database and service setup before the
     * read, runs on the caller's thread.
     */
    public final AppConfig loadCachedSettings() {
        Context app = application;

        SooDatabase database = SooDatabase.provider.getDatabase(app);
        database.getModifierDao();
        database.getSettingsDao();
        database.getOrderDao();
        database.getCategoryDao();

        // The merchant id from resources becomes part of the path of the first service's base
        // address.
        String merchantId = app.getString(R.string.merchant_identifier);

        // the last argument is the bit mask of the parameters left at their defaults
        ApiService networkService = (ApiService) CoroutineLauncher.providePlacesApi(
                app, "https://api-v2.menu-platform.example/v2/group-merchants/" + merchantId + "/", 56);

        database.getSettingsDao();
        database.getAddressDao();

        MapAddressController mapCtrl =
                MapAddressController.getInstance(app);

        ApiService backupNetService = (ApiService) CoroutineLauncher.providePlacesApi(
                null, "https://api.menu-hub.example/v2/public/", 57);

        String str = null;
        AppConfig settings = null;
        SharedPreferences sharedPref = app.
                getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE);

        if (sharedPref != null) {
            str = sharedPref.
                    getString("app_settings", null);
        }

        if (str != null) {
            try {
                // Malformed JSON makes Gson throw. The exception is logged and settings stays
                // null, so the caller gets null rather than an error.
                settings = new Gson().fromJson(str, AppConfig.class);
            } catch (Exception e) {
                Logger.logError(e);
            }
        }

        return settings;
    }

    public final void registerNetworkReceiver(Context context) {
        // addNetworkListener must run first, because it creates the receiver registered here for
        // connectivity-change broadcasts.
        context.registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public final void addNetworkListener(Context context, NetworkStateReceiver.LoadingCallbacks listener) {

        // Each call builds a new receiver holding only this listener and replaces the field.
        // Register it after this call, and unregister it before calling again, since both methods
        // use only the current field.
        netReceiver = new NetworkStateReceiver();

        Logger.logDebug("addListener() - listeners.add(networkStateReceiverListener) + notifyState(networkStateReceiverListener);");

        netReceiver.listeners.add(listener);

        Boolean isConnected = netReceiver.isConnected;

        // The listener is told at once only when the receiver already knows the state: true calls
        // showLoading, false calls hideLoading, and null calls neither.
        if (isConnected != null) {

            if (isConnected.equals(true)) {
                listener.showLoading();
            } else {
                listener.hideLoading();
            }
        }
    }

    ////////////////////////////////////////////
    // Network
    ////////////////////////////////////////////

    public final void unregisterNetworkReceiver(Context context) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch logs it, so calling this twice, or before registering, does not
        // crash.
        try {
            context.unregisterReceiver(netReceiver);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onOrderTypesChanged(ArrayList<OrderType> data) {
        // stub
    }

    @Override
    public void onDeliveryChanged(Pair<Boolean, Address> data) {
        // stub
    }

    @Override
    public void onTipSettingsChanged() {
        // stub
    }

    @Override
    public void onTipAmountChanged() {
        // stub
    }

    @Override
    public void onPaymentSelected(UiState selectedPaymentMethod) {
        // stub
    }

    @Override
    public void onUserChanged(User data) {
        // stub
    }

    @Override
    public void onCouponApplied(ApiResponse<Coupon> response) {
        // stub
    }

    @Override
    public void onPointsChanged(ApiResponse.Success result) {
        // stub
    }

    @Override
    public void onPaymentMethodsChanged(ArrayList<UiState> data) {
        // stub
    }

    @Override
    public void onCheckoutReady() {
        // stub
    }

    @Override
    public void onScheduleChanged(String data, String from, String to) {
        // stub
    }

    // ---- start and account view models ----

    /** The application, which the view models read as their context. */
    public final Context getContext() {
        return application;
    }
}
