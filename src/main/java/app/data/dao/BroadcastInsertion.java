/*
 * Maps a Notification2 onto an INSERT OR REPLACE into broadcasts, binding its nine fields to the
 * nine placeholders in column order. Each getter is checked first and bound as SQL NULL when it
 * returns null. Text fields use bindString and the timestamp uses bindLong.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import app.model.Notification2;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BroadcastInsertion extends EntityInsertionAdapter<Notification2> {
    @Override
    public String createQuery() {
        // The column order here fixes the 1-based indices used in bind: uuid is 1 and timestamp is
        // 9. Adding or moving a column means renumbering every bind call below.
        return "INSERT OR REPLACE INTO `broadcasts` (`uuid`,`title`,`body`,`imageUrl`,`action`,`actionData`,`status`,`created_at`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Notification2 value) {
        if (value.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getUuid());
        }
        if (value.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getBody());
        }
        if (value.getImageUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getImageUrl());
        }
        if (value.getAction() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getAction());
        }
        if (value.getActionData() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getActionData());
        }
        if (value.getStatus() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getStatus());
        }
        if (value.getCreatedAt() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getCreatedAt());
        }
        // The timestamp is a boxed number. It is unboxed for bindLong only after the null check,
        // which avoids a NullPointerException on a missing value.
        if (value.getTimestamp() == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, value.getTimestamp());
        }
    }

    public BroadcastInsertion(final RoomDatabase database) {
        super(database);
    }
}
