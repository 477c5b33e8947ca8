/*
 * Runs a user query on UserDaoImpl's database and maps every result row to a User. The task holds
 * its RoomSQLiteQuery across calls: each call opens and closes a fresh cursor, and the statement
 * is released only in finalize. Columns are resolved by name once per call, then each row is
 * decoded field by field. Three flags become primitive booleans and three become three-state
 * Booleans, while is_blocked stays an Integer. Text columns keep NULL as null, and discounts and
 * discountedItems go to Converters.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.data.converters.Converters;
import androidx.room.util.CursorUtil;

import com.braronia.app.core.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserListQuery implements Callable<List<User>> {
    /**
     * Only owner.database is used, to run the statement.
     */
    public final UserDaoImpl owner;
    public final RoomSQLiteQuery statement;

    // The query may be run more than once, so it is released only when this task is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public List<User> call() {
        final UserDaoImpl dao = owner;
        final RoomDatabase db = dao.database;
        // Runs synchronously on the calling thread, with no main-thread check.
        final Cursor _cursor = db.query(this.statement);
        try {
            // All twenty-two column indices are resolved before the loop. getColumnIndexOrThrow
            // fails on the first name the result lacks, so the SQL must select every column below,
            // even when it returns no rows.
            final int _cursorIndexOfDefaultUser = CursorUtil.getColumnIndexOrThrow(_cursor, "default_user");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfUseBiometric = CursorUtil.getColumnIndexOrThrow(_cursor, "use_biometric");
            final int _cursorIndexOfApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "api_token");
            // Column names mix snake_case and camelCase (api_token beside fcmToken, is_blocked
            // beside isEmailVerified). Each string must match the table exactly, because the
            // lookup is by name.
            final int _cursorIndexOfFcmToken = CursorUtil.getColumnIndexOrThrow(_cursor, "fcmToken");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfClUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "clUuid");
            // The name column fills the fullName property, separately from first_name and
            // last_name.
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
            final int _cursorIndexOfPhoneVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneVerified");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blocked");
            final int _cursorIndexOfRequestDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "request_deletion");
            final int _cursorIndexOfFbid = CursorUtil.getColumnIndexOrThrow(_cursor, "fbid");
            final int _cursorIndexOfPointCount = CursorUtil.getColumnIndexOrThrow(_cursor, "point_count");
            final int _cursorIndexOfGroupMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "group_merchant");
            final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfDiscounts = CursorUtil.getColumnIndexOrThrow(_cursor, "discounts");
            final int _cursorIndexOfDiscountedItems = CursorUtil.getColumnIndexOrThrow(_cursor, "discountedItems");
            // The list is sized to the row count, so no rows gives an empty list, never null.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final User _item;
                final boolean _tmpDefaultUser;
                final int _tmp;
                // default_user is read without a null check into a primitive: 0 gives false and
                // any other value gives true, so 1 and 5 both give true.
                _tmp = _cursor.getInt(_cursorIndexOfDefaultUser);
                _tmpDefaultUser = _tmp != 0;
                _item = new User();
                _item.setDefaultUser(_tmpDefaultUser);
                final boolean _tmpActive;
                final int _tmp_1;
                // active and use_biometric follow the same non-null mapping as default_user.
                _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp_1 != 0;
                _item.setActive(_tmpActive);
                final boolean _tmpUseBiometric;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUseBiometric);
                _tmpUseBiometric = _tmp_2 != 0;
                _item.setUseBiometric(_tmpUseBiometric);
                final String _tmpApiToken;
                // Text columns check isNull first, so a SQL NULL reaches the setter as null.
                if (_cursor.isNull(_cursorIndexOfApiToken)) {
                    _tmpApiToken = null;
                } else {
                    _tmpApiToken = _cursor.getString(_cursorIndexOfApiToken);
                }
                _item.setApiToken(_tmpApiToken);
                final String _tmpFcmToken;
                if (_cursor.isNull(_cursorIndexOfFcmToken)) {
                    _tmpFcmToken = null;
                } else {
                    _tmpFcmToken = _cursor.getString(_cursorIndexOfFcmToken);
                }
                _item.setFcmToken(_tmpFcmToken);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _item.setUuid(_tmpUuid);
                final String _tmpClUuid;
                if (_cursor.isNull(_cursorIndexOfClUuid)) {
                    _tmpClUuid = null;
                } else {
                    _tmpClUuid = _cursor.getString(_cursorIndexOfClUuid);
                }
                _item.setClUuid(_tmpClUuid);
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFullName = null;
                } else {
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                _item.setFullName(_tmpFullName);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _item.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _item.setLastName(_tmpLastName);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _item.setPhone(_tmpPhone);
                final Boolean _tmpEmailVerified;
                final Integer _tmp_3;
                // Each verification flag passes through a boxed Integer before becoming a Boolean.
                // For example, a stored 1 gives TRUE, 0 gives FALSE and NULL gives null, so an
                // unknown state stays distinct from false.
                if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfEmailVerified);
                }
                if (_tmp_3 == null) {
                    _tmpEmailVerified = null;
                } else {
                    _tmpEmailVerified = _tmp_3 != 0;
                }
                _item.setEmailVerified(_tmpEmailVerified);
                final Boolean _tmpPhoneVerified;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfPhoneVerified)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfPhoneVerified);
                }
                if (_tmp_4 == null) {
                    _tmpPhoneVerified = null;
                } else {
                    _tmpPhoneVerified = _tmp_4 != 0;
                }
                _item.setPhoneVerified(_tmpPhoneVerified);
                // is_blocked is not turned into a Boolean. The raw integer, or null, goes to
                // setBlocked, so a stored value such as 2 reaches the model unchanged.
                final Integer _tmpIsBlocked;
                if (_cursor.isNull(_cursorIndexOfIsBlocked)) {
                    _tmpIsBlocked = null;
                } else {
                    _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked);
                }
                _item.setBlocked(_tmpIsBlocked);
                final Boolean _tmpRequestDeletion;
                final Integer _tmp_5;
                // request_deletion uses the same three-state mapping as the verification flags.
                if (_cursor.isNull(_cursorIndexOfRequestDeletion)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfRequestDeletion);
                }
                if (_tmp_5 == null) {
                    _tmpRequestDeletion = null;
                } else {
                    _tmpRequestDeletion = _tmp_5 != 0;
                }
                _item.setRequestDeletion(_tmpRequestDeletion);
                final String _tmpFbid;
                if (_cursor.isNull(_cursorIndexOfFbid)) {
                    _tmpFbid = null;
                } else {
                    _tmpFbid = _cursor.getString(_cursorIndexOfFbid);
                }
                _item.setFbid(_tmpFbid);
                // point_count is boxed, so a missing count is null and distinct from 0 points.
                final Integer _tmpPointCount;
                if (_cursor.isNull(_cursorIndexOfPointCount)) {
                    _tmpPointCount = null;
                } else {
                    _tmpPointCount = _cursor.getInt(_cursorIndexOfPointCount);
                }
                _item.setPointCount(_tmpPointCount);
                final String _tmpGroupMerchant;
                if (_cursor.isNull(_cursorIndexOfGroupMerchant)) {
                    _tmpGroupMerchant = null;
                } else {
                    _tmpGroupMerchant = _cursor.getString(_cursorIndexOfGroupMerchant);
                }
                // group_merchant and birthday are copied as raw text without parsing, so how any
                // birthday format is read is up to users of User.
                _item.setGroupMerchant(_tmpGroupMerchant);
                final String _tmpBirthDay;
                if (_cursor.isNull(_cursorIndexOfBirthDay)) {
                    _tmpBirthDay = null;
                } else {
                    _tmpBirthDay = _cursor.getString(_cursorIndexOfBirthDay);
                }
                _item.setBirthDay(_tmpBirthDay);
                // The discounts text, or null, is parsed by Converters.toDiscounts. What a null
                // input produces is decided by that converter.
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDiscounts)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfDiscounts);
                }
                _item.setDiscounts(Converters.toDiscounts(_tmp_6));
                // discountedItems is parsed the same way, by Converters.toDiscountedItems.
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfDiscountedItems)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfDiscountedItems);
                }
                _item.setDiscountedItems(Converters.toDiscountedItems(_tmp_7));
                // Rows are appended in cursor order, so any ordering in the SQL is kept in the
                // list.
                _result.add(_item);
            }
            // The list is returned from inside try. The finally block closes the cursor before the
            // caller gets it, and if mapping throws, the cursor still closes and no partial list
            // is returned.
            return _result;
        } finally {
            // Only the cursor is closed. The statement stays open so call can run again.
            _cursor.close();
        }
    }

    /**
     * Stores the owner and the statement without running anything. From then on the statement
     * belongs to this task, which releases it in finalize.
     */
    public UserListQuery(final UserDaoImpl owner, final RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }
}
