/*
 * Orders modifier groups by ascending sort order; compareValues puts a null sort order before any
 * non-null one.
 */
package app.modifiers;

import app.model.ModifierGroupDetail;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GroupSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((ModifierGroupDetail) o1).getSortOrder(),
            ((ModifierGroupDetail) o2).getSortOrder());
    }
}
