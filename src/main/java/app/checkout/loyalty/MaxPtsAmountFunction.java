/*
 * Suspend lambda that reads the current points balance from the view model's rewardsManager and
 * returns it as a Long. It is used while computing the maximum points that can be spent. create
 * builds a new instance bound to the same view model for each run, and invoke runs it immediately
 * with Unit. Nothing inside suspends, so the balance is read synchronously on whichever thread
 * runs the lambda.
 */
package app.checkout.loyalty;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import slider.pager.ViewFinder;

/* compiled from: LoyaltyViewModel.kt */
@DebugMetadata(c = "com.braronia.app.checkout.loyalty.LoyaltyViewModel$getMaxPtsToUse$amount$1", f = "LoyaltyViewModel.kt", l = {}, m = "invokeSuspend")
public final class MaxPtsAmountFunction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Long>, Object> {
    public final LoyaltyViewModel viewModel;

    public MaxPtsAmountFunction(LoyaltyViewModel loyaltyViewModel, Continuation<? super MaxPtsAmountFunction> completion) {
        super(2, (Continuation) completion);
        this.viewModel = loyaltyViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return new MaxPtsAmountFunction(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Long> p2) {
        // Runs a fresh instance, so concurrent or repeated invocations do not share state beyond
        // the view model.
        return ((MaxPtsAmountFunction) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        // The primitive balance is boxed into a Long because the lambda's result type is Object.
        return new Long(this.viewModel.rewardsManager.getPointsBalance());
    }
}
