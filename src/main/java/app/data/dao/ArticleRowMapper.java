/*
 * Turns rows of the articles table into Promotion objects for a paging source. NULL columns stay
 * null, and the featured flag is read back from its 0/1 integer form.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.paging.RoomPagingSource;

import android.database.Cursor;

import app.model.Promotion;

import java.util.ArrayList;

public final class ArticleRowMapper extends RoomPagingSource<Promotion> {
    public ArticleRowMapper(RoomSQLiteQuery query, RoomDatabase db, String... tables ) {
        super(query, db, tables);
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        int idColumnIndex = j1.b_2.a(cursor, "uuid");
        int titleColumnIndex = j1.b_2.a(cursor, "title");
        int descriptionColumnIndex = j1.b_2.a(cursor, "description");
        int urlColumnIndex = j1.b_2.a(cursor, "url");
        int imageColumnIndex = j1.b_2.a(cursor, "image");
        int callActionColumnIndex = j1.b_2.a(cursor, "callAction");
        int isFeaturedColumnIndex = j1.b_2.a(cursor, "isFeatured");
        ArrayList<Promotion> promotionArray;
        // The list is presized to the cursor's row count and keeps the cursor's row order.
        promotionArray = new ArrayList<>(cursor.getCount());
        // The loop ends only when moveToNext returns false, so the list holds every remaining row.
        // An empty cursor returns an empty list.
        while (true) {
            ArrayList promotionArray2 = promotionArray;
            if (!cursor.moveToNext()) {
                return promotionArray2;
            }
            Promotion promo = new Promotion();
            // Each nullable column is checked with isNull first, so NULL text comes back as null.
            promo.setUuid(cursor.isNull(idColumnIndex) ? null : cursor.getString(idColumnIndex));
            promo.setTitle(cursor.isNull(titleColumnIndex) ? null : cursor.getString(titleColumnIndex));
            promo.setDescription(cursor.isNull(descriptionColumnIndex) ? null : cursor.getString(descriptionColumnIndex));
            promo.setUrl(cursor.isNull(urlColumnIndex) ? null : cursor.getString(urlColumnIndex));
            promo.setImage(cursor.isNull(imageColumnIndex) ? null : cursor.getString(imageColumnIndex));
            promo.setCallAction(cursor.isNull(callActionColumnIndex) ? null : cursor.getString(callActionColumnIndex));
            // isFeatured maps NULL to null, 0 to false and any other integer to true. For example,
            // a stored 2 reads back as true.
            Integer featuredValue = cursor.isNull(isFeaturedColumnIndex) ? null : Integer.valueOf(cursor.getInt(isFeaturedColumnIndex));
            promo.setFeatured(featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0));
            promotionArray = promotionArray2;
            promotionArray.add(promo);
        }
    }
}
