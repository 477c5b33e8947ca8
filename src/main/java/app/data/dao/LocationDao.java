/*
 * Declares the location operations: flag updates, deletes, single and list lookups, LiveData
 * observers, a count, and bulk inserts of locations and their configuration options. Every method
 * is abstract, so transactions, conflict handling and what an empty match returns are all decided
 * by the subclass.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.model.LocationConfig;

import com.braronia.app.core.models.Location;

import java.util.ArrayList;

public abstract class LocationDao {

    public abstract void updateCurrent( String locationUuid, boolean active);
    public abstract void updateAllFlags( boolean a, boolean b);
    public abstract void deleteAll();
    public abstract void deleteByUuids( ArrayList<String> uuids);
    public abstract Location getCurrentLocation();
    public abstract LocationConfig findOption( String locationUuid,  boolean active);
    public abstract LiveData observeCurrent( boolean active);
    public abstract LiveData observeByUuid( String array, boolean active);
    public abstract LiveData observeAll();
    public abstract LiveData observeByMerchant( String label);
    public abstract Location getByUuid(String uuid);
    public abstract int count();
    public abstract ArrayList getUuidsByMerchant( String array);
    public abstract void insertLocations(ArrayList<Location> locations);
    public abstract void insertOptions(ArrayList<LocationConfig> options);
    public abstract void setCurrent(String uuid, boolean current);
    public abstract void setMenuCurrent(String uuid, boolean current);

}
