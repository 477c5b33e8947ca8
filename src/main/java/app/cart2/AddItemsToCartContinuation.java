/*
 * Holds the suspended state of CartManager.addItemsToCart so that the call can resume where it
 * paused. The public fields keep the manager, an iterator, a flag, the last result and a state
 * counter between suspensions. invokeSuspend reenters that same method with this object.
 */
package app.cart2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.cart.CartManager", f = "CartManager.kt", l = {130}, m = "addItemsToCart")
public final class AddItemsToCartContinuation extends ContinuationImpl {
    public CartManager state;
    public Iterator iterator;
    public boolean done;
    public Object result;
    public int resumeState;

    public final CartManager manager;

    public AddItemsToCartContinuation(CartManager manager, Continuation<? super AddItemsToCartContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this entry as a resumption of the paused call, not a fresh
        // one.
        this.resumeState |= Integer.MIN_VALUE;
        return manager.addItemsToCart(null, this);
    }
}
