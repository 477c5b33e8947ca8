package app.address;

import app.checkout4.CheckoutManager;

@t8.e_2(c = "com.braronia.app.user.address.add.NewAddressViewModel", f = "NewAddressViewModel.kt", l = {126, 134, 137}, m = "getEstimateResponse")
public final class GetEstimateResponseContinuation extends t8.c_2 {

    // Holds the values of getEstimateResponse that must be kept across its suspension points.
    public Object address;
    public CheckoutManager estimate;
    public int label;
    public NewAddressViewModel model;
    public Object result;

    public final NewAddressViewModel viewModel;

    public GetEstimateResponseContinuation(NewAddressViewModel newAddressViewModel, r8.d_2<? super GetEstimateResponseContinuation> continuation) {
        super((r8.d_2) continuation);
        this.viewModel = newAddressViewModel;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        result = response;
        // Stores the resumed value and sets the top bit of label, keeping the lower bits, before
        // calling back into fetchEstimate with this object and a null address.
        label |= 0x80000000;
        return NewAddressViewModel.fetchEstimate(viewModel, null, this);
    }
}
