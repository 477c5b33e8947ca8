/*
 * Reads the current user from BiometricFragment's ProfileViewModel when this no-argument callback
 * is invoked. If the user has a uuid, it launches a DisableBiometricTask for that uuid in the view
 * model's scope. When there is no user yet or the uuid is null, it only returns Unit.
 */
package app.user.profile;


import com.braronia.app.core.models.User;

import app.coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class BiometricEnableAction extends Lambda implements Function0 {
    public final BiometricFragment fragment;
    public BiometricEnableAction(BiometricFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BiometricFragment fragment = this.fragment;
        ProfileViewModel profileViewModel = fragment.viewModel;
        if (profileViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // getValue() gives the last value set on the LiveData, or null if none has been set yet; a
        // null user skips the launch silently and shows no error.
        User user = (User) profileViewModel.getUserLiveData().getValue();
        if (user != null) {
            String uuid = user.getUuid();
            if (uuid != null) {
                // The field is read and null-checked a second time; nothing writes it in between,
                // so this is the same object as the first read.
                ProfileViewModel profileViewModel2 = fragment.viewModel;
                if (profileViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // uuid is captured as a local, so the task gets the value seen here even if the
                // LiveData changes before the coroutine runs.
                BuildersKt.launch(ViewModelKt.getViewModelScope(profileViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DisableBiometricTask(profileViewModel2, uuid).run(continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
