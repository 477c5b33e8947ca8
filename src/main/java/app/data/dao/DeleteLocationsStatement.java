/*
 * Supplies Room a reusable statement that removes every row from the locations table, with nothing
 * to bind.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLocationsStatement extends SharedSQLiteStatement {
    public DeleteLocationsStatement(RoomDatabase bridgeDatabase) {
        super(bridgeDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE from locations";
    }
}
