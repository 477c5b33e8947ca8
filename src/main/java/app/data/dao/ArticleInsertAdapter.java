/*
 * Binds one promotion to the seven placeholders of an insert that replaces any conflicting row, so
 * inserting an existing article overwrites it instead of failing.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Promotion;

public final class ArticleInsertAdapter extends EntityInsertionAdapter {
    public ArticleInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `articles` (`uuid`,`title`,`description`,`url`,`image`,`callAction`,`isFeatured`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * The cast assumes every object passed in is a Promotion; any other type throws
     * ClassCastException. Placeholder positions follow the column order in createQuery, so adding
     * a column means changing both places.
     */
    @Override
    public final void bind(SupportSQLiteStatement statment, Object obj) {
        Promotion promo = (Promotion) obj;
        // A null string field is bound explicitly as SQL NULL because bindString rejects null.
        if (promo.getUuid() == null) {
            statment.bindNull(1);
        } else {
            statment.bindString(1, promo.getUuid());
        }
        if (promo.getTitle() == null) {
            statment.bindNull(2);
        } else {
            statment.bindString(2, promo.getTitle());
        }
        if (promo.getDescription() == null) {
            statment.bindNull(3);
        } else {
            statment.bindString(3, promo.getDescription());
        }
        if (promo.getUrl() == null) {
            statment.bindNull(4);
        } else {
            statment.bindString(4, promo.getUrl());
        }
        if (promo.getImage() == null) {
            statment.bindNull(5);
        } else {
            statment.bindString(5, promo.getImage());
        }
        if (promo.getCallAction() == null) {
            statment.bindNull(6);
        } else {
            statment.bindString(6, promo.getCallAction());
        }
        // isFeatured is stored as a 0/1 integer flag
        Integer featuredValue = promo.getIsFeatured() == null ? null : promo.getIsFeatured() ? 1 : 0;
        // Three states are kept. A null flag is bound as NULL rather than 0, so an unknown
        // featured state is not stored as false.
        if (featuredValue == null) {
            statment.bindNull(7);
        } else {
            statment.bindLong(7, (long) featuredValue.intValue());
        }
    }
}
