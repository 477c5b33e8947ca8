/*
 * Stores and loads orders in the orders_v2 table with blocking calls on the caller's thread. The
 * inserts share one OrderInsertionAdapter, and the two deletes share prebuilt statements that each
 * call acquires, binds, runs and releases. getOrder queries by uuid and copies the first row field
 * by field into a FullOrder. getOrdersByLocation only binds its query and hands it to an
 * OrderCursorMapper. Every method except getOrdersByLocation calls
 * assertNotSuspendingTransaction() before touching the database.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.braronia.app.core.models.FullOrder;
import com.braronia.app.core.models.OrderV2;

/**
 * Order storage over orders_v2. Every write sits between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only if
 * the statement did not throw.
 */
public final class OrderDaoImpl extends OrderDao {

    /**
     * The Room database that every helper below was built on. Each transaction and query in this
     * class goes through it.
     */
    public final RoomDatabase database;

    public final OrderInsertionAdapter insertionAdapter;

    public final DeleteAllOrdersQuery deleteAllQuery;

    public final DeleteOrdersByLocationQuery deleteByLocationQuery;

    /**
     * Builds the insert adapter and both delete statements once, so repeated calls reuse them
     * instead of preparing new ones.
     */
    public OrderDaoImpl(RoomDatabase database)
    {
        this.database = database;
        this.insertionAdapter = new OrderInsertionAdapter(database);
        this.deleteAllQuery = new DeleteAllOrdersQuery(database);
        this.deleteByLocationQuery = new DeleteOrdersByLocationQuery(database);
    }

