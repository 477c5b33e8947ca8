/*
 * A no-argument Kotlin callback bound to one NewPasswordFragment and a user that may be null.
 * Invoking it picks the next step from whether the user is set and returns Unit, because Function0
 * must return a value.
 */
package app.user.reset;


import app.base.LoginSuccessJob;
import app.base.SharedViewModel;

import com.braronia.app.core.models.User;
import com.braronia.app.user.reset.NewPasswordFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SubmitNewPasswordAction extends Lambda implements Function0 {
    public final NewPasswordFragment fragment;
    public final User user;

    public SubmitNewPasswordAction(NewPasswordFragment newPasswordFragment, User user) {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
        this.fragment = newPasswordFragment;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        NewPasswordFragment newPasswordFragment = this.fragment;
        User user = this.user;
        if (user != null) {
            // A logged-in user is finished through the shared view model; otherwise just go back.
            SharedViewModel viewModel = newPasswordFragment.getViewModel();
            // The job runs in the view model's scope, so it is cancelled when that view model is
            // cleared, not when the fragment is destroyed. The empty context adds nothing to the
            // scope's own, and DEFAULT schedules it at once.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoginSuccessJob(viewModel).run(continuation));
        } else {
            newPasswordFragment.navigateUp();
        }
        return Unit.INSTANCE;
    }
}
