package transport.runtime;

import android.app.Application;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.home.CategoryItemsJob;
import app.home.CategorySearchViewModel;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import mapping.ValueMapper;

import slider.pager.ViewFinder;

import com.braronia.app.core.data.repository.StoreRepository;

import app.network.response.Resource2;

/**
 * One class with two roles that share the same three fields. As a critical section the fields hold
 * a scheduler, a transport context and an event. As a mapper they hold a view model, a repository
 * and an application. Callers must fill the fields for the role that will be used, or the casts
 * fail.
 */
public final class SchedulerTask
        implements SynchronizationGuard.CriticalSection, ValueMapper {
    public final Object scheduler;
    public final Object transportContext;
    public final Object eventInternal;

    public SchedulerTask(Object object, Object object2, Object object3) {
        this.scheduler = object;
        this.transportContext = object2;
        this.eventInternal = object3;
    }

    @Override
    public final Object execute() {
        return DefaultScheduler.b(
                (DefaultScheduler) this.scheduler,
                (TransportContext) this.transportContext,
                (EventInternal) this.eventInternal);
    }

    @Override
    public final Object apply(Object object) {
        CategorySearchViewModel categorySearchViewModel = (CategorySearchViewModel) this.scheduler;
        StoreRepository storeRepository = (StoreRepository) this.transportContext;
        Application application = (Application) this.eventInternal;
        // The input is a Triple: the first element is the refresh flag and the third is the
        // resource. The second element is ignored.
        Triple triple = (Triple) object;

        Intrinsics.checkNotNullParameter((Object) categorySearchViewModel, "this$0");
        Intrinsics.checkNotNullParameter((Object) storeRepository, "$repos");
        Intrinsics.checkNotNullParameter((Object) application, "$app");

        Boolean refresh = (Boolean) triple.getFirst();
        Resource2 resource = (Resource2) triple.getThird();
        return ViewFinder.buildLiveData(new CategoryItemsJob(
                resource,
                categorySearchViewModel,
                refresh,
                storeRepository, application, null));
    }
}
