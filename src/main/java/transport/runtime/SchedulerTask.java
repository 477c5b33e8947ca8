/*
 * Turns each emitted triple into a new LiveData whose coroutine loads the category's items. The
 * view model, repository and application are captured once at construction and passed along on
 * every call.
 */
package transport.runtime;

import android.app.Application;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveDataScope;

import app.home.CategoryItemsJobKt;
import app.home.CategorySearchViewModel;

import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.braronia.app.core.data.repository.StoreRepository;

import app.network.response.Resource2;

/**
 * Maps the category screen's (refresh, store status, loading) triple to the live data of its
 * items. The fields hold a view model, a repository and an application.
 */
public final class SchedulerTask implements Function1<Object, Object> {
    public final Object scheduler;
    public final Object transportContext;
    public final Object eventInternal;

    public SchedulerTask(Object object, Object object2, Object object3) {
        this.scheduler = object;
        this.transportContext = object2;
        this.eventInternal = object3;
    }

    @Override
    public final Object invoke(Object object) {
        CategorySearchViewModel categorySearchViewModel = (CategorySearchViewModel) this.scheduler;
        StoreRepository storeRepository = (StoreRepository) this.transportContext;
        Application application = (Application) this.eventInternal;
        // Only the first element, a Boolean refresh flag, and the third, a Resource2, are read;
        // the middle element is ignored.
        Triple triple = (Triple) object;

        // Each captured value must be non-null, because these Kotlin checks throw otherwise.
        Intrinsics.checkNotNullParameter((Object) categorySearchViewModel, "this$0");
        Intrinsics.checkNotNullParameter((Object) storeRepository, "$repos");
        Intrinsics.checkNotNullParameter((Object) application, "$app");

        Boolean refresh = (Boolean) triple.getFirst();
        Resource2 resource = (Resource2) triple.getThird();
        // liveData starts its block once the returned LiveData has an active observer, so
        // categoryItems runs for each emitted triple only after the result is observed.
        return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> CategoryItemsJobKt.categoryItems(
                (LiveDataScope) scope,
                resource,
                categorySearchViewModel,
                refresh,
                storeRepository, application, continuation));
    }
}
