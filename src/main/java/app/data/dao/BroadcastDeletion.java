package app.data.dao;

import app.bridge.AppDatabase;
import app.bridge.SharedSqlStatement;

public final class BroadcastDeletion extends SharedSqlStatement {
    @Override
    public String createQuery() {
        // There is no WHERE clause, so this clears every broadcast.
        return "DELETE FROM broadcasts";
    }

    public BroadcastDeletion(final AppDatabase database) {
        super(database);
    }
}
