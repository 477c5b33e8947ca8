/*
 * Deferred action for continuing as an existing user. invoke starts a DeclineBiometricCoroutine
 * for the user's UUID in the login view model's scope and a LoginSuccessJob in the shared view
 * model's scope, then returns at once.
 */
package app.login;


import app.base.LoginSuccessJob;
import app.base.SharedViewModel;
import com.braronia.app.core.models.User;
import com.braronia.app.user.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class LoginWithUserAction extends Lambda implements Function0 {
    public final LoginFragment fragment;
    public final User user;

    public LoginWithUserAction(LoginFragment fragment, User user) {
        super(0);
        this.fragment = fragment;
        this.user = user;
    }

    public final Object invoke() {
        int requestCode = LoginFragment.REQUEST_CODE;
        LoginViewModel vm = this.fragment.getLoginViewModel();

        String userId = user.getUuid();
        // A null UUID throws here, before either coroutine starts.
        Intrinsics.checkNotNullParameter(userId, "userId");
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeclineBiometricCoroutine(vm, userId).invoke(continuation));
        SharedViewModel sharedViewModel = this.fragment.getViewModel();
        // The two launches are independent: this job does not wait for the first one, and the two
        // run in separate scopes with separate lifetimes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(sharedViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoginSuccessJob(sharedViewModel).run(continuation));
        return Unit.INSTANCE;
    }
}
