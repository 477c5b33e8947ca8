/*
 * Writes a NotificationRemoteKey as a row of remote_notifications_keys and replaces any row it
 * conflicts with. bind() fills the two placeholders in column order from the key and nextPage,
 * writing NULL for any absent value.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braronia.app.core.models.NotificationRemoteKey;

public final class NotificationRemoteKeyInsertionAdapter extends EntityInsertionAdapter {

    public NotificationRemoteKeyInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_notifications_keys` (`key`,`nextPage`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object item) {
        NotificationRemoteKey value = (NotificationRemoteKey) item;
        if (value.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getKey());
        }
        if (value.getNextPage() == null) {
            statement.bindNull(2);
        } else {
            // The Integer page is widened to a long for bindLong. A null page has already been
            // bound as NULL above.
            statement.bindLong(2, value.getNextPage().intValue());
        }
    }
}
