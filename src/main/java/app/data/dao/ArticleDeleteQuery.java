package app.data.dao;

/**
 * Parameter 1 takes 1 or 0; rows whose isFeatured is NULL never match.
 */
public final class ArticleDeleteQuery extends g1.c0_2 {
    public ArticleDeleteQuery(  g1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM articles WHERE isFeatured=?";
    }
}
