package com.braronia.app.user.delete;

import androidx.fragment.app.p0;

import app.base.MoveBackJob;
import base.SharedViewModel;
import j5.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback attached to the deletion confirmation. Each run starts a MoveBackJob with the
 * fragment's shared view model.
 */
public final class SendRequestAction extends Lambda implements Function0 {
    public final RequestDeleteFragment fragment;

    public SendRequestAction(final RequestDeleteFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SharedViewModel sharedViewModel = this.fragment.getSharedViewModel();
        // The fragment is read when this runs, so its shared view model must still be reachable
        // then.
        b_2.t(p0.u(sharedViewModel), null, 0, new MoveBackJob(sharedViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
