package app.login;

import androidx.fragment.app.p0;

import app.base.LoginSuccessJob;
import app.base.SharedViewModel;
import com.braronia.app.core.models.User;
import com.braronia.app.user.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Launches DeclineBiometricCoroutine for the user, then LoginSuccessJob. The second launch does
 * not wait for the first to finish.
 */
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
        // If getUuid returns null, this throws before anything is launched.
        Intrinsics.checkNotNullParameter(userId, "userId");
        j5.b_2.t(p0.u(vm), null, 0, new DeclineBiometricCoroutine(vm, userId, null), 3);
        SharedViewModel sharedViewModel = this.fragment.getSharedViewModel();
        j5.b_2.t(p0.u(sharedViewModel), null, 0, (new LoginSuccessJob(sharedViewModel, null)), 3);
        return Unit.INSTANCE;
    }
}
