/*
 * Stores users, their addresses and their saved cards in Room by hand. Insertion adapters write
 * with INSERT OR REPLACE, update adapters with UPDATE OR ABORT keyed on uuid or id, and shared
 * statements run the fixed UPDATE and DELETE commands. Each write goes through execute, insert or
 * handle, which wraps one statement in its own transaction. Reads build a RoomSQLiteQuery with
 * query and hand it to a row mapper, either called at once or wrapped in LiveData that reruns when
 * its table changes. The bind helpers must keep their indexes in step with each SQL column list.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.card.AdditionalInfo;
import app.card.SavedCard;
import app.model.Coupon;
import app.model.Voucher;

import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Reads and writes the user, addresses and cards tables. Reads reuse the row mappers UserFetcher,
 * UserListQuery, AddressListFetcher and CardListFetcher; list-valued columns are written as Gson
 * JSON, which Converters reads back.
 */
public final class UserDaoImpl extends UserDao {
    /**
     * Every adapter and shared statement below is created against this database, and every read
     * and write runs on it.
     */
    public final RoomDatabase database;
    /**
     * OR REPLACE means a row that clashes on a key or unique constraint is replaced rather than
     * making the insert fail.
     */
    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;
    public final EntityDeletionOrUpdateAdapter<ApiUser> __updateAdapterOfApiUser;
    public final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;
    public final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;
    public final EntityInsertionAdapter<SavedCard> __insertionAdapterOfCard;
    public final EntityDeletionOrUpdateAdapter<SavedCard> __updateAdapterOfCard;
    /**
     * Shared statements are compiled once and handed out by acquire; execute releases each one
     * after use so the next call can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteUser;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAddresses;
    public final SharedSQLiteStatement __preparedStmtOfDeleteCards;
    public final SharedSQLiteStatement __preparedStmtOfUpdateAuthState;
    public final SharedSQLiteStatement __preparedStmtOfUpdateEmail;
    public final SharedSQLiteStatement __preparedStmtOfClearActiveDefault;
    public final SharedSQLiteStatement __preparedStmtOfDeleteCard;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // The 22 placeholders follow the column list, which bindUser fills in the same
                // order.
                return "INSERT OR REPLACE INTO `user` (`default_user`,`active`,`use_biometric`,`api_token`,`fcmToken`,`uuid`,`clUuid`,`name`,`first_name`,`last_name`,`email`,`phone`,`isEmailVerified`,`isPhoneVerified`,`is_blocked`,`request_deletion`,`fbid`,`point_count`,`group_merchant`,`birthday`,`discounts`,`discountedItems`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User user) {
                bindUser(statement, user);
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                // The 22 SET columns take parameters 1 to 22, and the WHERE uuid takes parameter
                // 23.
                return "UPDATE OR ABORT `user` SET `default_user` = ?,`active` = ?,`use_biometric` = ?,`api_token` = ?,`fcmToken` = ?,`uuid` = ?,`clUuid` = ?,`name` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`phone` = ?,`isEmailVerified` = ?,`isPhoneVerified` = ?,`is_blocked` = ?,`request_deletion` = ?,`fbid` = ?,`point_count` = ?,`group_merchant` = ?,`birthday` = ?,`discounts` = ?,`discountedItems` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User user) {
                bindUser(statement, user);
                // The WHERE value is the same uuid that bindUser also writes into the uuid column,
                // so the row keeps its key and is updated in place.
                bindText(statement, 23, user.getUuid());
            }
        };
        // Only the profile columns that ApiUser carries; the flags and tokens stay as stored.
        this.__updateAdapterOfApiUser = new EntityDeletionOrUpdateAdapter<ApiUser>(database) {
            @Override
            public String createQuery() {
                // The 17 SET columns take parameters 1 to 17, and the WHERE uuid takes parameter
                // 18.
                return "UPDATE OR ABORT `user` SET `uuid` = ?,`clUuid` = ?,`name` = ?,`first_name` = ?,`last_name` = ?,`email` = ?,`phone` = ?,`isEmailVerified` = ?,`isPhoneVerified` = ?,`is_blocked` = ?,`request_deletion` = ?,`fbid` = ?,`point_count` = ?,`group_merchant` = ?,`birthday` = ?,`discounts` = ?,`discountedItems` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ApiUser user) {
                // Starting at 1, bindProfile fills indexes 1 to 17, which matches this SET list
                // beginning at uuid.
                bindProfile(statement, 1, user);
                bindText(statement, 18, user.getUuid());
            }
        };
        this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(database) {
            @Override
            public String createQuery() {
                // The 12 placeholders are filled by the bind below in the same column order.
                return "INSERT OR REPLACE INTO `addresses` (`id`,`address`,`line2`,`city`,`state`,`country`,`zipCode`,`lat`,`lng`,`is_default`,`customer_id`,`user_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Address address) {
                bindText(statement, 1, address.getId());
                bindText(statement, 2, address.getAddress());
                bindText(statement, 3, address.getLine2());
                bindText(statement, 4, address.getCity());
                bindText(statement, 5, address.getState());
                bindText(statement, 6, address.getCountry());
                bindText(statement, 7, address.getZipCode());
                // Coordinates are bound as text, as the getters return strings.
                bindText(statement, 8, address.getLat());
                bindText(statement, 9, address.getLng());
                // isDefault goes through bindFlag, so a null flag is stored as NULL rather than 0.
                bindFlag(statement, 10, address.isDefault());
                bindText(statement, 11, address.getCustomerId());
                bindText(statement, 12, address.getUserId());
            }
        };
        this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the passed Address don't affect
                // which row is deleted.
                return "DELETE FROM `addresses` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Address address) {
                bindText(statement, 1, address.getId());
            }
        };
        this.__insertionAdapterOfCard = new EntityInsertionAdapter<SavedCard>(database) {
            @Override
            public String createQuery() {
                // The 11 placeholders are filled by bindCard in the same column order.
                return "INSERT OR REPLACE INTO `cards` (`merchant_uuid`,`merchant_pub_key`,`id`,`first6`,`expirationDate`,`token`,`last4`,`address_zip`,`cardType`,`additionalInfo`,`user_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SavedCard card) {
                bindCard(statement, card);
            }
        };
        this.__updateAdapterOfCard = new EntityDeletionOrUpdateAdapter<SavedCard>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `cards` SET `merchant_uuid` = ?,`merchant_pub_key` = ?,`id` = ?,`first6` = ?,`expirationDate` = ?,`token` = ?,`last4` = ?,`address_zip` = ?,`cardType` = ?,`additionalInfo` = ?,`user_uuid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SavedCard card) {
                bindCard(statement, card);
                // bindCard fills 1 to 11, and the WHERE id takes parameter 12.
                bindText(statement, 12, card.getId());
            }
        };
        this.__preparedStmtOfDeleteUser = statement(database, "DELETE FROM user WHERE uuid = ?");
        this.__preparedStmtOfDeleteAddresses = statement(database, "DELETE FROM addresses WHERE user_uuid = ?");
        this.__preparedStmtOfDeleteCards = statement(database, "DELETE FROM cards WHERE user_uuid = ?");
        this.__preparedStmtOfUpdateAuthState = statement(database, "UPDATE user SET api_token = ?, active = ? WHERE uuid = ?");
        this.__preparedStmtOfUpdateEmail = statement(database, "UPDATE user SET email = ? WHERE uuid = ?");
        // Because uuid != NULL is never true in SQL, a null uuid clears no row at all.
        this.__preparedStmtOfClearActiveDefault = statement(database, "UPDATE user SET active = 0, default_user = 0 WHERE uuid != ?");
        this.__preparedStmtOfDeleteCard = statement(database, "DELETE FROM cards WHERE id = ?");
    }

    /**
     * Wraps fixed SQL in a SharedSQLiteStatement so that execute can reuse the compiled statement.
     */
    private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    // Binds the 22 user columns in table order: the flags and tokens, then the ApiUser profile.
    static void bindUser(SupportSQLiteStatement statement, User user) {
        // The three flags are stored as 1 or 0, as SQLite has no boolean type.
        statement.bindLong(1, user.getDefaultUser() ? 1L : 0L);
        statement.bindLong(2, user.getActive() ? 1L : 0L);
        statement.bindLong(3, user.getUseBiometric() ? 1L : 0L);
        bindText(statement, 4, user.getApiToken());
        bindText(statement, 5, user.getFcmToken());
        // The profile starts at index 6 so that it covers indexes 6 to 22, right after the five
        // flag and token columns.
        bindProfile(statement, 6, user);
    }

