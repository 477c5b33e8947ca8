package app.login;

import androidx.fragment.app.p0;

import app.base.LoginSuccessJob;
import app.base.SharedViewModel;
import com.braronia.app.user.login.LoginFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This is passed as the success callback in LoginWithPasswordAction. Invoking it starts
 * LoginSuccessJob on the shared view model.
 */
public final class OpenAccountsAction extends Lambda implements Function0 {
    public final LoginFragment fragment;

    public OpenAccountsAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Object invoke() {
        int requestCode = LoginFragment.REQUEST_CODE;
        SharedViewModel sharedViewModel = this.fragment.getSharedViewModel();
        j5.b_2.t(p0.u(sharedViewModel), null, 0, new LoginSuccessJob(sharedViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
