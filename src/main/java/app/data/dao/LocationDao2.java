/*
 * Reads and writes two SQLite tables, locations and menus, through Room, and maps their rows to
 * Location and LocationConfig objects. The constructor builds two insertion adapters, whose bind
 * methods fill INSERT OR REPLACE statements by column position, and four shared statements. Later
 * write methods acquire one of these shared statements, bind it, execute it inside a transaction
 * and release it. Single-row and list reads run a query against the shared RoomDatabase and copy
 * each nullable column into a setter, decoding JSON columns through Converters. The observe
 * methods instead give a bound query to Room's invalidation tracker, which produces LiveData tied
 * to one table.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.google.gson.Gson;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.FraudTools;
import com.braronia.app.core.models.Location;

import app.model.LocationConfig;
import app.model.PaymentMethodsV2;
import app.model.UuidRef;

import app.data.converters.CategoryListType;
import app.data.converters.Converters;
import app.data.converters.UuidRefListType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Overrides the data methods of LocationDao. Every instance is bound to the one RoomDatabase
 * passed in, and every statement it creates belongs to that database.
 */
public final class LocationDao2 extends LocationDao {
    /**
     * Writes Location rows; its bind method fills 18 placeholders in the order of its own column
     * list.
     */
    public final EntityInsertionAdapter __insertionAdapterOfLocation;
    /**
     * Writes LocationConfig objects into the menus table using 13 placeholders.
     */
    public final EntityInsertionAdapter __insertionAdapterOfOptions;
    /**
     * Database that every query, statement and transaction in this class runs against; it is set
     * once in the constructor.
     */
    public final RoomDatabase __db;
    /**
     * Each shared statement is reused across calls. A write method acquires it, binds it, executes
     * it and must release it so the next caller can acquire it again.
     */
    public final DeleteLocationsStatement __preparedStmtOfDeleteLocations;
    /**
     * Used by both updateCurrent and setCurrent; parameter 1 is the current flag and parameter 2
     * is the location uuid.
     */
    public final SetLocationCurrentStatement __preparedStmtOfSetLocationCurrent;
    /**
     * Parameter 1 is the flag and parameter 2 is the menu uuid.
     */
    public final SetMenuCurrentStatement __preparedStmtOfSetMenuCurrent;
    /**
     * Parameter 1 is the new menu flag; parameter 2 selects locations by their own current flag.
     */
    public final SetMenuCurrentByLocationStatement __preparedStmtOfSetMenuCurrentByLocation;
    /**
     * The bind and read paths touch this instance only through getClass(). The conversions
     * themselves go through inline Gson calls or static Converters methods.
     */
    public final Converters __converters = new Converters();

