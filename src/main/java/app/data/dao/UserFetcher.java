/*
 * Loads a single User from a Room query on the database held by a UserDaoImpl, returning it from
 * call() or null when the query yields no row. Columns are read by name. Three flags are read as
 * plain booleans, the nullable integer flags become Boolean or Integer, and the discounts and
 * discountedItems text columns go through Converters. The cursor is closed in a finally block. The
 * RoomSQLiteQuery is released only in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import com.braronia.app.core.models.User;

import java.util.concurrent.Callable;

import app.data.converters.Converters;
import androidx.room.RoomSQLiteQuery;
import j1.b_2;

public final class UserFetcher implements Callable {
  public final UserDaoImpl database;

  public final RoomSQLiteQuery query;

  public UserFetcher(UserDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public final void finalize() {
    query.release();
  }

  @Override
  public final Object call() {
    // The cursor belongs to this method and is closed in the finally block, even when mapping
    // throws.
    Cursor cursor = database.database.query(this.query);

    try  {
      // b_2.a is called once for each of the twenty-two column names before the single row is
      // read.
      int defaultUserIndex = b_2.a(cursor, "default_user");
      int activeIndex = b_2.a(cursor, "active");
      int useBiometricIndex = b_2.a(cursor, "use_biometric");
      int apiTokenIndex = b_2.a(cursor, "api_token");
      int fcmTokenIndex = b_2.a(cursor, "fcmToken");
      int uuidIndex = b_2.a(cursor, "uuid");
      int clUuidIndex = b_2.a(cursor, "clUuid");
      int nameIndex = b_2.a(cursor, "name");
      int firstNameIndex = b_2.a(cursor, "first_name");
      int lastNameIndex = b_2.a(cursor, "last_name");
      int emailIndex = b_2.a(cursor, "email");
      int phoneIndex = b_2.a(cursor, "phone");
      int emailVerifiedIndex = b_2.a(cursor, "isEmailVerified");
      int phoneVerifiedIndex = b_2.a(cursor, "isPhoneVerified");
      int blockedIndex = b_2.a(cursor, "is_blocked");
      int requestDeletionIndex = b_2.a(cursor, "request_deletion");
      int fbidIndex = b_2.a(cursor, "fbid");
      int pointCountIndex = b_2.a(cursor, "point_count");
      int groupMerchantIndex = b_2.a(cursor, "group_merchant");
      int birthdayIndex = b_2.a(cursor, "birthday");
      int discountsIndex = b_2.a(cursor, "discounts");
      int discountedItemsIndex = b_2.a(cursor, "discountedItems");
      Object result = null;
      // Only the first row is mapped. On an empty result the method returns null, not an empty
      // User.
      if (cursor.moveToFirst()) {
         User user = new User();
         // default_user, active and use_biometric are read without an isNull check and set as
         // primitive booleans, where any nonzero value means true.
         user.setDefaultUser(cursor.getInt(defaultUserIndex) != 0);
         user.setActive(cursor.getInt(activeIndex) != 0);
         user.setUseBiometric(cursor.getInt(useBiometricIndex) != 0);
         user.setApiToken(cursor.isNull(apiTokenIndex) ? null : cursor.getString(apiTokenIndex));
         user.setFcmToken(cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex));
         user.setUuid(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex));
         user.setClUuid(cursor.isNull(clUuidIndex) ? null : cursor.getString(clUuidIndex));
         // The name column feeds setFullName, while first_name and last_name are stored
         // separately.
         user.setFullName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
         user.setFirstName(cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex));
         user.setLastName(cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex));
         user.setEmail(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex));
         user.setPhone(cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex));
         Integer emailVerified;
         if (cursor.isNull(emailVerifiedIndex)) {
            emailVerified = null;
         }  else {
            emailVerified = cursor.getInt(emailVerifiedIndex);
         }

         // isEmailVerified follows a three-way mapping: NULL stays null, 0 becomes FALSE, and any
         // other value becomes TRUE. isPhoneVerified and request_deletion below follow the same
         // pattern.
         user.setEmailVerified(emailVerified == null ? null : Boolean.valueOf(emailVerified.intValue() != 0));
         Integer phoneVerified;
         if (cursor.isNull(phoneVerifiedIndex)) {
            phoneVerified = null;
         }  else {
            phoneVerified = cursor.getInt(phoneVerifiedIndex);
         }

         user.setPhoneVerified(phoneVerified == null ? null : Boolean.valueOf(phoneVerified.intValue() != 0));
         // is_blocked is kept as a nullable Integer rather than converted to a Boolean, so values
         // other than 0 and 1 pass through unchanged.
         user.setBlocked(cursor.isNull(blockedIndex) ? null : Integer.valueOf(cursor.getInt(blockedIndex)));
         Integer requestDeletion;
         if (cursor.isNull(requestDeletionIndex)) {
            requestDeletion = null;
         }  else {
            requestDeletion = cursor.getInt(requestDeletionIndex);
         }

         user.setRequestDeletion(requestDeletion == null ? null : Boolean.valueOf(requestDeletion.intValue() != 0));
         user.setFbid(cursor.isNull(fbidIndex) ? null : cursor.getString(fbidIndex));
         // point_count is a nullable Integer, so a NULL column stays null instead of reading as
         // zero points.
         user.setPointCount(cursor.isNull(pointCountIndex) ? null : Integer.valueOf(cursor.getInt(pointCountIndex)));
         user.setGroupMerchant(cursor.isNull(groupMerchantIndex) ? null : cursor.getString(groupMerchantIndex));
         user.setBirthDay(cursor.isNull(birthdayIndex) ? null : cursor.getString(birthdayIndex));
         String discounts = cursor.isNull(discountsIndex) ? null : cursor.getString(discountsIndex);
         // discounts is stored as text and turned into the model type by Converters.toDiscounts,
         // which receives null for a NULL column.
         user.setDiscounts(Converters.toDiscounts(discounts));
         String discountedItems;
         if (cursor.isNull(discountedItemsIndex)) {
            discountedItems = null;
         }  else {
            discountedItems = cursor.getString(discountedItemsIndex);
         }

         // discountedItems is decoded by Converters.toDiscountedItems in the same way as
         // discounts, with null passed through for a NULL column.
         user.setDiscountedItems(Converters.toDiscountedItems(discountedItems));
         result = user;
      }

      return result;
   } finally {
      cursor.close();
   }
  }
}
