/*
 * Replaces the stored menus of one store with a new list inside a coroutine body. It loads the
 * store's current entries and collects the uuids that have no match in the new list. It deletes
 * those entries, then inserts the whole new list. The repository, store id and list are captured
 * at construction, and create copies them into a fresh instance, so each launch works on the same
 * data.
 */
package app.repository;

import com.braronia.app.core.data.repository.StoreRepository;

import app.data.dao.LocationDao;
import unnamed.ComponentHelper;
import app.model.LocationConfig;
import logging.Logger;
import slider.pager.ViewFinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

@DebugMetadata(c = "com.braronia.app.core.data.repository.StoreRepository$suspendInsertMenus$4", f = "StoreRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteStaleMenusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList<LocationConfig> $menus;
    public final String $storeId;
    public final StoreRepository this$0;

    public DeleteStaleMenusCoroutine(StoreRepository storeRepository, String str, ArrayList<LocationConfig> arrayList, Continuation<? super DeleteStaleMenusCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = storeRepository;
        this.$storeId = str;
        this.$menus = arrayList;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteStaleMenusCoroutine(this.this$0, this.$storeId, this.$menus, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteStaleMenusCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        // The entries come back as LocationConfig objects, and each one is compared by uuid
        // against every new menu. The cost therefore grows with the stored count times the new
        // count.
        Iterable uuidsByMerchant = this.this$0.store.getUuidsByMerchant(this.$storeId);
        ArrayList<LocationConfig> arrayList = this.$menus;
        // ids of stored menus that no longer appear in the new list
        ArrayList<String> arrayList2 = new ArrayList<>();
        Iterator it = uuidsByMerchant.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                break;
            }
            LocationConfig locationConfig = (LocationConfig) it.next();
            Iterator<LocationConfig> it2 = arrayList.iterator();
            LocationConfig match = null;
            while (it2.hasNext()) {
                LocationConfig candidate = it2.next();
                // Intrinsics.areEqual is null-aware, so two null uuids count as a match. Example:
                // stored A, B, C and new B, C, D leave only A unmatched, so A's uuid is the one
                // collected.
                if (Intrinsics.areEqual(candidate.getUuid(), locationConfig.getUuid())) {
                    match = candidate;
                    break;
                }
            }
            if (match == null) {
                arrayList2.add(locationConfig.getUuid());
            }
        }
        Logger.debug(ComponentHelper.concatWithInt("deleteIds ", arrayList2.size()));
        LocationDao store = this.this$0.store;
        // The delete is skipped when nothing is stale, but the insert below runs in every case,
        // even for an empty new list. Deletion comes first, so stale entries are removed before
        // the new list is written.
        if (!arrayList2.isEmpty()) {
            store.deleteByUuids(arrayList2);
        }
        store.insertOptions(arrayList);
        return Unit.INSTANCE;
    }
}
