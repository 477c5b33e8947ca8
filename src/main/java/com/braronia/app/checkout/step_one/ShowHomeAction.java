/*
 * Zero-argument Kotlin function for StepOneFragment that navigates with an
 * ActionStepOneToMainActivity built from the action_show_home string; unlike ShowCartAction, it
 * does not call navigateUp first.
 */
package com.braronia.app.checkout.step_one;

import app.checkout.stepone.ActionStepOneToMainActivity;

import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowHomeAction extends Lambda<Unit> implements Function0<Unit> {

    public final StepOneFragment fragment;

    public ShowHomeAction(StepOneFragment sth) {
        super(0);
        fragment = sth;
    }

    @Override
    public Unit invoke() {
        var action = new ActionStepOneToMainActivity(fragment.getString(R.string.action_show_home));
        fragment.navigate(action);
        return Unit.INSTANCE;
    }

}
