/*
 * Defines the Room database behind the app's DAOs: the SQL for thirteen data tables plus
 * room_master_table, the open helper that creates, drops, checks and opens that schema, and lazily
 * built DAO objects bound to this instance. Room first calls createOpenHelper. The delegate built
 * there runs createAllTables and onCreate for a new file, onPreMigrate, dropAllTables and
 * onPostMigrate around version changes, onValidateSchema to compare the file with the expected
 * layout, and onOpen last. onOpen stores the database in the inherited mDatabase field and starts
 * the invalidation tracker before any user callback runs. The same thirteen table names recur in
 * the tracker, clearAllTables, createAllTables, dropAllTables and the validation. The ten DAO
 * fields are filled on first use under this object's monitor.
 */
package com.braronia.app.core.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ArticleDao;
import app.data.dao.ArticleDaoImpl;
import app.data.dao.ArticleRemoteKeyDao;
import app.data.dao.ArticleRemoteKeyDaoImpl;
import app.data.dao.BroadcastDao;
import app.data.dao.BroadcastDaoImpl;
import app.data.dao.BroadcastKeyDaoImpl;
import app.data.dao.BroadcastRemoteKeyDao;
import app.data.dao.LocationDao;
import app.data.dao.LocationDao2;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationDaoImpl;
import app.data.dao.NotificationRemoteKeyDao;
import app.data.dao.NotificationRemoteKeyDaoImpl;
import app.data.dao.OrderDao;
import app.data.dao.OrderDaoImpl;
import app.data.dao.OrderRemoteKeyDao;
import app.data.dao.OrderRemoteKeyDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

