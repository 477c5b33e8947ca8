package com.braronia.app.core.data.db;

import android.content.Context;

import app.bridge.i_2;
import app.bridge.o;
import app.bridge.t_2;
import app.bridge.x;

import j1.d_2;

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
     * Each DAO field starts null and is written only inside the lock of its getter, while the
     * first read in the getter takes no lock. volatile lets that read see a fully built object
     * rather than one still being constructed.
     */
    public volatile OrderRemoteKeyDaoImpl orderRemoteKeyDao;

    public volatile NotificationDaoImpl notificationDao;

    public volatile BroadcastDaoImpl broadcastDao;

    public volatile NotificationRemoteKeyDaoImpl notificationRemoteKeyDao;

    public volatile BroadcastKeyDaoImpl broadcastRemoteKeyDao;

    public volatile ArticleDaoImpl articleDao;

    public volatile ArticleRemoteKeyDaoImpl articleRemoteKeyDao;

    public volatile LocationDao2 locationDao;

    public volatile UserDaoImpl userDao;

    public volatile OrderDaoImpl orderDao;

    /**
     * Builds a new object on each call from this database, the two maps and the table list.
     */
    @Override
    public final o e() {
        // Both maps stay empty because the schema created in a has only plain tables and no views.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTablesMap = new HashMap<String, Set<String>>(0);
        // These thirteen names are the tables that a creates and b drops, in the same order. A
        // table added to the schema belongs in all three places.
        return new o(this, shadowTablesMap, viewTablesMap, "locations", "menus", "user", "addresses", "cards", "orders_v2", "remote_order_keys", "remote_notifications_keys", "notifications", "remote_broadcasts_keys", "broadcasts", "articles", "remote_article_keys");
    }

    /**
     * Builds the helper around the create, drop, open and check steps below, then passes the
     * resulting configuration to configuration.a and returns what that yields.
     */
    @Override
    public final k1.c_2 f(i_2 configuration) {
        final x openHelper = new x(configuration, new x.a_2(21) {
            // Creates the schema and records its identity hash
            @Override
            public final void a(l1.a_2 db) {
                // IF NOT EXISTS leaves a table that is already there untouched, columns included,
                // so an older layout survives this step and is left to the check in g.
                db.h("CREATE TABLE IF NOT EXISTS `locations` (`current` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `merchant_uuid` TEXT, `merchantPubKey` TEXT, `name` TEXT, `description` TEXT, `link` TEXT, `apiLink` TEXT, `contactEmail` TEXT, `address` TEXT, `phone` TEXT, `lat` REAL, `lng` REAL, `is_enabled` INTEGER, `merchantFraudTools` TEXT, `onDemandDeliveriesEnabled` INTEGER, `onDemandDeliveriesLabel` TEXT, `timezone` TEXT, PRIMARY KEY(`uuid`))");
                // locationId is required but not declared as a reference to locations, so deleting
                // a location leaves its menus in place. The same is true of user_uuid in addresses
                // and cards.
                db.h("CREATE TABLE IF NOT EXISTS `menus` (`uuid` TEXT NOT NULL, `title` TEXT, `subTitle` TEXT, `dataSource` TEXT, `sortOrder` INTEGER, `paymentMethods` TEXT, `orderTypes` TEXT, `categories` TEXT, `minAmount` INTEGER, `maxAmount` INTEGER, `customHours` TEXT, `locationId` TEXT NOT NULL, `current` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                db.h("CREATE TABLE IF NOT EXISTS `user` (`default_user` INTEGER NOT NULL, `active` INTEGER NOT NULL, `use_biometric` INTEGER NOT NULL, `api_token` TEXT, `fcmToken` TEXT, `uuid` TEXT NOT NULL, `clUuid` TEXT, `name` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT NOT NULL, `phone` TEXT, `isEmailVerified` INTEGER, `isPhoneVerified` INTEGER, `is_blocked` INTEGER, `request_deletion` INTEGER, `fbid` TEXT, `point_count` INTEGER, `group_merchant` TEXT, `birthday` TEXT, `discounts` TEXT, `discountedItems` TEXT, PRIMARY KEY(`uuid`))");
                db.h("CREATE TABLE IF NOT EXISTS `addresses` (`id` TEXT NOT NULL, `address` TEXT, `line2` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `zipCode` TEXT, `lat` TEXT, `lng` TEXT, `is_default` INTEGER, `customer_id` TEXT, `user_uuid` TEXT, PRIMARY KEY(`id`))");
                db.h("CREATE TABLE IF NOT EXISTS `cards` (`merchant_uuid` TEXT, `merchant_pub_key` TEXT, `id` TEXT NOT NULL, `first6` TEXT, `expirationDate` TEXT, `token` TEXT, `last4` TEXT, `address_zip` TEXT, `cardType` TEXT, `additionalInfo` TEXT, `user_uuid` TEXT, PRIMARY KEY(`id`))");
                db.h("CREATE TABLE IF NOT EXISTS `orders_v2` (`uuid` TEXT NOT NULL, `customer_name` TEXT, `payment_status` TEXT, `payment_method` TEXT, `original_payment_method` TEXT, `title` TEXT, `note` TEXT, `ordertype` TEXT, `order_type_label` TEXT, `special_instructions` TEXT, `scheduled_time` TEXT, `is_tax_removed` INTEGER, `amount` INTEGER, `tip_amount` INTEGER, `tax_amount` INTEGER, `delivery_fee` INTEGER, `service_fee` INTEGER, `refunded_amount` INTEGER, `delivery_name` TEXT, `service_fee_name` TEXT, `points_used` INTEGER, `channel` TEXT, `is_printed` TEXT, `created_at_hf` TEXT, `created_at` TEXT, `updated_at` TEXT, `location_uuid` TEXT, PRIMARY KEY(`uuid`))");
                // COLLATE NOCASE applies to the primary key, so two keys that differ only in
                // letter case name the same row, and inserting the second meets the first. The
                // same holds for the other three remote key tables.
                db.h("CREATE TABLE IF NOT EXISTS `remote_order_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                db.h("CREATE TABLE IF NOT EXISTS `remote_notifications_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                db.h("CREATE TABLE IF NOT EXISTS `notifications` (`isDisplayed` INTEGER, `order_uuid` TEXT, `user_id` TEXT, `uuid` TEXT NOT NULL, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `action` TEXT, `actionData` TEXT, `status` TEXT, `created_at` TEXT, `timestamp` INTEGER, PRIMARY KEY(`uuid`))");
                db.h("CREATE TABLE IF NOT EXISTS `remote_broadcasts_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                db.h("CREATE TABLE IF NOT EXISTS `broadcasts` (`uuid` TEXT NOT NULL, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `action` TEXT, `actionData` TEXT, `status` TEXT, `created_at` TEXT, `timestamp` INTEGER, PRIMARY KEY(`uuid`))");
                db.h("CREATE TABLE IF NOT EXISTS `articles` (`uuid` TEXT NOT NULL, `title` TEXT, `description` TEXT, `url` TEXT, `image` TEXT, `callAction` TEXT, `isFeatured` INTEGER, PRIMARY KEY(`uuid`))");
                db.h("CREATE TABLE IF NOT EXISTS `remote_article_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same text passed to the helper right after the
                // callback below, and the two are kept identical, so a schema change that alters
                // one must alter the other. INSERT OR REPLACE on the fixed id keeps a single row
                // in room_master_table however often this runs.
                db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '221475a9979d8eb8e6446daad03030bf')");
            }

            // Drops every table of the schema
            @Override
            public final void b(l1.a_2 db) {
                // IF EXISTS lets this run on a database where some tables are missing. Rows in all
                // thirteen tables are lost.
                db.h("DROP TABLE IF EXISTS `locations`");
                db.h("DROP TABLE IF EXISTS `menus`");
                db.h("DROP TABLE IF EXISTS `user`");
                db.h("DROP TABLE IF EXISTS `addresses`");
                db.h("DROP TABLE IF EXISTS `cards`");
                db.h("DROP TABLE IF EXISTS `orders_v2`");
                db.h("DROP TABLE IF EXISTS `remote_order_keys`");
                db.h("DROP TABLE IF EXISTS `remote_notifications_keys`");
                db.h("DROP TABLE IF EXISTS `notifications`");
                db.h("DROP TABLE IF EXISTS `remote_broadcasts_keys`");
                db.h("DROP TABLE IF EXISTS `broadcasts`");
                db.h("DROP TABLE IF EXISTS `articles`");
                db.h("DROP TABLE IF EXISTS `remote_article_keys`");
                final List<t_2.b_2> _callbacks = SooDatabase_Impl.this.g;
                if (_callbacks != null) {
                    final int _callbacksSize = _callbacks.size();
                    for (int _i = 0; _i < _callbacksSize; _i++) {
                        SooDatabase_Impl.this.g.get(_i);
                    }
                }
            }

            @Override
            public final void c() {
                final List<t_2.b_2> _callbacks = SooDatabase_Impl.this.g;
                if (_callbacks != null) {
                    final int _callbacksSize = _callbacks.size();
                    for (int _i = 0; _i < _callbacksSize; _i++) {
                        SooDatabase_Impl.this.g.get(_i);
                    }
                }
            }

            // Keeps the opened database and hands it to every callback
            @Override
            public final void d(l1.a_2 db) {
                // The field is set before l runs and before any callback, so both already find
                // this database stored there.
                SooDatabase_Impl.this.a = db;
                SooDatabase_Impl.this.l(db);
                // A null list means no callback runs. The size is read once, so entries appended
                // while the loop runs are not called, and each callback gets the same database in
                // list order.
                final List<t_2.b_2> callbacks = SooDatabase_Impl.this.g;
                if (callbacks != null) {
                    final int _size = callbacks.size();
                    for (int _index = 0; _index < _size; _index++) {
                        SooDatabase_Impl.this.g.get(_index).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(l1.a_2 db) {
                j1.c_2.a(db);
            }

            // Compares every table with the schema its entity expects
            @Override
            public final x.b_2 g(
                    l1.a_2 db) {
                // The capacity equals the column count of the table, 18 here. The same holds for
                // every map below, such as 27 for orders_v2 and 2 for each remote key table.
                final HashMap<String, d_2.a_2> _columnsLocations = new HashMap<String, d_2.a_2>(18);
                // Each entry must mirror its column in the CREATE statement of a. The type text is
                // the same, the third argument is true exactly when the column is NOT NULL, and
                // the fourth is the column's place in the primary key, or 0 when it is not part of
                // it. For example, `uuid` TEXT NOT NULL as the only key gives ("uuid", "TEXT",
                // true, 1, null, 1), while `name` TEXT gives ("name", "TEXT", false, 0, null, 1).
                _columnsLocations.put("current", new d_2.a_2("current", "INTEGER", true, 0, null, 1));
                _columnsLocations.put("uuid", new d_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsLocations.put("merchant_uuid", new d_2.a_2("merchant_uuid", "TEXT", false, 0, null, 1));
                _columnsLocations.put("merchantPubKey", new d_2.a_2("merchantPubKey", "TEXT", false, 0, null, 1));
                _columnsLocations.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsLocations.put("description", new d_2.a_2("description", "TEXT", false, 0, null, 1));
                _columnsLocations.put("link", new d_2.a_2("link", "TEXT", false, 0, null, 1));
                _columnsLocations.put("apiLink", new d_2.a_2("apiLink", "TEXT", false, 0, null, 1));
                _columnsLocations.put("contactEmail", new d_2.a_2("contactEmail", "TEXT", false, 0, null, 1));
                _columnsLocations.put("address", new d_2.a_2("address", "TEXT", false, 0, null, 1));
                _columnsLocations.put("phone", new d_2.a_2("phone", "TEXT", false, 0, null, 1));
                _columnsLocations.put("lat", new d_2.a_2("lat", "REAL", false, 0, null, 1));
                _columnsLocations.put("lng", new d_2.a_2("lng", "REAL", false, 0, null, 1));
                _columnsLocations.put("is_enabled", new d_2.a_2("is_enabled", "INTEGER", false, 0, null, 1));
                _columnsLocations.put("merchantFraudTools", new d_2.a_2("merchantFraudTools", "TEXT", false, 0, null, 1));
                _columnsLocations.put("onDemandDeliveriesEnabled", new d_2.a_2("onDemandDeliveriesEnabled", "INTEGER", false, 0, null, 1));
                _columnsLocations.put("onDemandDeliveriesLabel", new d_2.a_2("onDemandDeliveriesLabel", "TEXT", false, 0, null, 1));
                _columnsLocations.put("timezone", new d_2.a_2("timezone", "TEXT", false, 0, null, 1));
                // The CREATE statements in a declare no foreign keys or indices, so both expected
                // sets are empty. Adding an index or a reference there means adding it to these
                // sets as well, or the comparison fails.
                final HashSet _foreignKeysLocations = new HashSet(0);
                final HashSet _indicesLocations = new HashSet(0);
                final d_2 _infoLocations = new d_2("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
                // Reads the table as it exists in the opened database and compares it with the
                // expected description. The first table that differs ends the check with false, so
                // the tables after it are not examined in that pass.
                final d_2 _existingLocations = d_2.a(db, "locations");
                if (!_infoLocations.equals(_existingLocations)) {
                    // The message names the table and its model class, then the expected and the
                    // found description, as in "locations(com.braronia.app.core.models.Location).\n
                    // Expected:\n…\n Found:\n…", and the false flag marks the check as failed.
                    return new x.b_2(androidx.activity.b_2.c("locations(com.braronia.app.core.models.Location).\n"
                            + " Expected:\n", _infoLocations, "\n"
                            + " Found:\n", _existingLocations), false);
                }
                final HashMap<String, d_2.a_2> _columnsMenus = new HashMap<String, d_2.a_2>(13);
                _columnsMenus.put("uuid", new d_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsMenus.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsMenus.put("subTitle", new d_2.a_2("subTitle", "TEXT", false, 0, null, 1));
                _columnsMenus.put("dataSource", new d_2.a_2("dataSource", "TEXT", false, 0, null, 1));
                _columnsMenus.put("sortOrder", new d_2.a_2("sortOrder", "INTEGER", false, 0, null, 1));
                _columnsMenus.put("paymentMethods", new d_2.a_2("paymentMethods", "TEXT", false, 0, null, 1));
                _columnsMenus.put("orderTypes", new d_2.a_2("orderTypes", "TEXT", false, 0, null, 1));
                _columnsMenus.put("categories", new d_2.a_2("categories", "TEXT", false, 0, null, 1));
                _columnsMenus.put("minAmount", new d_2.a_2("minAmount", "INTEGER", false, 0, null, 1));
                _columnsMenus.put("maxAmount", new d_2.a_2("maxAmount", "INTEGER", false, 0, null, 1));
                _columnsMenus.put("customHours", new d_2.a_2("customHours", "TEXT", false, 0, null, 1));
                _columnsMenus.put("locationId", new d_2.a_2("locationId", "TEXT", true, 0, null, 1));
                _columnsMenus.put("current", new d_2.a_2("current", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysMenus = new HashSet(0);
                final HashSet _indicesMenus = new HashSet(0);
                final d_2 _infoMenus = new d_2("menus", _columnsMenus, _foreignKeysMenus, _indicesMenus);
                final d_2 _existingMenus = d_2.a(db, "menus");
                if (!_infoMenus.equals(_existingMenus)) {
                    return new x.b_2(androidx.activity.b_2.c("menus(com.braronia.app.core.data.serverData.AppMenu).\n"
                            + " Expected:\n", _infoMenus, "\n"
                            + " Found:\n", _existingMenus), false);
                }
                final HashMap<String, d_2.a_2> _columnsUser = new HashMap<String, d_2.a_2>(22);
                _columnsUser.put("default_user", new d_2.a_2("default_user", "INTEGER", true, 0, null, 1));
                _columnsUser.put("active", new d_2.a_2("active", "INTEGER", true, 0, null, 1));
                _columnsUser.put("use_biometric", new d_2.a_2("use_biometric", "INTEGER", true, 0, null, 1));
                _columnsUser.put("api_token", new d_2.a_2("api_token", "TEXT", false, 0, null, 1));
                _columnsUser.put("fcmToken", new d_2.a_2("fcmToken", "TEXT", false, 0, null, 1));
                _columnsUser.put("uuid", new d_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsUser.put("clUuid", new d_2.a_2("clUuid", "TEXT", false, 0, null, 1));
                _columnsUser.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsUser.put("first_name", new d_2.a_2("first_name", "TEXT", false, 0, null, 1));
                _columnsUser.put("last_name", new d_2.a_2("last_name", "TEXT", false, 0, null, 1));
                // email is NOT NULL in the user statement, so it carries true here just like the
                // three flags and uuid.
                _columnsUser.put("email", new d_2.a_2("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("phone", new d_2.a_2("phone", "TEXT", false, 0, null, 1));
                _columnsUser.put("isEmailVerified", new d_2.a_2("isEmailVerified", "INTEGER", false, 0, null, 1));
                _columnsUser.put("isPhoneVerified", new d_2.a_2("isPhoneVerified", "INTEGER", false, 0, null, 1));
                _columnsUser.put("is_blocked", new d_2.a_2("is_blocked", "INTEGER", false, 0, null, 1));
                _columnsUser.put("request_deletion", new d_2.a_2("request_deletion", "INTEGER", false, 0, null, 1));
                _columnsUser.put("fbid", new d_2.a_2("fbid", "TEXT", false, 0, null, 1));
                _columnsUser.put("point_count", new d_2.a_2("point_count", "INTEGER", false, 0, null, 1));
                _columnsUser.put("group_merchant", new d_2.a_2("group_merchant", "TEXT", false, 0, null, 1));
                _columnsUser.put("birthday", new d_2.a_2("birthday", "TEXT", false, 0, null, 1));
                _columnsUser.put("discounts", new d_2.a_2("discounts", "TEXT", false, 0, null, 1));
                _columnsUser.put("discountedItems", new d_2.a_2("discountedItems", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysUser = new HashSet(0);
                final HashSet _indicesUser = new HashSet(0);
                final d_2 _infoUser = new d_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final d_2 _existingUser = d_2.a(db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new x.b_2(androidx.activity.b_2.c("user(com.braronia.app.core.models.User).\n"
                            + " Expected:\n", _infoUser, "\n"
                            + " Found:\n", _existingUser), false);
                }
                final HashMap<String, d_2.a_2> _columnsAddresses = new HashMap<String, d_2.a_2>(12);
                _columnsAddresses.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsAddresses.put("address", new d_2.a_2("address", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("line2", new d_2.a_2("line2", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("city", new d_2.a_2("city", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("state", new d_2.a_2("state", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("country", new d_2.a_2("country", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("zipCode", new d_2.a_2("zipCode", "TEXT", false, 0, null, 1));
                // Here lat and lng are TEXT, unlike the REAL columns of the same names in
                // locations, because the addresses CREATE statement declares them so. Each check
                // must follow its own table's statement.
                _columnsAddresses.put("lat", new d_2.a_2("lat", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("lng", new d_2.a_2("lng", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("is_default", new d_2.a_2("is_default", "INTEGER", false, 0, null, 1));
                _columnsAddresses.put("customer_id", new d_2.a_2("customer_id", "TEXT", false, 0, null, 1));
                _columnsAddresses.put("user_uuid", new d_2.a_2("user_uuid", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAddresses = new HashSet(0);
                final HashSet _indicesAddresses = new HashSet(0);
                final d_2 _infoAddresses = new d_2("addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses);
                final d_2 _existingAddresses = d_2.a(db, "addresses");
                if (!_infoAddresses.equals(_existingAddresses)) {
                    return new x.b_2(androidx.activity.b_2.c("addresses(com.braronia.app.core.models.Address).\n"
                            + " Expected:\n", _infoAddresses, "\n"
                            + " Found:\n", _existingAddresses), false);
                }
                final HashMap<String, d_2.a_2> _columnsCards = new HashMap<String, d_2.a_2>(11);
                _columnsCards.put("merchant_uuid", new d_2.a_2("merchant_uuid", "TEXT", false, 0, null, 1));
                _columnsCards.put("merchant_pub_key", new d_2.a_2("merchant_pub_key", "TEXT", false, 0, null, 1));
                _columnsCards.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsCards.put("first6", new d_2.a_2("first6", "TEXT", false, 0, null, 1));
                _columnsCards.put("expirationDate", new d_2.a_2("expirationDate", "TEXT", false, 0, null, 1));
                _columnsCards.put("token", new d_2.a_2("token", "TEXT", false, 0, null, 1));
                _columnsCards.put("last4", new d_2.a_2("last4", "TEXT", false, 0, null, 1));
                _columnsCards.put("address_zip", new d_2.a_2("address_zip", "TEXT", false, 0, null, 1));
                _columnsCards.put("cardType", new d_2.a_2("cardType", "TEXT", false, 0, null, 1));
                _columnsCards.put("additionalInfo", new d_2.a_2("additionalInfo", "TEXT", false, 0, null, 1));
                _columnsCards.put("user_uuid", new d_2.a_2("user_uuid", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysCards = new HashSet(0);
                final HashSet _indicesCards = new HashSet(0);
                final d_2 _infoCards = new d_2("cards", _columnsCards, _foreignKeysCards, _indicesCards);
                final d_2 _existingCards = d_2.a(db, "cards");
                if (!_infoCards.equals(_existingCards)) {
                    return new x.b_2(androidx.activity.b_2.c("cards(com.braronia.app.core.card.SavedCard).\n"
                            + " Expected:\n", _infoCards, "\n"
                            + " Found:\n", _existingCards), false);
                }
                final HashMap<String, d_2.a_2> _columnsOrdersV2 = new HashMap<String, d_2.a_2>(27);
                _columnsOrdersV2.put("uuid", new d_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsOrdersV2.put("customer_name", new d_2.a_2("customer_name", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("payment_status", new d_2.a_2("payment_status", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("payment_method", new d_2.a_2("payment_method", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("original_payment_method", new d_2.a_2("original_payment_method", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("note", new d_2.a_2("note", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("ordertype", new d_2.a_2("ordertype", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("order_type_label", new d_2.a_2("order_type_label", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("special_instructions", new d_2.a_2("special_instructions", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("scheduled_time", new d_2.a_2("scheduled_time", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("is_tax_removed", new d_2.a_2("is_tax_removed", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("amount", new d_2.a_2("amount", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("tip_amount", new d_2.a_2("tip_amount", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("tax_amount", new d_2.a_2("tax_amount", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("delivery_fee", new d_2.a_2("delivery_fee", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("service_fee", new d_2.a_2("service_fee", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("refunded_amount", new d_2.a_2("refunded_amount", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("delivery_name", new d_2.a_2("delivery_name", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("service_fee_name", new d_2.a_2("service_fee_name", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("points_used", new d_2.a_2("points_used", "INTEGER", false, 0, null, 1));
                _columnsOrdersV2.put("channel", new d_2.a_2("channel", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("is_printed", new d_2.a_2("is_printed", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("created_at_hf", new d_2.a_2("created_at_hf", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("created_at", new d_2.a_2("created_at", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("updated_at", new d_2.a_2("updated_at", "TEXT", false, 0, null, 1));
                _columnsOrdersV2.put("location_uuid", new d_2.a_2("location_uuid", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysOrdersV2 = new HashSet(0);
                final HashSet _indicesOrdersV2 = new HashSet(0);
                final d_2 _infoOrdersV2 = new d_2("orders_v2", _columnsOrdersV2, _foreignKeysOrdersV2, _indicesOrdersV2);
                final d_2 _existingOrdersV2 = d_2.a(db, "orders_v2");
                if (!_infoOrdersV2.equals(_existingOrdersV2)) {
                    return new x.b_2(androidx.activity.b_2.c("orders_v2(com.braronia.app.core.models.OrderV2).\n"
                            + " Expected:\n", _infoOrdersV2, "\n"
                            + " Found:\n", _existingOrdersV2), false);
                }
                // The four remote key tables share this two-column shape: a required key compared
                // without regard to case, and a nullable nextPage.
                final HashMap<String, d_2.a_2> _columnsRemoteOrderKeys = new HashMap<String, d_2.a_2>(2);
                _columnsRemoteOrderKeys.put("key", new d_2.a_2("key", "TEXT", true, 1, null, 1));
                _columnsRemoteOrderKeys.put("nextPage", new d_2.a_2("nextPage", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysRemoteOrderKeys = new HashSet(0);
                final HashSet _indicesRemoteOrderKeys = new HashSet(0);
                final d_2 _infoRemoteOrderKeys = new d_2("remote_order_keys", _columnsRemoteOrderKeys, _foreignKeysRemoteOrderKeys, _indicesRemoteOrderKeys);
                final d_2 _existingRemoteOrderKeys = d_2.a(db, "remote_order_keys");
                if (!_infoRemoteOrderKeys.equals(_existingRemoteOrderKeys)) {
                    return new x.b_2(androidx.activity.b_2.c("remote_order_keys(com.braronia.app.core.models.OrderRemoteKey).\n"
                            + " Expected:\n", _infoRemoteOrderKeys, "\n"
                            + " Found:\n", _existingRemoteOrderKeys), false);
                }
                final HashMap<String, d_2.a_2> _columnsRemoteNotificationsKeys = new HashMap<String, d_2.a_2>(2);
                _columnsRemoteNotificationsKeys.put("key", new d_2.a_2("key", "TEXT", true, 1, null, 1));
                _columnsRemoteNotificationsKeys.put("nextPage", new d_2.a_2("nextPage", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysRemoteNotificationsKeys = new HashSet(0);
                final HashSet _indicesRemoteNotificationsKeys = new HashSet(0);
                final d_2 _infoRemoteNotificationsKeys = new d_2("remote_notifications_keys", _columnsRemoteNotificationsKeys, _foreignKeysRemoteNotificationsKeys, _indicesRemoteNotificationsKeys);
                final d_2 _existingRemoteNotificationsKeys = d_2.a(db, "remote_notifications_keys");
                if (!_infoRemoteNotificationsKeys.equals(_existingRemoteNotificationsKeys)) {
                    return new x.b_2(androidx.activity.b_2.c("remote_notifications_keys(com.braronia.app.core.models.NotificationRemoteKey).\n"
                            + " Expected:\n", _infoRemoteNotificationsKeys, "\n"
                            + " Found:\n", _existingRemoteNotificationsKeys), false);
                }
                final HashMap<String, d_2.a_2> _columnsNotifications = new HashMap<String, d_2.a_2>(12);
                _columnsNotifications.put("isDisplayed", new d_2.a_2("isDisplayed", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("order_uuid", new d_2.a_2("order_uuid", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("user_id", new d_2.a_2("user_id", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("uuid", new d_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsNotifications.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("body", new d_2.a_2("body", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("imageUrl", new d_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("action", new d_2.a_2("action", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("actionData", new d_2.a_2("actionData", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("status", new d_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("created_at", new d_2.a_2("created_at", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("timestamp", new d_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysNotifications = new HashSet(0);
                final HashSet _indicesNotifications = new HashSet(0);
                final d_2 _infoNotifications = new d_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
                final d_2 _existingNotifications = d_2.a(db, "notifications");
                if (!_infoNotifications.equals(_existingNotifications)) {
                    return new x.b_2(androidx.activity.b_2.c("notifications(com.braronia.app.core.data.serverData.SooNotification).\n"
                            + " Expected:\n", _infoNotifications, "\n"
                            + " Found:\n", _existingNotifications), false);
                }
                final HashMap<String, d_2.a_2> _columnsRemoteBroadcastsKeys = new HashMap<String, d_2.a_2>(2);
                _columnsRemoteBroadcastsKeys.put("key", new d_2.a_2("key", "TEXT", true, 1, null, 1));
                _columnsRemoteBroadcastsKeys.put("nextPage", new d_2.a_2("nextPage", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysRemoteBroadcastsKeys = new HashSet(0);
                final HashSet _indicesRemoteBroadcastsKeys = new HashSet(0);
                final d_2 _infoRemoteBroadcastsKeys = new d_2("remote_broadcasts_keys", _columnsRemoteBroadcastsKeys, _foreignKeysRemoteBroadcastsKeys, _indicesRemoteBroadcastsKeys);
                final d_2 _existingRemoteBroadcastsKeys = d_2.a(db, "remote_broadcasts_keys");
                if (!_infoRemoteBroadcastsKeys.equals(_existingRemoteBroadcastsKeys)) {
                    return new x.b_2(androidx.activity.b_2.c("remote_broadcasts_keys(com.braronia.app.core.models.BroadcastRemoteKey).\n"
                            + " Expected:\n", _infoRemoteBroadcastsKeys, "\n"
                            + " Found:\n", _existingRemoteBroadcastsKeys), false);
                }
                final HashMap<String, d_2.a_2> _columnsBroadcasts = new HashMap<String, d_2.a_2>(9);
                _columnsBroadcasts.put("uuid", new d_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsBroadcasts.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("body", new d_2.a_2("body", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("imageUrl", new d_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("action", new d_2.a_2("action", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("actionData", new d_2.a_2("actionData", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("status", new d_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("created_at", new d_2.a_2("created_at", "TEXT", false, 0, null, 1));
                _columnsBroadcasts.put("timestamp", new d_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysBroadcasts = new HashSet(0);
                final HashSet _indicesBroadcasts = new HashSet(0);
                final d_2 _infoBroadcasts = new d_2("broadcasts", _columnsBroadcasts, _foreignKeysBroadcasts, _indicesBroadcasts);
                final d_2 _existingBroadcasts = d_2.a(db, "broadcasts");
                if (!_infoBroadcasts.equals(_existingBroadcasts)) {
                    return new x.b_2(androidx.activity.b_2.c("broadcasts(com.braronia.app.core.data.serverData.SooBroadcast).\n"
                            + " Expected:\n", _infoBroadcasts, "\n"
                            + " Found:\n", _existingBroadcasts), false);
                }
                final HashMap<String, d_2.a_2> _columnsArticles = new HashMap<String, d_2.a_2>(7);
                _columnsArticles.put("uuid", new d_2.a_2("uuid", "TEXT", true, 1, null, 1));
                _columnsArticles.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsArticles.put("description", new d_2.a_2("description", "TEXT", false, 0, null, 1));
                _columnsArticles.put("url", new d_2.a_2("url", "TEXT", false, 0, null, 1));
                _columnsArticles.put("image", new d_2.a_2("image", "TEXT", false, 0, null, 1));
                _columnsArticles.put("callAction", new d_2.a_2("callAction", "TEXT", false, 0, null, 1));
                _columnsArticles.put("isFeatured", new d_2.a_2("isFeatured", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysArticles = new HashSet(0);
                final HashSet _indicesArticles = new HashSet(0);
                final d_2 _infoArticles = new d_2("articles", _columnsArticles, _foreignKeysArticles, _indicesArticles);
                final d_2 _existingArticles = d_2.a(db, "articles");
                if (!_infoArticles.equals(_existingArticles)) {
                    return new x.b_2(androidx.activity.b_2.c("articles(com.braronia.app.core.data.serverData.Article).\n"
                            + " Expected:\n", _infoArticles, "\n"
                            + " Found:\n", _existingArticles), false);
                }
                final HashMap<String, d_2.a_2> _columnsRemoteArticleKeys = new HashMap<String, d_2.a_2>(2);
                _columnsRemoteArticleKeys.put("key", new d_2.a_2("key", "TEXT", true, 1, null, 1));
                _columnsRemoteArticleKeys.put("nextPage", new d_2.a_2("nextPage", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysRemoteArticleKeys = new HashSet(0);
                final HashSet _indicesRemoteArticleKeys = new HashSet(0);
                final d_2 _infoRemoteArticleKeys = new d_2("remote_article_keys", _columnsRemoteArticleKeys, _foreignKeysRemoteArticleKeys, _indicesRemoteArticleKeys);
                final d_2 _existingRemoteArticleKeys = d_2.a(db, "remote_article_keys");
                if (!_infoRemoteArticleKeys.equals(_existingRemoteArticleKeys)) {
                    return new x.b_2(androidx.activity.b_2.c("remote_article_keys(com.braronia.app.core.models.ArticleRemoteKey).\n"
                            + " Expected:\n", _infoRemoteArticleKeys, "\n"
                            + " Found:\n", _existingRemoteArticleKeys), false);
                }
                // This is reached only when all thirteen tables match, and no message is carried
                // on success.
                return new x.b_2(null, true);
            }
        }, "221475a9979d8eb8e6446daad03030bf", "abda1231f0618f9e126a4557a0683422");
        // This is checked after the helper is built but before the configuration is made. A null
        // context fails with IllegalArgumentException, and nothing is opened.
        final Context context = configuration.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final k1.c_2.b_2 config = new k1.c_2.b_2(context, configuration.c, openHelper, false);
        return configuration.a.a(config);
    }

    @Override
    public final List<h1.b_2> g() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries. New
        // instances are made on each call, and their order is kept exactly as written.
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
    public final Map<Class<?>, List<Class<?>>> i() {
        // The map holds ten entries, one for each DAO interface returned by the getters below, so
        // a new DAO belongs here as well. A new map is returned on each call.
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

    @Override
    public final ArticleDao getAddressDao() {
        // The unlocked read keeps later calls cheap. The second check under the lock stops two
        // threads that both saw null from building two instances, so one database object hands out
        // at most one ArticleDaoImpl.
        if (articleDao != null) return articleDao;
        synchronized (this) {
            if(articleDao == null) {
                articleDao = new ArticleDaoImpl(SooDatabase_Impl.this);
            }
            return articleDao;
        }
    }

    @Override
    public final ArticleRemoteKeyDao getCardDao() {
        // This uses the same two-step check as above, so at most one ArticleRemoteKeyDaoImpl
        // exists per database object.
        if (articleRemoteKeyDao != null) return articleRemoteKeyDao;
        synchronized (this) {
            if(articleRemoteKeyDao == null) {
                articleRemoteKeyDao = new ArticleRemoteKeyDaoImpl(SooDatabase_Impl.this);
            }
            return articleRemoteKeyDao;
        }
    }

    @Override
    public final BroadcastDao getCategoryDao() {
        // The same two-step check applies here, giving at most one BroadcastDaoImpl per database
        // object.
        if (broadcastDao != null) return broadcastDao;
        synchronized (this) {
            if(broadcastDao == null) {
                broadcastDao = new BroadcastDaoImpl(SooDatabase_Impl.this);
            }
            return broadcastDao;
        }
    }

    @Override
    public final BroadcastRemoteKeyDao getLocationDao() {
        // The same two-step check applies here, giving at most one BroadcastKeyDaoImpl per
        // database object.
        if (broadcastRemoteKeyDao != null) return broadcastRemoteKeyDao;
        synchronized (this) {
            if(broadcastRemoteKeyDao == null) {
                broadcastRemoteKeyDao = new BroadcastKeyDaoImpl(SooDatabase_Impl.this);
            }
            return broadcastRemoteKeyDao;
        }
    }

    @Override
    public final NotificationDao getOrderDao() {
        // The same two-step check applies here, giving at most one NotificationDaoImpl per
        // database object.
        if (notificationDao != null) return notificationDao;
        synchronized (this) {
            if(notificationDao == null) {
                notificationDao = new NotificationDaoImpl(SooDatabase_Impl.this);
            }
            return notificationDao;
        }
    }

    @Override
    public final NotificationRemoteKeyDao getUserDao() {
        // The same two-step check applies here, giving at most one NotificationRemoteKeyDaoImpl
        // per database object.
        if (notificationRemoteKeyDao != null) return notificationRemoteKeyDao;
        synchronized (this) {
            if(notificationRemoteKeyDao == null) {
                notificationRemoteKeyDao = new NotificationRemoteKeyDaoImpl(SooDatabase_Impl.this);
            }
            return notificationRemoteKeyDao;
        }
    }

    @Override
    public final OrderDao getItemDao() {
        // The same two-step check applies here, giving at most one OrderDaoImpl per database
        // object.
        if (orderDao != null) return orderDao;
        synchronized (this) {
            if(orderDao == null) {
                orderDao = new OrderDaoImpl(SooDatabase_Impl.this);
            }
            return orderDao;
        }
    }

    @Override
    public final OrderRemoteKeyDao getStoreDao() {
        // The same two-step check applies here, giving at most one OrderRemoteKeyDaoImpl per
        // database object.
        if (orderRemoteKeyDao != null) return orderRemoteKeyDao;
        synchronized (this) {
            if(orderRemoteKeyDao == null) {
                orderRemoteKeyDao = new OrderRemoteKeyDaoImpl(SooDatabase_Impl.this);
            }
            return orderRemoteKeyDao;
        }
    }

    @Override
    public final LocationDao getSettingsDao() {
        // The same two-step check applies here, giving at most one LocationDao2 per database
        // object.
        if (locationDao != null) return locationDao;
        synchronized (this) {
            if(locationDao == null) {
                locationDao = new LocationDao2(SooDatabase_Impl.this);
            }
            return locationDao;
        }
    }

    @Override
    public final UserDao getModifierDao() {
        // The same two-step check applies here, giving at most one UserDaoImpl per database
        // object.
        if (userDao != null) return userDao;
        synchronized (this) {
            if(userDao == null) {
                userDao = new UserDaoImpl(SooDatabase_Impl.this);
            }
            return userDao;
        }
    }

    @Override
    public final Set<Class<? extends h1.a_2>> h() {
        // A new, empty set is returned on each call, and no class is listed in it.
        final HashSet<Class<? extends h1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends h1.a_2>>();
        return _autoMigrationSpecsSet;
    }
}
