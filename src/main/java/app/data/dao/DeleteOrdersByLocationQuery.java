/*
 * Holds the reusable SQL that OrderDaoImpl.deleteByLocation runs after binding a location uuid to
 * its single placeholder.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOrdersByLocationQuery extends SharedSQLiteStatement {

    public DeleteOrdersByLocationQuery(RoomDatabase database) {
        super(database);
    }

    @java.lang.Override
    public String createQuery() {
       return "DELETE FROM orders_v2 WHERE location_uuid=?";
    }
}
