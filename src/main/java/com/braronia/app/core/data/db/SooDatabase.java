/*
 * Builds one Room database for the app and holds the schema migrations it is opened with.
 * DatabaseProvider.getDatabase creates the database once under a lock, registers every
 * MIGRATION_x_y object and stores the result in the shared static instance field, which later
 * calls return. Each migration runs raw SQL on the open SupportSQLiteDatabase. The later
 * migrations first ask hasColumn whether a column exists, so an ALTER is only issued for a column
 * that is absent.
 */
package com.braronia.app.core.data.db;

import android.content.Context;
import android.database.Cursor;

import com.braronia.elpaisa.R;

import app.data.dao.ArticleDao;
import app.data.dao.ArticleRemoteKeyDao;
import app.data.dao.BroadcastDao;
import app.data.dao.BroadcastRemoteKeyDao;
import app.data.dao.LocationDao;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationRemoteKeyDao;
import app.data.dao.OrderDao;
import app.data.dao.OrderRemoteKeyDao;
import app.data.dao.UserDao;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import logging.Logger;

import unnamed.LogFormatter;

import z8.j_2;

public abstract class SooDatabase extends RoomDatabase {

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
            // All rows are deleted first because SQLite refuses to create a UNIQUE index while two
            // rows share a value. After this step, checkout_settings holds at most one row per
            // location_id.
            database.execSQL("DELETE FROM checkout_settings");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_checkout_settings_location_id  ON checkout_settings(location_id)");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
            // Adding the column with DEFAULT 0 gives every existing category row a sortOrder of 0.
            database.execSQL("ALTER TABLE categories ADD COLUMN sortOrder INTEGER DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
            // Each ADD COLUMN fills existing rows with its default, so the new text columns read
            // null and is_blocked and point_count read 0. SQLite raises an error for a column that
            // already exists, so these five user columns must be absent when this step runs.
            database.execSQL("ALTER TABLE user ADD COLUMN first_name TEXT DEFAULT null");
            database.execSQL("ALTER TABLE user ADD COLUMN last_name TEXT DEFAULT null");
            database.execSQL("ALTER TABLE user ADD COLUMN is_blocked INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE user ADD COLUMN point_count INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE user ADD COLUMN group_merchant TEXT DEFAULT null");

            database.execSQL("ALTER TABLE addresses  ADD COLUMN is_default INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE locations  ADD COLUMN merchant_uuid TEXT DEFAULT null");
            // is_enabled defaults to 1, so locations that existed before the upgrade read as
            // enabled, while is_default on addresses reads 0.
            database.execSQL("ALTER TABLE locations  ADD COLUMN is_enabled INTEGER DEFAULT 1");
            // IF NOT EXISTS leaves an existing cards or orders_v2 table as it is instead of
            // failing. Each table is keyed on its text id or uuid column.
            database.execSQL("CREATE TABLE IF NOT EXISTS cards (id TEXT NOT NUll, merchant_uuid TEXT, first6 TEXT, last4 TEXT, expirationDate TEXT, additionalInfo TEXT, cardType TEXT,address_zip TEXT,token TEXT, PRIMARY KEY (id))");
            database.execSQL("CREATE TABLE IF NOT EXISTS orders_v2 (uuid TEXT NOT NUll, customer_name TEXT, payment_status TEXT, payment_method TEXT, original_payment_method TEXT, title TEXT, note TEXT,ordertype TEXT,order_type_label TEXT,special_instructions TEXT,scheduled_time TEXT, is_tax_removed INTEGER,tax_amount INTEGER,amount INTEGER,tip_amount INTEGER,delivery_fee INTEGER, delivery_name TEXT,service_fee_name TEXT,service_fee INTEGER,refunded_amount INTEGER,points_used INTEGER,channel TEXT,is_printed TEXT,created_at TEXT,created_at_hf TEXT,updated_at TEXT, PRIMARY KEY (uuid))");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
            database.execSQL("ALTER TABLE user ADD COLUMN discounts TEXT DEFAULT null");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
            // These DROP TABLE statements have no IF EXISTS, so all six tables must exist at
            // version 6. If one is absent, execSQL throws and the migration stops.
            database.execSQL("DROP TABLE modifier_groups");
            database.execSQL("DROP TABLE modifiers");
            database.execSQL("DROP TABLE items");
            database.execSQL("DROP TABLE orders");
            database.execSQL("DROP TABLE guest_orders");
            database.execSQL("DROP TABLE order_lines");

        }
    };

    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
            String tableName = "locations";
            String odeliveryLabel = "onDemandDeliveriesLabel";

            // SQLite rejects ADD COLUMN for a column that already exists, which is why the check
            // comes first. hasColumn also reports false when its query throws, so a missing
            // locations table leads to the ALTER being tried.
            boolean labelExit = DatabaseProvider.hasColumn(database,tableName,odeliveryLabel);

            Logger.debug(LogFormatter.concatBoolean("labelExit ",labelExit));
            if(!labelExit) {
                database.execSQL("ALTER TABLE locations ADD COLUMN onDemandDeliveriesLabel TEXT DEFAULT null");
            }
        }
    };

    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
                    final String uTable = "user";

                    // All four checks run before any ALTER, so each answer reflects the schema as
                    // it stood at the start of this migration.
                    boolean acoount_merchantExit = DatabaseProvider.hasColumn(database,uTable,"active");
                    boolean default_userExit = DatabaseProvider.hasColumn(database,uTable,"default_user");
                    boolean merchantPublicKeyExit = DatabaseProvider.hasColumn(database,"locations","merchantPubKey");
                    boolean cardsInfoKeyExit = DatabaseProvider.hasColumn(database,"cards","merchant_pub_key");

                    if(!acoount_merchantExit)
                    database.execSQL("ALTER TABLE user ADD COLUMN active INTEGER  NOT NULL DEFAULT 0");
                    if(!default_userExit)
                    database.execSQL("ALTER TABLE user ADD COLUMN default_user INTEGER  NOT NULL DEFAULT 1");
                    if(!merchantPublicKeyExit)
                    database.execSQL("ALTER TABLE locations ADD COLUMN merchantPubKey TEXT DEFAULT NULL");
                    if(!cardsInfoKeyExit)
                    database.execSQL("ALTER TABLE cards ADD COLUMN merchant_pub_key TEXT DEFAULT NULL");
        }
    };


    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
            final String uTable = "user";

            boolean acoount_merchantExit = DatabaseProvider.hasColumn(database,uTable,"active");
            boolean default_userExit = DatabaseProvider.hasColumn(database,uTable,"default_user");


            // active and default_user are added only when they are absent and the version stored
            // in the file reads above 13; otherwise both steps are skipped.
            if(!acoount_merchantExit && database.getVersion()>13)
                database.execSQL("ALTER TABLE user ADD COLUMN active INTEGER NOT NULL DEFAULT 0");
            if(!default_userExit && database.getVersion()>13)
                database.execSQL("ALTER TABLE user ADD COLUMN default_user INTEGER NOT NULL DEFAULT 1");

            final String biomeTricExit =  "use_biometric";
            final String api_token_exit =  "api_token";

            boolean use_biometricExit = DatabaseProvider.hasColumn(database,uTable,biomeTricExit);
            // This flag holds whether the user table already has api_token.
            boolean merchantPublicKeyExit = DatabaseProvider.hasColumn(database,uTable,api_token_exit);

            if(!use_biometricExit)
                database.execSQL("ALTER TABLE user ADD COLUMN use_biometric INTEGER NOT NULL DEFAULT 0");
            if(!merchantPublicKeyExit)
                database.execSQL("ALTER TABLE user ADD COLUMN api_token TEXT DEFAULT null");
            // addresses and cards each get a nullable user_uuid column when it is missing, and
            // their existing rows read null.
            String addressTables = "addresses";
            String addressTableKey = "user_uuid";

            boolean addressUserUuid = DatabaseProvider.hasColumn(database,addressTables,addressTableKey);

            if(!addressUserUuid)
            database.execSQL("ALTER TABLE addresses ADD COLUMN user_uuid TEXT DEFAULT null ");

            String cardsTable = "cards";
            String cardsTableKey = "user_uuid";

            boolean cardUserUuid = DatabaseProvider.hasColumn(database,cardsTable,cardsTableKey);

            if(!cardUserUuid)
                database.execSQL("ALTER TABLE cards ADD COLUMN user_uuid TEXT DEFAULT null ");
        }
    };

    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            j_2.f(database, "database");
            // Again there is no IF EXISTS, so checkout_settings, categories and store_settings
            // must all exist at version 16, or execSQL throws.
            database.execSQL("DROP TABLE checkout_settings");
            database.execSQL("DROP TABLE categories");
            database.execSQL("DROP TABLE store_settings");
        }
    };
    /**
     * Null until the first getDatabase call builds the database. volatile makes that write from
     * one thread visible to reads in others.
     */
    public static volatile SooDatabase instance = null;

    /**
     * getDatabase locks on this provider object, so callers that go through this field share one
     * lock.
     */
    public static final DatabaseProvider provider = new DatabaseProvider();

    public abstract ArticleDao getAddressDao();

    public abstract ArticleRemoteKeyDao getCardDao();

    public abstract BroadcastDao getCategoryDao();

    public abstract BroadcastRemoteKeyDao getLocationDao();

    public abstract NotificationDao getOrderDao();

    public abstract OrderRemoteKeyDao getStoreDao();

    public abstract OrderDao getItemDao();

    public abstract NotificationRemoteKeyDao getUserDao();

    public abstract UserDao getModifierDao();

    public abstract LocationDao getSettingsDao();


    public static final class DatabaseProvider {

        // Checks whether the table has the given column by reading one row.
        public static final boolean hasColumn(SupportSQLiteDatabase database, String tableName, String selectedColumn) {
            Cursor cursor = null;
            try {
                // The column names come from the shape of the query result, so the check also
                // works on an empty table, and limit 1 caps the rows read. The table name is
                // pasted into the SQL, so it must be a plain table name.
                cursor = database.query("Select * from " + tableName + " limit 1");
                return cursor.getColumnIndex(selectedColumn) != -1;
            } catch (Exception e) {
                // Any failure, such as a table that does not exist, is logged and falls through to
                // the false at the end.
                Logger.error(e);
            } finally {
                // The cursor is closed on every path, including the early return above. A failing
                // close is logged and does not change the result.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeError) {
                        Logger.error(closeError);
                    }
                }

            }

            return false;
        }

        public final SooDatabase getDatabase(Context context) {
            j_2.f(context, "context");
            SooDatabase database;
            // The null check and the build happen under one lock. If two threads call at once,
            // only one database is built: the second thread sees the stored instance and skips the
            // build.
            synchronized (this) {
                database = SooDatabase.instance;
                if (database == null) {
                    // The database keeps the application context, which lives as long as the
                    // process, rather than the context passed in.
                    Context appContext = context.getApplicationContext();
                    String db_name = context.getString(R.string.db_name);
                    // A name made only of spaces is refused too, because " " trims to length 0.
                    if (db_name == null || db_name.trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }

                    RoomDatabase.Builder<SooDatabase> builder = new RoomDatabase.Builder<>(appContext, SooDatabase.class, db_name);
                    // Room picks a chain of these migrations, by their start and end versions,
                    // from the version on disk up to the target version.
                    builder.addMigrations(SooDatabase.MIGRATION_1_2,
                            SooDatabase.MIGRATION_2_3,
                            SooDatabase.MIGRATION_3_4,
                            SooDatabase.MIGRATION_4_5,
                            SooDatabase.MIGRATION_6_7,
                            SooDatabase.MIGRATION_12_13,
                            SooDatabase.MIGRATION_13_14,
                            SooDatabase.MIGRATION_14_15,
                            SooDatabase.MIGRATION_16_17);
                    database = builder.build();
                    // The instance is stored before the lock is released, so every later call
                    // returns this same object.
                    SooDatabase.instance = database;
                }
            }

            return database;
        }
    }
}
