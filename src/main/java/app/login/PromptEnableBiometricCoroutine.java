/*
 * Suspend lambda that runs once per request: invoke makes a copy bound to the given continuation
 * and runs invokeSuspend directly, which finishes without suspending.
 */
package app.login;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.security.BiometricType;
import app.event.Event;
import slider.pager.ViewFinder;

/**
 * Publishes which biometric type to offer, wrapped in an Event on biometricEvents.
 */
@DebugMetadata(c = "com.braronia.app.user.login.LoginViewModel$promptEnableBiometricLogin$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class PromptEnableBiometricCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Nullable flag; only Boolean.TRUE leads to offering a biometric type.
    public final Boolean enabled;
    public final LoginViewModel viewModel;

    public PromptEnableBiometricCoroutine(Boolean bool, LoginViewModel viewModel, Continuation<? super PromptEnableBiometricCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.enabled = bool;
        this.viewModel = viewModel;
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((PromptEnableBiometricCoroutine) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PromptEnableBiometricCoroutine(this.enabled, this.viewModel, (Continuation) continuation);

    }


    public final Object invokeSuspend(Object previousResult) {
        ViewFinder.throwOnFailure(previousResult);

        // areEqual treats null like false: TRUE yields the view model's biometric type, while
        // FALSE or null yields BiometricType.none.
        BiometricType biometricType = Intrinsics.areEqual(this.enabled, Boolean.TRUE) ? this.viewModel.getBiometricType() : BiometricType.none;
        // postValue may be called off the main thread; observers get the value later on the main
        // thread, and if several posts land before delivery, only the last one is seen.
        this.viewModel.getBiometricEvents().postValue(new Event<>(biometricType));

        return Unit.INSTANCE;
    }
}
