/*
 * Maps every row of a prepared Room query into a list of LocationConfig objects. Text columns for
 * payment methods, order types and categories are turned into objects through the DAO's
 * converters. The list keeps cursor order and is empty when no rows match. The cursor is always
 * closed, while the query itself is released only in finalize.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.data.converters.Converters;
import app.model.LocationConfig;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeliveryOptionQuery implements Callable {
    public final LocationDao2 dao;
    public final RoomSQLiteQuery statment;
 
    public DeliveryOptionQuery(LocationDao2 dao, RoomSQLiteQuery statment) {
        this.dao = dao;
        this.statment = statment;
    }

    // The query is released once this callable is no longer referenced
    @Override
    public final void finalize() {
        this.statment.release();
    }

    @Override
    public final Object call() {
        // The database and converters are read once from the DAO and reused for every row.
        RoomDatabase database = this.dao.__db;
        Converters converters = this.dao.__converters;
        Cursor cursor = database.query(this.statment);
        try {
            int indexUuid = j1.b_2.a(cursor, "uuid");
            int indexTitle = j1.b_2.a(cursor, "title");
            int indexSubTitle = j1.b_2.a(cursor, "subTitle");
            int indexDataSource = j1.b_2.a(cursor, "dataSource");
            int indexSortOrder = j1.b_2.a(cursor, "sortOrder");

            int indexPaymentMethods = j1.b_2.a(cursor, "paymentMethods");
            int indexOrderTypes = j1.b_2.a(cursor, "orderTypes");
            int indexCat = j1.b_2.a(cursor, "categories");
            int indexMinAm = j1.b_2.a(cursor, "minAmount");
            int indexMaxAm = j1.b_2.a(cursor, "maxAmount");
            int indexHours = j1.b_2.a(cursor, "customHours");
            int indexId = j1.b_2.a(cursor, "locationId");
            int indexCurrent = j1.b_2.a(cursor, "current");
            // Presized to the row count, so the list does not grow while it is filled.
            ArrayList<LocationConfig> options = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LocationConfig item = new LocationConfig();
                String value = cursor.isNull(indexUuid) ? null : cursor.getString(indexUuid);
                item.setUuid(value);
                item.setTitle(cursor.isNull(indexTitle) ? null : cursor.getString(indexTitle));

                item.setSubTitle(cursor.isNull(indexSubTitle) ? null : cursor.getString(indexSubTitle));
                item.setDataSource(cursor.isNull(indexDataSource) ? null : cursor.getString(indexDataSource));
                // sortOrder, minAmount and maxAmount keep NULL as null instead of 0. The amounts
                // are read as long, so large values are not cut down to int.
                item.setSortOrder( ( cursor.isNull(indexSortOrder) ? null : cursor.getInt(indexSortOrder)));
                String stringPaymentMethods = cursor.isNull(indexPaymentMethods) ? null : cursor.getString(indexPaymentMethods);
                item.setPaymentMethods( converters.toPaymentMethods(stringPaymentMethods));
                // Order types are decoded by toUuidRefs, so a change to that converter's format
                // also affects this column.
                item.setOrderTypes(converters.toUuidRefs( (  cursor.isNull(indexOrderTypes) ? null : cursor.getString(indexOrderTypes))));

                item.setCategories( converters.toCategories(cursor.isNull(indexCat) ? null : cursor.getString(indexCat)));
                item.setMinAmount( (   cursor.isNull(indexMinAm) ? null : cursor.getLong(indexMinAm)));
                item.setMaxAmount( (   cursor.isNull(indexMaxAm) ? null : cursor.getLong(indexMaxAm)));
                item.setCustomHours(cursor.isNull(indexHours) ? null : cursor.getString(indexHours));

                item.setLocationId( cursor.isNull(indexId) ? null : cursor.getString(indexId));
                // active is set from the current column without a null check: 0 gives false and
                // any other value gives true.
                item.active =  cursor.getInt(indexCurrent)  != 0;

                options.add( item);
            }
            return options;
        } finally {
            cursor.close();
        }
    }
}
