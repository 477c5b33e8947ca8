/*
 * Holds the ordering-time screen's state as LiveData: a schedule map from day label to time
 * labels, the chosen day and time, hour strings and availability flags. The constructor registers
 * with the shared CheckoutManager, then wires the derived streams with switchMap: dayOptions from
 * schedule through DayListMapper, timeOptions from selectedDay, and scheduleAvailableLive from
 * availabilityEvent. It then launches five loaders in viewModelScope. onCleared removes the
 * manager registration.
 */
package app.checkout.orderingtime;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.base.AppViewModel;
import app.checkout4.CheckoutManager;
import app.event.Event;
import app.event.UiState;
import app.model.OrderType;
import app.repository.CheckoutRepository;
import app.map.ValueHolder;

import com.braronia.app.core.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class OrderingTimeViewModel extends AppViewModel {

    public final CheckoutManager checkoutManager;

    /**
     * Keys are day labels as shown and values are their time labels. DayListMapper parses the
     * keys, and the timeOptions lookup uses them unchanged.
     */
    public final MutableLiveData<HashMap<String, ArrayList<String>>> schedule;

    /**
     * Written by DayListMapper with postValue, so the new day arrives on the main thread later,
     * not during the mapping call.
     */
    public final MutableLiveData<Event<String>> selectedDay;

    public final MutableLiveData<Event<String>> selectedTime;

    public final MutableLiveData<String> mutableStoreHours;

    public final MutableLiveData storeHours;

    public final MutableLiveData<String> mutableTodayHours;

    public final MutableLiveData todayHours;

    public final MutableLiveData<Event<Boolean>> availabilityEvent;

    public final MutableLiveData<Boolean> scheduleAvailable;

    public final MutableLiveData<Event<ValueHolder<Boolean>>> checkStates;

    public final MutableLiveData checkStatesLive;

    public final LiveData dayOptions;

    public final LiveData<ArrayList<String>> timeOptions;
    public final LiveData scheduleAvailableLive;

    public static final class Factory implements ViewModelProvider.Factory {
        public final Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // Accepts OrderingTimeViewModel or any supertype of it, building it with a new
            // CheckoutRepository each time; any other class gets IllegalArgumentException.
            if (cls.isAssignableFrom(OrderingTimeViewModel.class)) {
                Application application = this.application;
                return (T) new OrderingTimeViewModel(application, new CheckoutRepository(application));
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public OrderingTimeViewModel(Application application, CheckoutRepository checkoutRepository) {
        super(application);
        // One manager per application, obtained through its companion; this view model registers
        // as its listener below.
        this.checkoutManager = CheckoutManager.Companion.getInstance(application);
        this.schedule = new MutableLiveData<>();
        MutableLiveData<Event<String>> dayData = new MutableLiveData<>(null);
        this.selectedDay = dayData;

        MutableLiveData<Event<String>> timeData = new MutableLiveData<>(null);
        this.selectedTime = timeData;
        MutableLiveData<String> labelData = new MutableLiveData<>();
        // mutableStoreHours/storeHours, mutableTodayHours/todayHours and checkStates/checkStatesLive
        // each name one shared object, so a write through one is seen through the other.
        this.mutableStoreHours = labelData;
        this.storeHours = labelData;
        MutableLiveData<String> hoursData = new MutableLiveData<>();
        this.mutableTodayHours = hoursData;
        this.todayHours = hoursData;
        MutableLiveData<Event<Boolean>> availabilityData = new MutableLiveData<>();
        this.availabilityEvent = availabilityData;
        this.scheduleAvailable = new MutableLiveData<>();
        MutableLiveData<Event<ValueHolder<Boolean>>> completionData = new MutableLiveData<>();
        this.checkStates = completionData;
        this.checkStatesLive = completionData;
        CheckoutManager checkoutManager = this.checkoutManager;
        // Undone by removeListener in onCleared.
        checkoutManager.addListener(this);

        // dayOptions follows schedule and timeOptions follows selectedDay. DayListMapper handing
        // the chosen day to selectedDay is what drives the times list.
        DayListMapper dayListMapper = new DayListMapper(this, 0);
        // switchMap runs the mapper only while dayOptions has an active observer, so a new
        // schedule posts selectedDay only then.
        this.dayOptions = Transformations.switchMap(this.schedule, value -> (LiveData<Object>) dayListMapper.apply(value));

        // The times of the chosen day; no day or no schedule gives none.
        this.timeOptions = Transformations.switchMap(dayData, day -> {
            // The schedule is read when the day changes, not watched; a new schedule still
            // refreshes the times because DayListMapper posts selectedDay again. A day D1 present
            // in the map gives D1's list, and a day missing from the map gives null.
            HashMap<String, ArrayList<String>> times = this.schedule.getValue();
            return new MutableLiveData<>(day == null || times == null ? null : times.get(day.content));
        });

        // scheduleAvailableLive follows availabilityEvent, not scheduleAvailable. DayListMapper
        // type 1 decides which source is shown.
        DayListMapper availabilityMapper = new DayListMapper(this, 1);
        // An event holding TRUE makes the shown value a fixed false; any other event makes it
        // follow scheduleAvailable.
        this.scheduleAvailableLive = Transformations.switchMap(availabilityData, value -> (LiveData<Object>) availabilityMapper.apply(value));
        // Each loader gets this view model and runs as its own coroutine in viewModelScope, which
        // cancels it when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TimeLabelLoader(this).load(continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ScheduleTimesLoader(this).load(continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TodayHoursLoader(this).load(continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StoreOpenChecker(this).load(continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ClosedOrderLoader(this).load(continuation));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.checkoutManager.removeListener(this);
    }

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
