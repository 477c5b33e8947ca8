/*
 * Wraps the send-code step as a zero-argument Kotlin function that calls
 * SendCodeCoroutineKt.sendCode on the fragment's view model and returns Unit.
 */
package com.braronia.app.checkout.confirm_phone;

import kotlin.jvm.functions.Function0;


import app.checkout.confirmphone.ConfirmPhoneViewModel;
import app.checkout.confirmphone.SendCodeCoroutineKt;

import kotlin.Unit;

import z8.j_2;
import kotlin.jvm.internal.Lambda;

// Kotlin class
public final class SendOtpAction extends Lambda implements Function0 {
    public final ConfirmPhoneFragment fragment;

    public SendOtpAction(ConfirmPhoneFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // viewModel is read when invoked, not when constructed; if it is still unset, the call
        // ends in a throw.
        ConfirmPhoneViewModel confirmPhoneViewModel = fragment.viewModel;
        if (confirmPhoneViewModel != null) {
            SendCodeCoroutineKt.sendCode(confirmPhoneViewModel);
            return Unit.INSTANCE;
        }
        j_2.m("viewModel");
        throw null;
    }
}
