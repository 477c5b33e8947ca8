/*
 * Suspend lambda used while initialising loyalty settings: it asks the view model's repository for
 * the purchase reward and returns the Deferred<Reward> without awaiting it. The caller that runs
 * this lambda decides when to wait for the reward. create produces a new instance tied to the same
 * view model, and invoke runs it at once with Unit. With no suspension point inside, invokeSuspend
 * completes in one pass.
 */
package app.checkout.loyalty;

import app.model.Reward;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

import slider.pager.ViewFinder;

/* compiled from: LoyaltyViewModel.kt */
@DebugMetadata(c = "com.braronia.app.checkout.loyalty.LoyaltyViewModel$initLoyaltySettings$purchaseReward$1", f = "LoyaltyViewModel.kt", l = {}, m = "invokeSuspend")
public final class PurchaseRewardFunction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Deferred<? extends Reward>>, Object> {
    public final LoyaltyViewModel viewModel;

    public PurchaseRewardFunction(LoyaltyViewModel loyaltyViewModel, Continuation<? super PurchaseRewardFunction> completion) {
        super(2, (Continuation) completion);
        this.viewModel = loyaltyViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A separate instance per run keeps each invocation's continuation state apart; only the
        // view model is shared.
        return new PurchaseRewardFunction(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Deferred<? extends Reward>> p2) {
        return ((PurchaseRewardFunction) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The start value is passed through ViewFinder.throwOnFailure before the repository call.
        ViewFinder.throwOnFailure(obj);
        // The Deferred is returned as is, so completion and any error surface only when it is
        // awaited.
        return this.viewModel.repository.fetchPurchaseReward();
    }
}
