/*
 * A function that, for each user value it receives, creates a fresh live data and starts a phone
 * sync coroutine in the profile view model's scope to fill it. It returns that live data at once,
 * before the sync has run, so observers see no value until the task sets one.
 */
package app.listeners;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.braronia.app.core.models.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.user.profile.ProfileViewModel;
import app.user.profile.UserPhoneSyncTask;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Maps the observed user to a live data the phone sync fills: owner and app must be a
 * ProfileViewModel and an Application, or invoke throws ClassCastException.
 */
public final class UserUploadTask implements Function1<Object, Object> {

    public final Object owner;
    public final Object app;

    public UserUploadTask(Object owner, Object app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public final Object invoke(Object o) {
        ProfileViewModel viewModel = (ProfileViewModel) this.owner;
        Application application = (Application) this.app;
        // Cast without a null check, so a null input reaches the sync task as null rather than
        // failing here.
        User user = (User) o;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(application, "$app");
        // A new live data on every call, so each invocation yields its own separate result stream.
        MutableLiveData<User> liveData = new MutableLiveData<>();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UserPhoneSyncTask(application, user, viewModel, liveData).run(continuation));
        return liveData;
    }
}