    // Binds the 17 profile columns from uuid to discountedItems, starting at the given index.
    static void bindProfile(SupportSQLiteStatement statement, int first, ApiUser user) {
        // Indexes are offsets from first: with first = 6 uuid lands on 6 and discountedItems on
        // 22, and with first = 1 they land on 1 and 17.
        bindText(statement, first, user.getUuid());
        bindText(statement, first + 1, user.getClUuid());
        bindText(statement, first + 2, user.getFullName());
        bindText(statement, first + 3, user.getFirstName());
        bindText(statement, first + 4, user.getLastName());
        bindText(statement, first + 5, user.getEmail());
        bindText(statement, first + 6, user.getPhone());
        bindFlag(statement, first + 7, user.getEmailVerified());
        bindFlag(statement, first + 8, user.getPhoneVerified());
        // blocked is an Integer, so it is stored as a number, not through bindFlag.
        bindNumber(statement, first + 9, user.getBlocked());
        bindFlag(statement, first + 10, user.getRequestDeletion());
        bindText(statement, first + 11, user.getFbid());
        bindNumber(statement, first + 12, user.getPointCount());
        bindText(statement, first + 13, user.getGroupMerchant());
        bindText(statement, first + 14, user.getBirthDay());
        ArrayList<Coupon> discounts = user.getDiscounts();
        // A null list stays NULL, while an empty list is written as the JSON text "[]".
        bindText(statement, first + 15, discounts == null ? null : new Gson().toJson(discounts, new TypeToken<ArrayList<Coupon>>() {
        }.getType()));
        ArrayList<Voucher> discountedItems = user.getDiscountedItems();
        bindText(statement, first + 16, discountedItems == null ? null : new Gson().toJson(discountedItems, new TypeToken<ArrayList<Voucher>>() {
        }.getType()));
    }

