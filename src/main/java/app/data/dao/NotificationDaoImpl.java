/*
 * Implements NotificationDao on Room with blocking calls. Each write asserts it is not inside a
 * suspending transaction, runs in an explicit transaction, and commits only if the statement
 * returns normally. Reads either return a NotificationLiveData paging source over the
 * notifications table or run a COUNT query directly. The shared delete statement and insert
 * adapter are created once in the constructor, while markAllDisplayed compiles and closes its own
 * statement on every call.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.OrderNotification;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationDaoImpl extends NotificationDao {
  public final RoomDatabase database;

    public final NotificationInsertAdapter insertAdapter;

    public final NotificationDeleteQuery deleteAdapter;

    public NotificationDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter=(new NotificationInsertAdapter(__db));
        new AtomicBoolean(false);
        this.deleteAdapter=(new NotificationDeleteQuery(__db));
    }

    @Override
    public final void deleteByUserId(String userId){
        // Each write calls assertNotSuspendingTransaction() and beginTransaction() first. The finally block calls endTransaction() whether or not the write
        // throws.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt=this.deleteAdapter.acquire();
        if(userId==null)
            stmt.bindNull(1);
            else
            stmt.bindString(1,userId);

        // setTransactionSuccessful() is reached only when executeUpdateDelete() returns normally.
        this.database.beginTransaction();

        try{
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
            // release(stmt) hands the shared delete statement back for reuse after the transaction
            // has ended.
            this.deleteAdapter.release(stmt);
        }

    }

    @Override
    public final void markAllDisplayed(String userId){
        this.database.assertNotSuspendingTransaction();
        // Compiled fresh on each call instead of shared, which is why it is closed in the finally
        // block below.
        final SupportSQLiteStatement stmt=this.database.compileStatement("UPDATE notifications SET isDisplayed = 1 WHERE user_id=?");
        stmt.bindString(1,userId);
        this.database.beginTransaction();
        try{
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
            try{
                // An IOException from close() is swallowed, so a close failure never masks the
                // outcome of the update.
                stmt.close();
            }catch(IOException ignored){
            }
        }
    }

    @Override
    public final NotificationLiveData getNotifications(String userId){
        final RoomSQLiteQuery _statement=RoomSQLiteQuery.acquire("SELECT * FROM notifications  WHERE user_id=? ORDER BY created_at DESC", 1);

        // A null userId goes through bindNull instead of bindString.
        if(userId==null){
            _statement.bindNull(1);
        }else{
            _statement.bindString(1,userId);
        }

        // The paging source receives the bound statement and the table name. No query runs at this
        // point.
        return new NotificationLiveData(_statement,this.database, "notifications");

    }

    @Override
    public final void insert(OrderNotification main){
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try{
            // Binding for the single entity is done by NotificationInsertAdapter, which replaces
            // any conflicting row.
            this.insertAdapter.insert(main);
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
        }

    }

    @Override
    public final void insertAll(ArrayList<OrderNotification> orders){
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try{
            // The whole list is written before setTransactionSuccessful(). If one item throws, it is skipped for all of
            // them.
            this.insertAdapter.insert(orders);
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
        }

    }

    @Override
    public final int countByDisplayed(String userId,boolean displayed){
        // ORDER BY has no effect on a COUNT(*) result.
        RoomSQLiteQuery _statement=RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notifications  WHERE user_id=?  AND isDisplayed =? ORDER BY created_at DESC", 2);

        _statement.bindString(1,userId);

        // Booleans are stored as integers, so true is bound as 1 and false as 0. This matches how
        // NotificationInsertAdapter writes isDisplayed.
        final int _tmpDisplayed=displayed ? 1 : 0;
        _statement.bindLong(2, (long) _tmpDisplayed);

        this.database.assertNotSuspendingTransaction();
        Cursor cursor=this.database.query(_statement);

        try{
            int _result;
            // COUNT(*) returns one row. The 0 fallback covers a cursor that has no rows.
            if(cursor.moveToFirst()){
                _result=cursor.getInt(0);
            }else{
                _result=0;
            }

           return _result;
        }finally{
            cursor.close();
            // The acquired query is released after the cursor closes, so it is not used again
            // after this call.
            _statement.release();
        }

    }


}
