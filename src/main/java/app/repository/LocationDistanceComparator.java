/*
 * Orders elements by Location.getDistance using ViewFinder.compareValues. Each element is cast to
 * Location, so any other type throws ClassCastException.
 */
package app.repository;

import com.braronia.app.core.models.Location;

import slider.pager.ViewFinder;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LocationDistanceComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ViewFinder.compareValues(((Location) t).getDistance(), ((Location) t2).getDistance());
    }
}
