package app.home;

@t8.e_2(c = "com.braronia.app.home.StoreViewModel", f = "StoreViewModel.kt", l = {277}, m = "getStockData")
public final class GetStockDataContinuation extends t8.c_2 {
    public int label;
    public Object result;
    public final StoreViewModel viewModel;

    public GetStockDataContinuation(StoreViewModel storeViewModel, r8.d_2<? super GetStockDataContinuation> continuation) {
        super((r8.d_2) continuation);
        this.viewModel = storeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647 before
        // getStockData receives this object.
        this.label |= Integer.MIN_VALUE;
        return StoreViewModel.getStockData(this.viewModel, this);
    }
}
