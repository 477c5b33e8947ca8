package app.data.dao;

import android.database.Cursor;

import com.braronia.app.core.models.User;

import java.util.concurrent.Callable;

import app.data.converters.Converters;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Reads at most one User from the query. An empty result returns null, so callers must handle a
 * missing user.
 */
public final class UserFetcher implements Callable {
  public final UserDaoImpl database;

  public final RoomSQLiteQuery query;

  public UserFetcher(UserDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  /**
   * call() never releases the query, so repeated calls can reuse it. It is released only when this
   * object is finalized.
   */
  @Override
  public final void finalize() {
    query.release();
  }

  @Override
  public final Object call() {
    Cursor cursor = database.database.query(this.query);

    try  {
      // Column indexes are looked up by name once per call, so the table's column order does not
      // matter here.
      int defaultUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "default_user");
      int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
      int useBiometricIndex = CursorUtil.getColumnIndexOrThrow(cursor, "use_biometric");
      int apiTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "api_token");
      int fcmTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fcmToken");
      int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
      int clUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clUuid");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "first_name");
      int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
      int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
      int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
      int emailVerifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEmailVerified");
      int phoneVerifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPhoneVerified");
      int blockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_blocked");
      int requestDeletionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_deletion");
      int fbidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fbid");
      int pointCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "point_count");
      int groupMerchantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_merchant");
      int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
      int discountsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discounts");
      int discountedItemsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountedItems");
      Object result = null;
      // Only the first row is mapped. Any further rows are ignored.
      if (cursor.moveToFirst()) {
         User user = new User();
         // These three flags are stored as integers, and any non-zero value reads as true.
         user.setDefaultUser(cursor.getInt(defaultUserIndex) != 0);
         user.setActive(cursor.getInt(activeIndex) != 0);
         user.setUseBiometric(cursor.getInt(useBiometricIndex) != 0);
         user.setApiToken(cursor.isNull(apiTokenIndex) ? null : cursor.getString(apiTokenIndex));
         user.setFcmToken(cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex));
         user.setUuid(cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex));
         user.setClUuid(cursor.isNull(clUuidIndex) ? null : cursor.getString(clUuidIndex));
         user.setFullName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
         user.setFirstName(cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex));
         user.setLastName(cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex));
         user.setEmail(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex));
         user.setPhone(cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex));
         // The verified flags keep three states: NULL gives null, 0 gives false, and any other
         // value gives true (2 gives true).
         Integer emailVerified;
         if (cursor.isNull(emailVerifiedIndex)) {
            emailVerified = null;
         }  else {
            emailVerified = cursor.getInt(emailVerifiedIndex);
         }

         user.setEmailVerified(emailVerified == null ? null : Boolean.valueOf(emailVerified.intValue() != 0));
         Integer phoneVerified;
         if (cursor.isNull(phoneVerifiedIndex)) {
            phoneVerified = null;
         }  else {
            phoneVerified = cursor.getInt(phoneVerifiedIndex);
         }

         user.setPhoneVerified(phoneVerified == null ? null : Boolean.valueOf(phoneVerified.intValue() != 0));
         // Unlike the flags around it, blocked keeps the raw integer rather than a Boolean.
         user.setBlocked(cursor.isNull(blockedIndex) ? null : Integer.valueOf(cursor.getInt(blockedIndex)));
         Integer requestDeletion;
         if (cursor.isNull(requestDeletionIndex)) {
            requestDeletion = null;
         }  else {
            requestDeletion = cursor.getInt(requestDeletionIndex);
         }

         user.setRequestDeletion(requestDeletion == null ? null : Boolean.valueOf(requestDeletion.intValue() != 0));
         user.setFbid(cursor.isNull(fbidIndex) ? null : cursor.getString(fbidIndex));
         user.setPointCount(cursor.isNull(pointCountIndex) ? null : Integer.valueOf(cursor.getInt(pointCountIndex)));
         user.setGroupMerchant(cursor.isNull(groupMerchantIndex) ? null : cursor.getString(groupMerchantIndex));
         user.setBirthDay(cursor.isNull(birthdayIndex) ? null : cursor.getString(birthdayIndex));
         // Discounts and discounted items are stored as text and parsed by Converters. A NULL
         // column reaches the converter as null.
         String discounts = cursor.isNull(discountsIndex) ? null : cursor.getString(discountsIndex);
         user.setDiscounts(Converters.toDiscounts(discounts));
         String discountedItems;
         if (cursor.isNull(discountedItemsIndex)) {
            discountedItems = null;
         }  else {
            discountedItems = cursor.getString(discountedItemsIndex);
         }

         user.setDiscountedItems(Converters.toDiscountedItems(discountedItems));
         result = user;
      }

      return result;
   } finally {
      cursor.close();
   }
  }
}
