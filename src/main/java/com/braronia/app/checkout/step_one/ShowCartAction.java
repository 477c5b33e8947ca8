/*
 * Click action for the cart button of StepOneFragment. Invoking it first calls navigateUp on the
 * fragment, then navigates with an ActionStepOneToMainActivity built from the action_show_cart
 * string, which is read from the same fragment.
 */
package com.braronia.app.checkout.step_one;

import app.checkout.stepone.ActionStepOneToMainActivity;

import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowCartAction extends Lambda<Unit> implements Function0<Unit> {
    public final StepOneFragment fragment;

    public ShowCartAction(StepOneFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        var $this$cartButtonClickActionListener = fragment;
        fragment.navigateUp();

        Unit unit;

        var action = new ActionStepOneToMainActivity(
                ($this$cartButtonClickActionListener).getString(R.string.action_show_cart));
        fragment.navigate(action);
        unit = Unit.INSTANCE;
        return unit;
    }
}
