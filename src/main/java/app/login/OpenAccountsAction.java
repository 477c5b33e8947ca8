/*
 * Success callback that starts a LoginSuccessJob in the shared view model's scope and returns Unit
 * at once; LoginWithPasswordAction hands it to enableBiometricContinuation.
 */
package app.login;


import app.base.LoginSuccessJob;
import app.base.SharedViewModel;
import com.braronia.app.user.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class OpenAccountsAction extends Lambda implements Function0 {
    public final LoginFragment fragment;

    public OpenAccountsAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Object invoke() {
        int requestCode = LoginFragment.REQUEST_CODE;
        SharedViewModel sharedViewModel = this.fragment.getViewModel();
        // Using the shared view model's scope ties the job to that view model's lifetime, not to
        // this fragment's view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(sharedViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoginSuccessJob(sharedViewModel).run(continuation));
        return Unit.INSTANCE;
    }
}
