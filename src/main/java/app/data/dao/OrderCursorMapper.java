/*
 * Paging source for orders, whose convertRows turns each row of a query result into an OrderV2. It
 * looks up each column's index once, then walks the cursor forward from its current position.
 * Every column is read with a null check, so SQL NULL becomes a Java null, and the values go into
 * a new OrderV2 through its setters. The constructor only passes the query, database and table
 * names on to RoomPagingSource.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.paging.RoomPagingSource;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronia.app.core.models.OrderV2;

import java.util.ArrayList;

/**
 * Depends on the query result having every column name looked up in convertRows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderCursorMapper extends RoomPagingSource<OrderV2> {
    // Table names are passed as varargs; the constructor adds no state of its own.
    public OrderCursorMapper(final RoomSQLiteQuery sourceQuery,
            final RoomDatabase db, final String... tables) {
        super(sourceQuery,db,tables);
    }

    // Builds a new list on each call and does not close the cursor.
    @NonNull
    @Override
    public final ArrayList<OrderV2> convertRows(@NonNull final Cursor cursor) {
        // Column indexes are looked up by name once, before the loop, so each row is read by
        // index. A column renamed or aliased in the query must be renamed here too. An absent column
        // makes getColumnIndexOrThrow throw.
        final int _cursorIndexOfUuid = j1.b_2.a(cursor, "uuid");
        final int _cursorIndexOfCustomerName = j1.b_2.a(cursor, "customer_name");
        final int _cursorIndexOfPaymentStatus = j1.b_2.a(cursor, "payment_status");
        final int _cursorIndexOfPaymentMethod = j1.b_2.a(cursor, "payment_method");
        final int _cursorIndexOfOriginalPaymentMethod = j1.b_2.a(cursor, "original_payment_method");
        final int _cursorIndexOfTitle = j1.b_2.a(cursor, "title");
        final int _cursorIndexOfNote = j1.b_2.a(cursor, "note");
        final int _cursorIndexOfOrdertype = j1.b_2.a(cursor, "ordertype");
        final int _cursorIndexOfOrderTypeLabel = j1.b_2.a(cursor, "order_type_label");
        final int _cursorIndexOfSpecialInstructions = j1.b_2.a(cursor, "special_instructions");
        final int _cursorIndexOfScheduledTime = j1.b_2.a(cursor, "scheduled_time");
        final int _cursorIndexOfTaxRemoved = j1.b_2.a(cursor, "is_tax_removed");
        final int _cursorIndexOfAmount = j1.b_2.a(cursor, "amount");
        final int _cursorIndexOfTipAmount = j1.b_2.a(cursor, "tip_amount");
        final int _cursorIndexOfTaxAmount = j1.b_2.a(cursor, "tax_amount");
        final int _cursorIndexOfDeliveryFee = j1.b_2.a(cursor, "delivery_fee");
        final int _cursorIndexOfServiceFee = j1.b_2.a(cursor, "service_fee");
        final int _cursorIndexOfRefundedAmount = j1.b_2.a(cursor, "refunded_amount");
        final int _cursorIndexOfDeliveryName = j1.b_2.a(cursor, "delivery_name");
        final int _cursorIndexOfServiceFeeName = j1.b_2.a(cursor, "service_fee_name");
        final int _cursorIndexOfPointsUsed = j1.b_2.a(cursor, "points_used");
        final int _cursorIndexOfChannel = j1.b_2.a(cursor, "channel");
        final int _cursorIndexOfPrinted = j1.b_2.a(cursor, "is_printed");
        final int _cursorIndexOfCreatedAtHf = j1.b_2.a(cursor, "created_at_hf");
        final int _cursorIndexOfCreatedAt = j1.b_2.a(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = j1.b_2.a(cursor, "updated_at");
        // Only the names matter here, not the order of the lookups; each must match a column or
        // alias the query returns.
        final int _cursorIndexOfLocationUuid = j1.b_2.a(cursor, "location_uuid");
        // getCount sizes the list up front. The loop reads from the cursor's current position, so
        // the list holds every row only when the cursor starts before the first row.
        java.util.ArrayList<OrderV2> _result = new java.util.ArrayList<OrderV2>(cursor.getCount());
        // moveToNext returns false after the last row, which ends the loop; an empty cursor gives
        // an empty list.
        while(cursor.moveToNext()) {
            final OrderV2 _item;
            final @Nullable String _tmpUuid;
            // Every column follows this pattern: isNull is checked first, so NULL maps to null
            // rather than to a value produced by the typed getter.
            if (cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
            } else {
                _tmpUuid = cursor.getString(_cursorIndexOfUuid);
            }
            final @Nullable String _tmpCustomerName;
            if (cursor.isNull(_cursorIndexOfCustomerName)) {
                _tmpCustomerName = null;
            } else {
                _tmpCustomerName = cursor.getString(_cursorIndexOfCustomerName);
            }
            final @Nullable String _tmpPaymentStatus;
            if (cursor.isNull(_cursorIndexOfPaymentStatus)) {
                _tmpPaymentStatus = null;
            } else {
                _tmpPaymentStatus = cursor.getString(_cursorIndexOfPaymentStatus);
            }
            final @Nullable String _tmpPaymentMethod;
            if (cursor.isNull(_cursorIndexOfPaymentMethod)) {
                _tmpPaymentMethod = null;
            } else {
                _tmpPaymentMethod = cursor.getString(_cursorIndexOfPaymentMethod);
            }
            final @Nullable String _tmpOriginalPaymentMethod;
            if (cursor.isNull(_cursorIndexOfOriginalPaymentMethod)) {
                _tmpOriginalPaymentMethod = null;
            } else {
                _tmpOriginalPaymentMethod = cursor.getString(_cursorIndexOfOriginalPaymentMethod);
            }
            final @Nullable String _tmpTitle;
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            final @Nullable String _tmpNote;
            if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
            } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
            }
            // ordertype and order_type_label are two separate columns, each read as its own
            // string.
            final @Nullable String _tmpOrdertype;
            if (cursor.isNull(_cursorIndexOfOrdertype)) {
                _tmpOrdertype = null;
            } else {
                _tmpOrdertype = cursor.getString(_cursorIndexOfOrdertype);
            }
            final @Nullable String _tmpOrderTypeLabel;
            if (cursor.isNull(_cursorIndexOfOrderTypeLabel)) {
                _tmpOrderTypeLabel = null;
            } else {
                _tmpOrderTypeLabel = cursor.getString(_cursorIndexOfOrderTypeLabel);
            }
            final @Nullable String _tmpSpecialInstructions;
            if (cursor.isNull(_cursorIndexOfSpecialInstructions)) {
                _tmpSpecialInstructions = null;
            } else {
                _tmpSpecialInstructions = cursor.getString(_cursorIndexOfSpecialInstructions);
            }
            // scheduled_time is kept as the raw string; no date parsing happens here.
            final @Nullable String _tmpScheduledTime;
            if (cursor.isNull(_cursorIndexOfScheduledTime)) {
                _tmpScheduledTime = null;
            } else {
                _tmpScheduledTime = cursor.getString(_cursorIndexOfScheduledTime);
            }
            // is_tax_removed is decoded in two steps: NULL stays null, 0 becomes false, and any
            // other integer becomes true. Example: a stored 2 gives true.
            final @Nullable Boolean _tmpTaxRemoved;
            final @Nullable Integer _tmp;
            if (cursor.isNull(_cursorIndexOfTaxRemoved)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(_cursorIndexOfTaxRemoved);
            }
            if (_tmp == null) {
                _tmpTaxRemoved = null;
            } else {
                _tmpTaxRemoved = _tmp != 0;
            }
            // Money columns are read as Long without scaling, so each setter receives exactly the
            // stored number.
            final @Nullable Long _tmpAmount;
            if (cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
            } else {
                _tmpAmount = cursor.getLong(_cursorIndexOfAmount);
            }
            final @Nullable Long _tmpTipAmount;
            if (cursor.isNull(_cursorIndexOfTipAmount)) {
                _tmpTipAmount = null;
            } else {
                _tmpTipAmount = cursor.getLong(_cursorIndexOfTipAmount);
            }
            final @Nullable Long _tmpTaxAmount;
            if (cursor.isNull(_cursorIndexOfTaxAmount)) {
                _tmpTaxAmount = null;
            } else {
                _tmpTaxAmount = cursor.getLong(_cursorIndexOfTaxAmount);
            }
            final @Nullable Long _tmpDeliveryFee;
            if (cursor.isNull(_cursorIndexOfDeliveryFee)) {
                _tmpDeliveryFee = null;
            } else {
                _tmpDeliveryFee = cursor.getLong(_cursorIndexOfDeliveryFee);
            }
            final @Nullable Long _tmpServiceFee;
            if (cursor.isNull(_cursorIndexOfServiceFee)) {
                _tmpServiceFee = null;
            } else {
                _tmpServiceFee = cursor.getLong(_cursorIndexOfServiceFee);
            }
            final @Nullable Long _tmpRefundedAmount;
            if (cursor.isNull(_cursorIndexOfRefundedAmount)) {
                _tmpRefundedAmount = null;
            } else {
                _tmpRefundedAmount = cursor.getLong(_cursorIndexOfRefundedAmount);
            }
            final @Nullable String _tmpDeliveryName;
            if (cursor.isNull(_cursorIndexOfDeliveryName)) {
                _tmpDeliveryName = null;
            } else {
                _tmpDeliveryName = cursor.getString(_cursorIndexOfDeliveryName);
            }
            final @Nullable String _tmpServiceFeeName;
            if (cursor.isNull(_cursorIndexOfServiceFeeName)) {
                _tmpServiceFeeName = null;
            } else {
                _tmpServiceFeeName = cursor.getString(_cursorIndexOfServiceFeeName);
            }
            // points_used is read with getInt and boxed as Integer.
            final @Nullable Integer _tmpPointsUsed;
            if (cursor.isNull(_cursorIndexOfPointsUsed)) {
                _tmpPointsUsed = null;
            } else {
                _tmpPointsUsed = cursor.getInt(_cursorIndexOfPointsUsed);
            }
            final @Nullable String _tmpChannel;
            if (cursor.isNull(_cursorIndexOfChannel)) {
                _tmpChannel = null;
            } else {
                _tmpChannel = cursor.getString(_cursorIndexOfChannel);
            }
            // is_printed is read as a String, unlike is_tax_removed, so the setter receives the
            // column's text form and not a Boolean.
            final @Nullable String _tmpPrinted;
            if (cursor.isNull(_cursorIndexOfPrinted)) {
                _tmpPrinted = null;
            } else {
                _tmpPrinted = cursor.getString(_cursorIndexOfPrinted);
            }
            final @Nullable String _tmpCreatedAtHf;
            if (cursor.isNull(_cursorIndexOfCreatedAtHf)) {
                _tmpCreatedAtHf = null;
            } else {
                _tmpCreatedAtHf = cursor.getString(_cursorIndexOfCreatedAtHf);
            }
            // created_at and updated_at, like created_at_hf, are passed on as strings without
            // conversion.
            final @Nullable String _tmpCreatedAt;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
            } else {
                _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
            }
            final @Nullable String _tmpUpdatedAt;
            if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
            } else {
                _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final @Nullable String _tmpLocationUuid;
            if (cursor.isNull(_cursorIndexOfLocationUuid)) {
                _tmpLocationUuid = null;
            } else {
                _tmpLocationUuid = cursor.getString(_cursorIndexOfLocationUuid);
            }
            // The object is built with the no-argument constructor and filled only after every
            // column of the row has been read.
            _item = new OrderV2();
            _item.setUuid(_tmpUuid);
            _item.setCustomerName(_tmpCustomerName);
            _item.setPaymentStatus(_tmpPaymentStatus);
            _item.setPaymentMethod(_tmpPaymentMethod);
            _item.setOriginalPaymentMethod(_tmpOriginalPaymentMethod);
            _item.setTitle(_tmpTitle);
            _item.setNote(_tmpNote);
            _item.setOrdertype(_tmpOrdertype);
            _item.setOrderTypeLabel(_tmpOrderTypeLabel);
            _item.setSpecialInstructions(_tmpSpecialInstructions);
            _item.setScheduledTime(_tmpScheduledTime);
            _item.setTaxRemoved(_tmpTaxRemoved);
            _item.setAmount(_tmpAmount);
            _item.setTipAmount(_tmpTipAmount);
            _item.setTaxAmount(_tmpTaxAmount);
            _item.setDeliveryFee(_tmpDeliveryFee);
            _item.setServiceFee(_tmpServiceFee);
            _item.setRefundedAmount(_tmpRefundedAmount);
            _item.setDeliveryName(_tmpDeliveryName);
            _item.setServiceFeeName(_tmpServiceFeeName);
            _item.setPointsUsed(_tmpPointsUsed);
            _item.setChannel(_tmpChannel);
            _item.setPrinted(_tmpPrinted);
            _item.setCreatedAtHf(_tmpCreatedAtHf);
            _item.setCreatedAt(_tmpCreatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            // The location_uuid column goes into setLocationId; the property name differs from the
            // column name.
            _item.setLocationId(_tmpLocationUuid);
            _result.add(_item);
        }
        // Rows keep the cursor's order.
        return _result;
    }
}
