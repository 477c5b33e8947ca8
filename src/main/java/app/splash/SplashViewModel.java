/*
 * Drives the splash screen. It starts the initial load and exposes the config Resource2 through
 * status, plus a Boolean mappedStatus derived from it. It listens to the shared CheckoutManager
 * from construction until onCleared. Construction also subscribes the device to a merchant
 * broadcast topic and logs the cached splash URL. reloadSplash restarts the load unless the
 * current status value is 1 or 3.
 */
package app.splash;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.base.AppViewModel;
import app.checkout4.CheckoutManager;
import app.model.AppConfig;
import app.network.response.Resource2;
import app.repository.CheckoutRepository;
import slider.pager.ViewFinder;
import status.ResourceStatus;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.messaging.ktx.MessagingKt;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogFormatter;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SplashViewModel extends AppViewModel {

    public final CheckoutManager configManager;
    public final CheckoutRepository repository;

    /**
     * Transformations.map computes this lazily, only while mappedStatus itself is observed.
     */
    public final LiveData<Boolean> mappedStatus;

    /**
     * statusData and status are the same object, as are splashUrlData and splashUrl, so a write
     * through either name reaches observers of the other.
     */
    public final MutableLiveData<Resource2<AppConfig>> statusData;
    public final MutableLiveData<Resource2<AppConfig>> status;

    public final MutableLiveData<Pair<User, Boolean>> splashUrlData;
    public final MutableLiveData<Pair<User, Boolean>> splashUrl;


    public static final class SplashViewModelFactory implements ViewModelProvider.Factory {

        public final Application application;

        public SplashViewModelFactory(Application $application) {
            application = $application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts SplashViewModel and any of its supertypes, so a request for
            // ViewModel itself also receives a SplashViewModel; unrelated classes throw. Each
            // creation builds a new CheckoutRepository.
            if (modelClass.isAssignableFrom(SplashViewModel.class)) {
                return (T) new SplashViewModel(application, new CheckoutRepository(application));
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

    public SplashViewModel(Application app, CheckoutRepository $repository) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        repository = $repository;

        // The registration below pairs with removeListener in onCleared.
        configManager = CheckoutManager.Companion.getInstance(app);
        MutableLiveData<Resource2<AppConfig>> liveData = new MutableLiveData<>();
        statusData = liveData;
        status = liveData;

        this.splashUrlData = new MutableLiveData<>();
        splashUrl = splashUrlData;

        configManager.addListener(this);

        // True once the settings load succeeds with a config that neither maintenance nor a
        // required update stops; the splash then loads the logged user.
        mappedStatus = Transformations.map(status, resource -> resource.status == ResourceStatus.SUCCESS
                && !ViewFinder.isMaintenance(resource.data) && !ViewFinder.isUpdateRequired(resource.data));
        // The first config load starts as soon as the view model exists, without any call from the
        // fragment.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new InitializationLoad(this).invoke(continuation));

        // The topic is "broadcast_" followed by the merchant_identifier string resource; a failed
        // subscription is only logged.
        String topic = LogFormatter.concat("broadcast_",
                app.getString(R.string.merchant_identifier));

        MessagingKt.getMessaging(Firebase.INSTANCE).subscribeToTopic(topic).addOnCompleteListener(new TaskFailureLogger());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogSplashUrlTask(app, this, null));

    }

    public final void reloadSplash() {
        Resource2<AppConfig> value = statusData.getValue();
        // A missing value counts as 0, so a call before any status exists launches a load; only
        // the values 1 and 3 block it.
        if ((value == null ? 0 : value.status) != 3) {
            Resource2<AppConfig> inValue = statusData.getValue();
            if ((inValue == null ? 0 : inValue.status) != 1) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new InitializationLoad(this).invoke(continuation));
            }
        }
    }



    @Override
    public final void onCleared() {
        super.onCleared();
        configManager.removeListener(this);
    }
}