import migrations.DatabaseMigration;
import migrations.DatabaseMigrationAlt;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SooDatabase_Impl extends SooDatabase {
    /**
     * Each DAO field starts as null and is set at most once by its getter below; volatile lets the
     * unlocked fast-path read in a getter see a fully built object once another thread has stored
     * it. This one holds the OrderRemoteKeyDaoImpl that getStoreDao returns.
     */
    public volatile OrderRemoteKeyDaoImpl orderRemoteKeyDao;

    /**
     * Filled by getOrderDao with a NotificationDaoImpl bound to this database.
     */
    public volatile NotificationDaoImpl notificationDao;

    /**
     * Filled by getCategoryDao with a BroadcastDaoImpl bound to this database.
     */
    public volatile BroadcastDaoImpl broadcastDao;

    /**
     * Filled by getUserDao with a NotificationRemoteKeyDaoImpl bound to this database.
     */
    public volatile NotificationRemoteKeyDaoImpl notificationRemoteKeyDao;

    /**
     * Filled by getLocationDao with a BroadcastKeyDaoImpl, which the getter returns as a
     * BroadcastRemoteKeyDao.
     */
    public volatile BroadcastKeyDaoImpl broadcastRemoteKeyDao;

    /**
     * Filled by getAddressDao with an ArticleDaoImpl bound to this database.
     */
    public volatile ArticleDaoImpl articleDao;

    /**
     * Filled by getCardDao with an ArticleRemoteKeyDaoImpl bound to this database.
     */
    public volatile ArticleRemoteKeyDaoImpl articleRemoteKeyDao;

    /**
     * Typed as LocationDao2 and filled by getSettingsDao, which returns it as a LocationDao.
     */
    public volatile LocationDao2 locationDao;

    /**
     * Filled by getModifierDao with a UserDaoImpl bound to this database.
     */
    public volatile UserDaoImpl userDao;

    /**
     * Filled by getItemDao with an OrderDaoImpl bound to this database.
     */
    public volatile OrderDaoImpl orderDao;

    /**
     * Builds the tracker that records writes to the listed tables so Room can tell observers of
     * those tables that their data changed. A table missing from this list still works for reads
     * and writes, but changes to it would reach no observer.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty because the schema created in createAllTables has only plain tables
        // and no views.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTablesMap = new HashMap<String, Set<String>>(0);
        // These thirteen names are the tables that createAllTables creates and dropAllTables drops,
        // in the same order. A table added to the schema belongs in all three places, and in
        // clearAllTables.
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "locations", "menus", "user", "addresses", "cards", "orders_v2", "remote_order_keys", "remote_notifications_keys", "notifications", "remote_broadcasts_keys", "broadcasts", "articles", "remote_article_keys");
    }

    // Empties the thirteen tables in one transaction, then checkpoints and compacts the file.
    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed,
        // because deleting every row and running VACUUM can take long enough to freeze the UI.
        super.assertNotMainThread();
        // The writable handle is taken before the transaction so the checkpoint and VACUUM in the
        // finally block can use it even after the transaction has ended.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Wrapping the thirteen DELETEs in one transaction means an exception on any table
            // rolls back all of them, so the tables are never left half emptied.
            super.beginTransaction();
            for (String table : new String[]{"locations", "menus", "user", "addresses", "cards", "orders_v2", "remote_order_keys", "remote_notifications_keys", "notifications", "remote_broadcasts_keys", "broadcasts", "articles", "remote_article_keys"}) {
                // Backticks quote each name so a table called `user` is read as an identifier.
                // DELETE without WHERE removes every row but keeps the table and its columns, so
                // the schema still passes onValidateSchema afterwards.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Only reached when every DELETE succeeded; if an exception skips this line,
            // endTransaction below rolls back instead of committing.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the DELETEs succeeded, so the transaction opened above is always
            // closed before the cleanup steps that follow.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file so VACUUM below
            // works on the emptied data. The query returns a cursor that is closed straight away
            // because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. When this method runs inside an outer
            // transaction, endTransaction above closes only the inner level, inTransaction stays
            // true and the compaction is skipped instead of failing.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file so the space freed by the DELETEs is returned to the
                // file system rather than kept as free pages.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the helper around the create, drop, open and check steps below, then passes the
     * resulting configuration to the configuration's open helper factory and returns what that yields.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 21 passed to the delegate is the schema version this code expects. The first hex
        // string after the delegate is the identity hash that createAllTables stores in
        // room_master_table; RoomOpenHelper compares the stored value with it when opening, so the
        // two copies must stay identical whenever the schema changes.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
            // Creates the schema and records its identity hash
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS leaves a table that is already there untouched, columns included,
                // so an older layout survives this step and is left to the check in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`current` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `merchant_uuid` TEXT, `merchantPubKey` TEXT, `name` TEXT, `description` TEXT, `link` TEXT, `apiLink` TEXT, `contactEmail` TEXT, `address` TEXT, `phone` TEXT, `lat` REAL, `lng` REAL, `is_enabled` INTEGER, `merchantFraudTools` TEXT, `onDemandDeliveriesEnabled` INTEGER, `onDemandDeliveriesLabel` TEXT, `timezone` TEXT, PRIMARY KEY(`uuid`))");
                // `locationId` and `current` are NOT NULL here, so each menu row must carry a
                // location id and a current flag; every other column except the key accepts null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `menus` (`uuid` TEXT NOT NULL, `title` TEXT, `subTitle` TEXT, `dataSource` TEXT, `sortOrder` INTEGER, `paymentMethods` TEXT, `orderTypes` TEXT, `categories` TEXT, `minAmount` INTEGER, `maxAmount` INTEGER, `customHours` TEXT, `locationId` TEXT NOT NULL, `current` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Four columns reject null here: the three integer flags `default_user`, `active`
                // and `use_biometric`, and `email`. Any change to that set must be mirrored in the
                // third argument of the matching TableInfo.Column entries below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`default_user` INTEGER NOT NULL, `active` INTEGER NOT NULL, `use_biometric` INTEGER NOT NULL, `api_token` TEXT, `fcmToken` TEXT, `uuid` TEXT NOT NULL, `clUuid` TEXT, `name` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT NOT NULL, `phone` TEXT, `isEmailVerified` INTEGER, `isPhoneVerified` INTEGER, `is_blocked` INTEGER, `request_deletion` INTEGER, `fbid` TEXT, `point_count` INTEGER, `group_merchant` TEXT, `birthday` TEXT, `discounts` TEXT, `discountedItems` TEXT, PRIMARY KEY(`uuid`))");
                // `lat` and `lng` are TEXT in this table, while the same-named columns in
                // `locations` are REAL; the validation compares type text per table, so each copy
                // must keep its own type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`id` TEXT NOT NULL, `address` TEXT, `line2` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `zipCode` TEXT, `lat` TEXT, `lng` TEXT, `is_default` INTEGER, `customer_id` TEXT, `user_uuid` TEXT, PRIMARY KEY(`id`))");
                // The primary key `id` is the third column here; key position in the validation
                // counts only within PRIMARY KEY(...), so it is still 1 there.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`merchant_uuid` TEXT, `merchant_pub_key` TEXT, `id` TEXT NOT NULL, `first6` TEXT, `expirationDate` TEXT, `token` TEXT, `last4` TEXT, `address_zip` TEXT, `cardType` TEXT, `additionalInfo` TEXT, `user_uuid` TEXT, PRIMARY KEY(`id`))");
                // The widest table, with twenty-seven columns and only `uuid` NOT NULL; the
                // initial size of its expected-column map in onValidateSchema repeats that count.
                db.execSQL("CREATE TABLE IF NOT EXISTS `orders_v2` (`uuid` TEXT NOT NULL, `customer_name` TEXT, `payment_status` TEXT, `payment_method` TEXT, `original_payment_method` TEXT, `title` TEXT, `note` TEXT, `ordertype` TEXT, `order_type_label` TEXT, `special_instructions` TEXT, `scheduled_time` TEXT, `is_tax_removed` INTEGER, `amount` INTEGER, `tip_amount` INTEGER, `tax_amount` INTEGER, `delivery_fee` INTEGER, `service_fee` INTEGER, `refunded_amount` INTEGER, `delivery_name` TEXT, `service_fee_name` TEXT, `points_used` INTEGER, `channel` TEXT, `is_printed` TEXT, `created_at_hf` TEXT, `created_at` TEXT, `updated_at` TEXT, `location_uuid` TEXT, PRIMARY KEY(`uuid`))");
                // COLLATE NOCASE makes the primary key compare case-insensitively, so keys such as
                // "Orders" and "orders" land on the same row. The three other remote key tables
                // below use the same two-column layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_order_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_notifications_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                // `uuid` is the key although it is the fourth column declared, and `isDisplayed`
                // and `timestamp` are nullable INTEGER columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`isDisplayed` INTEGER, `order_uuid` TEXT, `user_id` TEXT, `uuid` TEXT NOT NULL, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `action` TEXT, `actionData` TEXT, `status` TEXT, `created_at` TEXT, `timestamp` INTEGER, PRIMARY KEY(`uuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_broadcasts_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                // The same shape as `notifications` minus its first three columns, `isDisplayed`,
                // `order_uuid` and `user_id`.
                db.execSQL("CREATE TABLE IF NOT EXISTS `broadcasts` (`uuid` TEXT NOT NULL, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `action` TEXT, `actionData` TEXT, `status` TEXT, `created_at` TEXT, `timestamp` INTEGER, PRIMARY KEY(`uuid`))");
                // Seven columns with `uuid` as the only NOT NULL one; the expected-column map for
                // `articles` below is sized 7 to match.
                db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`uuid` TEXT NOT NULL, `title` TEXT, `description` TEXT, `url` TEXT, `image` TEXT, `callAction` TEXT, `isFeatured` INTEGER, PRIMARY KEY(`uuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_article_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                // Room's bookkeeping table, kept outside the thirteen data tables: it is not
                // listed in the tracker, not cleared by clearAllTables and not dropped by
                // dropAllTables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A single row with the fixed id 42 holds the identity hash; INSERT OR REPLACE
                // overwrites that row rather than adding a second one when this step runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '221475a9979d8eb8e6446daad03030bf')");
            }

            // Drops every table of the schema
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the same thirteen tables in the same order as they are created. IF EXISTS
                // keeps the step from failing when a table is already absent, for example in a
                // file from an older layout.
                db.execSQL("DROP TABLE IF EXISTS `locations`");
                db.execSQL("DROP TABLE IF EXISTS `menus`");
                db.execSQL("DROP TABLE IF EXISTS `user`");
                db.execSQL("DROP TABLE IF EXISTS `addresses`");
                db.execSQL("DROP TABLE IF EXISTS `cards`");
                db.execSQL("DROP TABLE IF EXISTS `orders_v2`");
                db.execSQL("DROP TABLE IF EXISTS `remote_order_keys`");
                db.execSQL("DROP TABLE IF EXISTS `remote_notifications_keys`");
                db.execSQL("DROP TABLE IF EXISTS `notifications`");
                db.execSQL("DROP TABLE IF EXISTS `remote_broadcasts_keys`");
                db.execSQL("DROP TABLE IF EXISTS `broadcasts`");
                db.execSQL("DROP TABLE IF EXISTS `articles`");
                db.execSQL("DROP TABLE IF EXISTS `remote_article_keys`");
                // Callbacks hear about the destructive migration only after every table is gone.
                // mCallbacks is null when no callback was registered on the builder, hence the
                // null check before the loop.
                final List<? extends RoomDatabase.Callback> _callbacks = SooDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    final int _callbacksSize = _callbacks.size();
                    for (int _i = 0; _i < _callbacksSize; _i++) {
                        SooDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables has built a new file, so each registered callback's
            // onCreate sees all thirteen tables in place; with no callbacks it does nothing.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = SooDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    final int _callbacksSize = _callbacks.size();
                    for (int _i = 0; _i < _callbacksSize; _i++) {
                        SooDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Keeps the opened database and hands it to every callback
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The field is set before the invalidation tracker is set up and before any
                // callback, so both already find this database stored there.
                SooDatabase_Impl.this.mDatabase = db;
                // Sets up the invalidation tracker on the opened file, after mDatabase is stored
                // and before the user callbacks, so writes made by those callbacks are already
                // tracked.
                SooDatabase_Impl.this.internalInitInvalidationTracker(db);
                // Callbacks run in registration order, each receiving the same open database.
                final List<? extends RoomDatabase.Callback> callbacks = SooDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    final int _size = callbacks.size();
                    for (int _index = 0; _index < _size; _index++) {
                        SooDatabase_Impl.this.mCallbacks.get(_index).onOpen(db);
                    }
                }
            }

            // Nothing has to be restored after a migration, so this hook is left empty.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Room-created full-text sync triggers are removed before any migration runs, so
                // the migration's table changes cannot fire them; none of the CREATE statements in
                // createAllTables create full-text tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares every table with the schema its entity expects
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase db) {
                // The initial map size, 18, equals the number of columns in `locations`; it sets
                // only capacity and plays no part in the comparison. Each table below follows the
                // same steps: build the expected columns, read the file's table, compare, and stop
                // at the first mismatch.
                final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(18);
                // Each entry must mirror its column in the CREATE statement of createAllTables. The
                // type text is the same, the third argument is true exactly when the column is NOT NULL, and
                // the fourth is the column's place in the primary key, or 0 when it is not part of
                // it. For example, `uuid` TEXT NOT NULL as the only key gives ("uuid", "TEXT",
                // true, 1, null, 1), while `name` TEXT gives ("name", "TEXT", false, 0, null, 1).
                _columnsLocations.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, 1));
                // The fifth argument, the column's default value, is null throughout because none
                // of the CREATE statements has a DEFAULT clause. The last argument, 1, marks each
                // description as built from the entity rather than read from the file.
                _columnsLocations.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsLocations.put("merchant_uuid", new TableInfo.Column("merchant_uuid", "TEXT", false, 0, null, 1));
                _columnsLocations.put("merchantPubKey", new TableInfo.Column("merchantPubKey", "TEXT", false, 0, null, 1));
                _columnsLocations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsLocations.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsLocations.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
                _columnsLocations.put("apiLink", new TableInfo.Column("apiLink", "TEXT", false, 0, null, 1));
                _columnsLocations.put("contactEmail", new TableInfo.Column("contactEmail", "TEXT", false, 0, null, 1));
                _columnsLocations.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsLocations.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsLocations.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
                _columnsLocations.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, 1));
                _columnsLocations.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", false, 0, null, 1));
                _columnsLocations.put("merchantFraudTools", new TableInfo.Column("merchantFraudTools", "TEXT", false, 0, null, 1));
                _columnsLocations.put("onDemandDeliveriesEnabled", new TableInfo.Column("onDemandDeliveriesEnabled", "INTEGER", false, 0, null, 1));
                _columnsLocations.put("onDemandDeliveriesLabel", new TableInfo.Column("onDemandDeliveriesLabel", "TEXT", false, 0, null, 1));
                _columnsLocations.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
                // The CREATE statements in createAllTables declare no foreign keys or indices, so
                // both expected sets are empty. Adding an index or a reference there means adding it to these
                // sets as well, or the comparison fails.
                final HashSet _foreignKeysLocations = new HashSet(0);
                // Sets with a capacity of zero stand for the empty foreign-key and index sets
                // described above.
                final HashSet _indicesLocations = new HashSet(0);
                final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
                final TableInfo _existingLocations = TableInfo.read(db, "locations");
                // equals compares table name, columns, foreign keys and indices. One changed NOT
                // NULL flag, type text or key position in a single column is enough to fail the
                // whole table.
                if (!_infoLocations.equals(_existingLocations)) {
                    // The message names the table and its model class, then the expected and the
                    // found description, as in "locations(com.braronia.app.core.models.Location).\n
                    // Expected:\n…\n Found:\n…", and the false flag marks the check as failed.
                    return new RoomOpenHelper.ValidationResult(false, "locations(com.braronia.app.core.models.Location).\n"
                            + " Expected:\n" + _infoLocations + "\n"
                            + " Found:\n" + _existingLocations);
                }
                // Thirteen columns for `menus`, with `locationId` giving the non-key NOT NULL
                // case: ("locationId", "TEXT", true, 0, null, 1).
                final HashMap<String, TableInfo.Column> _columnsMenus = new HashMap<String, TableInfo.Column>(13);
                _columnsMenus.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsMenus.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMenus.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
                _columnsMenus.put("dataSource", new TableInfo.Column("dataSource", "TEXT", false, 0, null, 1));
                _columnsMenus.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
                _columnsMenus.put("paymentMethods", new TableInfo.Column("paymentMethods", "TEXT", false, 0, null, 1));
                _columnsMenus.put("orderTypes", new TableInfo.Column("orderTypes", "TEXT", false, 0, null, 1));
                _columnsMenus.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
                _columnsMenus.put("minAmount", new TableInfo.Column("minAmount", "INTEGER", false, 0, null, 1));
                _columnsMenus.put("maxAmount", new TableInfo.Column("maxAmount", "INTEGER", false, 0, null, 1));
                _columnsMenus.put("customHours", new TableInfo.Column("customHours", "TEXT", false, 0, null, 1));
                _columnsMenus.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, 1));
                _columnsMenus.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysMenus = new HashSet(0);
                final HashSet _indicesMenus = new HashSet(0);
                final TableInfo _infoMenus = new TableInfo("menus", _columnsMenus, _foreignKeysMenus, _indicesMenus);
                final TableInfo _existingMenus = TableInfo.read(db, "menus");
                // A failing check returns at once, so the tables after this one are not examined
                // and the message names only the first table that differs.
                if (!_infoMenus.equals(_existingMenus)) {
                    return new RoomOpenHelper.ValidationResult(false, "menus(com.braronia.app.core.data.serverData.AppMenu).\n"
                            + " Expected:\n" + _infoMenus + "\n"
                            + " Found:\n" + _existingMenus);
                }
                // Twenty-two columns for `user`; `uuid` is the only key column, so it alone
                // carries position 1, while the three NOT NULL flags and `email` get true with
                // position 0.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(22);
                _columnsUser.put("default_user", new TableInfo.Column("default_user", "INTEGER", true, 0, null, 1));
                _columnsUser.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                _columnsUser.put("use_biometric", new TableInfo.Column("use_biometric", "INTEGER", true, 0, null, 1));
                _columnsUser.put("api_token", new TableInfo.Column("api_token", "TEXT", false, 0, null, 1));
                _columnsUser.put("fcmToken", new TableInfo.Column("fcmToken", "TEXT", false, 0, null, 1));
                _columnsUser.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsUser.put("clUuid", new TableInfo.Column("clUuid", "TEXT", false, 0, null, 1));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
                _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsUser.put("isEmailVerified", new TableInfo.Column("isEmailVerified", "INTEGER", false, 0, null, 1));
                _columnsUser.put("isPhoneVerified", new TableInfo.Column("isPhoneVerified", "INTEGER", false, 0, null, 1));
                _columnsUser.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", false, 0, null, 1));
                _columnsUser.put("request_deletion", new TableInfo.Column("request_deletion", "INTEGER", false, 0, null, 1));
                _columnsUser.put("fbid", new TableInfo.Column("fbid", "TEXT", false, 0, null, 1));
                _columnsUser.put("point_count", new TableInfo.Column("point_count", "INTEGER", false, 0, null, 1));
                _columnsUser.put("group_merchant", new TableInfo.Column("group_merchant", "TEXT", false, 0, null, 1));
                _columnsUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
                _columnsUser.put("discounts", new TableInfo.Column("discounts", "TEXT", false, 0, null, 1));
                _columnsUser.put("discountedItems", new TableInfo.Column("discountedItems", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysUser = new HashSet(0);
                final HashSet _indicesUser = new HashSet(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(db, "user");
                // RoomOpenHelper turns a false result into an exception whose text carries this
                // message, so the expected and found descriptions are what a developer sees when
                // opening fails.
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.braronia.app.core.models.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Here `lat` and `lng` are expected as TEXT, matching the `addresses` CREATE
                // statement rather than the REAL columns of `locations`.
                final HashMap<String, TableInfo.Column> _columnsAddresses = new HashMap<String, TableInfo.Column>(12);
                _columnsAddresses.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAddresses.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("line2", new TableInfo.Column("line2", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("is_default", new TableInfo.Column("is_default", "INTEGER", false, 0, null, 1));
                _columnsAddresses.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAddresses = new HashSet(0);
                final HashSet _indicesAddresses = new HashSet(0);
                final TableInfo _infoAddresses = new TableInfo("addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses);
                final TableInfo _existingAddresses = TableInfo.read(db, "addresses");
                if (!_infoAddresses.equals(_existingAddresses)) {
                    return new RoomOpenHelper.ValidationResult(false, "addresses(com.braronia.app.core.models.Address).\n"
                            + " Expected:\n" + _infoAddresses + "\n"
                            + " Found:\n" + _existingAddresses);
                }
                // `id` is the only column of `cards` with true and position 1, even though it is
                // declared after `merchant_uuid` and `merchant_pub_key`.
                final HashMap<String, TableInfo.Column> _columnsCards = new HashMap<String, TableInfo.Column>(11);
                _columnsCards.put("merchant_uuid", new TableInfo.Column("merchant_uuid", "TEXT", false, 0, null, 1));
                _columnsCards.put("merchant_pub_key", new TableInfo.Column("merchant_pub_key", "TEXT", false, 0, null, 1));
                _columnsCards.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsCards.put("first6", new TableInfo.Column("first6", "TEXT", false, 0, null, 1));
                _columnsCards.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, 1));
                _columnsCards.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                _columnsCards.put("last4", new TableInfo.Column("last4", "TEXT", false, 0, null, 1));
                _columnsCards.put("address_zip", new TableInfo.Column("address_zip", "TEXT", false, 0, null, 1));
                _columnsCards.put("cardType", new TableInfo.Column("cardType", "TEXT", false, 0, null, 1));
                _columnsCards.put("additionalInfo", new TableInfo.Column("additionalInfo", "TEXT", false, 0, null, 1));
                _columnsCards.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysCards = new HashSet(0);
                final HashSet _indicesCards = new HashSet(0);
                final TableInfo _infoCards = new TableInfo("cards", _columnsCards, _foreignKeysCards, _indicesCards);
                final TableInfo _existingCards = TableInfo.read(db, "cards");
                if (!_infoCards.equals(_existingCards)) {
                    return new RoomOpenHelper.ValidationResult(false, "cards(com.braronia.app.core.card.SavedCard).\n"
                            + " Expected:\n" + _infoCards + "\n"
                            + " Found:\n" + _existingCards);
                }
                // Twenty-seven entries, all nullable except `uuid`; `is_printed` is expected as
                // TEXT, so a copy of the schema that declared it INTEGER would fail this check.
                final HashMap<String, TableInfo.Column> _columnsOrdersV2 = new HashMap<String, TableInfo.Column>(27);
                _columnsOrdersV2.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsOrdersV2.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("payment_status", new TableInfo.Column("payment_status", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("payment_method", new TableInfo.Column("payment_method", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("original_payment_method", new TableInfo.Column("original_payment_method", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("ordertype", new TableInfo.Column("ordertype", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("order_type_label", new TableInfo.Column("order_type_label", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("special_instructions", new TableInfo.Column("special_instructions", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("scheduled_time", new TableInfo.Column("scheduled_time", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("is_tax_removed", new TableInfo.Column("is_tax_removed", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("tip_amount", new TableInfo.Column("tip_amount", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("tax_amount", new TableInfo.Column("tax_amount", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("delivery_fee", new TableInfo.Column("delivery_fee", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("service_fee", new TableInfo.Column("service_fee", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("refunded_amount", new TableInfo.Column("refunded_amount", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("delivery_name", new TableInfo.Column("delivery_name", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("service_fee_name", new TableInfo.Column("service_fee_name", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("points_used", new TableInfo.Column("points_used", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("is_printed", new TableInfo.Column("is_printed", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("created_at_hf", new TableInfo.Column("created_at_hf", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("location_uuid", new TableInfo.Column("location_uuid", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysOrdersV2 = new HashSet(0);
                final HashSet _indicesOrdersV2 = new HashSet(0);
                final TableInfo _infoOrdersV2 = new TableInfo("orders_v2", _columnsOrdersV2, _foreignKeysOrdersV2, _indicesOrdersV2);
                final TableInfo _existingOrdersV2 = TableInfo.read(db, "orders_v2");
                if (!_infoOrdersV2.equals(_existingOrdersV2)) {
                    return new RoomOpenHelper.ValidationResult(false, "orders_v2(com.braronia.app.core.models.OrderV2).\n"
                            + " Expected:\n" + _infoOrdersV2 + "\n"
                            + " Found:\n" + _existingOrdersV2);
                }
                // The remote key tables have two columns each: `key`, NOT NULL and first in the
                // key, and a nullable `nextPage`. The NOCASE collation of `key` is not written
                // into these entries.
                final HashMap<String, TableInfo.Column> _columnsRemoteOrderKeys = new HashMap<String, TableInfo.Column>(2);
                _columnsRemoteOrderKeys.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsRemoteOrderKeys.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysRemoteOrderKeys = new HashSet(0);
                final HashSet _indicesRemoteOrderKeys = new HashSet(0);
                final TableInfo _infoRemoteOrderKeys = new TableInfo("remote_order_keys", _columnsRemoteOrderKeys, _foreignKeysRemoteOrderKeys, _indicesRemoteOrderKeys);
                final TableInfo _existingRemoteOrderKeys = TableInfo.read(db, "remote_order_keys");
                if (!_infoRemoteOrderKeys.equals(_existingRemoteOrderKeys)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_order_keys(com.braronia.app.core.models.OrderRemoteKey).\n"
                            + " Expected:\n" + _infoRemoteOrderKeys + "\n"
                            + " Found:\n" + _existingRemoteOrderKeys);
                }
                // Same two-column expectation as `remote_order_keys`, checked against
                // `remote_notifications_keys`.
                final HashMap<String, TableInfo.Column> _columnsRemoteNotificationsKeys = new HashMap<String, TableInfo.Column>(2);
                _columnsRemoteNotificationsKeys.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsRemoteNotificationsKeys.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysRemoteNotificationsKeys = new HashSet(0);
                final HashSet _indicesRemoteNotificationsKeys = new HashSet(0);
                final TableInfo _infoRemoteNotificationsKeys = new TableInfo("remote_notifications_keys", _columnsRemoteNotificationsKeys, _foreignKeysRemoteNotificationsKeys, _indicesRemoteNotificationsKeys);
                final TableInfo _existingRemoteNotificationsKeys = TableInfo.read(db, "remote_notifications_keys");
                if (!_infoRemoteNotificationsKeys.equals(_existingRemoteNotificationsKeys)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_notifications_keys(com.braronia.app.core.models.NotificationRemoteKey).\n"
                            + " Expected:\n" + _infoRemoteNotificationsKeys + "\n"
                            + " Found:\n" + _existingRemoteNotificationsKeys);
                }
                // `uuid` is expected with position 1 even though three other columns come before
                // it in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(12);
                _columnsNotifications.put("isDisplayed", new TableInfo.Column("isDisplayed", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("order_uuid", new TableInfo.Column("order_uuid", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("actionData", new TableInfo.Column("actionData", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysNotifications = new HashSet(0);
                final HashSet _indicesNotifications = new HashSet(0);
                final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
                final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
                if (!_infoNotifications.equals(_existingNotifications)) {
                    return new RoomOpenHelper.ValidationResult(false, "notifications(com.braronia.app.core.data.serverData.SooNotification).\n"
                            + " Expected:\n" + _infoNotifications + "\n"
                            + " Found:\n" + _existingNotifications);
                }
                // Same two-column expectation again, for `remote_broadcasts_keys`.
                final HashMap<String, TableInfo.Column> _columnsRemoteBroadcastsKeys = new HashMap<String, TableInfo.Column>(2);
                _columnsRemoteBroadcastsKeys.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsRemoteBroadcastsKeys.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysRemoteBroadcastsKeys = new HashSet(0);
                final HashSet _indicesRemoteBroadcastsKeys = new HashSet(0);
                final TableInfo _infoRemoteBroadcastsKeys = new TableInfo("remote_broadcasts_keys", _columnsRemoteBroadcastsKeys, _foreignKeysRemoteBroadcastsKeys, _indicesRemoteBroadcastsKeys);
                final TableInfo _existingRemoteBroadcastsKeys = TableInfo.read(db, "remote_broadcasts_keys");
                if (!_infoRemoteBroadcastsKeys.equals(_existingRemoteBroadcastsKeys)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_broadcasts_keys(com.braronia.app.core.models.BroadcastRemoteKey).\n"
                            + " Expected:\n" + _infoRemoteBroadcastsKeys + "\n"
                            + " Found:\n" + _existingRemoteBroadcastsKeys);
                }
                // Nine columns, the notification layout without `isDisplayed`, `order_uuid` and
                // `user_id`.
                final HashMap<String, TableInfo.Column> _columnsBroadcasts = new HashMap<String, TableInfo.Column>(9);
                _columnsBroadcasts.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsBroadcasts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("actionData", new TableInfo.Column("actionData", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysBroadcasts = new HashSet(0);
                final HashSet _indicesBroadcasts = new HashSet(0);
                final TableInfo _infoBroadcasts = new TableInfo("broadcasts", _columnsBroadcasts, _foreignKeysBroadcasts, _indicesBroadcasts);
                final TableInfo _existingBroadcasts = TableInfo.read(db, "broadcasts");
                if (!_infoBroadcasts.equals(_existingBroadcasts)) {
                    return new RoomOpenHelper.ValidationResult(false, "broadcasts(com.braronia.app.core.data.serverData.SooBroadcast).\n"
                            + " Expected:\n" + _infoBroadcasts + "\n"
                            + " Found:\n" + _existingBroadcasts);
                }
                // Seven columns for `articles`; only `uuid` is NOT NULL and part of the key.
                final HashMap<String, TableInfo.Column> _columnsArticles = new HashMap<String, TableInfo.Column>(7);
                _columnsArticles.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                _columnsArticles.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsArticles.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsArticles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsArticles.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsArticles.put("callAction", new TableInfo.Column("callAction", "TEXT", false, 0, null, 1));
                _columnsArticles.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysArticles = new HashSet(0);
                final HashSet _indicesArticles = new HashSet(0);
                final TableInfo _infoArticles = new TableInfo("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles);
                final TableInfo _existingArticles = TableInfo.read(db, "articles");
                if (!_infoArticles.equals(_existingArticles)) {
                    return new RoomOpenHelper.ValidationResult(false, "articles(com.braronia.app.core.data.serverData.Article).\n"
                            + " Expected:\n" + _infoArticles + "\n"
                            + " Found:\n" + _existingArticles);
                }
                // The last of the four remote key tables, with the same two-column expectation.
                final HashMap<String, TableInfo.Column> _columnsRemoteArticleKeys = new HashMap<String, TableInfo.Column>(2);
                _columnsRemoteArticleKeys.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                _columnsRemoteArticleKeys.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysRemoteArticleKeys = new HashSet(0);
                final HashSet _indicesRemoteArticleKeys = new HashSet(0);
                final TableInfo _infoRemoteArticleKeys = new TableInfo("remote_article_keys", _columnsRemoteArticleKeys, _foreignKeysRemoteArticleKeys, _indicesRemoteArticleKeys);
                final TableInfo _existingRemoteArticleKeys = TableInfo.read(db, "remote_article_keys");
                if (!_infoRemoteArticleKeys.equals(_existingRemoteArticleKeys)) {
                    return new RoomOpenHelper.ValidationResult(false, "remote_article_keys(com.braronia.app.core.models.ArticleRemoteKey).\n"
                            + " Expected:\n" + _infoRemoteArticleKeys + "\n"
                            + " Found:\n" + _existingRemoteArticleKeys);
                }
                // Reached only when all thirteen tables match; the null message goes with the
                // passing result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "221475a9979d8eb8e6446daad03030bf", "abda1231f0618f9e126a4557a0683422");
        // RoomOpenHelper is built before this check, but nothing is opened until the factory call
        // below, so a missing context fails here before any file is touched.
        final Context context = configuration.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Wraps the context, the database name and the delegate-backed helper; the two false flags
        // leave the no-backup directory and data-loss-on-recovery options switched off.
        final SupportSQLiteOpenHelper.Configuration config = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false);
        // The factory in the configuration decides which SQLite helper implementation actually
        // opens the file; this class supplies only the schema logic through openHelper.
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    /**
     * Returns eleven migration objects built from two classes with small integer arguments, in the
     * listed order, and ignores the autoMigrationSpecs map. Room adds the returned migrations to
     * those it can run between schema versions.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(
            new DatabaseMigrationAlt(3),
            new DatabaseMigration(4),
            new DatabaseMigrationAlt(4),
            new DatabaseMigration(5),
            new DatabaseMigration(0),
            new DatabaseMigrationAlt(0),
            new DatabaseMigration(1),
            new DatabaseMigrationAlt(1),
            new DatabaseMigration(2),
            new DatabaseMigrationAlt(2),
            new DatabaseMigration(3));
    }

    // None of the DAOs needs a type converter
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Ten entries, one for each DAO interface behind a getter below. The keys are the
        // interfaces, such as LocationDao, not their implementing classes.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderRemoteKeyDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BroadcastDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(NotificationRemoteKeyDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(BroadcastRemoteKeyDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ArticleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ArticleRemoteKeyDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: the unlocked read returns at once when the DAO exists. The second
     * check inside the lock keeps two threads that both saw null from building two instances.
     * Locking on this is shared by all ten getters.
     */
    @Override
    public final ArticleDao getAddressDao() {
        if (articleDao != null) return articleDao;
        synchronized (this) {
            if(articleDao == null) {
                // The DAO is built with this database instance, so its queries run against the
                // same open helper and invalidation tracker.
                articleDao = new ArticleDaoImpl(SooDatabase_Impl.this);
            }
            return articleDao;
        }
    }

    /**
     * Returns the single ArticleRemoteKeyDaoImpl for this database, created on first call by the
     * same double-checked pattern as getAddressDao.
     */
    @Override
    public final ArticleRemoteKeyDao getCardDao() {
        if (articleRemoteKeyDao != null) return articleRemoteKeyDao;
        synchronized (this) {
            if(articleRemoteKeyDao == null) {
                articleRemoteKeyDao = new ArticleRemoteKeyDaoImpl(SooDatabase_Impl.this);
            }
            return articleRemoteKeyDao;
        }
    }

    /**
     * Returns the single BroadcastDaoImpl for this database, created on first call.
     */
    @Override
    public final BroadcastDao getCategoryDao() {
        if (broadcastDao != null) return broadcastDao;
        synchronized (this) {
            if(broadcastDao == null) {
                broadcastDao = new BroadcastDaoImpl(SooDatabase_Impl.this);
            }
            return broadcastDao;
        }
    }

    /**
     * Returns the single BroadcastKeyDaoImpl for this database as a BroadcastRemoteKeyDao, created
     * on first call.
     */
    @Override
    public final BroadcastRemoteKeyDao getLocationDao() {
        if (broadcastRemoteKeyDao != null) return broadcastRemoteKeyDao;
        synchronized (this) {
            if(broadcastRemoteKeyDao == null) {
                broadcastRemoteKeyDao = new BroadcastKeyDaoImpl(SooDatabase_Impl.this);
            }
            return broadcastRemoteKeyDao;
        }
    }

    /**
     * Returns the single NotificationDaoImpl for this database, created on first call.
     */
    @Override
    public final NotificationDao getOrderDao() {
        if (notificationDao != null) return notificationDao;
        synchronized (this) {
            if(notificationDao == null) {
                notificationDao = new NotificationDaoImpl(SooDatabase_Impl.this);
            }
            return notificationDao;
        }
    }

    /**
     * Returns the single NotificationRemoteKeyDaoImpl for this database, created on first call.
     */
    @Override
    public final NotificationRemoteKeyDao getUserDao() {
        if (notificationRemoteKeyDao != null) return notificationRemoteKeyDao;
        synchronized (this) {
            if(notificationRemoteKeyDao == null) {
                notificationRemoteKeyDao = new NotificationRemoteKeyDaoImpl(SooDatabase_Impl.this);
            }
            return notificationRemoteKeyDao;
        }
    }

    /**
     * Returns the single OrderDaoImpl for this database, created on first call.
     */
    @Override
    public final OrderDao getItemDao() {
        if (orderDao != null) return orderDao;
        synchronized (this) {
            if(orderDao == null) {
                orderDao = new OrderDaoImpl(SooDatabase_Impl.this);
            }
            return orderDao;
        }
    }

    /**
     * Returns the single OrderRemoteKeyDaoImpl for this database, created on first call.
     */
    @Override
    public final OrderRemoteKeyDao getStoreDao() {
        if (orderRemoteKeyDao != null) return orderRemoteKeyDao;
        synchronized (this) {
            if(orderRemoteKeyDao == null) {
                orderRemoteKeyDao = new OrderRemoteKeyDaoImpl(SooDatabase_Impl.this);
            }
            return orderRemoteKeyDao;
        }
    }

    /**
     * Returns the single LocationDao2 for this database as a LocationDao, created on first call.
     */
    @Override
    public final LocationDao getSettingsDao() {
        if (locationDao != null) return locationDao;
        synchronized (this) {
            if(locationDao == null) {
                locationDao = new LocationDao2(SooDatabase_Impl.this);
            }
            return locationDao;
        }
    }

    /**
     * Returns the single UserDaoImpl for this database, created on first call.
     */
    @Override
    public final UserDao getModifierDao() {
        if (userDao != null) return userDao;
        synchronized (this) {
            if(userDao == null) {
                userDao = new UserDaoImpl(SooDatabase_Impl.this);
            }
            return userDao;
        }
    }

    /**
     * Returns an empty set, so Room needs no AutoMigrationSpec instances for this database; this
     * matches getAutoMigrations, which never reads its spec map.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }
}
