package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Has no placeholders, so OrderDaoImpl.deleteAll binds nothing before executeUpdateDelete().
 */
public final class DeleteAllOrdersQuery extends SharedSQLiteStatement {

    public DeleteAllOrdersQuery(RoomDatabase database) {
        super(database);
    }

    @java.lang.Override
    public String createQuery() {
       return "DELETE FROM orders_v2";
    }
}
