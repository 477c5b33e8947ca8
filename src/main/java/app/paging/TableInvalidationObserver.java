package app.paging;

import app.bridge.o;

import java.util.Set;

/**
 * Each observer is tied to one paging source and to the tables it was built with.
 */
public final class TableInvalidationObserver extends o.c_2 {
    public final RoomPagingSource source;
    // Invalidates the paging source when an observed table changes.
    @Override
    public final void a(Set tables) {
        source.a.a();

    }
    public TableInvalidationObserver(String[] tables, RoomPagingSource source) {
        super(tables);
        this.source=source;
    }
}
