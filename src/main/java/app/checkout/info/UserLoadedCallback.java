/*
 * Callback run with a loaded user. When the user has a UUID with a value, it launches an
 * InfoSetJob for that user in the coroutine scope of the fragment's view model. The launch does
 * not wait, so invoke returns Unit straight away in every case.
 */
package app.checkout.info;


import app.base.InfoSetJob;
import app.base.SharedViewModel;
import app.format.StringUtils;

import com.braronia.app.checkout.info.InfoFragment;
import com.braronia.app.core.models.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class UserLoadedCallback
    extends Lambda
    implements Function1 {

    public final InfoFragment fragment;

    public UserLoadedCallback(InfoFragment f){
        super(1);
        this.fragment=f;
    }
    @Override
    public final Object invoke(Object user) {
        // A null user, or one whose UUID fails hasValue, skips the launch.
        if(StringUtils.hasValue(user!=null?((User)user).getUuid():null)) {
            int noState = InfoFragment.STABILITY;
            SharedViewModel viewModel = this.fragment.getViewModel();
            // The job captures the view model read above and the user cast from the argument.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new InfoSetJob(viewModel, (User)user).run(continuation));
        }

        return Unit.INSTANCE;
    }
}
