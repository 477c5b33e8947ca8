/*
 * Continuation object for NewAddressViewModel.fetchEstimate, carrying the view model it was
 * created for; on each resume invokeSuspend records the incoming value in result, sets the top bit
 * of label and calls fetchEstimate again with this continuation.
 */
package app.address;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import app.checkout4.CheckoutManager;

/**
 * Kotlin debug metadata naming the owning class, source file, suspension-point positions and
 * method, read by stack traces and debuggers.
 */
@DebugMetadata(c = "com.braronia.app.user.address.add.NewAddressViewModel", f = "NewAddressViewModel.kt", l = {126, 134, 137}, m = "getEstimateResponse")
public final class GetEstimateResponseContinuation extends ContinuationImpl {

    public Object address;
    public CheckoutManager estimate;
    public int label;
    public NewAddressViewModel model;
    public Object result;

    public final NewAddressViewModel viewModel;

    public GetEstimateResponseContinuation(NewAddressViewModel newAddressViewModel, Continuation<? super GetEstimateResponseContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = newAddressViewModel;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        result = response;
        label |= 0x80000000;
        return NewAddressViewModel.fetchEstimate(viewModel, null, this);
    }
}
