package app.checkout;

import app.checkout4.CheckoutManager;

@t8.e_2(c = "com.braronia.app.checkout.CheckoutActivityViewModel$clearInfo$1", f = "CheckoutActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearInfoContinuation extends t8.h_2 implements y8.p_2 {

    public final CheckoutViewModel viewModel;

    public ClearInfoContinuation(CheckoutViewModel checkoutViewModel, r8.d_2<? super ClearInfoContinuation> continuation) {
        super(2, (r8.d_2) continuation);
        this.viewModel = checkoutViewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearInfoContinuation) (Object) create((h9.c0_2) scope, (r8.d_2) continuation)).invokeSuspend(o8.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object pending) {
        b4.a_2.Z(pending);
        // Each notify follows the fields it covers. User listeners fire once user is null, and
        // payment listeners fire once both card and selectedPayment are null.
        CheckoutManager checkoutManager = this.viewModel.checkoutManager;
        checkoutManager.user = null;
        checkoutManager.notifyUserChanged();
        checkoutManager.card = null;
        checkoutManager.selectedPayment = null;
        checkoutManager.notifyPaymentChanged();
        return o8.l_2.a;
    }

    // Each launch gets a fresh instance that shares the same view model.
    @Override
    public final r8.d_2<o8.l_2> create(Object value, r8.d_2<?> continuation) {
        return (r8.d_2<o8.l_2>) (r8.d_2) new ClearInfoContinuation(this.viewModel, (r8.d_2) continuation);
    }
}
