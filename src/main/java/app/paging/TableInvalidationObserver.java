/*
 * Room invalidation observer built over a set of table names, which on any reported change
 * invalidates the single RoomPagingSource given at construction.
 */
package app.paging;

import androidx.room.InvalidationTracker;

import java.util.Set;

public final class TableInvalidationObserver extends InvalidationTracker.Observer {
    public final RoomPagingSource source;
    // Invalidates the paging source when an observed table changes.
    @Override
    public final void onInvalidated(Set<String> tables) {
        source.invalidate();

    }
    public TableInvalidationObserver(String[] tables, RoomPagingSource source) {
        super(tables);
        this.source=source;
    }
}
