/*
 * Continuation object for StoreViewModel.getStockData, keeping the view model, a label and the
 * last resumed result so that method can be re-entered.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.braronia.app.home.StoreViewModel", f = "StoreViewModel.kt", l = {277}, m = "getStockData")
public final class GetStockDataContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final StoreViewModel viewModel;

    public GetStockDataContinuation(StoreViewModel storeViewModel, Continuation<? super GetStockDataContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = storeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumption re-enters getStockData with this same object after the top bit of label has
        // been set to mark it as resumed.
        return StoreViewModel.getStockData(this.viewModel, this);
    }
}
