/*
 * Starts sendCodeCoroutine for the fragment's ProfileViewModel when this no-argument callback is
 * invoked, then returns Unit.
 */
package app.user.profile;


import app.coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class BiometricDisableAction extends Lambda implements Function0 {
    public final ProfileFragment fragment;
    public BiometricDisableAction(ProfileFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProfileViewModel profileViewModel = fragment.viewModel;
        // A null viewModel means the field was never assigned, so the call throws instead of
        // launching; the following throw null is never reached and only ends the branch.
        if (profileViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The coroutine runs in the view model's scope, so it is cancelled when that view model is
        // cleared, not when the fragment's view is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SendCodeCoroutineKt.sendCodeCoroutine(profileViewModel, continuation));
        return Unit.INSTANCE;
    }
}
