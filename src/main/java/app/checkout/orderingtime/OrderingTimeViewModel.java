package app.checkout.orderingtime;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import app.base.AppViewModel;
import app.bridge.CallbackDispatcher;
import app.checkout4.CheckoutManager;
import app.event.Event;
import app.event.UiState;
import app.model.OrderType;
import app.repository.CheckoutRepository;
import util.CoroutineLauncher;
import app.map.ValueHolder;

import com.braronia.app.core.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Registers itself with the CheckoutManager instance in the constructor and unregisters in
 * onCleared. Both calls must stay paired, or the manager keeps the cleared model as a listener.
 */
public final class OrderingTimeViewModel extends AppViewModel {

    public final CheckoutManager checkoutManager;

    public final h0_2<HashMap<String, ArrayList<String>>> schedule;

    public final h0_2<Event<String>> selectedDay;

    public final h0_2<Event<String>> selectedTime;

    public final h0_2<String> labelSource;

    public final h0_2 label;

    public final h0_2<String> hoursSource;

    public final h0_2 hours;

    public final h0_2<Event<Boolean>> availabilityEvent;

    public final h0_2<Boolean> availability;

    public final h0_2<Event<ValueHolder<Boolean>>> completionSource;

    public final h0_2 completion;

    public final f0_2 days;

    public final f0_2 times;
    public final f0_2 scheduleAvailable;

    public static final class Factory implements ViewModelProvider.Factory {
        public final Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // Only OrderingTimeViewModel or one of its supertypes can be created; any other class
            // throws.
            if (cls.isAssignableFrom(OrderingTimeViewModel.class)) {
                Application application = this.application;
                return (T) new OrderingTimeViewModel(application, new CheckoutRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public OrderingTimeViewModel(Application application, CheckoutRepository checkoutRepository) {
        super(application);
        this.checkoutManager = CheckoutManager.Companion.getInstance(application);
        this.schedule = new h0_2<>();
        h0_2<Event<String>> dayData = new h0_2<>(null);
        this.selectedDay = dayData;

        h0_2<Event<String>> timeData = new h0_2<>(null);
        this.selectedTime = timeData;
        h0_2<String> labelData = new h0_2<>();
        // labelSource/label, hoursSource/hours and completionSource/completion each name one
        // shared object, so a write through one is seen through the other.
        this.labelSource = labelData;
        this.label = labelData;
        h0_2<String> hoursData = new h0_2<>();
        this.hoursSource = hoursData;
        this.hours = hoursData;
        h0_2<Event<Boolean>> availabilityData = new h0_2<>();
        this.availabilityEvent = availabilityData;
        this.availability = new h0_2<>();
        h0_2<Event<ValueHolder<Boolean>>> completionData = new h0_2<>();
        this.completionSource = completionData;
        this.completion = completionData;
        CheckoutManager checkoutManager = this.checkoutManager;
        checkoutManager.addListener(this);

        // days follows schedule and times follows selectedDay. DayListMapper handing the chosen
        // day to selectedDay is what drives the times list.
        this.days = CoroutineLauncher.switchMap(this.schedule, new DayListMapper(this, 0));

        this.times = CoroutineLauncher.switchMap(dayData, new CallbackDispatcher(this, 12));

        // scheduleAvailable follows availabilityEvent, not availability. DayListMapper type 1
        // decides which source is shown.
        this.scheduleAvailable = CoroutineLauncher.switchMap(availabilityData, new DayListMapper(this, 1));
        // Every field is assigned before the loaders receive this, so no loader can see a field
        // that is still unassigned.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimeLabelLoader(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScheduleTimesLoader(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TodayHoursLoader(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoreOpenChecker(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClosedOrderLoader(this, null));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.checkoutManager.removeListener(this);
    }

    /**
     * These checkout callbacks leave the screen state unchanged.
     */
    @Override
    public final void onOrderTypesChanged(ArrayList<OrderType> arrayList) {
    }

    @Override
    public final void onPaymentMethodsChanged(ArrayList<UiState> arrayList) {
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
    }

    @Override
    public final void onUserChanged(User user) {
    }
}
