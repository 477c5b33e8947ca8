/*
 * Reads at most one Location from a prepared Room query, mapping each column of the first row onto
 * the model. Stored fraud-tools text is converted through the DAO's converters. The DAO supplies
 * both the database and the converters. This object owns the query and releases it in finalize.
 * call does not release it, so the same query stays usable across calls. The cursor is closed even
 * when mapping throws.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.braronia.app.core.models.Location;

import java.util.concurrent.Callable;

public final class CurrentLocationQuery implements Callable {
    public final LocationDao2 dao;
    public final RoomSQLiteQuery statment;

    public CurrentLocationQuery(LocationDao2 dao, RoomSQLiteQuery statment) {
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
        Location location = null;
        // The cursor is opened before the try, so a failure inside query itself leaves nothing to
        // close.
        Cursor cursor = this.dao.__db.query(this.statment);
        try {
            int indexCurrent = j1.b_2.a(cursor, "current");
            int indexUuid = j1.b_2.a(cursor, "uuid");
            int indexMerchantId = j1.b_2.a(cursor, "merchant_uuid");
            int indexMerchantPubKey = j1.b_2.a(cursor, "merchantPubKey");
            int indexName = j1.b_2.a(cursor, "name");
            int indexDescription = j1.b_2.a(cursor, "description");
            int indexLink = j1.b_2.a(cursor, "link");
            int indexApiLink = j1.b_2.a(cursor, "apiLink");
            int indexContactEmail = j1.b_2.a(cursor, "contactEmail");
            int indexAddress = j1.b_2.a(cursor, "address");
            int indexPhone = j1.b_2.a(cursor, "phone");
            int indexLat = j1.b_2.a(cursor, "lat");

            int indexLng = j1.b_2.a(cursor, "lng");
            int indexIsEnabled = j1.b_2.a(cursor, "is_enabled");
            int indexFraudTools = j1.b_2.a(cursor, "merchantFraudTools");
            int indexOnDemand = j1.b_2.a(cursor, "onDemandDeliveriesEnabled");
            int indexOnDemandLabel = j1.b_2.a(cursor, "onDemandDeliveriesLabel");
            int indexTimeZone = j1.b_2.a(cursor, "timezone");
            // Only the first row is read. An empty result leaves location null, and call returns
            // that null as is.
            if (cursor.moveToFirst()) {
                Location currLocation = new Location();
                // current is read without a null check: 0 gives false and any other value gives
                // true, unlike the nullable flags below.
                int valueCurrent = cursor.getInt(indexCurrent);
                currLocation.setCurrent( valueCurrent != 0 ? true : false);
                String value = cursor.isNull(indexUuid) ? null : cursor.getString(indexUuid);
                currLocation.setUuid(value);
                currLocation.setMerchantId(cursor.isNull(indexMerchantId) ? null : cursor.getString(indexMerchantId));
                currLocation.setMerchantPubKey(cursor.isNull(indexMerchantPubKey) ? null : cursor.getString(indexMerchantPubKey));
                currLocation.setName(cursor.isNull(indexName) ? null : cursor.getString(indexName));
                currLocation.setDescription(cursor.isNull(indexDescription) ? null : cursor.getString(indexDescription));
                currLocation.setLink(cursor.isNull(indexLink) ? null : cursor.getString(indexLink));
                currLocation.setApiLink(cursor.isNull(indexApiLink) ? null : cursor.getString(indexApiLink));
                currLocation.setContactEmail(cursor.isNull(indexContactEmail) ? null : cursor.getString(indexContactEmail));
                currLocation.setAddress(cursor.isNull(indexAddress) ? null : cursor.getString(indexAddress));
                currLocation.setPhone(cursor.isNull(indexPhone) ? null : cursor.getString(indexPhone));
                // Coordinates stay null when the column is NULL instead of defaulting to 0.0, so
                // callers can tell a missing position from the origin.
                currLocation.setLat(cursor.isNull(indexLat) ? null : Double.valueOf(cursor.getDouble(indexLat)));

                currLocation.setLng(cursor.isNull(indexLng) ? null : Double.valueOf(cursor.getDouble(indexLng)));
                // is_enabled keeps three states: NULL becomes null, 0 becomes false, and anything
                // else becomes true.
                Integer valueFlag = cursor.isNull(indexIsEnabled) ? null : Integer.valueOf(cursor.getInt(indexIsEnabled));
                currLocation.setEnabled(valueFlag == null ? null : Boolean.valueOf(valueFlag != 0));
                // The fraud-tools text, possibly null, is handed to the converter, so how null or
                // malformed text is treated depends on Converters.
                String stringFraudtools = cursor.isNull(indexFraudTools) ? null : cursor.getString(indexFraudTools);
                currLocation.setFraudTools(this.dao.__converters.toFraudTools(stringFraudtools));
                // onDemandDeliveriesEnabled follows the same NULL, 0 and other rule as is_enabled.
                Integer valueOnDemand = cursor.isNull(indexOnDemand) ? null : Integer.valueOf(cursor.getInt(indexOnDemand));
                currLocation.setOnDemandDeliveriesEnabled(valueOnDemand == null ? null : Boolean.valueOf(valueOnDemand.intValue() != 0));
                currLocation.setOnDemandDeliveriesLabel(cursor.isNull(indexOnDemandLabel) ? null : cursor.getString(indexOnDemandLabel));
                currLocation.setTimeZone(cursor.isNull(indexTimeZone) ? null : cursor.getString(indexTimeZone));
                location = currLocation;
            }
            return location;
        } finally {
            cursor.close();

        }
    }
}
