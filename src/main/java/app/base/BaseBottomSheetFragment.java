/*
 * Abstract base for Material bottom-sheet dialogs that turns an AppViewModel's events into
 * snackbars, progress and dialogs. Subclasses supply the content view and the controller.
 * onCreateView subscribes to the controller's three LiveData streams on the view lifecycle,
 * attaches touch listeners to the content and returns that content as the fragment's view.
 * Progress and dialog requests go to a SharedViewModel scoped to the host activity, which is
 * created on first use through the two provider lambdas. onStart adds this fragment as the
 * controller's loading callback, onResume and onPause register and unregister its network
 * receiver, and onStop clears the main-thread handler.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.elpaisa.R;

import app.event.EventObserver;
import app.format.StringUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import logging.Logger;
import app.network.NetworkStateReceiver;
import app.network.response.Resource2;
import status.ResourceStatus;
import androidx.navigation.NavDirections;
import app.ui.common.UiHelpers;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment implements NetworkStateReceiver.LoadingCallbacks {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Latest snackbar made by showSnackbar, showSnackbarResId or the no-network observer, kept so
     * hideSnackbar can dismiss it. A new one replaces the reference without dismissing the old
     * one, and a null result from makeSnackbar clears it.
     */
    public Snackbar snackbar;
    /**
     * Last value passed to setDraggable; it starts true and is only pushed to the sheet's behavior
     * when setDraggable finds the sheet container.
     */
    public boolean draggable = true;
    /**
     * Main-looper handler whose pending callbacks and messages are all removed in onStop, so
     * nothing posted on it runs after the fragment stops.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Resolved on the first getViewModel call, with the store and factory taken from the host
     * activity, so fragments of one activity get the same SharedViewModel. It must not be read
     * before the fragment is attached, since both providers call requireActivity.
     */
    public final Lazy sharedViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SharedViewModel.class), new ViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, new DefaultFactoryProvider(this));

    // Set bits in mask make the matching argument fall back to null
    public static void showAlertDialog(BaseBottomSheetFragment fragment, String title, String message, String positiveText, Function0 onPositive, Function0 onNegative, int mask) {
        // Only bits 1, 4, 8, 32 and 64 are read here, and subtitle and negative text are always
        // passed as null. Example: mask 33 (1 + 32) sends a null title and a null positive action
        // but keeps the message and the positive text.
        String titleArg = (mask & 1) != 0 ? null : title;
        String messageArg = (mask & 4) != 0 ? null : message;
        String positiveArg = (mask & 8) != 0 ? null : positiveText;
        Function0 positiveAction = (mask & 32) != 0 ? null : onPositive;
        Function0 negativeAction = (mask & 64) != 0 ? null : onNegative;
        fragment.getViewModel().showDialog(titleArg, null, messageArg, positiveArg, null, positiveAction, negativeAction, null, false);
    }

    // Set bits in mask make the matching argument fall back to null
    public static void showDialog(BaseBottomSheetFragment fragment, String title, String subtitle, String message, String negativeText, Function0 onPositive, Function0 onNegative, int mask) {
        // Bits 1, 2, 4, 16, 32 and 64 cover title, subtitle, message, negative text and both
        // actions. Positive text is always null. The last flag is true here and false in
        // showAlertDialog.
        String titleArg = (mask & 1) != 0 ? null : title;
        // Example: mask 6 (2 + 4) nulls the subtitle and message, while the title, negative text
        // and both actions pass through unchanged.
        String subtitleArg = (mask & 2) != 0 ? null : subtitle;
        String messageArg = (mask & 4) != 0 ? null : message;
        String negativeArg = (mask & 16) != 0 ? null : negativeText;
        Function0 positiveAction = (mask & 32) != 0 ? null : onPositive;
        Function0 negativeAction = (mask & 64) != 0 ? null : onNegative;
        fragment.getViewModel().showDialog(titleArg, subtitleArg, messageArg, null, negativeArg, positiveAction, negativeAction, null, true);
    }

    /**
     * Expands the sheet when the dialog exists and holds Material's design_bottom_sheet container.
     * Otherwise, for example before the dialog is created, it returns without doing anything.
     */
    public final void expandSheet() {
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout frameLayout = (FrameLayout) (dialog != null ? dialog.findViewById(R.id.design_bottom_sheet) : null);
        if (frameLayout == null) {
            return;
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(bottomSheet)");
        // State 3 is BottomSheetBehavior.STATE_EXPANDED.
        behavior.setState(3);
    }

    /**
     * Dismisses only a snackbar that is still on screen; the field keeps its reference after
     * dismissal.
     */
    public final void hideSnackbar() {
        Snackbar snackbar = this.snackbar;
        if (snackbar != null && snackbar.isShown()) {
            Snackbar snackbar2 = this.snackbar;
            if (snackbar2 != null) {
                snackbar2.dismiss();
            }
        }
    }

    /**
     * findNavController throws when no NavController can be found for this fragment; unlike
     * navigateUp, this method does not catch that.
     */
    public final void navigate(NavDirections navDirections) {
        NavHostFragment.findNavController(this).navigate(navDirections);
    }

    public final void navigateUp() {
        try {
            NavHostFragment.findNavController(this).navigateUp();
        } catch (Exception e) {
            // Any failure, including having no NavController, is logged and the sheet is dismissed
            // instead, so "up" still closes it.
            Logger.logError(e);
            dismiss();
        }
    }

    /**
     * Progress state lives on the activity-scoped SharedViewModel, not on this fragment, so it
     * outlives the sheet's view.
     */
    public final void showProgress() {
        getViewModel().showProgress();
    }

    public final void hideProgress() {
        getViewModel().hideProgress();
    }

    public final SharedViewModel getViewModel() {
        return (SharedViewModel) this.sharedViewModelLazy.getValue();
    }

    /**
     * LoadingCallbacks hook: posts true to the controller's network state. showLoading and
     * hideLoading both do nothing when getController returns null.
     */
    @Override
    public final void showLoading() {
        AppViewModel controller = getController();
        if (controller != null) {
            controller.postNetworkState(true);
        }
    }

    /**
     * Duration -1 is Snackbar.LENGTH_SHORT, anchored on the subclass's content view.
     */
    public final void showSnackbar(String message) {
        View contentView = getContentView();
        Snackbar created = UiHelpers.INSTANCE.makeSnackbar(contentView, message, -1);
        this.snackbar = created;
        if (created != null) {
            created.show();
        }
    }

    /**
     * Shows nothing unless StringUtils.hasValue accepts the id. Otherwise the id is resolved
     * through getString and shown like showSnackbar with a short duration.
     */
    public final void showSnackbarResId(Integer num) {
        if (StringUtils.hasValue(num)) {
            Intrinsics.checkNotNull(num);
            String string = getString(num.intValue());
            Intrinsics.checkNotNullExpressionValue(string, "getString(resId!!)");
            View contentView = getContentView();
            Snackbar created = UiHelpers.INSTANCE.makeSnackbar(contentView, string, -1);
            this.snackbar = created;
            if (created != null) {
                created.show();
            }
        }
    }

    /**
     * The tag is the subclass's simple name, so a second instance of the same subclass is not
     * shown while one is already added under that tag. Example: calling it twice in a row for two
     * instances of the same subclass shows only the first.
     */
    public final void showIfNotShown(FragmentManager fragmentManager) {
        Fragment existing = fragmentManager.findFragmentByTag(getClass().getSimpleName());
        if (!(existing != null && existing.isAdded())) {
            show(fragmentManager, getClass().getSimpleName());
        }
    }

    /**
     * Valid input clears the error and, unless skipIcon, sets the valid icon. Invalid input with
     * an accepted resource id sets the error icon (unless skipIcon) and that string as the error.
     * Invalid input without an id removes the icon even when skipIcon is true, and sets a null
     * error.
     */
    public void setInputValidation(TextInputLayout layout, boolean isValid, Integer errorResId, boolean skipIcon) {
        String error = null;
        if (isValid) {
            layout.setError(null);
            if (!skipIcon) {
                layout.setErrorIconDrawable(R.drawable.ic_input_valid);
            }
        } else {
            if (StringUtils.hasValue(errorResId)) {
                if (!skipIcon) {
                    layout.setErrorIconDrawable(R.drawable.ic_input_error);
                }
                Intrinsics.checkNotNull(errorResId);
                error = getString(errorResId.intValue());
            } else {
                layout.setErrorIconDrawable(null);
            }
            layout.setError(error);
        }
    }

    @Override
    public final void hideLoading() {
        AppViewModel controller = getController();
        if (controller != null) {
            controller.postNetworkState(false);
        }
    }

    /**
     * Its result is the view onCreateView returns and the anchor for every snackbar, so it is
     * called again for each snackbar shown.
     */
    public abstract View getContentView();

    /**
     * May be null; every caller checks, and a null controller means no observers, no receiver
     * registration and no loading posts.
     */
    public abstract AppViewModel getController();

    @Override
    public int getTheme() {
        // Also passed as the theme of the BottomSheetDialog built in onCreateDialog.
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        // BottomSheetShowListener is run by the dialog each time it is shown.
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AppViewModel controller = getController();
        if (controller != null) {
            // Observed through EventObserver on the view lifecycle owner, so the observer is
            // dropped when the sheet's view is destroyed.
            LiveData networkState = controller.networkEvents;
            if (networkState != null) {
                // Keeps an indefinite snackbar up while there is no network
                final class NetworkStateCallback extends Lambda implements Function1 {
                    NetworkStateCallback() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object value) {
                        // true hides the current snackbar; false shows the no-network text with
                        // duration -2, Snackbar.LENGTH_INDEFINITE, which stays until hideSnackbar
                        // or another snackbar replaces it.
                        boolean isAvailable = (Boolean) value;
                        BaseBottomSheetFragment fragment = BaseBottomSheetFragment.this;
                        if (isAvailable) {
                            fragment.hideSnackbar();
                        } else {
                            String string = fragment.getString(R.string.error_no_network);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_no_network)");
                            View view = fragment.getContentView();
                            Snackbar created = UiHelpers.INSTANCE.makeSnackbar(view, string, -2);
                            fragment.snackbar = created;
                            if (created != null) {
                                created.show();
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                networkState.observe(getViewLifecycleOwner(), new EventObserver<>(new NetworkStateCallback()));
            }
        }
        AppViewModel controller2 = getController();
        if (controller2 != null) {
            LiveData requestState = controller2.connectivityEvents;
            if (requestState != null) {
                final class RequestStateCallback extends Lambda implements Function1 {
                    RequestStateCallback() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object value) {
                        Resource2 resource2 = (Resource2) value;
                        Intrinsics.checkNotNullParameter(resource2, "it");
                        // Ordinal 0 hides progress and shows the message or, when null, the
                        // title_success text. Ordinal 1 does the same with title_error, and
                        // ordinal 2 only shows progress; other ordinals do nothing. Example:
                        // ordinal 1 with a null message hides progress, then shows the title_error
                        // text.
                        int status = ResourceStatus.ordinal(resource2.status);
                        BaseBottomSheetFragment fragment = BaseBottomSheetFragment.this;
                        String message = resource2.message;
                        if (status != 0) {
                            if (status != 1) {
                                if (status == 2) {
                                    fragment.showProgress();
                                }
                            } else {
                                fragment.hideProgress();
                                if (message == null) {
                                    message = fragment.getString(R.string.title_error);
                                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.title_error)");
                                }
                                fragment.showSnackbar(message);
                            }
                        } else {
                            fragment.hideProgress();
                            if (message == null) {
                                message = fragment.getString(R.string.title_success);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.title_success)");
                            }
                            fragment.showSnackbar(message);
                        }
                        return Unit.INSTANCE;
                    }
                }
                requestState.observe(getViewLifecycleOwner(), new EventObserver<>(new RequestStateCallback()));
            }
        }
        AppViewModel controller3 = getController();
        if (controller3 != null) {
            // Observed directly rather than through EventObserver, so LiveData hands its latest
            // value to each new observer, and a recreated view shows the last message again.
            LiveData uiEvent = controller3.appSettingsMessages;
            if (uiEvent != null) {
                // Blank text is ignored.
                uiEvent.observe(getViewLifecycleOwner(), text -> {
                    if (StringUtils.hasValue((String) text)) showSnackbar((String) text);
                });
            }
        }
        View contentView = getContentView();
        // Listeners are attached before the view is returned, so they are in place from the first
        // touch.
        attachTouchListeners(contentView);
        return contentView;
    }

    /**
     * Unregisters the controller's network receiver. This pairs with onResume, so the receiver is
     * active only while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppViewModel controller = getController();
        if (controller != null) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            controller.unregisterNetworkReceiver(requireContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppViewModel controller = getController();
        if (controller != null) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            controller.registerNetworkReceiver(requireContext);
        }
    }

    /**
     * Adds this fragment as the controller's LoadingCallbacks, which then drive showLoading and
     * hideLoading.
     */
    @Override
    public final void onStart() {
        super.onStart();
        AppViewModel controller = getController();
        if (controller != null) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            controller.addNetworkListener(requireContext, this);
        }
    }

    /**
     * Removes everything queued on the handler, which is why handler work must not be needed after
     * the fragment stops.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Before the dialog exists, only the field changes; the behavior is updated only when the
     * sheet container is found.
     */
    public final void setDraggable(boolean draggable) {
        this.draggable = draggable;
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout frameLayout = (FrameLayout) (dialog != null ? dialog.findViewById(R.id.design_bottom_sheet) : null);
        if (frameLayout == null) {
            return;
        }
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        Intrinsics.checkNotNullExpressionValue(behavior, "from(bottomSheetContainer)");
        behavior.setDraggable(this.draggable);
    }

    /**
     * A plain view gets the listener itself. For a ViewGroup, each direct child gets one, except
     * NestedScrollView children, which are recursed into instead. Example: a root LinearLayout
     * holding a NestedScrollView that holds a FrameLayout leaves the root and the scroll view
     * without listeners and gives one to the FrameLayout. The children of other nested groups get
     * none.
     */
    public final void attachTouchListeners(View view) {
        try {
            if (!(view instanceof ViewGroup)) {
                OnTouchHideKeyboardListener listener = new OnTouchHideKeyboardListener(view, this);
                if (view != null) {
                    view.setOnTouchListener(listener);
                }
                return;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            int index = 0;
            while (true) {
                if (!(index < viewGroup.getChildCount())) {
                    return;
                }
                int next = index + 1;
                View childAt = viewGroup.getChildAt(index);
                // A null child aborts the loop; the exception is caught below and logged, so later
                // children get no listener.
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                if (childAt instanceof NestedScrollView) {
                    attachTouchListeners(childAt);
                } else {
                    childAt.setOnTouchListener(new OnTouchHideKeyboardListener(childAt, this));
                }
                index = next;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
