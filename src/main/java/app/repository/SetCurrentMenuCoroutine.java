/*
 * Coroutine body that marks one menu as current in the repository's store. It captures the
 * repository and the menu at construction; create copies both into a new instance, and invoke runs
 * that instance with Unit.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import app.model.LocationConfig;
import slider.pager.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.braronia.app.core.data.repository.StoreRepository$setCurrentMenu$2", f = "StoreRepository.kt", l = {}, m = "invokeSuspend")
public final class SetCurrentMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocationConfig $menu;
    public final StoreRepository this$0;

    public SetCurrentMenuCoroutine(StoreRepository storeRepository, LocationConfig menu, Continuation<? super SetCurrentMenuCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = storeRepository;
        this.$menu = menu;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetCurrentMenuCoroutine(this.this$0, this.$menu, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetCurrentMenuCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        // Order matters here: updateAllFlags(true, false) is applied to the store before
        // setMenuCurrent sets true for this menu's uuid. The last write touching that menu is
        // therefore the one from setMenuCurrent.
        this.this$0.store.updateAllFlags(true, false);
        this.this$0.store.setMenuCurrent(this.$menu.getUuid(), true);
        return Unit.INSTANCE;
    }
}
