package app.checkout;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;


import com.braronia.app.checkout.CheckoutActivity;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * Change-card action for a declined order. It launches OnePayMethodCheckContinuation for the view
 * model, which must already be set.
 */
public final class RetryLoadAction extends Lambda implements Function0 {

    public final CheckoutActivity activity;

    public RetryLoadAction(CheckoutActivity checkoutActivity) {
        super(0);
        this.activity = checkoutActivity;
    }

    @Override
    public final Object invoke() {
        CheckoutViewModel checkoutViewModel = this.activity.viewModel;
        if (checkoutViewModel != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(checkoutViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnePayMethodCheckContinuation(checkoutViewModel, null));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
