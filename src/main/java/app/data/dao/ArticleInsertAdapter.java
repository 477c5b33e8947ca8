package app.data.dao;

import app.model.Promotion;

/**
 * Binds one Promotion to the seven placeholders in column order; any null field is bound as SQL
 * NULL.
 */
public final class ArticleInsertAdapter extends g1.l_2 {
    public ArticleInsertAdapter(g1.t_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        // OR REPLACE replaces a row that clashes on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `articles` (`uuid`,`title`,`description`,`url`,`image`,`callAction`,`isFeatured`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(k1.f_2 statment, Object obj) {
        Promotion promo = (Promotion) obj;
        if (promo.getUuid() == null) {
            statment.N(1);
        } else {
            statment.j(1, promo.getUuid());
        }
        if (promo.getTitle() == null) {
            statment.N(2);
        } else {
            statment.j(2, promo.getTitle());
        }
        if (promo.getDescription() == null) {
            statment.N(3);
        } else {
            statment.j(3, promo.getDescription());
        }
        if (promo.getUrl() == null) {
            statment.N(4);
        } else {
            statment.j(4, promo.getUrl());
        }
        if (promo.getImage() == null) {
            statment.N(5);
        } else {
            statment.j(5, promo.getImage());
        }
        if (promo.getCallAction() == null) {
            statment.N(6);
        } else {
            statment.j(6, promo.getCallAction());
        }
        // isFeatured is stored as a 0/1 integer flag
        Integer featuredValue = promo.isFeatured() == null ? null : promo.isFeatured() ? 1 : 0;
        // A null isFeatured is stored as NULL, so that row matches neither selectFeatured(true)
        // nor selectFeatured(false).
        if (featuredValue == null) {
            statment.N(7);
        } else {
            statment.w(7, (long) featuredValue.intValue());
        }
    }
}
