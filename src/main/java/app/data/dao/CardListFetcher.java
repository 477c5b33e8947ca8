/*
 * Runs a Room query over the database held by a UserDaoImpl and maps every cursor row to a
 * SavedCard, returning them as an ArrayList when used as a Callable. Columns are read by name with
 * SQL NULL kept as null. The additionalInfo text column goes through Converters before it is
 * stored on the card. The cursor is closed in a finally block. The RoomSQLiteQuery is released
 * only in finalize(), not after call().
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.card.SavedCard;
import app.data.converters.Converters;
import androidx.room.RoomSQLiteQuery;
import j1.b_2;

public final class CardListFetcher implements Callable {
  public final UserDaoImpl database;

    public final RoomSQLiteQuery query;

    public CardListFetcher(UserDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() {
        // The cursor belongs to this method and is closed in the finally block, even if a row
        // fails to map.
        Cursor _orig = this.database.database.query(this.query);

        try  {
            // b_2.a is called once per column name before the loop, and the eleven results are
            // reused for every row.
            int merchantUuidIndex = b_2.a(_orig, "merchant_uuid");
            int merchantPubKeyIndex = b_2.a(_orig, "merchant_pub_key");
            int idIndex = b_2.a(_orig, "id");
            int first6Index = b_2.a(_orig, "first6");
            int expirationDateIndex = b_2.a(_orig, "expirationDate");
            int tokenIndex = b_2.a(_orig, "token");
            int last4Index = b_2.a(_orig, "last4");
            int addressZipIndex = b_2.a(_orig, "address_zip");
            int cardTypeIndex = b_2.a(_orig, "cardType");
            int additionalInfoIndex = b_2.a(_orig, "additionalInfo");
            int userUuidIndex = b_2.a(_orig, "user_uuid");
            // The list is presized from getCount(). No rows yields an empty list.
            ArrayList list = new ArrayList<>(_orig.getCount());

            while(_orig.moveToNext()){
                SavedCard card = new SavedCard();
                card.setMerchantUuid(_orig.isNull(merchantUuidIndex) ? null : _orig.getString(merchantUuidIndex));
                card.setMerchantPubKey(_orig.isNull(merchantPubKeyIndex) ? null : _orig.getString(merchantPubKeyIndex));
                card.setId(_orig.isNull(idIndex) ? null : _orig.getString(idIndex));
                card.setFirst6(_orig.isNull(first6Index) ? null : _orig.getString(first6Index));
                card.setExpirationDate(_orig.isNull(expirationDateIndex) ? null : _orig.getString(expirationDateIndex));
                card.setToken(_orig.isNull(tokenIndex) ? null : _orig.getString(tokenIndex));
                card.setLast4(_orig.isNull(last4Index) ? null : _orig.getString(last4Index));
                // The address_zip column feeds setZip, so the column name and the setter differ.
                card.setZip(_orig.isNull(addressZipIndex) ? null : _orig.getString(addressZipIndex));
                card.setCardType(_orig.isNull(cardTypeIndex) ? null : _orig.getString(cardTypeIndex));
                String additionalInfo;
                if (_orig.isNull(additionalInfoIndex)) {
                    additionalInfo = null;
                }
                else {
                    additionalInfo = _orig.getString(additionalInfoIndex);
                }

                // Converters.toAdditionalInfo receives null when the column is NULL, so any null
                // handling for this field happens in that converter.
                card.setAdditionalInfo(Converters.toAdditionalInfo(additionalInfo));
                String userId;
                if (_orig.isNull(userUuidIndex)) {
                    userId = null;
                }
                else {
                    userId = _orig.getString(userUuidIndex);
                }

                // userId is assigned to the field directly rather than through a setter.
                card.userId = userId;
                list.add(card);
            }

            return list;
        }finally  {
            _orig.close();
        }
    }
}
