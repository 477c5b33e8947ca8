/*
 * Reacts to checkout LiveData for CheckoutActivity, with the branch set by mode. Mode 0 takes a
 * User and offers to cancel a pending account deletion. Mode 1 takes the order-creation Resource2
 * and turns loading, error and success into progress, dialogs, the payment page or finishing. Mode
 * 2 takes an Event and sends the user to login, and any other mode ignores its value and shows
 * progress after a delay. Every branch acts only through the activity, whose dialogs carry the
 * retry, back-to-cart, step-one and dismiss actions.
 */
package app.checkout;

import android.os.Bundle;

import kotlin.text.StringsKt;

import android.app.Dialog;

import androidx.fragment.app.p0;
import androidx.lifecycle.Observer;

import app.base.BaseActivity;
import app.base.SharedViewModel;
import app.event.Event;
import app.format.StringUtils;
import app.model.OrderInfo;
import app.network.response.Resource2;
import status.ResourceStatus;

import app.ui.common.UiHelpers;

import com.braronia.app.checkout.CheckoutActivity;
import com.braronia.app.core.models.User;
import com.braronia.app.user.login.LoginActivity;
import com.braronia.elpaisa.R;

/**
 * The value passed to onChanged is cast to the type its mode expects, so an instance registered on
 * a stream of another type fails with ClassCastException on the first non-null value.
 */
public final class CheckoutResultObserver implements Observer {
    public final CheckoutActivity activity;

    // Selects which checkout LiveData this observer handles.
    public final int mode;

