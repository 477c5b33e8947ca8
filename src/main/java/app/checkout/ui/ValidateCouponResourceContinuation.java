/*
 * Turns a coupon lookup response into a Resource2 for the UI, checking a fetched coupon with the
 * checkout manager first. A lookup success is validated and saved on the manager only if
 * validation succeeds. Either way it is broadcast to the checkout listeners and then mapped to a
 * success message or to error text. Lookup failures map straight to error text. Error ids become
 * localized strings through the view model's context.
 */
package app.checkout.ui;

import android.content.Context;

import app.checkout4.CheckoutManager;
import logging.Logger;
import app.model.Coupon;
import app.network.response.ApiResponse;
import app.network.response.Resource2;
import app.format.MoneyUtils;
import app.format.StringUtils;

import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import slider.pager.ViewFinder;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.braronia.app.checkout.coupon.CouponsViewModel$validateCoupon$resource$1", f = "CouponsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ValidateCouponResourceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CouponViewModel viewModel;
    // The lookup result to interpret; its subtype alone picks the branch in invokeSuspend.
    public final ApiResponse<Coupon> resource;

    public ValidateCouponResourceContinuation(CouponViewModel viewModel, ApiResponse<Coupon> resource, Continuation<? super ValidateCouponResourceContinuation> completion) {
        super(2, (Continuation<Object>) completion);
        this.viewModel = viewModel;
        this.resource = resource;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ValidateCouponResourceContinuation(viewModel, resource, (Continuation<Object>) completion);
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((ValidateCouponResourceContinuation) (Object) create((CoroutineScope) result, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        CouponViewModel viewModel = this.viewModel;
        // Dereferences viewModel up front, so a null view model fails before any work is done.
        viewModel.getClass();
        ApiResponse<Coupon> resource = this.resource;
        if (resource instanceof ApiResponse.Success) {
            Coupon coupon = (Coupon) ((ApiResponse.Success) resource).data;
            CheckoutManager checkoutManager = viewModel.checkoutManager;
            ApiResponse<Coupon> validationResponse = checkoutManager.validateCoupon(coupon);
            if (validationResponse instanceof ApiResponse.Success) {
                // Only a validated coupon is stored; a rejected one leaves the manager's previous
                // coupon in place.
                checkoutManager.coupon = coupon;
            }
            // Listeners hear about both outcomes. The try wraps the whole loop, so an exception
            // from one listener is logged and the listeners after it are skipped.
            try {
                Iterator<CheckoutManager.CheckoutListener> iterator = checkoutManager.listeners.iterator();
                while (iterator.hasNext()) {
                    CheckoutManager.CheckoutListener listener = iterator.next();
                    listener.onCouponApplied((ApiResponse) validationResponse);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            if (validationResponse instanceof ApiResponse.Success) {
                Coupon coupon2 = (Coupon) ((ApiResponse.Success) validationResponse).data;
                String message = null;
                if (coupon2 != null) {
                    long l = checkoutManager.getCouponDiscount();
                    String total = MoneyUtils.formatCurrency(l);
                    // The message is the name, two spaces, then the discount in parentheses. The
                    // discount comes from the manager's getCouponDiscount, formatted by
                    // MoneyUtils.formatCurrency. A null coupon inside the validation success
                    // yields success with a null message.
                    message = coupon2.getName() + "  (" + total + ")";
                }
                return Resource2.success(message);
            }
            Context context = viewModel.getContext();
            if (validationResponse instanceof ApiResponse.Error) {
                ApiResponse.Error errorResponse = (ApiResponse.Error) validationResponse;
                return Resource2.errorMessage(errorResponse.error);
            } else if (validationResponse instanceof ApiResponse.ErrorId) {
                ApiResponse.ErrorId errorResponse2 = (ApiResponse.ErrorId) validationResponse;
                Integer num = errorResponse2.errorId;
                String message2 = null;
                // An id that is null or 0 gives a null message instead of a string lookup, since 0
                // is never a valid Android resource id.
                if (num != null && num != 0) {
                    Intrinsics.checkNotNull(errorResponse2.errorId);
                    message2 = context.getString(errorResponse2.errorId.intValue());
                }
                return Resource2.errorMessage(message2);
            } else {
                // Any ApiResponse subtype other than Success, Error and ErrorId ends here with an
                // exception.
                throw new NoWhenBranchMatchedException();
            }
        } else if (resource instanceof ApiResponse.Error) {
            ApiResponse.Error errorResponse3 = (ApiResponse.Error) resource;
            // Lookup failures are built with the Resource2 constructor, passing 2 and a null data
            // slot instead of calling errorMessage, and they carry the server's error text.
            return new Resource2(2, null, errorResponse3.error);
        } else if (resource instanceof ApiResponse.ErrorId) {
            Context context2 = viewModel.getContext();
            ApiResponse.ErrorId errorResponse4 = (ApiResponse.ErrorId) resource;
            String string = null;
            // Same rule as the validation branch: a null or 0 id leaves the message null.
            if (errorResponse4.errorId != null && errorResponse4.errorId != 0) {
                Intrinsics.checkNotNull(errorResponse4.errorId);
                string = context2.getString(errorResponse4.errorId.intValue());
            }
            return new Resource2(2, null, string);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