    /**
     * Only builds the adapters and statements; no query runs while constructing this object.
     */
    public LocationDao2(RoomDatabase bridgeDatabase) {
        this.__db = bridgeDatabase;
        this.__insertionAdapterOfLocation = new EntityInsertionAdapter(bridgeDatabase) {
            // Binds the location's fields to the insert statement's placeholders
            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
                // Holds the JSON for column 15, or null when the location has no fraud tools, in
                // which case the column is bound NULL.
                String fraudToolString;
                // The adapter passes the entity as Object, so the cast to Location throws
                // ClassCastException for any other type.
                Location location = (Location) obj;
                // Index 1 is current, the first column listed in createQuery(); every later index follows
                // that list, so adding or moving a column means renumbering here and in createQuery()
                // together.
                sqliteStatement.bindLong(1, location.getCurrent() ? 1L : 0L);
                // Each nullable text column binds NULL when its getter returns null; bindString is
                // reached only with a non-null value.
                if (location.getUuid() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, location.getUuid());
                }
                if (location.getMerchantId() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, location.getMerchantId());
                }
                if (location.getMerchantPubKey() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, location.getMerchantPubKey());
                }
                if (location.getName() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, location.getName());
                }
                if (location.getDescription() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, location.getDescription());
                }
                if (location.getLink() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, location.getLink());
                }
                if (location.getApiLink() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindString(8, location.getApiLink());
                }
                if (location.getContactEmail() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindString(9, location.getContactEmail());
                }
                if (location.getAddress() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindString(10, location.getAddress());
                }
                if (location.getPhone() == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindString(11, location.getPhone());
                }
                // lat and lng are bound as doubles, and a null Double becomes NULL rather than
                // 0.0.
                if (location.getLat() == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindDouble(12, location.getLat());
                }
                if (location.getLng() == null) {
                    sqliteStatement.bindNull(13);
                } else {
                    sqliteStatement.bindDouble(13, location.getLng());
                }
                // A nullable Boolean maps to NULL, 1 or 0. For example, Boolean.FALSE binds 0 and
                // a null enabled flag binds NULL, so a null is not read back as false.
                Integer valueOf = location.getEnabled() == null ? null : Integer.valueOf(location.getEnabled().booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    sqliteStatement.bindNull(14);
                } else {
                    sqliteStatement.bindLong(14, valueOf.intValue());
                }
                Converters converters = LocationDao2.this.__converters;
                FraudTools fraudTools = location.getFraudTools();
                // getClass() throws NullPointerException if __converters is null; the JSON is
                // produced inline below.
                converters.getClass();
                if (fraudTools == null) {
                    fraudToolString = null;
                } else {
                    // Serialized with Gson against the FraudTools class; the read methods rebuild
                    // the object from this text through Converters.toFraudTools.
                    fraudToolString = new Gson().toJson(fraudTools, FraudTools.class);
                }
                if (fraudToolString == null) {
                    sqliteStatement.bindNull(15);
                } else {
                    sqliteStatement.bindString(15, fraudToolString);
                }
                // Uses the same three-state mapping as is_enabled, here for column 16.
                Integer valueOf2 = location.getOnDemandDeliveriesEnabled() == null ? null : Integer.valueOf(location.getOnDemandDeliveriesEnabled().booleanValue() ? 1 : 0);
                if (valueOf2 == null) {
                    sqliteStatement.bindNull(16);
                } else {
                    sqliteStatement.bindLong(16, valueOf2.intValue());
                }
                if (location.getOnDemandDeliveriesLabel() == null) {
                    sqliteStatement.bindNull(17);
                } else {
                    sqliteStatement.bindString(17, location.getOnDemandDeliveriesLabel());
                }
                // timezone is the last column, at index 18, matching the 18 placeholders in
                // createQuery().
                if (location.getTimeZone() == null) {
                    sqliteStatement.bindNull(18);
                } else {
                    sqliteStatement.bindString(18, location.getTimeZone());
                }
            }

            @Override
            public final String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing constraint replace the
                // stored row instead of failing, so inserting the same locations again overwrites
                // them.
                return "INSERT OR REPLACE INTO `locations` (`current`,`uuid`,`merchant_uuid`,`merchantPubKey`,`name`,`description`,`link`,`apiLink`,`contactEmail`,`address`,`phone`,`lat`,`lng`,`is_enabled`,`merchantFraudTools`,`onDemandDeliveriesEnabled`,`onDemandDeliveriesLabel`,`timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfOptions = new EntityInsertionAdapter(bridgeDatabase) {
            // Binds the menu's fields to the insert statement's placeholders
            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
                // Hold the JSON for columns 7 and 8; a null list leaves its string null, so the
                // column binds NULL.
                String uuidRefString;
                String categoryString;
                // Index order follows the menus column list in createQuery(), from uuid at 1 to current at
                // 13.
                LocationConfig locationOption = (LocationConfig) obj;
                if (locationOption.getUuid() == null) {
                    sqliteStatement.bindNull(1);
                } else {
                    sqliteStatement.bindString(1, locationOption.getUuid());
                }
                if (locationOption.getTitle() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, locationOption.getTitle());
                }
                if (locationOption.getSubTitle() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, locationOption.getSubTitle());
                }
                if (locationOption.getDataSource() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, locationOption.getDataSource());
                }
                // sortOrder is bound as a long taken from its Integer; null binds NULL.
                if (locationOption.getSortOrder() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, locationOption.getSortOrder().intValue());
                }
                Converters converters = LocationDao2.this.__converters;
                PaymentMethodsV2 paymentMethods = locationOption.getPaymentMethods();
                converters.getClass();
                String paymentMethodsString;
                if (paymentMethods == null) {
                    paymentMethodsString = null;
                } else {
                    // Payment methods go to column 6 as Gson JSON of the PaymentMethodsV2 class.
                    paymentMethodsString = new Gson().toJson(paymentMethods, PaymentMethodsV2.class);
                }
                if (paymentMethodsString == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, paymentMethodsString);
                }
                Converters converters2 = LocationDao2.this.__converters;
                ArrayList<UuidRef> orderTypes = locationOption.getOrderTypes();
                converters2.getClass();
                if (orderTypes == null) {
                    uuidRefString = null;
                } else {
                    // The list is serialized with the Type returned by UuidRefListType rather than
                    // its runtime class, so Gson is given the element type of the ArrayList.
                    Type type2 = new UuidRefListType().getType();
                    uuidRefString = new Gson().toJson(orderTypes, type2);
                }
                if (uuidRefString == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindString(7, uuidRefString);
                }
                Converters converters3 = LocationDao2.this.__converters;
                ArrayList<Category> categories = locationOption.getCategories();
                converters3.getClass();
                if (categories == null) {
                    categoryString = null;
                } else {
                    // Categories follow the same pattern using CategoryListType and are bound to
                    // column 8.
                    Type type3 = new CategoryListType().getType();
                    categoryString = new Gson().toJson(categories, type3);
                }
                if (categoryString == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindString(8, categoryString);
                }
                // minAmount and maxAmount are Long values bound as integers; null stays NULL.
                if (locationOption.getMinAmount() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindLong(9, locationOption.getMinAmount().longValue());
                }
                if (locationOption.getMaxAmount() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindLong(10, locationOption.getMaxAmount().longValue());
                }
                // customHours and locationId are stored as plain text; locationId is the column
                // that findOption, observeByUuid, observeByMerchant and getUuidsByMerchant filter
                // on.
                if (locationOption.getCustomHours() == null) {
                    sqliteStatement.bindNull(11);
                } else {
                    sqliteStatement.bindString(11, locationOption.getCustomHours());
                }
                if (locationOption.getLocationId() == null) {
                    sqliteStatement.bindNull(12);
                } else {
                    sqliteStatement.bindString(12, locationOption.getLocationId());
                }
                // active is a primitive boolean, so column 13 is always bound as 1 or 0 and is
                // never NULL.
                sqliteStatement.bindLong(13, locationOption.active ? 1L : 0L);
            }

            @Override
            public final String createQuery() {
                // Also uses INSERT OR REPLACE, so inserting a menu that conflicts with a stored
                // row overwrites that row.
                return "INSERT OR REPLACE INTO `menus` (`uuid`,`title`,`subTitle`,`dataSource`,`sortOrder`,`paymentMethods`,`orderTypes`,`categories`,`minAmount`,`maxAmount`,`customHours`,`locationId`,`current`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Each shared statement is created once here and reused by every later call that needs it.
        this.__preparedStmtOfDeleteLocations = new DeleteLocationsStatement(bridgeDatabase);
        this.__preparedStmtOfSetLocationCurrent = new SetLocationCurrentStatement(bridgeDatabase);
        this.__preparedStmtOfSetMenuCurrent = new SetMenuCurrentStatement(bridgeDatabase);
        this.__preparedStmtOfSetMenuCurrentByLocation = new SetMenuCurrentByLocationStatement(bridgeDatabase);
        new AtomicBoolean(false);
    }

    @Override // app.data.dao.LocationDao
    public final Location getCurrentLocation() {
        // Returns the first enabled location flagged current, or null when none matches; because
        // of LIMIT 1, at most one row is read even if several are flagged.
        RoomSQLiteQuery bridgeQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE is_enabled = '1' AND current = '1' ORDER BY current DESC LIMIT 1", 0);
        // Room's guard against issuing this blocking query from inside a suspending transaction;
        // it runs before any database work.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorRunQuery = this.__db.query(bridgeQueryAcquire);
        try {
            int iColumnIndex = j1.b_2.a(cursorRunQuery, "current");
            int iColumnIndex2 = j1.b_2.a(cursorRunQuery, "uuid");
            int iColumnIndex3 = j1.b_2.a(cursorRunQuery, "merchant_uuid");
            int iColumnIndex4 = j1.b_2.a(cursorRunQuery, "merchantPubKey");
            int iColumnIndex5 = j1.b_2.a(cursorRunQuery, "name");
            int iColumnIndex6 = j1.b_2.a(cursorRunQuery, "description");
            int iColumnIndex7 = j1.b_2.a(cursorRunQuery, "link");
            int iColumnIndex8 = j1.b_2.a(cursorRunQuery, "apiLink");
            int iColumnIndex9 = j1.b_2.a(cursorRunQuery, "contactEmail");
            int iColumnIndex10 = j1.b_2.a(cursorRunQuery, "address");
            int iColumnIndex11 = j1.b_2.a(cursorRunQuery, "phone");
            int iColumnIndex12 = j1.b_2.a(cursorRunQuery, "lat");
            int iColumnIndex13 = j1.b_2.a(cursorRunQuery, "lng");
            int iColumnIndex14 = j1.b_2.a(cursorRunQuery, "is_enabled");
            int iColumnIndex15 = j1.b_2.a(cursorRunQuery, "merchantFraudTools");
            int iColumnIndex16 = j1.b_2.a(cursorRunQuery, "onDemandDeliveriesEnabled");
            int iColumnIndex17 = j1.b_2.a(cursorRunQuery, "onDemandDeliveriesLabel");
            int iColumnIndex18 = j1.b_2.a(cursorRunQuery, "timezone");
            // location stays null when the cursor has no rows, and that null is what the caller
            // receives.
            Location location = null;
            String timeZone = null;
            if (cursorRunQuery.moveToFirst()) {
                Location location2 = new Location();
                // current is read as a plain int and turned into a boolean, so any non-zero value
                // is true.
                location2.setCurrent(cursorRunQuery.getInt(iColumnIndex) != 0);
                location2.setUuid(cursorRunQuery.isNull(iColumnIndex2) ? null : cursorRunQuery.getString(iColumnIndex2));
                location2.setMerchantId(cursorRunQuery.isNull(iColumnIndex3) ? null : cursorRunQuery.getString(iColumnIndex3));
                location2.setMerchantPubKey(cursorRunQuery.isNull(iColumnIndex4) ? null : cursorRunQuery.getString(iColumnIndex4));
                location2.setName(cursorRunQuery.isNull(iColumnIndex5) ? null : cursorRunQuery.getString(iColumnIndex5));
                location2.setDescription(cursorRunQuery.isNull(iColumnIndex6) ? null : cursorRunQuery.getString(iColumnIndex6));
                location2.setLink(cursorRunQuery.isNull(iColumnIndex7) ? null : cursorRunQuery.getString(iColumnIndex7));
                location2.setApiLink(cursorRunQuery.isNull(iColumnIndex8) ? null : cursorRunQuery.getString(iColumnIndex8));
                location2.setContactEmail(cursorRunQuery.isNull(iColumnIndex9) ? null : cursorRunQuery.getString(iColumnIndex9));
                location2.setAddress(cursorRunQuery.isNull(iColumnIndex10) ? null : cursorRunQuery.getString(iColumnIndex10));
                location2.setPhone(cursorRunQuery.isNull(iColumnIndex11) ? null : cursorRunQuery.getString(iColumnIndex11));
                // lat and lng come back as boxed Double values, so a NULL column stays null
                // instead of becoming 0.0.
                location2.setLat(cursorRunQuery.isNull(iColumnIndex12) ? null : Double.valueOf(cursorRunQuery.getDouble(iColumnIndex12)));
                location2.setLng(cursorRunQuery.isNull(iColumnIndex13) ? null : Double.valueOf(cursorRunQuery.getDouble(iColumnIndex13)));
                // is_enabled is read back as a three-state Boolean: NULL gives null, 0 gives false
                // and any other value gives true.
                Integer numValueOf = cursorRunQuery.isNull(iColumnIndex14) ? null : Integer.valueOf(cursorRunQuery.getInt(iColumnIndex14));
                location2.setEnabled(numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0));
                // The raw JSON text, or null, is given to Converters.toFraudTools to rebuild the
                // object.
                String string = cursorRunQuery.isNull(iColumnIndex15) ? null : cursorRunQuery.getString(iColumnIndex15);
                this.__converters.getClass();
                location2.setFraudTools(Converters.toFraudTools(string));
                Integer numValueOf2 = cursorRunQuery.isNull(iColumnIndex16) ? null : Integer.valueOf(cursorRunQuery.getInt(iColumnIndex16));
                location2.setOnDemandDeliveriesEnabled(numValueOf2 == null ? null : Boolean.valueOf(numValueOf2.intValue() != 0));
                location2.setOnDemandDeliveriesLabel(cursorRunQuery.isNull(iColumnIndex17) ? null : cursorRunQuery.getString(iColumnIndex17));
                // timeZone was declared null before the branch and is assigned only when the
                // column holds a value.
                if (!cursorRunQuery.isNull(iColumnIndex18)) {
                    timeZone = cursorRunQuery.getString(iColumnIndex18);
                }
                location2.setTimeZone(timeZone);
                location = location2;
            }
            return location;
        } finally {
            // Closing the cursor and releasing the acquired query run on every exit, including
            // when a setter or converter throws; release returns the query object to Room's pool.
            cursorRunQuery.close();
            bridgeQueryAcquire.release();
        }
    }

    @Override // app.data.dao.LocationDao
    public final LocationConfig findOption(String str, boolean z) {
        LocationConfig locationOption;
        // Looks up one menu row for a location id and current flag, or returns null when none
        // matches. A null id binds NULL, and because an = comparison with NULL is never true, that
        // call returns null.
        RoomSQLiteQuery bridgeQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM menus WHERE locationId=? AND current =? ORDER BY current ASC LIMIT 1", 2);
        if (str == null) {
            bridgeQueryAcquire.bindNull(1);
        } else {
            bridgeQueryAcquire.bindString(1, str);
        }
        // The flag is compared as 1 or 0; for example, findOption(id, true) matches rows whose
        // current column is 1.
        bridgeQueryAcquire.bindLong(2, z ? 1L : 0L);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorRunQuery = this.__db.query(bridgeQueryAcquire);
        try {
            int iColumnIndex = j1.b_2.a(cursorRunQuery, "uuid");
            int iColumnIndex2 = j1.b_2.a(cursorRunQuery, "title");
            int iColumnIndex3 = j1.b_2.a(cursorRunQuery, "subTitle");
            int iColumnIndex4 = j1.b_2.a(cursorRunQuery, "dataSource");
            int iColumnIndex5 = j1.b_2.a(cursorRunQuery, "sortOrder");
            int iColumnIndex6 = j1.b_2.a(cursorRunQuery, "paymentMethods");
            int iColumnIndex7 = j1.b_2.a(cursorRunQuery, "orderTypes");
            int iColumnIndex8 = j1.b_2.a(cursorRunQuery, "categories");
            int iColumnIndex9 = j1.b_2.a(cursorRunQuery, "minAmount");
            int iColumnIndex10 = j1.b_2.a(cursorRunQuery, "maxAmount");
            int iColumnIndex11 = j1.b_2.a(cursorRunQuery, "customHours");
            int iColumnIndex12 = j1.b_2.a(cursorRunQuery, "locationId");
            int iColumnIndex13 = j1.b_2.a(cursorRunQuery, "current");
            // Only the first row of the result is mapped.
            if (cursorRunQuery.moveToFirst()) {
                LocationConfig locationOption2 = new LocationConfig();
                locationOption2.setUuid(cursorRunQuery.isNull(iColumnIndex) ? null : cursorRunQuery.getString(iColumnIndex));
                locationOption2.setTitle(cursorRunQuery.isNull(iColumnIndex2) ? null : cursorRunQuery.getString(iColumnIndex2));
                locationOption2.setSubTitle(cursorRunQuery.isNull(iColumnIndex3) ? null : cursorRunQuery.getString(iColumnIndex3));
                locationOption2.setDataSource(cursorRunQuery.isNull(iColumnIndex4) ? null : cursorRunQuery.getString(iColumnIndex4));
                // sortOrder is nullable and reads back as an Integer or null.
                locationOption2.setSortOrder(cursorRunQuery.isNull(iColumnIndex5) ? null : Integer.valueOf(cursorRunQuery.getInt(iColumnIndex5)));
                String string = cursorRunQuery.isNull(iColumnIndex6) ? null : cursorRunQuery.getString(iColumnIndex6);
                this.__converters.getClass();
                locationOption2.setPaymentMethods(Converters.toPaymentMethods(string));
                // orderTypes and categories are decoded from their JSON text by static Converters
                // methods, which decide what null text becomes.
                locationOption2.setOrderTypes(Converters.toUuidRefs(cursorRunQuery.isNull(iColumnIndex7) ? null : cursorRunQuery.getString(iColumnIndex7)));
                locationOption2.setCategories(Converters.toCategories(cursorRunQuery.isNull(iColumnIndex8) ? null : cursorRunQuery.getString(iColumnIndex8)));
                // Amounts read back as Long values, matching the longValue() used when binding.
                locationOption2.setMinAmount(cursorRunQuery.isNull(iColumnIndex9) ? null : Long.valueOf(cursorRunQuery.getLong(iColumnIndex9)));
                locationOption2.setMaxAmount(cursorRunQuery.isNull(iColumnIndex10) ? null : Long.valueOf(cursorRunQuery.getLong(iColumnIndex10)));
                locationOption2.setCustomHours(cursorRunQuery.isNull(iColumnIndex11) ? null : cursorRunQuery.getString(iColumnIndex11));
                locationOption2.setLocationId(cursorRunQuery.isNull(iColumnIndex12) ? null : cursorRunQuery.getString(iColumnIndex12));
                // active is set directly from the current column; any non-zero value is true.
                locationOption2.active = cursorRunQuery.getInt(iColumnIndex13) != 0;
                locationOption = locationOption2;
            } else {
                locationOption = null;
            }
            return locationOption;
        } finally {
            cursorRunQuery.close();
            bridgeQueryAcquire.release();
        }
    }

    @Override // app.data.dao.LocationDao
    public final LiveData observeCurrent(boolean z) {
        // Selects enabled locations whose current column equals the flag. Unlike
        // getCurrentLocation there is no LIMIT, so every match is part of the query given to
        // CurrentLocationQuery.
        RoomSQLiteQuery bridgeQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE is_enabled= '1' AND current=?", 1);
        bridgeQueryAcquire.bindLong(1, z ? 1L : 0L);
        // The LiveData is registered against the locations table only, so Room triggers it again
        // after writes to that table. The query is bound now and passed along with this DAO.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"locations"}, new CurrentLocationQuery(this, bridgeQueryAcquire));
    }

    @Override // app.data.dao.LocationDao
    public final LiveData observeByUuid(String str, boolean z) {
        // Uses the same filter as findOption but delivers the result as LiveData; the id goes
        // straight to bindString.
        RoomSQLiteQuery bridgeQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM menus WHERE locationId=? AND current =? ORDER BY current ASC LIMIT 1", 2);
        bridgeQueryAcquire.bindString(1, str);
        bridgeQueryAcquire.bindLong(2, z ? 1L : 0L);
        // Registered on the menus table only, so writes to locations do not trigger it again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"menus"}, new OrderSettingsQuery(this, bridgeQueryAcquire));
    }

    @Override // app.data.dao.LocationDao
    public final LiveData observeAll() {
        // Covers every enabled location, with current ones first because current sorts descending
        // (1 before 0). The LiveData follows the locations table.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"locations"}, new LocationListQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM locations where is_enabled = '1' ORDER BY current DESC", 0)));
    }

    @Override // app.data.dao.LocationDao
    public final LiveData observeByMerchant(String str) {
        // Selects every menu for one location id in ascending sortOrder; a null id binds NULL and
        // so matches no rows.
        RoomSQLiteQuery bridgeQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM menus where locationId=? ORDER BY sortOrder ASC", 1);
        if (str == null) {
            bridgeQueryAcquire.bindNull(1);
        } else {
            bridgeQueryAcquire.bindString(1, str);
        }
        // Room runs the query again when menus changes; DeliveryOptionQuery receives this DAO and
        // the bound query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"menus"}, new DeliveryOptionQuery(this, bridgeQueryAcquire));
    }

    @Override // app.data.dao.LocationDao
    public final Location getByUuid(String str) {
        Location location;
        // Fetches one location by uuid regardless of its enabled or current flags, or returns null
        // when none is found.
        RoomSQLiteQuery bridgeQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE uuid=? LIMIT 1", 1);
        if (str == null) {
            bridgeQueryAcquire.bindNull(1);
        } else {
            bridgeQueryAcquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorRunQuery = this.__db.query(bridgeQueryAcquire);
        try {
            int iColumnIndex = j1.b_2.a(cursorRunQuery, "current");
            int iColumnIndex2 = j1.b_2.a(cursorRunQuery, "uuid");
            int iColumnIndex3 = j1.b_2.a(cursorRunQuery, "merchant_uuid");
            int iColumnIndex4 = j1.b_2.a(cursorRunQuery, "merchantPubKey");
            int iColumnIndex5 = j1.b_2.a(cursorRunQuery, "name");
            int iColumnIndex6 = j1.b_2.a(cursorRunQuery, "description");
            int iColumnIndex7 = j1.b_2.a(cursorRunQuery, "link");
            int iColumnIndex8 = j1.b_2.a(cursorRunQuery, "apiLink");
            int iColumnIndex9 = j1.b_2.a(cursorRunQuery, "contactEmail");
            int iColumnIndex10 = j1.b_2.a(cursorRunQuery, "address");
            int iColumnIndex11 = j1.b_2.a(cursorRunQuery, "phone");
            int iColumnIndex12 = j1.b_2.a(cursorRunQuery, "lat");
            int iColumnIndex13 = j1.b_2.a(cursorRunQuery, "lng");
            int iColumnIndex14 = j1.b_2.a(cursorRunQuery, "is_enabled");
            int iColumnIndex15 = j1.b_2.a(cursorRunQuery, "merchantFraudTools");
            int iColumnIndex16 = j1.b_2.a(cursorRunQuery, "onDemandDeliveriesEnabled");
            int iColumnIndex17 = j1.b_2.a(cursorRunQuery, "onDemandDeliveriesLabel");
            int iColumnIndex18 = j1.b_2.a(cursorRunQuery, "timezone");
            String timeZone = null;
            // Maps columns exactly as getCurrentLocation does; only the WHERE clause differs.
            if (cursorRunQuery.moveToFirst()) {
                Location location2 = new Location();
                location2.setCurrent(cursorRunQuery.getInt(iColumnIndex) != 0);
                location2.setUuid(cursorRunQuery.isNull(iColumnIndex2) ? null : cursorRunQuery.getString(iColumnIndex2));
                location2.setMerchantId(cursorRunQuery.isNull(iColumnIndex3) ? null : cursorRunQuery.getString(iColumnIndex3));
                location2.setMerchantPubKey(cursorRunQuery.isNull(iColumnIndex4) ? null : cursorRunQuery.getString(iColumnIndex4));
                location2.setName(cursorRunQuery.isNull(iColumnIndex5) ? null : cursorRunQuery.getString(iColumnIndex5));
                location2.setDescription(cursorRunQuery.isNull(iColumnIndex6) ? null : cursorRunQuery.getString(iColumnIndex6));
                location2.setLink(cursorRunQuery.isNull(iColumnIndex7) ? null : cursorRunQuery.getString(iColumnIndex7));
                location2.setApiLink(cursorRunQuery.isNull(iColumnIndex8) ? null : cursorRunQuery.getString(iColumnIndex8));
                location2.setContactEmail(cursorRunQuery.isNull(iColumnIndex9) ? null : cursorRunQuery.getString(iColumnIndex9));
                location2.setAddress(cursorRunQuery.isNull(iColumnIndex10) ? null : cursorRunQuery.getString(iColumnIndex10));
                location2.setPhone(cursorRunQuery.isNull(iColumnIndex11) ? null : cursorRunQuery.getString(iColumnIndex11));
                location2.setLat(cursorRunQuery.isNull(iColumnIndex12) ? null : Double.valueOf(cursorRunQuery.getDouble(iColumnIndex12)));
                location2.setLng(cursorRunQuery.isNull(iColumnIndex13) ? null : Double.valueOf(cursorRunQuery.getDouble(iColumnIndex13)));
                Integer numValueOf3 = cursorRunQuery.isNull(iColumnIndex14) ? null : Integer.valueOf(cursorRunQuery.getInt(iColumnIndex14));
                location2.setEnabled(numValueOf3 == null ? null : Boolean.valueOf(numValueOf3.intValue() != 0));
                String string = cursorRunQuery.isNull(iColumnIndex15) ? null : cursorRunQuery.getString(iColumnIndex15);
                this.__converters.getClass();
                location2.setFraudTools(Converters.toFraudTools(string));
                Integer numValueOf4 = cursorRunQuery.isNull(iColumnIndex16) ? null : Integer.valueOf(cursorRunQuery.getInt(iColumnIndex16));
                location2.setOnDemandDeliveriesEnabled(numValueOf4 == null ? null : Boolean.valueOf(numValueOf4.intValue() != 0));
                location2.setOnDemandDeliveriesLabel(cursorRunQuery.isNull(iColumnIndex17) ? null : cursorRunQuery.getString(iColumnIndex17));
                if (!cursorRunQuery.isNull(iColumnIndex18)) {
                    timeZone = cursorRunQuery.getString(iColumnIndex18);
                }
                location2.setTimeZone(timeZone);
                location = location2;
            } else {
                location = null;
            }
            return location;
        } finally {
            cursorRunQuery.close();
            bridgeQueryAcquire.release();
        }
    }

    @Override // app.data.dao.LocationDao
    public final int count() {
        // Counts only enabled locations.
        RoomSQLiteQuery bridgeQueryAcquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM locations where is_enabled = '1'", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorRunQuery = this.__db.query(bridgeQueryAcquire);
        try {
            // COUNT(*) is read from column 0, the only column in the result; if the cursor has no
            // first row, the method returns 0.
            return cursorRunQuery.moveToFirst() ? cursorRunQuery.getInt(0) : 0;
        } finally {
            cursorRunQuery.close();
            bridgeQueryAcquire.release();
        }
    }

    @Override // app.data.dao.LocationDao
    public final ArrayList getUuidsByMerchant(String str) {
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        // Returns every menu row for a location id as LocationConfig objects in sortOrder order,
        // or an empty list, not null, when none match.
        RoomSQLiteQuery bridgeQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM menus where locationId=? ORDER BY sortOrder ASC", 1);
        if (str == null) {
            bridgeQueryAcquire.bindNull(1);
        } else {
            bridgeQueryAcquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorRunQuery = this.__db.query(bridgeQueryAcquire);
        try {
            int iColumnIndex = j1.b_2.a(cursorRunQuery, "uuid");
            int iColumnIndex2 = j1.b_2.a(cursorRunQuery, "title");
            int iColumnIndex3 = j1.b_2.a(cursorRunQuery, "subTitle");
            int iColumnIndex4 = j1.b_2.a(cursorRunQuery, "dataSource");
            int iColumnIndex5 = j1.b_2.a(cursorRunQuery, "sortOrder");
            int iColumnIndex6 = j1.b_2.a(cursorRunQuery, "paymentMethods");
            int iColumnIndex7 = j1.b_2.a(cursorRunQuery, "orderTypes");
            int iColumnIndex8 = j1.b_2.a(cursorRunQuery, "categories");
            int iColumnIndex9 = j1.b_2.a(cursorRunQuery, "minAmount");
            int iColumnIndex10 = j1.b_2.a(cursorRunQuery, "maxAmount");
            int iColumnIndex11 = j1.b_2.a(cursorRunQuery, "customHours");
            int iColumnIndex12 = j1.b_2.a(cursorRunQuery, "locationId");
            int iColumnIndex13 = j1.b_2.a(cursorRunQuery, "current");
            // Capacity is preset to the row count so the list does not have to grow while it
            // fills.
            ArrayList arrayList = new ArrayList(cursorRunQuery.getCount());
            // Starting before the first row, moveToNext visits each row exactly once and stops
            // after the last.
            while (cursorRunQuery.moveToNext()) {
                LocationConfig locationOption = new LocationConfig();
                locationOption.setUuid(cursorRunQuery.isNull(iColumnIndex) ? null : cursorRunQuery.getString(iColumnIndex));
                locationOption.setTitle(cursorRunQuery.isNull(iColumnIndex2) ? null : cursorRunQuery.getString(iColumnIndex2));
                locationOption.setSubTitle(cursorRunQuery.isNull(iColumnIndex3) ? null : cursorRunQuery.getString(iColumnIndex3));
                locationOption.setDataSource(cursorRunQuery.isNull(iColumnIndex4) ? null : cursorRunQuery.getString(iColumnIndex4));
                locationOption.setSortOrder(cursorRunQuery.isNull(iColumnIndex5) ? null : Integer.valueOf(cursorRunQuery.getInt(iColumnIndex5)));
                // Each JSON column is read as text or null before its converter runs.
                if (cursorRunQuery.isNull(iColumnIndex6)) {
                    string = null;
                } else {
                    string = cursorRunQuery.getString(iColumnIndex6);
                }
                this.__converters.getClass();
                locationOption.setPaymentMethods(Converters.toPaymentMethods(string));
                if (cursorRunQuery.isNull(iColumnIndex7)) {
                    string2 = null;
                } else {
                    string2 = cursorRunQuery.getString(iColumnIndex7);
                }
                locationOption.setOrderTypes(Converters.toUuidRefs(string2));
                if (cursorRunQuery.isNull(iColumnIndex8)) {
                    string3 = null;
                } else {
                    string3 = cursorRunQuery.getString(iColumnIndex8);
                }
                locationOption.setCategories(Converters.toCategories(string3));
                locationOption.setMinAmount(cursorRunQuery.isNull(iColumnIndex9) ? null : Long.valueOf(cursorRunQuery.getLong(iColumnIndex9)));
                locationOption.setMaxAmount(cursorRunQuery.isNull(iColumnIndex10) ? null : Long.valueOf(cursorRunQuery.getLong(iColumnIndex10)));
                if (cursorRunQuery.isNull(iColumnIndex11)) {
                    string4 = null;
                } else {
                    string4 = cursorRunQuery.getString(iColumnIndex11);
                }
                locationOption.setCustomHours(string4);
                if (cursorRunQuery.isNull(iColumnIndex12)) {
                    string5 = null;
                } else {
                    string5 = cursorRunQuery.getString(iColumnIndex12);
                }
                locationOption.setLocationId(string5);
                // active comes from the current column, as in findOption.
                locationOption.active = cursorRunQuery.getInt(iColumnIndex13) != 0;
                arrayList.add(locationOption);
            }
            return arrayList;
        } finally {
            cursorRunQuery.close();
            bridgeQueryAcquire.release();
        }
    }

    @Override // app.data.dao.LocationDao
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens and is handed back in the
        // finally block.
        SupportSQLiteStatement sqliteStatementAcquire = this.__preparedStmtOfDeleteLocations.acquire();
        RoomDatabase bridgeDatabase = this.__db;
        // The delete runs in its own transaction. endTransaction commits only if
        // setTransactionSuccessful was reached and otherwise rolls back.
        bridgeDatabase.beginTransaction();
        try {
            sqliteStatementAcquire.executeUpdateDelete();
            bridgeDatabase.setTransactionSuccessful();
        } finally {
            bridgeDatabase.endTransaction();
            // Release comes after endTransaction, so the shared statement is returned even when
            // the delete throws.
            this.__preparedStmtOfDeleteLocations.release(sqliteStatementAcquire);
        }
    }

    @Override // app.data.dao.LocationDao
    public final void insertLocations(ArrayList<Location> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase bridgeDatabase = this.__db;
        // If an insert throws, setTransactionSuccessful is skipped, so ending the transaction
        // discards every row written so far. An empty list runs an empty transaction.
        bridgeDatabase.beginTransaction();
        try {
            // All rows go in under one beginTransaction()/endTransaction() pair; endTransaction() runs on both the success path and the
            // rethrow path.
            this.__insertionAdapterOfLocation.insert(arrayList);
            bridgeDatabase.setTransactionSuccessful();
            bridgeDatabase.endTransaction();
        } catch (Throwable th) {
            bridgeDatabase.endTransaction();
            throw th;
        }
    }

    @Override // app.data.dao.LocationDao
    public final void insertOptions(ArrayList<LocationConfig> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase bridgeDatabase = this.__db;
        bridgeDatabase.beginTransaction();
        try {
            // Inserts the whole list into menus as one all-or-nothing batch, as insertLocations
            // does for locations.
            this.__insertionAdapterOfOptions.insert(arrayList);
            bridgeDatabase.setTransactionSuccessful();
            bridgeDatabase.endTransaction();
        } catch (Throwable th) {
            bridgeDatabase.endTransaction();
            throw th;
        }
    }

    @Override // app.data.dao.LocationDao
    public final void updateCurrent(String str, boolean z) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqliteStatementAcquire = this.__preparedStmtOfSetLocationCurrent.acquire();
        // Sets the current flag of the locations matching a uuid. For example, updateCurrent(id,
        // true) runs UPDATE locations SET current=1 WHERE uuid=id, and a null uuid binds NULL,
        // which matches no row.
        sqliteStatementAcquire.bindLong(1, z ? 1L : 0L);
        if (str == null) {
            sqliteStatementAcquire.bindNull(2);
        } else {
            sqliteStatementAcquire.bindString(2, str);
        }
        RoomDatabase bridgeDatabase = this.__db;
        bridgeDatabase.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows, which this method does not
            // use.
            sqliteStatementAcquire.executeUpdateDelete();
            bridgeDatabase.setTransactionSuccessful();
        } finally {
            bridgeDatabase.endTransaction();
            this.__preparedStmtOfSetLocationCurrent.release(sqliteStatementAcquire);
        }
    }

    @Override // app.data.dao.LocationDao
    public final void setCurrent(String str, boolean z) {
        this.__db.assertNotSuspendingTransaction();
        // Uses the same shared statement and the same bindings as updateCurrent.
        SupportSQLiteStatement sqliteStatementAcquire = this.__preparedStmtOfSetLocationCurrent.acquire();
        sqliteStatementAcquire.bindLong(1, z ? 1L : 0L);
        if (str == null) {
            sqliteStatementAcquire.bindNull(2);
        } else {
            sqliteStatementAcquire.bindString(2, str);
        }
        RoomDatabase bridgeDatabase = this.__db;
        bridgeDatabase.beginTransaction();
        try {
            sqliteStatementAcquire.executeUpdateDelete();
            bridgeDatabase.setTransactionSuccessful();
        } finally {
            bridgeDatabase.endTransaction();
            this.__preparedStmtOfSetLocationCurrent.release(sqliteStatementAcquire);
        }
    }

    @Override // app.data.dao.LocationDao
    public final void setMenuCurrent(String str, boolean z) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqliteStatementAcquire = this.__preparedStmtOfSetMenuCurrent.acquire();
        // Sets current only on the menu rows with the given uuid; other menus keep their flags.
        sqliteStatementAcquire.bindLong(1, z ? 1L : 0L);
        if (str == null) {
            sqliteStatementAcquire.bindNull(2);
        } else {
            sqliteStatementAcquire.bindString(2, str);
        }
        RoomDatabase bridgeDatabase = this.__db;
        bridgeDatabase.beginTransaction();
        try {
            sqliteStatementAcquire.executeUpdateDelete();
            bridgeDatabase.setTransactionSuccessful();
        } finally {
            bridgeDatabase.endTransaction();
            this.__preparedStmtOfSetMenuCurrent.release(sqliteStatementAcquire);
        }
    }

    @Override // app.data.dao.LocationDao
    public final void updateAllFlags(boolean z, boolean z2) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqliteStatementAcquire = this.__preparedStmtOfSetMenuCurrentByLocation.acquire();
        // Parameter 1 is the value in SET current=?, so it takes the second argument.
        sqliteStatementAcquire.bindLong(1, z2 ? 1L : 0L);
        sqliteStatementAcquire.bindLong(2, z ? 1L : 0L);
        RoomDatabase bridgeDatabase = this.__db;
        bridgeDatabase.beginTransaction();
        try {
            sqliteStatementAcquire.executeUpdateDelete();
            bridgeDatabase.setTransactionSuccessful();
        } finally {
            bridgeDatabase.endTransaction();
            this.__preparedStmtOfSetMenuCurrentByLocation.release(sqliteStatementAcquire);
        }
    }

    @Override // app.data.dao.LocationDao
    public final void deleteByUuids(ArrayList<String> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        // Builds the IN list on each call because its length varies; for example, three uuids give
        // DELETE from menus WHERE uuid IN (?,?,?).
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE from menus WHERE uuid IN (");
        // One placeholder per uuid in the list
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        // Compiled for this call rather than taken from a shared statement, because the SQL
        // changes with the list size.
        SupportSQLiteStatement sqliteStatementCompileStatement = this.__db.compileStatement(builder.toString());
        // Binding starts at 1 because SQLite parameters are 1-based; a null entry binds NULL,
        // which never equals any uuid.
        int i = 1;
        for (String str : arrayList) {
            if (str == null) {
                sqliteStatementCompileStatement.bindNull(i);
            } else {
                sqliteStatementCompileStatement.bindString(i, str);
            }
            i++;
        }
        // Runs inside a transaction like the other writes and affects only the menus table.
        RoomDatabase bridgeDatabase = this.__db;
        bridgeDatabase.beginTransaction();
        try {
            sqliteStatementCompileStatement.executeUpdateDelete();
            bridgeDatabase.setTransactionSuccessful();
        } finally {
            bridgeDatabase.endTransaction();
        }
    }
}
