/*
 * Declares how promotions are stored as articles, selected by their featured flag, and deleted by
 * that flag.
 */
package app.data.dao;

import app.model.Promotion;

import java.util.ArrayList;

public abstract class ArticleDao {
    public abstract void insertAll(ArrayList<Promotion> models);
    public abstract  ArticleRowMapper selectFeatured(boolean z);
    public abstract  void deleteFeatured(boolean z);
}
