/*
 * Runs the order remote-key DAO's shared delete statement inside one transaction, with the table
 * name "orders" bound to its first placeholder. It returns Unit on success.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClearOrdersCallable implements Callable {
    public final OrderRemoteKeyDaoImpl dao;
    public final String table;


    @Override
    public final Object call() {
        OrderRemoteKeyDaoImpl OrderRemoteKeyDaoImpl = this.dao;
        SharedSQLiteStatement deleteQuery = OrderRemoteKeyDaoImpl.deleteAdapter;
        SupportSQLiteStatement stmpt = deleteQuery.acquire();
        String deletionTable =  this.table;
        if ( deletionTable ==  null) {
            stmpt.bindNull(1);
        } else {
            stmpt.bindString(1,  deletionTable);
        }
        RoomDatabase database = OrderRemoteKeyDaoImpl.database;
        database.beginTransaction();
        try {
            stmpt.executeUpdateDelete();
            database.setTransactionSuccessful();
            // Unit is returned only after the transaction is marked successful. If the delete
            // throws, endTransaction rolls back and the exception propagates.
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            deleteQuery.release(stmpt);
        }
    }

    /**
     * The table name is fixed here, so every instance targets "orders".
     */
    public ClearOrdersCallable( OrderRemoteKeyDaoImpl dao) {
        this.dao = dao;
        this.table = "orders";
    }
}
