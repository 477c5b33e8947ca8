/*
 * Keeps a user's addresses in step with the server through NetworkBoundResource. loadFromDb
 * observes the user DAO by userId, and createCall observes addresses from the repository's
 * apiService. shouldFetch returns true when the cached list is empty or when the
 * "last_time_address_fetch" stamp in "secret_shared_prefs" is old enough. saveCallResult writes
 * that stamp and then launches SaveLiveAddressesContinuation in scope to store the list.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.braronia.app.core.models.Address;

import app.model.AddressList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.network.response.ApiResponse;
import unnamed.NetworkBoundResource;
import app.format.DateHelper;

import java.util.Date;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class AddressesResource extends NetworkBoundResource {
    public final CoroutineScope scope;
    public final UserRepository this$0;
    public final String userId;

    public AddressesResource(CoroutineScope coroutineScope, UserRepository userRepository, String str) {
        super(coroutineScope);
        this.scope = coroutineScope;
        this.this$0 = userRepository;
        this.userId = str;
        // start() runs last, after scope, this$0 and userId are set, because the overrides read
        // these fields.
        start();
    }

    @Override
    public final LiveData<ApiResponse<AddressList>> createCall() {
        return this.this$0.apiService.observeAddresses();
    }

    @Override
    public final LiveData<List<Address>> loadFromDb() {
        return this.this$0.userDao.getUserLiveDataByUuid(this.userId);
    }

    @Override
    public final void saveCallResult(Object obj) {
        AddressList addressList = (AddressList) obj;
        UserRepository userRepository = this.this$0;
        Context context = userRepository.context;
        DateHelper.INSTANCE.getClass();
        // The stamp is taken and written before addressList is checked, so even a null body
        // restarts the refetch window. With a null context there are no preferences and nothing is
        // written.
        long time = new Date().getTime();
        SharedPreferences preferences = context != null ? context.getSharedPreferences("secret_shared_prefs", 0) : null;
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            SharedPreferences.Editor putLong = editor.putLong("last_time_address_fetch", time);
            if (putLong != null) {
                putLong.apply();
            }
        }
        if (addressList != null) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SaveLiveAddressesContinuation(userRepository, this.userId, addressList).invoke(c));
        }
    }

    @Override
    public final boolean shouldFetch(Object obj) {
        List list = (List) obj;
        if (list == null || list.isEmpty()) {
            return true;
        }
        Context context = this.this$0.context;
        // With no context or no stored stamp, lastFetch is 0, so any current time passes the check
        // and shouldFetch returns true. Example: a stamp of 1,000,000 and a time of 1,299,999 give
        // 299,999, which is too soon; at 1,300,000 it returns true.
        SharedPreferences preferences = context != null ? context.getSharedPreferences("secret_shared_prefs", 0) : null;
        long lastFetch = preferences != null ? preferences.getLong("last_time_address_fetch", 0L) : 0L;
        DateHelper.INSTANCE.getClass();
        // cached addresses are refetched after five minutes
        return new Date().getTime() - lastFetch >= 300000;
    }
}
