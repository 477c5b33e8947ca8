/*
 * Keeps one store's settings, its opening status per store ID and its stock data, and turns them
 * into a checkout status and per-item stock counts. Registered listeners are told to reload
 * through onDataChanged. Adding the first listener triggers a notify, and every notify made while
 * listeners exist restarts a five-minute timer whose finish notifies again, so the data refreshes
 * periodically until the last listener is removed. The Companion is given StoreManagerConstructor
 * to build the instance from a Context.
 */
package app.store;

import android.content.Context;
import android.os.CountDownTimer;

import app.checkout.payload.ItemRef;
import app.checkout4.CheckoutMessage;
import app.format.LazyWithArg;
import app.format.StringUtils;

import com.braronia.app.core.models.Announcement;
import com.braronia.app.core.models.StockData;
import com.braronia.app.core.models.StockElement;
import com.braronia.app.core.models.StoreSettings;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ComponentHelper;
import unnamed.LogFormatter;

public final class StoreManager {
    public static final class Companion extends LazyWithArg<StoreManager, Context> {
        public Companion() {
            super(StoreManagerConstructor.instance);
        }
    }

    public static final Companion companion = new Companion();
    public final Context context;
    /**
     * Starts as an empty StoreSettings rather than null; only a later assignment of null makes
     * getStatus report Unknown.
     */
    public StoreSettings storeSettings;
    public StockData stockData;
    public final ArrayList<Listener> listeners;
    public final CountDownTimer refreshTimer;
    /**
     * Maps a store ID to an hours status string; it is null until filled, and null again after
     * resetLocation.
     */
    public HashMap<String, String> hoursByStoreId;

    public final boolean isOpen(String id) {
        Map hours = hoursByStoreId;
        String status = hours != null ? (String) hours.get(id) : null;
        Logger.debug(ComponentHelper.concatStrings("Hours status ", status, " for ID ", id));
        // Only an exact "close" counts as closed; a missing map, an unknown ID or any other status
        // reports open.
        return Intrinsics.areEqual(status, "close") ? false : true;
    }

    /**
     * Checks the cases in priority order. No settings gives Unknown and an open store gives Open.
     * A closed store that accepts orders gives the closed message with the scheduling line. A
     * hidden menu gives Close with the store's own message, and anything else gives NoCheckout
     * with the plain closed message. Every result except Unknown and Close carries the
     * announcement.
     */
    public final CheckoutMessage getStatus() {
        String message;
        Announcement announcement = null;
        if (storeSettings == null) {
            return new CheckoutMessage.Unknown(0);
        }
        if (storeSettings.getStoreIsOpen() == true) {
            StoreSettings storeSettings = this.storeSettings;
            return new CheckoutMessage.Open(storeSettings != null ? storeSettings.getAnnouncement() : null, 1);
        }
        StoreSettings storeSettings2 = this.storeSettings;
        if (storeSettings2 != null && storeSettings2.getAcceptOrdersWhenClosed() == true) {
            String message3 = this.buildClosedMessage(true);
            StoreSettings storeSettings3 = this.storeSettings;
            if (storeSettings3 != null) announcement = storeSettings3.getAnnouncement();
            return new CheckoutMessage.AcceptOrderWhenClosed(message3, announcement);
        }
        StoreSettings storeSettings4 = this.storeSettings;
        if (storeSettings4 != null && storeSettings4.getHideMenu()) {
            StoreSettings storeSettings5 = this.storeSettings;
            return new CheckoutMessage.Close(storeSettings5 != null ? storeSettings5.getMessage() : null);
        }
        message = this.buildClosedMessage(false);
        StoreSettings storeSettings9 = this.storeSettings;
        if (storeSettings9 != null) {
            announcement = storeSettings9.getAnnouncement();
        }
        return new CheckoutMessage.NoCheckout(message, announcement);
    }

    /**
     * Joins lines with newlines. For example, with a store time of "9-5" and scheduling on, the
     * lines are the today-hours label, "9-5", the closed notice and the schedule notice. Without a
     * store time the message starts directly with the closed notice.
     */
    public final String buildClosedMessage(boolean showSchedulingOption) {
        StringBuilder stringBuilder = new StringBuilder();
        StoreSettings storeSettings = this.storeSettings;
        boolean hasStoreTime = StringUtils.isNotEmpty(storeSettings != null ? storeSettings.getStoreTime() : null);
        if (hasStoreTime) {
            stringBuilder.append(this.context.getString(R.string.lbl_today_hours));
            stringBuilder.append("\n");
            StoreSettings storeSettings2 = this.storeSettings;
            stringBuilder.append(storeSettings2 != null ? storeSettings2.getStoreTime() : null);
        }
        // The separator is added only after the hours lines, so without them the closed notice
        // becomes the first line.
        if (StringUtils.isNotEmpty(stringBuilder.toString())) {
            stringBuilder.append("\n");
        }
        stringBuilder.append(this.context.getString(R.string.online_ordering_currently_closed));
        if (showSchedulingOption) {
            stringBuilder.append("\n");
            stringBuilder.append(this.context.getString(R.string.schedule_available));
        }

        Intrinsics.checkNotNullExpressionValue(stringBuilder.toString(), "message.toString()");
        return stringBuilder.toString();
    }

