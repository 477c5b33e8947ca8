/*
 * Abstract storage contract for users, their addresses and saved cards, which a concrete subclass
 * implements. Lookups return a single object or an ArrayList, the count methods return an int, and
 * the write methods return nothing.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import app.card.SavedCard;

import com.braronia.app.core.models.Address;
import com.braronia.app.core.models.ApiUser;
import com.braronia.app.core.models.User;

import java.util.ArrayList;

/**
 * Storage contract for users, addresses and cards. Only the LiveData methods return an
 * observable holder; the other methods return their result directly.
 */
public abstract class UserDao {
    public abstract User findUser(boolean defaultUser);

    public abstract void deleteUser(String idPK);

    public abstract void deleteByUuid(String uuid);

    public abstract void deleteByName(String name);

    public abstract void deleteAddress(Address name);

    public abstract User getUserByUuid(String uuid);

    public abstract void insertUser(User user);

    public abstract User getDefaultUser();

    /**
     * Both uuid-keyed LiveData lookups use the raw LiveData type, so the type of the held value is
     * not checked at compile time.
     */
    public abstract LiveData getUserLiveDataByUuid(String uuid);

    public abstract LiveData getUserLiveData(String uuid);

    public abstract LiveData getLiveUsers(boolean active);

    public abstract LiveData getAllUsersLiveData();

    public abstract void updateAuthState(String uuid, String apiToken, boolean active);

    public abstract void updateUser(User user);

    public abstract void insertAddresses(ArrayList<Address> addresses);

    public abstract void insertAddress(Address address);

    public abstract void insertCard(SavedCard card);

    /**
     * insertUsers takes a raw ArrayList, so a list of any element type compiles. The
     * implementation decides what it accepts.
     */
    public abstract void insertUsers(ArrayList users);

    public abstract void updateCard(SavedCard savedCard);

    public abstract SavedCard getCardByUuid(String cardUid);

    public abstract void deleteAllForUser(String userId);

    public abstract void updateEmail(String uuid, String email);

    public abstract int countByUuidAndName(String uuid, String name);

    public abstract int countByPhone(String phone);

    public abstract int countByFbid(String fbid);

    public abstract int countByApiToken(String apiToken);

    public abstract int countByEmail(String email);

    public abstract void clearActiveDefault(String uuid);

    public abstract void deleteCard(SavedCard card);

    /**
     * Returns a raw ArrayList, so callers must cast each element, and the element type is not
     * checked at compile time.
     */
    public abstract ArrayList getCards(String userUuid, String merchantUuid);

    public abstract void updateApiUser(ApiUser apiUser);

    public abstract ArrayList getUsersByName(String query);

    public abstract ArrayList getUsersByNameAndEmail(String name, String email);
}
