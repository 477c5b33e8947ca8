/*
 * Supplies the reusable delete statement; its single placeholder takes the featured flag as 0 or
 * 1.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ArticleDeleteQuery extends SharedSQLiteStatement {
    public ArticleDeleteQuery(  RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM articles WHERE isFeatured=?";
    }
}
