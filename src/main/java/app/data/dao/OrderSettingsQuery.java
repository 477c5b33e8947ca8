/*
 * Loads one LocationConfig from LocationDao2's database by running a held RoomSQLiteQuery and
 * mapping only the first result row. Each call opens and closes its own cursor, while the
 * statement outlives calls and is released in finalize. Text columns are copied with null kept,
 * and numeric columns go into boxed Integer or Long. Three stored text columns go to Converters to
 * build payment methods, order types and categories. The current column becomes the active flag.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.data.converters.Converters;
import app.model.LocationConfig;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

public final class OrderSettingsQuery implements Callable<LocationConfig> {
    public final LocationDao2 owner;
    public final RoomSQLiteQuery statement;

    // The query may be run more than once, so it is released only when this task is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public LocationConfig call() {
        final LocationDao2 dao = owner;
        final RoomDatabase db = dao.__db;
        // Stays null when the query returns no rows, so callers must treat null as no config
        // found.
        LocationConfig result = null;
        // The query runs on the calling thread, with no main-thread check here.
        final Cursor cursor = db.query(this.statement);
        try {
            // All thirteen columns are resolved before any row is checked, so a schema mismatch
            // throws even when the result is empty.
            final int uuidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int subTitleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
            final int dataSourceIdx = CursorUtil.getColumnIndexOrThrow(cursor, "dataSource");
            final int sortOrderIdx = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            final int paymentMethodsJsonIdx = CursorUtil.getColumnIndexOrThrow(cursor, "paymentMethods");
            final int orderTypesJsonIdx = CursorUtil.getColumnIndexOrThrow(cursor, "orderTypes");
            final int categoriesJsonIdx = CursorUtil.getColumnIndexOrThrow(cursor, "categories");
            final int minAmountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "minAmount");
            final int maxAmountIdx = CursorUtil.getColumnIndexOrThrow(cursor, "maxAmount");
            final int customHoursIdx = CursorUtil.getColumnIndexOrThrow(cursor, "customHours");
            final int locationIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            final int currentIdx = CursorUtil.getColumnIndexOrThrow(cursor, "current");
            // Only the first row is used. If the query matches several rows, the rest are ignored,
            // so the ordering in the SQL decides which row is returned.
            if (cursor.moveToFirst()) {
                final LocationConfig _result = new LocationConfig();
                String tmpUuid;
                if (cursor.isNull(uuidIdx)) {
                    tmpUuid = null;
                } else {
                    tmpUuid = cursor.getString(uuidIdx);
                }
                _result.setUuid(tmpUuid);
                String tmpTitle;
                if (cursor.isNull(titleIdx)) {
                    tmpTitle = null;
                } else {
                    tmpTitle = cursor.getString(titleIdx);
                }
                _result.setTitle(tmpTitle);
                String tmpSubTitle;
                if (cursor.isNull(subTitleIdx)) {
                    tmpSubTitle = null;
                } else {
                    tmpSubTitle = cursor.getString(subTitleIdx);
                }
                _result.setSubTitle(tmpSubTitle);
                String tmpDataSource;
                if (cursor.isNull(dataSourceIdx)) {
                    tmpDataSource = null;
                } else {
                    tmpDataSource = cursor.getString(dataSourceIdx);
                }
                _result.setDataSource(tmpDataSource);
                // sortOrder is boxed, so a NULL stays null rather than reading as 0.
                final Integer tmpSortOrder;
                if (cursor.isNull(sortOrderIdx)) {
                    tmpSortOrder = null;
                } else {
                    tmpSortOrder = cursor.getInt(sortOrderIdx);
                }
                _result.setSortOrder(tmpSortOrder);
                String tmpPaymentMethods;
                if (cursor.isNull(paymentMethodsJsonIdx)) {
                    tmpPaymentMethods = null;
                } else {
                    tmpPaymentMethods = cursor.getString(paymentMethodsJsonIdx);
                }
                // The payment methods text, or null, is parsed by Converters.toPaymentMethods.
                // What a null input produces is decided by that converter.
                _result.setPaymentMethods(Converters.toPaymentMethods(tmpPaymentMethods));
                String tmpOrderTypes;
                if (cursor.isNull(orderTypesJsonIdx)) {
                    tmpOrderTypes = null;
                } else {
                    tmpOrderTypes = cursor.getString(orderTypesJsonIdx);
                }
                // The orderTypes text goes through Converters.toUuidRefs.
                _result.setOrderTypes(Converters.toUuidRefs(tmpOrderTypes));
                String tmpCategories;
                if (cursor.isNull(categoriesJsonIdx)) {
                    tmpCategories = null;
                } else {
                    tmpCategories = cursor.getString(categoriesJsonIdx);
                }
                _result.setCategories(Converters.toCategories(tmpCategories));
                // Both amounts are read as 64-bit integers and kept boxed, so a missing minimum or
                // maximum is null and distinct from 0.
                final Long tmpMinAmount;
                if (cursor.isNull(minAmountIdx)) {
                    tmpMinAmount = null;
                } else {
                    tmpMinAmount = cursor.getLong(minAmountIdx);
                }
                _result.setMinAmount(tmpMinAmount);
                final Long tmpMaxAmount;
                if (cursor.isNull(maxAmountIdx)) {
                    tmpMaxAmount = null;
                } else {
                    tmpMaxAmount = cursor.getLong(maxAmountIdx);
                }
                _result.setMaxAmount(tmpMaxAmount);
                String tmpCustomHours;
                if (cursor.isNull(customHoursIdx)) {
                    tmpCustomHours = null;
                } else {
                    tmpCustomHours = cursor.getString(customHoursIdx);
                }
                // customHours is copied as raw text, with no conversion.
                _result.setCustomHours(tmpCustomHours);
                String tmpLocationId;
                if (cursor.isNull(locationIdIdx)) {
                    tmpLocationId = null;
                } else {
                    tmpLocationId = cursor.getString(locationIdIdx);
                }
                _result.setLocationId(tmpLocationId);
                final int tmpActive;
                // current is read without a null check: 0 gives false and any nonzero value gives
                // true. The flag is written straight to the active field, not through a setter.
                tmpActive = cursor.getInt(currentIdx);
                _result.active = tmpActive != 0;
                result = _result;
            }
            // The finally block closes the cursor before the caller receives the result. The
            // statement is not released here, so call can run again.
            return result;
        } finally {
            cursor.close();
        }
    }

    public OrderSettingsQuery(final LocationDao2 owner, final RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }
}
