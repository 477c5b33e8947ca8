/*
 * Runs as a coroutine body that reads the splash background URL cached by SaveSplashUrlTask from
 * private shared preferences and writes it to the log. For each launch, create builds a fresh copy
 * bound to the same application and view model. invoke then runs that copy's body at once with
 * Unit, and the body makes no suspending call.
 */
package app.splash;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import logging.Logger;
import slider.pager.ViewFinder;
import unnamed.LogFormatter;

@DebugMetadata(c = "com.braronia.app.splash.SplashViewModel$3", f = "SplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class LogSplashUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SplashViewModel viewModel;
    public final Application app;

    public LogSplashUrlTask(Application app, SplashViewModel viewModel, Continuation<? super LogSplashUrlTask> continuation) {
        super(2, (Continuation) continuation);
        this.app = app;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogSplashUrlTask(this.app, this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LogSplashUrlTask) (Object) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        Context application = app;
        Intrinsics.checkNotNullParameter(application, "app");
        // Mode 0 is Context.MODE_PRIVATE. The file name and key must match the ones
        // SaveSplashUrlTask writes, or the log shows null.
        SharedPreferences sharedPreferences = application.getSharedPreferences("secret_shared_prefs", 0);
        String str = null;
        // If there is no preferences object or no stored value, the logged URL is null.
        if (sharedPreferences != null) str = sharedPreferences.getString("splash_bg_url", null);
        Logger.log(LogFormatter.concat("Splash Url ", str));
        viewModel.getClass();
        return Unit.INSTANCE;
    }
}
