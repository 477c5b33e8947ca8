/*
 * Holds the resume state of StoreRepository.suspendInsertMenus between suspensions: the store id,
 * the menu list, the last resumed value and a state word live in its fields.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.core.data.repository.StoreRepository", f = "StoreRepository.kt", l = {234, 245}, m = "suspendInsertMenus")
public final class SuspendInsertMenusContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public Object lastValue;
    public String storeId;
    public ArrayList menus;
    public final StoreRepository repository;

    public SuspendInsertMenusContinuation(StoreRepository repository, Continuation<? super SuspendInsertMenusContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.lastValue = result;
        // Sets the sign bit of state and keeps the resumed value in lastValue. It then re-enters
        // suspendInsertMenus with null for both arguments and this object as the continuation,
        // whose storeId and menus fields hold that data.
        this.state |= Integer.MIN_VALUE;
        return repository.suspendInsertMenus(null, null, this);
    }
}
