package app.checkout;

/**
 * Keeps viewModel across suspension. On resume it stores the result in pending before re-entering
 * checkCartItems with this same object.
 */
@t8.e_2(c = "com.braronia.app.checkout.CheckoutActivityViewModel", f = "CheckoutActivityViewModel.kt", l = {253, 255}, m = "getHasSavedCards")
public final class GetHasSavedCardsContinuation extends t8.c_2 {

    public CheckoutViewModel viewModel;

    public Object pending;

    public int stateBits;

    public final CheckoutViewModel owner;

    public GetHasSavedCardsContinuation(CheckoutViewModel checkoutViewModel, r8.d_2<? super GetHasSavedCardsContinuation> continuation) {
        super((r8.d_2) continuation);
        this.owner = checkoutViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        // Sign bit marks the continuation as resumed.
        this.stateBits |= Integer.MIN_VALUE;
        return CheckoutViewModel.checkCartItems(this.owner, this);
    }
}
