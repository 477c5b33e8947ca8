/*
 * Continuation object for StoreViewModel.getItemStockData, holding the owning view model, a label,
 * the last resumed result, and stockId and viewModel fields the method can keep across a
 * suspension.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.braronia.app.home.StoreViewModel", f = "StoreViewModel.kt", l = {283}, m = "getItemStockData")
public final class GetItemStockDataContinuation extends ContinuationImpl {
    public final StoreViewModel owner;
    public int label;
    public Object result;
    public String stockId;
    public StoreViewModel viewModel;

    public GetItemStockDataContinuation(StoreViewModel storeViewModel, Continuation<? super GetItemStockDataContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = storeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entering getItemStockData with this same object,
        // so the method can tell a resumption from a first call.
        this.label |= Integer.MIN_VALUE;
        return StoreViewModel.getItemStockData(this.owner, null, this);
    }
}
