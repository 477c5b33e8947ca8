package app.data.dao;

import app.model.Promotion;

import java.util.ArrayList;

public final class ArticleDaoImpl extends ArticleDao {
    public final g1.t_2 database;
    public final ArticleInsertAdapter insertAdapter;

    public  ArticleDaoImpl(g1.t_2 database) {
        this.database = database;
        this.insertAdapter = new ArticleInsertAdapter(database);
        this.deleteAdapter = new ArticleDeleteQuery(database);
    }

    public final ArticleDeleteQuery deleteAdapter;

    @Override
    public final ArticleRowMapper selectFeatured(final boolean isFeatured) {
        // The flag is bound as 1 or 0, matching how ArticleInsertAdapter stores isFeatured.
        final g1.y_2 query =  g1.y_2.e(1, "SELECT * FROM articles WHERE isFeatured=?" );
        query.w(1, isFeatured ? 1L : 0L);
        final String[] tames = { "articles" } ;
        return new ArticleRowMapper(query, database, tames);
    }

    @Override
    public final void deleteFeatured(boolean isFeatured) {
        database.b();
        g1.c0_2 stmt = this.deleteAdapter;
        k1.f_2 acquire = stmt.a();
        acquire.w(1, isFeatured ? 1L : 0L);
        database.c();
        try {
            acquire.m();
            database.o();
        } finally {
            database.k();
            stmt.c(acquire);
        }
    }

    @Override
    public final void insertAll(final ArrayList<Promotion> models) {
        database.b();
        database.c();
        try {
            // Uses INSERT OR REPLACE, so a row clashing with an existing key overwrites it.
            this.insertAdapter.e(models);
            database.o();
        } finally {
            database.k();
        }
    }
}
