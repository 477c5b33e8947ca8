/*
 * Holds a reusable UPDATE that sets current on menus belonging to any location whose current flag
 * matches; the new value is bound first.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetMenuCurrentByLocationStatement extends SharedSQLiteStatement {
    public SetMenuCurrentByLocationStatement(RoomDatabase bridgeDatabase) {
        super(bridgeDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE menus SET current=? WHERE locationId IN  ( SELECT uuid from locations WHERE current=?)";
    }
}
