package app.checkout.orderingtime;

import kotlin.collections.CollectionsKt;
import androidx.arch.core.util.Function;
import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;

import app.event.Event;
import app.format.DateComparator;
import app.format.StringUtils;
import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Type 0 turns the schedule map into ordered day labels. Any other type maps an availability Event
 * to the Boolean source to show.
 */
public final class DayListMapper implements Function<Object, Object> {

    public final int type;

    public final OrderingTimeViewModel viewModel;

    @Override
    public final Object apply(Object obj) {
        Object state;
        Object mapped;
        OrderingTimeViewModel orderingTimeViewModel = this.viewModel;
        switch (this.type) {
            case 0:
                HashMap hashMap = (HashMap) obj;
                String str = null;
                // A null or empty schedule yields a holder of null, not an empty list.
                if (hashMap == null || hashMap.isEmpty()) {
                    mapped = new MutableLiveData<>(null);
                } else {
                    String str2 = (String) orderingTimeViewModel.checkoutManager.getScheduleInfo().getFirst();
                    Set keySet = hashMap.keySet();
                    ArrayList arrayList = new ArrayList();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM dd", Locale.US);
                    ArrayList arrayList2 = new ArrayList();
                    Calendar instance = Calendar.getInstance();
                    if (keySet != null) {
                        for (Object key : keySet) {
                            // Keys matching "Today" are skipped here and put back at the front
                            // later.
                            if (!StringsKt.equals((String) key, "Today", true)) {
                                try {
                                    // The pattern has no year and parses in Locale.US. A key that
                                    // fails to parse is logged and dropped from the list.
                                    Date parse = simpleDateFormat.parse((String) key);
                                    Calendar instance2 = Calendar.getInstance();
                                    if (parse != null) {
                                        instance2.setTime(parse);
                                    }
                                    instance2.set(1, instance.get(1));
                                    // Dates already past this year belong to next year
                                    if (instance2.getTime().before(instance.getTime())) {
                                        // The parsed time is midnight and is compared with the
                                        // current moment, so a key naming the current calendar day
                                        // also lands before now and moves to next year.
                                        instance2.set(1, instance.get(1) + 1);
                                    }
                                    arrayList2.add(instance2.getTime());
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }
                            }
                        }
                    }
                    if (arrayList2.size() > 1) {
                        CollectionsKt.sortWith(arrayList2, new DateComparator<>());
                    }
                    Iterator it = arrayList2.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        int next = index + 1;
                        // Labels are formatted back with the key pattern and stored in sorted
                        // order at indices 0, 1, 2 and so on.
                        arrayList.add(index, simpleDateFormat.format((Date) it.next()));
                        index = next;
                    }
                    // Only a single "Today" key counts
                    if (keySet != null) {
                        Iterator it2 = keySet.iterator();
                        boolean found = false;
                        Object match = null;
                        while (true) {
                            if (it2.hasNext()) {
                                Object next = it2.next();
                                if (StringsKt.equals((String) next, "Today", true)) {
                                    if (found) {
                                        // A second "Today" match exits with str still null, so no
                                        // "Today" entry is added at all.
                                        break;
                                    } else {
                                        match = next;
                                        found = true;
                                    }
                                }
                            } else {
                                if (found) {
                                    str = (String) match;
                                }
                                break;
                            }
                        }
                    }
                    if (str != null) {
                        arrayList.add(0, "Today");
                    }
                    int selectedIndex = 0;
                    if (StringUtils.isNotEmpty(arrayList)) {
                        // indexOf gives -1 when the stored day is not in the list. The next step
                        // then falls back to index 0, which is "Today" when present.
                        selectedIndex = arrayList.indexOf(str2);
                    }
                    if (arrayList.size() > 0) {
                        orderingTimeViewModel.selectedDay.postValue(new Event<>(arrayList.get(selectedIndex >= 0 ? selectedIndex : 0)));
                    }
                    mapped = new MutableLiveData<>(arrayList);
                }
                return mapped;
            default:
                Event event = (Event) obj;
                // A TRUE event swaps in a new holder fixed at FALSE. Anything else, including null
                // content, switches back to the shared availability.
                if (Objects.equals(event.content, Boolean.TRUE)) {
                    state = new MutableLiveData<>(Boolean.FALSE);
                } else {
                    state = orderingTimeViewModel.availability;
                }
                return state;
        }
    }

    public DayListMapper(OrderingTimeViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }
}
