package app.data.dao;

import app.bridge.AppDatabase;
import app.bridge.SharedInsertionAdapter;
import app.sqlite.SqlStatement;

import com.braronia.app.core.models.ArticleRemoteKey;

/**
 * Binds an ArticleRemoteKey into the remote_article_keys insert.
 */
public final class RemoteKeyInsertion extends SharedInsertionAdapter<ArticleRemoteKey> {
    @Override
    public String createQuery() {
        // OR REPLACE: a row that collides on a unique constraint is replaced instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `remote_article_keys` (`key`,`nextPage`) VALUES (?,?)";
    }

    @Override
    public void bind(SqlStatement statement, ArticleRemoteKey value) {
        if (value.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getKey());
        }
        if (value.getNextPage() == null) {
            statement.bindNull(2);
        } else {
            // The Integer nextPage is widened to long for binding.
            statement.bindLong(2, value.getNextPage());
        }
    }

    public RemoteKeyInsertion(final AppDatabase database) {
        super(database);
    }
}
