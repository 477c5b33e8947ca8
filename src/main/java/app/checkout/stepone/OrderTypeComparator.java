/*
 * Orders OrderType items by their delivery flag, so an ascending sort puts non-delivery types
 * before delivery types.
 */
package app.checkout.stepone;

import java.util.Comparator;

import app.model.OrderType;
import kotlin.comparisons.ComparisonsKt;

public final class OrderTypeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((OrderType) a).isDelivery(), ((OrderType) b).isDelivery());
    }
}
