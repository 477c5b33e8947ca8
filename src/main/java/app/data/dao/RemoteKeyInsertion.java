/*
 * Writes an ArticleRemoteKey into remote_article_keys with INSERT OR REPLACE, so a row that
 * conflicts on a unique column is replaced. key is bound as text and nextPage as an integer, each
 * bound as NULL when absent.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braronia.app.core.models.ArticleRemoteKey;

public final class RemoteKeyInsertion extends EntityInsertionAdapter<ArticleRemoteKey> {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `remote_article_keys` (`key`,`nextPage`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ArticleRemoteKey value) {
        if (value.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getKey());
        }
        if (value.getNextPage() == null) {
            statement.bindNull(2);
        } else {
            // nextPage is unboxed only after its null check.
            statement.bindLong(2, value.getNextPage());
        }
    }

    public RemoteKeyInsertion(final RoomDatabase database) {
        super(database);
    }
}