    /**
     * Writes the whole list in one transaction. If any order fails to insert, endTransaction()
     * rolls back the ones already written, so the table gets either all of them or none.
     */
    @Override
    public final void insertOrders(final java.util.ArrayList orders) {
        RoomDatabase database = this.database;
        // Throws if the caller is inside a suspending Room transaction, which this blocking method
        // cannot join.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The list reaches the adapter as one Iterable. An empty list commits a transaction
            // that writes nothing.
            this.insertionAdapter.insert(orders);
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
        }
    }

    /**
     * Follows the same pattern as insertOrders for a single order. Because the adapter uses INSERT
     * OR REPLACE, an order that conflicts on a unique key overwrites the stored row.
     */
    @Override
    public final void insertOrder(final OrderV2 orderData) {
        RoomDatabase __db=this.database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.insertionAdapter.insert(orderData);
            __db.setTransactionSuccessful();
        }finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement deleteAllQuery = this.deleteAllQuery;
        // The statement from acquire() is handed back via release() in finally, after endTransaction(), on both paths.
        SupportSQLiteStatement acquiredQuery = deleteAllQuery.acquire();
        database.beginTransaction();
        try {
            acquiredQuery.executeUpdateDelete();
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
            deleteAllQuery.release(acquiredQuery);
        }
    }

    /**
     * Deletes the orders of one location. The parameter is bound before beginTransaction(), so
     * only executeUpdateDelete() runs inside the transaction.
     */
    @Override
    public final void deleteByLocation(final String uuid) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement deleteByLocationQuery = this.deleteByLocationQuery;
        SupportSQLiteStatement acquiredQuery = deleteByLocationQuery.acquire();
        String _tmp = uuid;
        // A null uuid binds NULL, and location_uuid=NULL is never true, so the delete then removes
        // nothing.
        if (_tmp == null) {
            acquiredQuery.bindNull(1);
        }else {
            acquiredQuery.bindString(1, _tmp);
        }
        database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful() is skipped and endTransaction() undoes
            // the delete.
            acquiredQuery.executeUpdateDelete();
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
            deleteByLocationQuery.release(acquiredQuery);
        }
    }

    /**
     * Loads one order by uuid inside a transaction and returns null when no row matches. The
     * pooled query object is released together with the cursor in the inner finally.
     */
    @Override
    public final FullOrder getOrder(final String uuid) {
        // The 1 is the number of ? placeholders in the SQL. A query with more parameters needs a
        // larger count.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM orders_v2 WHERE uuid =?", 1);
        int index = 1;
        String input = uuid;
        // A null uuid binds NULL, which uuid =NULL never matches, so getOrder then returns null.
        if (input == null) { // If the provided value is null
            statement.bindNull(1);
        }else {
            statement.bindString(index, input);
        }

        RoomDatabase _db = this.database;
        _db.assertNotSuspendingTransaction();
        _db.beginTransaction();
        try {
            // The cursor is opened inside the beginTransaction()/endTransaction() bracket. The inner finally closes it before
            // the outer finally runs endTransaction().
            final Cursor cursor = _db.query(statement);
            try {
                // Obtain column indexes
                final int _cursorIndexOfUuid= j1.b_2.a(cursor, "uuid");
                final int _cursorIndexOfCustomerName=j1.b_2.a(cursor, "customer_name");
                final int _cursorIndexOfPaymentStatus=j1.b_2.a(cursor, "payment_status");
                final int _cursorIndexOfPaymentMethod=j1.b_2.a(cursor, "payment_method");
                final int _cursorIndexOfOriginalPaymentMethod=j1.b_2.a(cursor, "original_payment_method");
                final int _cursorIndexOfTitle=j1.b_2.a(cursor, "title");
                final int _cursorIndexOfNote=j1.b_2.a(cursor, "note");
                final int _cursorIndexOfOrdertype=j1.b_2.a(cursor, "ordertype");
                final int _cursorIndexOfOrderTypeLabel=j1.b_2.a(cursor, "order_type_label");
                final int _cursorIndexOfSpecialInstructions=j1.b_2.a(cursor, "special_instructions");
                final int _cursorIndexOfScheduledTime=j1.b_2.a(cursor, "scheduled_time");
                final int _cursorIndexOfIsTaxRemoved=j1.b_2.a(cursor, "is_tax_removed");
                final int _cursorIndexOfAmount=j1.b_2.a(cursor, "amount");
                final int _cursorIndexOfTipAmount=j1.b_2.a(cursor, "tip_amount");
                final int _cursorIndexOfTaxAmount=j1.b_2.a(cursor, "tax_amount");
                final int _cursorIndexOfDeliveryFee=j1.b_2.a(cursor, "delivery_fee");
                final int _cursorIndexOfServiceFee=j1.b_2.a(cursor, "service_fee");
                final int _cursorIndexOfRefundedAmount=j1.b_2.a(cursor, "refunded_amount");
                final int _cursorIndexOfDeliveryName=j1.b_2.a(cursor, "delivery_name");
                final int _cursorIndexOfServiceFeeName=j1.b_2.a(cursor, "service_fee_name");
                final int _cursorIndexOfPointsUsed=j1.b_2.a(cursor, "points_used");
                final int _cursorIndexOfChannel=j1.b_2.a(cursor, "channel");
                final int _cursorIndexOfIsPrinted=j1.b_2.a(cursor, "is_printed");
                final int _cursorIndexOfCreatedAtHf=j1.b_2.a(cursor, "created_at_hf");
                final int _cursorIndexOfCreatedAt=j1.b_2.a(cursor, "created_at");
                final int _cursorIndexOfUpdatedAt=j1.b_2.a(cursor, "updated_at");
                final int _cursorIndexOfLocationUuid=j1.b_2.a(cursor, "location_uuid");
                // Declared final and set on both branches, so the compiler checks that no path
                // leaves it unassigned.
                final FullOrder _result;
                if (cursor.moveToFirst()) {
                    // Build the order from the first row
                    _result = new FullOrder();
                    // The text columns all follow one pattern: a NULL cell becomes null, and any
                    // other value is read with getString.
                    _result.setUuid(!cursor.isNull(_cursorIndexOfUuid) ? cursor.getString(_cursorIndexOfUuid) : null);
                    _result.setCustomerName(!cursor.isNull(_cursorIndexOfCustomerName) ? cursor.getString(_cursorIndexOfCustomerName) : null);
                    _result.setPaymentStatus(!cursor.isNull(_cursorIndexOfPaymentStatus) ? cursor.getString(_cursorIndexOfPaymentStatus) : null);
                    _result.setPaymentMethod(!cursor.isNull(_cursorIndexOfPaymentMethod) ? cursor.getString(_cursorIndexOfPaymentMethod) : null);
                    _result.setOriginalPaymentMethod(!cursor.isNull(_cursorIndexOfOriginalPaymentMethod) ? cursor.getString(_cursorIndexOfOriginalPaymentMethod) : null);
                    _result.setTitle(!cursor.isNull(_cursorIndexOfTitle) ? cursor.getString(_cursorIndexOfTitle) : null);
                    _result.setNote(!cursor.isNull(_cursorIndexOfNote) ? cursor.getString(_cursorIndexOfNote) : null);
                    _result.setOrdertype(!cursor.isNull(_cursorIndexOfOrdertype) ? cursor.getString(_cursorIndexOfOrdertype) : null);
                    _result.setOrderTypeLabel(!cursor.isNull(_cursorIndexOfOrderTypeLabel) ? cursor.getString(_cursorIndexOfOrderTypeLabel) : null);
                    _result.setSpecialInstructions(!cursor.isNull(_cursorIndexOfSpecialInstructions) ? cursor.getString(_cursorIndexOfSpecialInstructions) : null);
                    _result.setScheduledTime(!cursor.isNull(_cursorIndexOfScheduledTime) ? cursor.getString(_cursorIndexOfScheduledTime) : null);
                    // is_tax_removed is an integer flag: NULL stays null, 0 becomes false and any
                    // other value becomes true. So 1 gives TRUE and 0 gives FALSE, which matches
                    // what OrderInsertionAdapter binds.
                    final Integer _tmp_1;
                    if (cursor.isNull(_cursorIndexOfIsTaxRemoved)) {
                        _tmp_1 = null;
                    }else {
                        _tmp_1 = cursor.getInt(_cursorIndexOfIsTaxRemoved);
                    }
                    _result.setTaxRemoved(_tmp_1 == null ? null: (Boolean)(_tmp_1 != 0));
                    // The six money columns, amount through refunded_amount, are read as Long and
                    // keep NULL as null, so a missing value never shows up as 0.
                    Long _tmp_2;
                    if (cursor.isNull(_cursorIndexOfAmount)) {
                        _tmp_2 = null;
                    }else {
                        _tmp_2 = cursor.getLong(_cursorIndexOfAmount);
                    }
                    _result.setAmount(_tmp_2);
                    Long _tmp_3;
                    if (cursor.isNull(_cursorIndexOfTipAmount)) {
                        _tmp_3 = null;
                    }else {
                        _tmp_3 = cursor.getLong(_cursorIndexOfTipAmount);
                    }

                    _result.setTipAmount(_tmp_3 == null ? null: _tmp_3);
                    Long _tmp_4;
                    if (cursor.isNull(_cursorIndexOfTaxAmount)) {
                        _tmp_4 = null;
                    }else {
                        _tmp_4 = cursor.getLong(_cursorIndexOfTaxAmount);
                    }
                    _result.setTaxAmount(_tmp_4 == null ? null: _tmp_4);
                    Long _tmp_5;
                    if (cursor.isNull(_cursorIndexOfDeliveryFee)) {
                        _tmp_5 = null;
                    }else {
                        _tmp_5 = cursor.getLong(_cursorIndexOfDeliveryFee);
                    }
                    _result.setDeliveryFee(_tmp_5 == null ? null: _tmp_5);
                    Long _tmp_6;
                    if (cursor.isNull(_cursorIndexOfServiceFee)) {
                        _tmp_6 = null;
                    }else {
                        _tmp_6 = cursor.getLong(_cursorIndexOfServiceFee);
                    }
                    _result.setServiceFee(_tmp_6 == null ? null: _tmp_6);
                    Long _tmp_7;
                    if (cursor.isNull(_cursorIndexOfRefundedAmount)) {
                        _tmp_7 = null;
                    }else {
                        _tmp_7 = cursor.getLong(_cursorIndexOfRefundedAmount);
                    }

                    _result.setRefundedAmount(_tmp_7 == null ? null : _tmp_7);
                    _result.setDeliveryName(!cursor.isNull(_cursorIndexOfDeliveryName) ? cursor.getString(_cursorIndexOfDeliveryName) : null);
                    _result.setServiceFeeName(!cursor.isNull(_cursorIndexOfServiceFeeName) ? cursor.getString(_cursorIndexOfServiceFeeName) : null);
                    // points_used is read with getInt, the counterpart of the intValue() binding
                    // in OrderInsertionAdapter. NULL again stays null.
                    Integer _tmp_8;
                    if (cursor.isNull(_cursorIndexOfPointsUsed)) {
                        _tmp_8 = null;
                    }else {
                        _tmp_8 = cursor.getInt(_cursorIndexOfPointsUsed);
                    }
                    _result.setPointsUsed(_tmp_8);
                    _result.setChannel(!cursor.isNull(_cursorIndexOfChannel) ? cursor.getString(_cursorIndexOfChannel) : null);
                    // is_printed is read back as text, which matches the bindString write in
                    // OrderInsertionAdapter.
                    _result.setPrinted(!cursor.isNull(_cursorIndexOfIsPrinted) ? cursor.getString(_cursorIndexOfIsPrinted) : null);
                    _result.setCreatedAtHf(!cursor.isNull(_cursorIndexOfCreatedAtHf) ? cursor.getString(_cursorIndexOfCreatedAtHf) : null);
                    _result.setCreatedAt(!cursor.isNull(_cursorIndexOfCreatedAt) ? cursor.getString(_cursorIndexOfCreatedAt) : null);
                    _result.setUpdatedAt(!cursor.isNull(_cursorIndexOfUpdatedAt) ? cursor.getString(_cursorIndexOfUpdatedAt) : null);
                    // location_uuid feeds setLocationId, the same value OrderInsertionAdapter
                    // writes from getLocationId, so the field round-trips even though the names
                    // differ.
                    _result.setLocationId(!cursor.isNull(_cursorIndexOfLocationUuid) ? cursor.getString(_cursorIndexOfLocationUuid) : null);
                }else {
                    // When no row matches, the method still commits the empty read and returns
                    // null.
                    _result = null;
                }
                // setTransactionSuccessful() runs only after the row is fully mapped. A throw while mapping skips it.
                _db.setTransactionSuccessful();
                return _result;
            }finally {
                // Runs on every path once the cursor exists, including a throw while mapping. The
                // statement must not be touched after release().
                cursor.close();
                statement.release();
            }
        }finally {
            // Reached even when query() throws before the inner try begins, so the transaction
            // opened above is closed on every path.
            _db.endTransaction();
        }
    }

    /**
     * Prepares the location query without running it or checking the transaction state. The bound
     * statement goes to OrderCursorMapper and is not released here.
     */
    @Override
    public OrderCursorMapper getOrdersByLocation(final String locationUuid) {

        // Sorted by created_at descending, so the greatest created_at value for the location comes
        // first.
        String _sql = "SELECT * FROM orders_v2  WHERE location_uuid=? ORDER BY created_at DESC";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null location takes the bindNull branch, and location_uuid=NULL matches no rows.
        if (locationUuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, locationUuid);
        }
        // The mapper receives the bound statement, the database and a one-element table list
        // naming orders_v2.
        return new OrderCursorMapper(_statement, this.database, new String[]{"orders_v2"});
    }
}
