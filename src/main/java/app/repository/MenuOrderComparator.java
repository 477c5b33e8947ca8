/*
 * Orders LocationConfig items by their getSortOrder value through ViewFinder.compareValues; any
 * other type passed in fails the casts.
 */
package app.repository;

import app.model.LocationConfig;
import slider.pager.ViewFinder;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class MenuOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ViewFinder.compareValues(((LocationConfig) t).getSortOrder(), ((LocationConfig) t2).getSortOrder());
    }
}
