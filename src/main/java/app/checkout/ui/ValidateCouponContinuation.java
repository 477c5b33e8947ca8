/*
 * Holds the suspended state of the coupon view model's validateCoupon so it can be resumed. On
 * resume it keeps the incoming result, marks stateFlags and calls validateCoupon again with itself
 * as the continuation.
 */
package app.checkout.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.braronia.app.checkout.coupon.CouponsViewModel", f = "CouponsViewModel.kt", l = 151, m = "validateCoupon")
public final class ValidateCouponContinuation extends ContinuationImpl {
    public CouponViewModel viewModel;
    public Object result;
    public int stateFlags;
    public final CouponViewModel owner;

    public ValidateCouponContinuation(CouponViewModel owner, Continuation<? super ValidateCouponContinuation> completion) {
        super((Continuation<Object>) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the lower bits intact, so the state they hold survives the
        // re-entry.
        stateFlags |= Integer.MIN_VALUE;
        return CouponViewModel.validateCoupon(owner, null, this);
    }
}
