/*
 * Holds a reusable UPDATE that sets current on menus with a matching uuid; the flag is parameter 1
 * and the uuid parameter 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetMenuCurrentStatement extends SharedSQLiteStatement {
    public SetMenuCurrentStatement(RoomDatabase bridgeDatabase) {
        super(bridgeDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE menus SET current=? WHERE uuid=?";
    }
}