    public CheckoutResultObserver(CheckoutActivity checkoutActivity, int mode) {
        this.mode = mode;
        this.activity = checkoutActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // mode is fixed at construction, so one instance always takes the same branch; any value
        // other than 0, 1 or 2 reaches default.
        switch (this.mode) {
            case 0: {
                CheckoutActivity checkoutActivity = this.activity;
                int defaultValue = CheckoutActivity.DEFAULT_VALUE;
                User user = (User) obj;
                boolean deletionRequested;
                // A null user skips the check and nothing is shown.
                if (user != null) {
                    deletionRequested = z8.j_2.a(user.getRequestDeletion(), Boolean.TRUE);
                } else {
                    deletionRequested = false;
                }
                if (deletionRequested) {
                    // The dismiss label and the alert icon are passed to the helper, and
                    // CheckoutClickListener in mode 1 is attached as the dialog's click listener.
                    Dialog cancelDeleteDialog = UiHelpers.showCancelDeleteDialog(checkoutActivity, new CheckoutClickListener(checkoutActivity, 1), checkoutActivity.getString(R.string.dismiss), R.drawable.ic_alert_cancel_delete);
                    // If the helper returns no dialog, nothing is shown and the observer just
                    // returns.
                    if (cancelDeleteDialog != null) {
                        cancelDeleteDialog.show();
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                CheckoutActivity checkoutActivity2 = this.activity;
                int defaultValue = CheckoutActivity.DEFAULT_VALUE;
                Resource2 resource = (Resource2) obj;
                // A null resource is ignored.
                if (resource != null) {
                    // 0: success, 1: error, 2: loading
                    int status = ResourceStatus.ordinal(resource.status);
                    // Checked in the order error, loading, success; an ordinal outside 0 to 2
                    // falls through and does nothing.
                    if (status != 1) {
                        if (status != 2) {
                            if (status == 0) {
                                // Progress is hidden before any success handling, so it goes away
                                // even when the order data is null and nothing else happens.
                                checkoutActivity2.hideProgress();
                                OrderInfo orderInfo = (OrderInfo) resource.data;
                                if (orderInfo != null) {
                                    // Decline is tested before the code checks, so a declined
                                    // order always gets the change-card dialog whatever its code,
                                    // with Cancel as the second button and RetryLoadAction passed
                                    // as the dialog's action.
                                    if (orderInfo.isDeclined()) {
                                        String message = orderInfo.getMessage();
                                        // Each dialog falls back to the generic create-order error
                                        // text when the server sent no message.
                                        if (message == null) {
                                            message = checkoutActivity2.getString(R.string.error_create_order);
                                        }
                                        String string = checkoutActivity2.getString(R.string.cancel);
                                        BaseActivity.showDialogIfNotVisible(checkoutActivity2, null, message, checkoutActivity2.getString(R.string.btn_change_card), null, string, new RetryLoadAction(checkoutActivity2), null);
                                        return;
                                    } else if (StringsKt.equals("low_stock", orderInfo.getCode(), true)) {
                                        String message2 = orderInfo.getMessage();
                                        if (message2 == null) {
                                            message2 = checkoutActivity2.getString(R.string.error_create_order);
                                        }
                                        String string2 = checkoutActivity2.getString(R.string.cancel);
                                        BaseActivity.showDialogIfNotVisible(checkoutActivity2, null, message2, checkoutActivity2.getString(R.string.btn_back_cart), null, string2, new ClearCheckoutErrorAction(checkoutActivity2), null);
                                        return;
                                    } else {
                                        // An unknown order type offers a way back to step one
                                        // through NavigateToStepOneAction.
                                        if (StringsKt.equals("ordertype_not_found", orderInfo.getCode(), true)) {
                                            String message3 = orderInfo.getMessage();
                                            if (message3 == null) {
                                                message3 = checkoutActivity2.getString(R.string.error_create_order);
                                            }
                                            String string3 = checkoutActivity2.getString(R.string.cancel);
                                            BaseActivity.showDialogIfNotVisible(checkoutActivity2, null, message3, checkoutActivity2.getString(R.string.btn_change_ordertype), null, string3, new NavigateToStepOneAction(checkoutActivity2), null);
                                            return;
                                        }
                                        // Codes "maintenance" and "401" skip the success path and
                                        // fall to the dismiss-only dialog below, which ends
                                        // checkout through DismissCheckoutErrorAction.
                                        if (!StringsKt.equals("maintenance", orderInfo.getCode(), true)) {
                                            if (!StringsKt.equals("401", orderInfo.getCode(), true)) {
                                                // An order to be paid on the hosted payment page
                                                // opens it; reaching its thanks page ends the
                                                // checkout (CheckoutActivity, CheckoutNavListener).
                                                if (StringsKt.equals("redirect", orderInfo.getStatus(), true)) {
                                                    // The payment page address is passed in the "url"
                                                    // argument, and a null url is stored as it is.
                                                    Bundle urlArgs = new Bundle();
                                                    urlArgs.putString("url", orderInfo.getUrl());
                                                    checkoutActivity2.navController.navigate(R.id.iFrameFragment, urlArgs);
                                                    return;
                                                }
                                                // Any other undeclined order counts as placed. A
                                                // null view model reaches throw null, which raises
                                                // NullPointerException.
                                                CheckoutActivityViewModel checkoutViewModel = checkoutActivity2.viewModel;
                                                if (checkoutViewModel == null) {
                                                    z8.j_2.m("viewModel");
                                                    throw null;
                                                }
                                                // Checkout data is cleared through ClearCheckoutJob
                                                // before the finish below is queued.
                                                j5.b_2.t(p0.u(checkoutViewModel), null, 0, new ClearCheckoutJob(checkoutViewModel, null), 3);
                                                SharedViewModel sharedViewModel = checkoutActivity2.getSharedViewModel();
                                                if (StringUtils.isNotEmpty((String) null)) {
                                                    sharedViewModel.getVerificationCode().postValue(new Event<>(null));
                                                }
                                                // finishWithOrder runs on the activity's handler 100
                                                // ms after this callback returns, and it receives
                                                // the placed order.
                                                Runnable finishTask = () -> checkoutActivity2.finishWithOrder(orderInfo);
                                                checkoutActivity2.getHandler().postDelayed(finishTask, 100L);
                                                return;
                                            }
                                        }
                                        String message4 = orderInfo.getMessage();
                                        if (message4 == null) {
                                            message4 = checkoutActivity2.getString(R.string.error_create_order);
                                        }
                                        BaseActivity.showDialogIfNotVisible(checkoutActivity2, null, message4, checkoutActivity2.getString(R.string.dismiss), null, null, new DismissCheckoutErrorAction(checkoutActivity2), null);
                                        return;
                                    }
                                }
                                return;
                            }
                            return;
                        }
                        // Loading shows progress, which stays until a later error or success hides
                        // it.
                        checkoutActivity2.showProgress();
                        return;
                    }
                    // An error hides progress and shows the resource message, or the generic text,
                    // with only an OK button and no action, so nothing here finishes checkout.
                    checkoutActivity2.hideProgress();
                    String message5 = resource.message;
                    if (message5 == null) {
                        message5 = checkoutActivity2.getString(R.string.error_create_order);
                    }
                    BaseActivity.showDialogIfNotVisible(checkoutActivity2, null, message5, null, checkoutActivity2.getString(android.R.string.ok), null, null, null);
                    return;
                }
                return;
            }
            case 2: {
                CheckoutActivity checkoutActivity3 = this.activity;
                int defaultValue = CheckoutActivity.DEFAULT_VALUE;
                Event event = (Event) obj;
                // A null event fails on the handled read. Login opens only for an event not yet
                // marked handled whose content is TRUE.
                if (!event.handled && z8.j_2.a(event.getContentIfNotHandled(), Boolean.TRUE)) {
                    // Login starts for a result with request code 111, and checkout finishes right
                    // after.
                    checkoutActivity3.startActivityForResult(LoginActivity.Companion.createIntent(checkoutActivity3, true), 111);
                    checkoutActivity3.finish();
                    return;
                }
                return;
            }
            default: {
                CheckoutActivity checkoutActivity4 = this.activity;
                Event event2 = (Event) obj;
                int defaultValue = CheckoutActivity.DEFAULT_VALUE;
                // The event content is never read; each emission queues another showProgress 400
                // ms later, and none of them is cancelled here.
                Runnable delayedTask = checkoutActivity4::showProgress;
                checkoutActivity4.getHandler().postDelayed(delayedTask, 400L);
                return;
            }
        }
    }
}
