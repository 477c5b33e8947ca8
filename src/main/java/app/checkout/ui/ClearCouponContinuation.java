/*
 * Coroutine body that stores a fixed coupon on the owning coupon view model's checkout manager and
 * finishes without suspending. create makes a fresh copy bound to a new completion. invoke builds
 * that copy and runs it at once with Unit. invokeSuspend does the single store.
 */
package app.checkout.ui;

import app.model.Coupon;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import slider.pager.ViewFinder;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.braronia.app.checkout.coupon.CouponsViewModel$clearCoupon$1", f = "CouponsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearCouponContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CouponViewModel viewModel;
    public final Coupon coupon;

    public ClearCouponContinuation(CouponViewModel viewModel, Coupon coupon, Continuation<? super ClearCouponContinuation> completion) {
        // Arity 2 matches the two values that invoke receives: a scope and a continuation.
        super(2, (Continuation<Object>) completion);
        this.viewModel = viewModel;
        this.coupon = coupon;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearCouponContinuation(viewModel, coupon, (Continuation<Object>) completion);
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((ClearCouponContinuation) (Object) create((CoroutineScope) result, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        // There is no suspension point, so Unit is returned right after the store on every run.
        viewModel.checkoutManager.setCoupon(coupon);
        return Unit.INSTANCE;
    }
}
