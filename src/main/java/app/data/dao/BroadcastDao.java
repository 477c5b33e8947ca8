/*
 * Declares the broadcast storage operations: a paged read, a bulk insert, wiping all rows and
 * reading the newest timestamp.
 */
package app.data.dao;

import java.util.ArrayList;

public abstract class BroadcastDao {
    public abstract BroadcastLiveData getBroadcasts();

    public abstract void insertAll(ArrayList notifications);

    public abstract void clear();

    public abstract long getLatestTimestamp();
}
