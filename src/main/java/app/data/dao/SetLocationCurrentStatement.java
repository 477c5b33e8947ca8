/*
 * Holds a reusable UPDATE that sets the current flag on locations with a matching uuid; parameter
 * 1 is the flag and parameter 2 the uuid.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetLocationCurrentStatement extends SharedSQLiteStatement {
    public SetLocationCurrentStatement(RoomDatabase bridgeDatabase) {
        super(bridgeDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE locations SET current=? WHERE uuid=?";
    }
}
