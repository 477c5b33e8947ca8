package app.data.dao;

import app.bridge.AppDatabase;
import app.bridge.SharedSqlStatement;

public final class RemoteKeyDeletion extends SharedSqlStatement {
    @Override
    public String createQuery() {
        // Parameter 1 is the key, so only rows with that key are removed.
        return "DELETE FROM remote_article_keys WHERE `key` = ?";
    }

    public RemoteKeyDeletion(final AppDatabase database) {
        super(database);
    }
}
