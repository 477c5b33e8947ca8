/*
 * A no-argument callback that, when run, launches MoveBackJob on the fragment's shared view model.
 */
package com.braronia.app.user.delete;


import app.base.MoveBackJob;
import app.base.SharedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class SendRequestAction extends Lambda implements Function0 {
    public final RequestDeleteFragment fragment;

    public SendRequestAction(final RequestDeleteFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SharedViewModel sharedViewModel = this.fragment.getViewModel();
        // Launched in the view model's scope, so the job is cancelled only when that view model is
        // cleared, not when the fragment goes away; invoke returns at once without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(sharedViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MoveBackJob(sharedViewModel).run(continuation));
        return Unit.INSTANCE;
    }
}
