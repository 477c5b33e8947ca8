/*
 * Runs a Location query on LocationDao2's database and maps every result row to a Location. The
 * task owns its RoomSQLiteQuery and can be called repeatedly: each call opens and closes its own
 * cursor, and the statement is released only in finalize. Columns are resolved by name. Nullable
 * columns become Java null, integer flags become booleans, and the stored fraud tools text goes to
 * Converters.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.data.converters.Converters;
import androidx.room.util.CursorUtil;

import com.braronia.app.core.models.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocationListQuery implements Callable<List<Location>> {
    /**
     * Only the owner's __db field is used, to reach the database.
     */
    public final LocationDao2 owner;
    public final RoomSQLiteQuery statement;

    // The query may be run more than once, so it is released only when this task is collected.
    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public List<Location> call() {
        final LocationDao2 dao = owner;
        final RoomDatabase db = dao.__db;
        
        // The query runs on whichever thread invokes call, and nothing here checks for the main
        // thread.
        final Cursor cursor = db.query(statement);
        try {
            // Indices are resolved once, before the loop. getColumnIndexOrThrow throws if the
            // result set lacks a column, so the SQL behind statement must select all eighteen
            // names below, even when it matches no rows.
            final int currentIdx = CursorUtil.getColumnIndexOrThrow(cursor, "current");
            final int uuidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            // The merchant_uuid column fills the merchantId property.
            final int merchantIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "merchant_uuid");
            final int merchantPubKeyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "merchantPubKey");
            final int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int descIdx = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int linkIdx = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            final int apiLinkIdx = CursorUtil.getColumnIndexOrThrow(cursor, "apiLink");
            final int contactEmailIdx = CursorUtil.getColumnIndexOrThrow(cursor, "contactEmail");
            final int addressIdx = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int phoneIdx = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            final int latIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            final int lngIdx = CursorUtil.getColumnIndexOrThrow(cursor, "lng");
            final int enabledIdx = CursorUtil.getColumnIndexOrThrow(cursor, "is_enabled");
            final int fraudToolsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "merchantFraudTools");
            final int onDemandEnabledIdx = CursorUtil.getColumnIndexOrThrow(cursor, "onDemandDeliveriesEnabled");
            final int onDemandLabelIdx = CursorUtil.getColumnIndexOrThrow(cursor, "onDemandDeliveriesLabel");
            final int timeZoneIdx = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");

            final List<Location> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Location item = new Location();
                
                // current is read without a null check into a primitive flag. Any nonzero value is
                // true, so 1 and 2 both give true.
                item.setCurrent(cursor.getInt(currentIdx) != 0);
                item.setUuid(cursor.isNull(uuidIdx) ? null : cursor.getString(uuidIdx));
                item.setMerchantId(cursor.isNull(merchantIdIdx) ? null : cursor.getString(merchantIdIdx));
                item.setMerchantPubKey(cursor.isNull(merchantPubKeyIdx) ? null : cursor.getString(merchantPubKeyIdx));
                item.setName(cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx));
                item.setDescription(cursor.isNull(descIdx) ? null : cursor.getString(descIdx));
                item.setLink(cursor.isNull(linkIdx) ? null : cursor.getString(linkIdx));
                item.setApiLink(cursor.isNull(apiLinkIdx) ? null : cursor.getString(apiLinkIdx));
                item.setContactEmail(cursor.isNull(contactEmailIdx) ? null : cursor.getString(contactEmailIdx));
                item.setAddress(cursor.isNull(addressIdx) ? null : cursor.getString(addressIdx));
                item.setPhone(cursor.isNull(phoneIdx) ? null : cursor.getString(phoneIdx));
                // Coordinates are boxed, so a missing lat or lng stays null rather than becoming
                // 0.0, which is a real position.
                item.setLat(cursor.isNull(latIdx) ? null : cursor.getDouble(latIdx));
                item.setLng(cursor.isNull(lngIdx) ? null : cursor.getDouble(lngIdx));

                // is_enabled has three states: NULL gives null, 0 gives false and any other
                // integer gives true.
                item.setEnabled(cursor.isNull(enabledIdx) ? null : cursor.getInt(enabledIdx) != 0);
                
                // The stored text, or null, is turned into the fraud tools value by
                // Converters.toFraudTools.
                String fraudToolsJson = cursor.isNull(fraudToolsIdx) ? null : cursor.getString(fraudToolsIdx);
                item.setFraudTools(Converters.toFraudTools(fraudToolsJson));


                // Uses the same three-state mapping as is_enabled.
                item.setOnDemandDeliveriesEnabled(cursor.isNull(onDemandEnabledIdx) ? null : cursor.getInt(onDemandEnabledIdx) != 0);
                item.setOnDemandDeliveriesLabel(cursor.isNull(onDemandLabelIdx) ? null : cursor.getString(onDemandLabelIdx));

                item.setTimeZone(cursor.isNull(timeZoneIdx) ? null : cursor.getString(timeZoneIdx));

                result.add(item);
            }
            return result;
        } finally {
            // Only the cursor is closed here. The statement stays usable for the next call.
            cursor.close();
        }
    }

    public LocationListQuery(final LocationDao2 owner, final RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }
}
