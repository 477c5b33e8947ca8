package app.listeners;

import android.app.Application;

import androidx.lifecycle.h0_2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.braronia.app.core.models.User;

import app.coroutines.CoroutineLauncher;
import app.function.Mapper;
import app.platform.ServiceClient;
import kotlin.jvm.internal.Intrinsics;
import app.user.profile.ProfileViewModel;
import app.user.profile.UserPhoneSyncTask;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * One class serves two unrelated roles. apply expects owner and app to be a ProfileViewModel and
 * an Application. execute expects an Uploader and a TransportContext. Any other pairing throws
 * ClassCastException.
 */
public final class UserUploadTask implements Mapper,
        ServiceClient.Callback, SynchronizationGuard.CriticalSection {

    public final Object owner;
    public final Object app;

    public UserUploadTask(Object owner, Object app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public final Object apply(Object o) {
        ProfileViewModel viewModel = (ProfileViewModel) this.owner;
        Application application = (Application) this.app;
        User user = (User) o;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(application, "$app");
        // Returned at once, still empty. The launched sync task receives it along with the user
        // and may fill it later.
        h0_2<User> liveData = new h0_2<>();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserPhoneSyncTask(application, user, viewModel, liveData, null));
        return liveData;
    }

    @Override
    public final Object execute() {
        // Delegates the critical section entirely to Uploader.b with the stored pair.
        return Uploader.b((Uploader) this.owner, (TransportContext) this.app);
    }
}
