/*
 * Persists the splash background URL chosen by SplashObserver into private shared preferences,
 * where LogSplashUrlTask reads it back. For each coroutine launch, create clones the task with the
 * same view model and URL. invoke runs the clone's body immediately, and the body makes no
 * suspending call.
 */
package app.splash;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import slider.pager.ViewFinder;

@DebugMetadata(c = "com.braronia.app.splash.SplashViewModel$saveSplashUrl$1", f = "SplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveSplashUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SplashViewModel viewModel;

    public final String url;

    public SaveSplashUrlTask(SplashViewModel viewModel, String url, Continuation<? super SaveSplashUrlTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.url = url;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveSplashUrlTask(this.viewModel, this.url, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveSplashUrlTask) (Object) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        Context application = viewModel.application;
        // Both checks throw at once if the view model's application or the URL is null, so nothing
        // is written in that case.
        Intrinsics.checkNotNullParameter(application, "app");
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "splashBgUrl");
        SharedPreferences sharedPreferences = application.getSharedPreferences("secret_shared_prefs", 0);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            // Uses the same file and key that LogSplashUrlTask reads; renaming either one breaks
            // that read.
            SharedPreferences.Editor editor1 = editor.putString("splash_bg_url", url);
            if (editor1 != null) {
                // apply queues the write without blocking the calling thread. A later save to the
                // same key replaces this value.
                editor1.apply();
            }
        }
        return Unit.INSTANCE;
    }
}
