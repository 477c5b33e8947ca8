/*
 * Compares two Date values by their millisecond times through ViewFinder.compareValues. Passing
 * anything other than a Date throws ClassCastException.
 */
package app.format;

import kotlin.comparisons.ComparisonsKt;
import slider.pager.ViewFinder;

import java.util.Comparator;
import java.util.Date;

public final class DateComparator<T> implements Comparator
{
    @Override
    public final int compare(Object a, Object b)
    {
        // earlier dates first
        return ViewFinder.compareValues(((Date) a).getTime(), ((Date) b).getTime());
    }

}
