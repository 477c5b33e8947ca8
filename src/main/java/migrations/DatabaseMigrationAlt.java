/*
 * Same scheme as the first migration class, with five ids. FROM gives the start version, the end
 * is one higher, and migrate picks its statements by the stored id.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * SooDatabase's other automatic migrations, one per id: 0 is 11 to 12, 1 is 17 to 18, 2 is 19 to
 * 20, 3 is 5 to 6 and 4 is 8 to 9.
 */
public final class DatabaseMigrationAlt extends Migration {
    private static final int[] FROM = {11, 17, 19, 5, 8};

    private final int id;

    public DatabaseMigrationAlt(int id) {
        // For example, id 3 reads FROM[3] = 5 and gives the step 5 to 6. Ids outside 0 to 4 throw
        // ArrayIndexOutOfBoundsException here.
        super(FROM[id], FROM[id] + 1);
        this.id = id;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Ids other than 0 to 4 never get past the constructor, so the default branch runs only
        // for id 4.
        switch (id) {
            case 0:
                db.execSQL("ALTER TABLE `locations` ADD COLUMN `onDemandDeliveriesEnabled` INTEGER DEFAULT NULL");
                break;
            case 1:
                db.execSQL("ALTER TABLE `orders_v2` ADD COLUMN `location_uuid` TEXT DEFAULT NULL");
                // IF NOT EXISTS keeps this statement from failing when the table is already there.
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_order_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                break;
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_broadcasts_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `broadcasts` (`uuid` TEXT NOT NULL, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `action` TEXT, `actionData` TEXT, `status` TEXT, `created_at` TEXT, `timestamp` INTEGER, PRIMARY KEY(`uuid`))");
                break;
            case 3:
                db.execSQL("ALTER TABLE `user` ADD COLUMN `discountedItems` TEXT DEFAULT NULL");
                break;
            default:
                db.execSQL("ALTER TABLE `user` ADD COLUMN `fcmToken` TEXT DEFAULT NULL");
                break;
        }
    }
}