    /**
     * Returns null when stock tracking is off, when stockData or its elements are missing, or when
     * no element's item ID equals id. Otherwise it returns the count of the first matching
     * element.
     */
    public final Long getStockCount(String id) {
        Long l = null;
        Intrinsics.checkNotNullParameter(id, "id");
        if (!isTrackingStock()) {
            return l;
        }

        StockData data = stockData;
        if (data != null) {
            final Iterable elements = data.getElements();
            if (elements != null) {
                Iterator iterator = elements.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next = iterator.next();
                    ItemRef item = ((StockElement) next).getItem();
                    // Elements without an item get a null ID and never match, since id is checked
                    // to be non-null.
                    String itemId = item != null ? item.getId() : null;
                    if (!Intrinsics.areEqual(itemId, id)) {
                        continue;
                    }

                    StockElement stockElement = (StockElement) next;
                    if (stockElement != null) {
                        l = stockElement.getStockCount();
                        break;
                    }
                    break;
                }

                return l;
            }
        }

        return l;
    }

    public final void notifyListeners() {
        Logger.debug(ComponentHelper.concatWithInt("Listeners size ", listeners.size()));
        // Only the first listener of each class is notified.
        HashSet list = new HashSet();
        // Collecting the targets first and calling them afterwards means a listener that adds or
        // removes listeners inside onDataChanged does not disturb this loop.
        ArrayList ts = new ArrayList();
        for (Object next : listeners) {
            if (list.add(((Listener) next).getClass())) {
                ts.add(next);
            }
        }
        for (Object item : ts) {
            ((Listener) item).onDataChanged();
        }

        // Each notify restarts the five-minute timer while any listener is registered, and the
        // timer's onFinish calls back here, which forms the periodic refresh loop.
        if (this.listeners.size() > 0) {
            Logger.debug("Restarting Data Timer");
            this.refreshTimer.start();
        }
    }

    public final void addListener(Listener listener) {
        // Null and already-registered listeners are not added again.
        if(listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        
        // When exactly one listener is registered after this call, data is refreshed right away,
        // which also starts the timer; with more listeners registered, the call waits for the next
        // cycle.
        if(this.listeners.size() == 1) {
            Logger.debug(LogFormatter.format("refreshing Data first (register) ", listener != null ? listener.getClass().getSimpleName() : null));
            this.notifyListeners();
        }
    }

    public final void removeListener(Listener listener) {
        if(listener != null && this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }

        // With no listeners left the timer is cancelled, which ends the periodic refresh until a
        // listener is added again.
        if(this.listeners.size() == 0) {
            Logger.debug("Cancel Data Timer");
            this.refreshTimer.cancel();
        }
    }

    /**
     * Drops the hours and stock of the previous location and tells the listeners, which load them
     * again for the new one.
     */
    public final void resetLocation() {
        hoursByStoreId = null;
        stockData = null;
        notifyListeners();
    }

    /**
     * Reports false when the settings are null.
     */
    public final boolean isTrackingStock() {
        StoreSettings settings = this.storeSettings;
        return settings != null ? settings.getTrackStock() : false;
    }
    
    /**
     * Callbacks for store data. In the code shown, notifyListeners calls only onDataChanged, and
     * StoreManagerInitJob calls onStatusChanged with the computed status.
     */
    public interface Listener {
        void onDataChanged();

        void onSettingsChanged();

        void onStatusChanged(CheckoutMessage checkoutMessage);

        void onStockChanged();
    }

    

    public StoreManager(Context context) {
        super();
        this.context = context;
        this.storeSettings = new StoreSettings();
        this.listeners = new ArrayList();
        // A five-minute timer whose one-second ticks do nothing; only onFinish matters,
        // re-notifying listeners, and that notify restarts the timer.
        this.refreshTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(5), TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onFinish() {
                StoreManager.this.notifyListeners();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
    }
}