    static void bindCard(SupportSQLiteStatement statement, SavedCard card) {
        bindText(statement, 1, card.getMerchantUuid());
        bindText(statement, 2, card.getMerchantPubKey());
        bindText(statement, 3, card.getId());
        bindText(statement, 4, card.getFirst6());
        bindText(statement, 5, card.getExpirationDate());
        bindText(statement, 6, card.getToken());
        bindText(statement, 7, card.getLast4());
        bindText(statement, 8, card.getZip());
        bindText(statement, 9, card.getCardType());
        AdditionalInfo additionalInfo = card.getAdditionalInfo();
        // A missing AdditionalInfo stays NULL; otherwise it is stored as JSON, which
        // Converters.toAdditionalInfo reads back.
        bindText(statement, 10, additionalInfo == null ? null : new Gson().toJson(additionalInfo, AdditionalInfo.class));
        bindText(statement, 11, card.userId);
    }

    /**
     * Takes SupportSQLiteProgram so that the same helper binds both write statements and
     * RoomSQLiteQuery reads.
     */
    static void bindText(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    // null stays NULL; true is stored as 1 and false as 0.
    static void bindFlag(SupportSQLiteStatement statement, int index, Boolean value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value ? 1L : 0L);
        }
    }

    /**
     * A null Integer stays NULL, while a value is widened to long for bindLong.
     */
    static void bindNumber(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    // Runs one shared UPDATE or DELETE with its parameters in order, a Boolean bound as 1 or 0.
    private void execute(SharedSQLiteStatement shared, Object... args) {
        // Fails fast when called from inside a suspending Room transaction, where a blocking call
        // like this one would conflict.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        // Parameters bind from index 1 in argument order, so callers must pass them in placeholder
        // order. Anything that is not a Boolean is cast to String, so a value of any other type
        // throws ClassCastException, while null binds NULL.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) args[i] ? 1L : 0L);
            } else {
                bindText(statement, i + 1, (String) args[i]);
            }
        }
        // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back. Releasing in finally returns the shared statement even on failure.
        this.database.beginTransaction();
        try {
            // The number of changed rows is discarded, so a statement that matches nothing passes
            // silently.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            shared.release(statement);
        }
    }

    private void insert(EntityInsertionAdapter adapter, Object entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A list goes through the adapter's Iterable overload, so all of its rows are written
            // in this single transaction and roll back together if one fails.
            if (entity instanceof Iterable) {
                adapter.insert((Iterable) entity);
            } else {
                adapter.insert(entity);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private void handle(EntityDeletionOrUpdateAdapter adapter, Object entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One entity, one UPDATE or DELETE; a key that matches no row changes nothing and
            // raises no error.
            adapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // A query bound with string parameters in order; a null binds NULL, which matches no row.
    private static RoomSQLiteQuery query(String sql, String... args) {
        // The pool entry is sized to the argument count, so query(sql) with no arguments fits SQL
        // that has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            bindText(query, i + 1, args[i]);
        }
        return query;
    }

    /**
     * A blocking read on the calling thread; getLiveUsers uses the same mapper type but lets
     * Room's LiveData call it.
     */
    private User readUser(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        return (User) new UserFetcher(this, query).call();
    }

    private ArrayList readUsers(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        return (ArrayList) new UserListQuery(this, query).call();
    }

    private int count(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            // COUNT(*) always yields one row, so the 0 fallback is only reached for an empty
            // cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the pooled query released even when reading fails.
            cursor.close();
            query.release();
        }
    }

    // The active user (active = true) or the first inactive one, or null.
    @Override
    public User findUser(boolean active) {
        // Without ORDER BY, LIMIT 1 returns an unspecified row when several users share the same
        // active value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE active = ? LIMIT 1", 1);
        query.bindLong(1, active ? 1L : 0L);
        return readUser(query);
    }

    @Override
    public void deleteUser(String uuid) {
        // This statement deletes from the user table only; addresses and cards have their own
        // delete calls keyed by user_uuid.
        execute(this.__preparedStmtOfDeleteUser, uuid);
    }

    // Removes the addresses stored for one user.
    @Override
    public void deleteByUuid(String userUuid) {
        execute(this.__preparedStmtOfDeleteAddresses, userUuid);
    }

    // Removes the cards stored for one user.
    @Override
    public void deleteByName(String userUuid) {
        // Runs the same shared statement as deleteAllForUser.
        execute(this.__preparedStmtOfDeleteCards, userUuid);
    }

    @Override
    public void deleteAddress(Address address) {
        handle(this.__deletionAdapterOfAddress, address);
    }

    @Override
    public User getUserByUuid(String uuid) {
        // Matches on uuid, the same key that both user update adapters use.
        return readUser(query("SELECT * FROM user WHERE uuid = ? LIMIT 1", uuid));
    }

    @Override
    public void insertUser(User user) {
        insert(this.__insertionAdapterOfUser, user);
    }

    @Override
    public User getDefaultUser() {
        // Nothing here keeps default_user unique; clearActiveDefault resets it on the other rows,
        // and if several rows have it, LIMIT 1 picks any one of them.
        return readUser(query("SELECT * FROM user WHERE default_user = 1 LIMIT 1"));
    }

    // The addresses of one user.
    @Override
    public LiveData getUserLiveDataByUuid(String userUuid) {
        RoomSQLiteQuery query = query("SELECT * FROM addresses WHERE user_uuid = ?", userUuid);
        // The LiveData reruns the query on any change to the addresses table, including changes to
        // another user's rows.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"addresses"}, new AddressListFetcher(this, query));
    }

    // The cards of one user.
    @Override
    public LiveData getUserLiveData(String userUuid) {
        RoomSQLiteQuery query = query("SELECT * FROM cards WHERE user_uuid = ?", userUuid);
        // Reruns on any write to the cards table, whichever user it belongs to.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"cards"}, new CardListFetcher(this, query));
    }

    @Override
    public LiveData getLiveUsers(boolean active) {
        // Reruns on each change to the user table, so an updateAuthState call that flips active is
        // picked up.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE active = ? LIMIT 1", 1);
        query.bindLong(1, active ? 1L : 0L);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user"}, new UserFetcher(this, query));
    }

    @Override
    public LiveData getAllUsersLiveData() {
        // All rows, with no filter, refreshed whenever the user table changes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"user"}, new UserListQuery(this, query("SELECT * FROM user")));
    }

    @Override
    public void updateAuthState(String uuid, String apiToken, boolean active) {
        // The arguments are passed as apiToken, active, uuid to match "api_token = ?, active = ?
        // WHERE uuid = ?".
        execute(this.__preparedStmtOfUpdateAuthState, apiToken, active, uuid);
    }

    @Override
    public void updateUser(User user) {
        // Matches on the user's own uuid; a user not yet stored is not inserted here, and nothing
        // changes.
        handle(this.__updateAdapterOfUser, user);
    }

    @Override
    public void insertAddresses(ArrayList<Address> addresses) {
        // The whole list is inserted in one transaction.
        insert(this.__insertionAdapterOfAddress, addresses);
    }

    @Override
    public void insertAddress(Address address) {
        insert(this.__insertionAdapterOfAddress, address);
    }

    @Override
    public void insertCard(SavedCard card) {
        insert(this.__insertionAdapterOfCard, card);
    }

    // Inserts a list of cards.
    @Override
    public void insertUsers(ArrayList cards) {
        // The list is raw and each element is bound by bindCard, so a non-SavedCard element throws
        // ClassCastException and the whole batch rolls back.
        insert(this.__insertionAdapterOfCard, cards);
    }

    @Override
    public void updateCard(SavedCard savedCard) {
        // Matches on the card's id, which is also rewritten to itself.
        handle(this.__updateAdapterOfCard, savedCard);
    }

    @Override
    public SavedCard getCardByUuid(String cardUid) {
        RoomSQLiteQuery query = query("SELECT * FROM cards WHERE id = ? LIMIT 1", cardUid);
        this.database.assertNotSuspendingTransaction();
        ArrayList cards = (ArrayList) new CardListFetcher(this, query).call();
        // The list mapper yields a list, so no match becomes null here and a match becomes its
        // first card.
        return cards.isEmpty() ? null : (SavedCard) cards.get(0);
    }

    // Removes the cards stored for one user.
    @Override
    public void deleteAllForUser(String userId) {
        execute(this.__preparedStmtOfDeleteCards, userId);
    }

    @Override
    public void updateEmail(String uuid, String email) {
        // The email comes first and the uuid second, matching "email = ? WHERE uuid = ?".
        execute(this.__preparedStmtOfUpdateEmail, email, uuid);
    }

    @Override
    public int countByUuidAndName(String uuid, String name) {
        // Like the other count queries, this returns 0 when nothing matches or an argument is
        // null, so callers can treat a count above zero as taken.
        return count(query("SELECT COUNT(*) FROM user WHERE uuid = ? AND name = ?", uuid, name));
    }

    @Override
    public int countByPhone(String phone) {
        return count(query("SELECT COUNT(*) FROM user WHERE phone = ?", phone));
    }

    @Override
    public int countByFbid(String fbid) {
        return count(query("SELECT COUNT(*) FROM user WHERE fbid = ?", fbid));
    }

    @Override
    public int countByApiToken(String apiToken) {
        return count(query("SELECT COUNT(*) FROM user WHERE api_token = ?", apiToken));
    }

    @Override
    public int countByEmail(String email) {
        return count(query("SELECT COUNT(*) FROM user WHERE email = ?", email));
    }

    // Every other user is no longer active nor the default one.
    @Override
    public void clearActiveDefault(String uuid) {
        // With uuid "u1" and rows u1 and u2, only u2 gets active = 0 and default_user = 0; u1
        // keeps its flags, which the caller must set itself.
        execute(this.__preparedStmtOfClearActiveDefault, uuid);
    }

    @Override
    public void deleteCard(SavedCard card) {
        // Deletes by id through a shared statement, so only the card's id is read.
        execute(this.__preparedStmtOfDeleteCard, card.getId());
    }

    // The cards of one user for one merchant.
    @Override
    public ArrayList getCards(String userUuid, String merchantUuid) {
        // Both filters must match; a null for either one returns an empty list.
        RoomSQLiteQuery query = query("SELECT * FROM cards WHERE user_uuid = ? AND merchant_uuid = ?", userUuid, merchantUuid);
        this.database.assertNotSuspendingTransaction();
        return (ArrayList) new CardListFetcher(this, query).call();
    }

    @Override
    public void updateApiUser(ApiUser apiUser) {
        // Matches on the ApiUser's uuid; with no matching row nothing is written.
        handle(this.__updateAdapterOfApiUser, apiUser);
    }

    @Override
    public ArrayList getUsersByName(String name) {
        // The name column holds getFullName as bound by bindProfile, so callers must pass the full
        // name.
        return readUsers(query("SELECT * FROM user WHERE name = ?", name));
    }

    @Override
    public ArrayList getUsersByNameAndEmail(String name, String email) {
        // Both the full name and the email must match exactly.
        return readUsers(query("SELECT * FROM user WHERE name = ? AND email = ?", name, email));
    }
}
