/*
 * Zero-argument callback for the disable-account screen: on invoke it starts BackToSplashJob in
 * the shared view model's scope and returns Unit at once, without waiting for the job.
 */
package app.user.delete;


import app.base.BackToSplashJob;
import app.base.SharedViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import com.braronia.app.user.delete.DisableFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;

public final class DisableAccountAction extends Lambda implements Function0 {
    public final DisableFragment fragment;

    public DisableAccountAction(DisableFragment disableFragment) {
        // Arity 0 matches Function0; the fragment is kept so its view model is looked up on each
        // call, not at construction.
        super(0);
        this.fragment = disableFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SharedViewModel viewModel = this.fragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BackToSplashJob(viewModel).run(continuation));
        return Unit.INSTANCE;
    }
}
