/*
 * Reacts to LiveData values for MainActivity, with the kind fixed at construction deciding how the
 * untyped value is cast and handled. Kinds 3 and 4 refresh the options menu, for an unread
 * notification count and a checkout message. Kind 0 reloads pages when a location arrives, kind 1
 * opens login for a pending prompt event, and kind 2 opens page 13 when a flag turns on while page
 * 1 is shown. Every other kind handles the checkout status resource. Each branch works through the
 * activity's fields and methods, such as positionStack, currentPosition and the pager adapter.
 */
package app.main;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.braronia.app.main.MainActivity;
import com.braronia.app.user.login.LoginActivity;
import com.braronia.elpaisa.R;

import java.util.AbstractList;

import app.base.BaseActivity;
import app.checkout4.CheckoutMessage;
import app.event.Event;
import app.model.LocationConfig;
import app.network.response.Resource2;
import app.format.StringUtils;
import kotlin.collections.ArraysKt;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import status.ResourceStatus;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class MainEventObserver implements Observer {

    public final MainActivity activity;

    public final int kind;

    public MainEventObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        boolean kindOfFlag = true;
        int initialPosition;

        // The default label takes every kind except 0 to 4; case 4 is still matched directly even
        // though it is written after default.
        switch (kind) {
            case 3:
                Integer unreadNotificationCount = (Integer) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Logger.debug("unreadNotificationCount " + unreadNotificationCount);
                activity.invalidateOptionsMenu();
                break;
            case 0:
                LocationConfig location = (LocationConfig) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null location is ignored; the top of positionStack is tested for 8, 7 or 5
                // before those entries are removed, so selectArticlesOrHome decides on the stack
                // as it was.
                if (location != null) {
                    activity.getMainViewModel().initCart();
                    if (activity.positionStack.size() > 0 && ArraysKt.contains(new Integer[]{8, 7, 5}, activity.positionStack.lastElement())) {
                        activity.selectArticlesOrHome();
                    }
                    RecyclerView.Adapter pagerAdapter = activity.pagerAdapter;
                    if (pagerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        throw null;
                    }
                    // notifyDataSetChanged makes the pager adapter rebind every page for the new
                    // location.
                    pagerAdapter.notifyDataSetChanged();
                    // Each block removes only the first occurrence, by the index from indexOf,
                    // e.g. stack [0, 8, 2, 8] becomes [0, 2, 8].
                    if (activity.positionStack.contains(Integer.valueOf(8))) {
                        AbstractList positionStack = activity.positionStack;
                        positionStack.remove(positionStack.indexOf(Integer.valueOf(8)));
                    }
                    if (activity.positionStack.contains(Integer.valueOf(7))) {
                        AbstractList positionStack2 = activity.positionStack;
                        positionStack2.remove(positionStack2.indexOf(Integer.valueOf(7)));
                    }
                    if (activity.positionStack.contains(Integer.valueOf(5))) {
                        AbstractList positionStack3 = activity.positionStack;
                        positionStack3.remove(positionStack3.indexOf(Integer.valueOf(5)));
                    }
                }
                break;
            case 1:
                Event event = (Event) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Logger.debug("promptLogin observer called");
                // Login opens only for an unhandled event whose content is TRUE; by short-circuit,
                // getContentIfNotHandled is not called once handled is true.
                if (event.handled || !Intrinsics.areEqual(event.getContentIfNotHandled(), Boolean.TRUE)) {
                    kindOfFlag = false;
                }
                if (kindOfFlag) {
                    int defaultRequest = LoginActivity.DEFAULT_REQUEST;
                    activity.startActivityForResult(LoginActivity.Companion.createIntent(activity, true), 111);
                    activity.finish();
                }
                break;
            case 2:
                Boolean enabled = (Boolean) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null value throws here, before the unboxing in the condition below.
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                if (enabled && activity.currentPosition == 1) {
                    activity.showPage(13);
                }
                break;
            default:
                Resource2 resource = (Resource2) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CheckoutMessage data;
                // Ordinals 0 and 1 hide progress and 2 shows it, but dialogs and follow-up work
                // run only while currentPosition is 15.
                switch (ResourceStatus.ordinal(resource.status)) {
                    case 0:
                        activity.hideProgress();
                        if (activity.currentPosition == 15) {
                            data = (CheckoutMessage) resource.data;
                            if (data != null) {
                                // Open starts the cart checks at once; AcceptOrderWhenClosed asks
                                // first, and its checkout button's MainClickListener with action 1
                                // starts the same checks.
                                if (data instanceof CheckoutMessage.Open) {
                                    MainActivityViewModel viewModel = activity.getMainViewModel();
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CartChecksCoroutine(viewModel).execute(continuation));
                                } else {
                                    boolean acceptWhenClosed = data instanceof CheckoutMessage.AcceptOrderWhenClosed;
                                    String msg = data.msg;
                                    if (acceptWhenClosed) {
                                        // The message from data is used when hasValue accepts it,
                                        // otherwise a resource string replaces it; the closed
                                        // dialog below follows the same rule.
                                        if (StringUtils.hasValue(msg)) {
                                            Intrinsics.checkNotNull(msg);
                                        } else {
                                            msg = activity.getString(R.string.store_closed_and_schedule_available);
                                            Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.store\u2026d_and_schedule_available)");
                                        }
                                        BaseActivity.showMainDialog(activity, msg, activity.getString(R.string.checkout), activity.getString(android.R.string.cancel), new MainClickListener(activity, 1));
                                    } else {
                                        // kindOfFlag is still true here, so NoCheckout keeps it
                                        // true while any other type sets it to whether data is
                                        // Close; a type matching none of the four checks shows
                                        // nothing.
                                        if (!(data instanceof CheckoutMessage.NoCheckout)) {
                                            kindOfFlag = data instanceof CheckoutMessage.Close;
                                        }

                                        if (kindOfFlag) {
                                            if (StringUtils.hasValue(msg)) {
                                                Intrinsics.checkNotNull(msg);
                                            } else {
                                                msg = activity.getString(R.string.store_currently_closed);
                                                Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.store_currently_closed)");
                                            }
                                            BaseActivity.showMainDialog(activity, msg, null, null, null);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 1:
                        activity.hideProgress();
                        if (activity.currentPosition == 15) {
                            String title = activity.getString(R.string.title_error);
                            String errorMessage = resource.message;
                            // A null error message becomes the unknown_error string, shown with
                            // only an OK button.
                            if (errorMessage == null) {
                                errorMessage = activity.getString(R.string.unknown_error);
                                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(R.string.unknown_error)");
                            }
                            BaseActivity.showDialogIfNotVisible(activity, title, errorMessage, null, activity.getString(android.R.string.ok), null, null, null);
                        }
                        break;
                    case 2:
                        activity.showProgress();
                }
                break;
            case 4:
                CheckoutMessage message = (CheckoutMessage) t;
                initialPosition = MainActivity.initialPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.invalidateOptionsMenu();
        }
    }
}
