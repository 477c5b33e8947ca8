/*
 * Resumption state for StoreRepository.getCart. On resume, invokeSuspend stores the value, flags
 * label and calls getCart again with this object. L$0 and L$1 hold a StoreRepository and a
 * LocationConfig for getCart.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import app.model.LocationConfig;

@DebugMetadata(c = "com.braronia.app.core.data.repository.StoreRepository", f = "StoreRepository.kt", l = {466, 470}, m = "getCart")
public final class GetCartContinuation extends ContinuationImpl {
    public StoreRepository L$0;
    public LocationConfig L$1;
    public Object result;
    public int label;
    public final StoreRepository this$0;

    public GetCartContinuation(StoreRepository storeRepository, Continuation<? super GetCartContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = storeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells getCart it is being resumed. For example, a label of 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCart(this);
    }
}
