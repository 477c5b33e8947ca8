package com.braronia.app.checkout.confirm_phone;

import androidx.fragment.app.p0;

import app.checkout.confirmphone.ConfirmPhoneViewModel;
import app.checkout.confirmphone.SendCodeCoroutine;

import o8.l_2;

import z8.j_2;
import z8.k_2;

// Kotlin class
public final class SendOtpAction extends k_2 implements y8.a_2 {
    public final ConfirmPhoneFragment fragment;

    public SendOtpAction(ConfirmPhoneFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Run by the OK button of the verify-phone dialog. Starts SendCodeCoroutine with the
     * fragment's view model, and throws if viewModel was never assigned.
     */
    @Override
    public final Object invoke() {
        ConfirmPhoneViewModel confirmPhoneViewModel = fragment.viewModel;
        if (confirmPhoneViewModel != null) {
            j5.b_2.t(p0.u(confirmPhoneViewModel), null, 0, new SendCodeCoroutine(confirmPhoneViewModel, null), 3);
            return l_2.a;
        }
        j_2.m("viewModel");
        throw null;
    }
}
