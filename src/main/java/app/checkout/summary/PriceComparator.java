/*
 * Orders kotlin Pairs by their first element read as a Double; the second element plays no part.
 */
package app.checkout.summary;

import java.util.Comparator;

import kotlin.Pair;

import kotlin.comparisons.ComparisonsKt;
import slider.pager.ViewFinder;

public final class PriceComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Each argument must be a Pair whose first value is a Double or null, or the casts throw
        // ClassCastException.
        return ViewFinder.compareValues((Double) ((Pair) obj).getFirst(), (Double) ((Pair) obj2).getFirst());
    }
}
