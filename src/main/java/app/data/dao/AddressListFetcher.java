/*
 * Runs a Room query over the database held by a UserDaoImpl and turns every cursor row into an
 * Address, returning them as an ArrayList when used as a Callable. call() reads each column by
 * name, maps SQL NULL to a null field, and converts is_default from an integer to a Boolean. The
 * cursor is closed whether or not mapping succeeds. The RoomSQLiteQuery is not released by call();
 * only finalize() releases it.
 */
package app.data.dao;

import android.database.Cursor;

import com.braronia.app.core.models.Address;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import j1.b_2;

public final class AddressListFetcher implements Callable {
    public final UserDaoImpl database;

    public final RoomSQLiteQuery query;

    public AddressListFetcher(UserDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() {
        // The query runs on the RoomDatabase inside the DAO. The returned cursor is owned by this
        // method and is closed by the finally block below.
        Cursor _orig = this.database.database.query(this.query);

        try  {
            // b_2.a is called once per column name before the loop, and the twelve results are
            // reused for every row.
            int idIndex = b_2.a(_orig, "id");
            int addressIndex = b_2.a(_orig, "address");
            int line2Index = b_2.a(_orig, "line2");
            int cityIndex = b_2.a(_orig, "city");
            int stateIndex = b_2.a(_orig, "state");
            int countryIndex = b_2.a(_orig, "country");
            int zipCodeIndex = b_2.a(_orig, "zipCode");
            int latIndex = b_2.a(_orig, "lat");
            int lngIndex = b_2.a(_orig, "lng");
            int isDefaultIndex = b_2.a(_orig, "is_default");
            int customerIdIndex = b_2.a(_orig, "customer_id");
            int userUuidIndex = b_2.a(_orig, "user_uuid");
            // getCount() sizes the list up front. An empty result gives an empty list, never null.
            ArrayList list = new ArrayList<>(_orig.getCount());

            // The cursor starts before the first row, so this loop visits each row once and stops
            // when moveToNext() returns false.
            while(_orig.moveToNext()){
                Address address = new Address();
                address.setId(_orig.isNull(idIndex) ? null : _orig.getString(idIndex));
                address.setAddress(_orig.isNull(addressIndex) ? null : _orig.getString(addressIndex));
                address.setLine2(_orig.isNull(line2Index) ? null : _orig.getString(line2Index));
                address.setCity(_orig.isNull(cityIndex) ? null : _orig.getString(cityIndex));
                address.setState(_orig.isNull(stateIndex) ? null : _orig.getString(stateIndex));
                address.setCountry(_orig.isNull(countryIndex) ? null : _orig.getString(countryIndex));
                address.setZipCode(_orig.isNull(zipCodeIndex) ? null : _orig.getString(zipCodeIndex));
                address.setLat(_orig.isNull(latIndex) ? null : _orig.getString(latIndex));
                address.setLng(_orig.isNull(lngIndex) ? null : _orig.getString(lngIndex));
                Integer isDefault;
                // is_default is held as an Integer so that a NULL column stays null instead of
                // becoming 0.
                if (_orig.isNull(isDefaultIndex)) {
                    isDefault = null;
                }else{
                    isDefault = _orig.getInt(isDefaultIndex);
                }

                // Any nonzero value maps to TRUE: 1 gives TRUE, 0 gives FALSE, and NULL leaves the
                // field null.
                address.setDefault(isDefault == null ? null : Boolean.valueOf(isDefault.intValue() != 0));
                address.setCustomerId(_orig.isNull(customerIdIndex) ? null : _orig.getString(customerIdIndex));
                address.setUserId(_orig.isNull(userUuidIndex) ? null : _orig.getString(userUuidIndex));
                list.add(address);
            }

            return list;
    }finally{
        // Runs even if a setter throws partway through a row, so the cursor is never left open.
        _orig.close();
    }
    }


}
