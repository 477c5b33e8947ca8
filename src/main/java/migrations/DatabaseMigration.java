/*
 * Room migrations that each raise the schema by exactly one version. The constructor looks up the
 * start version in FROM by id and takes the next version as the end. migrate then runs the SQL
 * chosen by the same stored id, so one class serves six version steps. A step with more than one
 * statement runs them in the order written.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * SooDatabase's automatic migrations, one per id: 0 is 10 to 11, 1 is 15 to 16, 2 is 18 to 19,
 * 3 is 20 to 21, 4 is 7 to 8 and 5 is 9 to 10. DatabaseMigrationAlt holds the others.
 */
public final class DatabaseMigration extends Migration {
    private static final int[] FROM = {10, 15, 18, 20, 7, 9};

    private final int id;

    public DatabaseMigration(int id) {
        // For example, id 2 reads FROM[2] = 18 and registers the step 18 to 19. An id outside 0 to
        // 5 throws ArrayIndexOutOfBoundsException here, before Room ever receives the migration.
        super(FROM[id], FROM[id] + 1);
        this.id = id;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // The constructor has already rejected every other id, so only id 5 reaches the default
        // branch.
        switch (id) {
            case 0:
                // ADD COLUMN with DEFAULT NULL leaves every existing row holding null in the new
                // column.
                db.execSQL("ALTER TABLE `locations` ADD COLUMN `timezone` TEXT DEFAULT NULL");
                break;
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS `menus` (`uuid` TEXT NOT NULL, `title` TEXT, `subTitle` TEXT, `dataSource` TEXT, `sortOrder` INTEGER, `paymentMethods` TEXT, `orderTypes` TEXT, `categories` TEXT, `minAmount` INTEGER, `maxAmount` INTEGER, `customHours` TEXT, `locationId` TEXT NOT NULL, `current` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                break;
            case 2:
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_notifications_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`isDisplayed` INTEGER, `order_uuid` TEXT, `user_id` TEXT, `uuid` TEXT NOT NULL, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `action` TEXT, `actionData` TEXT, `status` TEXT, `created_at` TEXT, `timestamp` INTEGER, PRIMARY KEY(`uuid`))");
                break;
            case 3:
                db.execSQL("CREATE TABLE IF NOT EXISTS `articles` (`uuid` TEXT NOT NULL, `title` TEXT, `description` TEXT, `url` TEXT, `image` TEXT, `callAction` TEXT, `isFeatured` INTEGER, PRIMARY KEY(`uuid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `remote_article_keys` (`key` TEXT NOT NULL COLLATE NOCASE, `nextPage` INTEGER, PRIMARY KEY(`key`))");
                break;
            case 4:
                db.execSQL("ALTER TABLE `locations` ADD COLUMN `merchantFraudTools` TEXT DEFAULT NULL");
                break;
            default:
                db.execSQL("ALTER TABLE `user` ADD COLUMN `request_deletion` INTEGER DEFAULT NULL");
                break;
        }
    }
}
