/*
 * Base class for screen fragments that connect a presenter's network, connectivity and settings
 * streams to snackbars. It also offers helpers for navigation, dialogs, progress, input errors and
 * a collapsing title. onCreateView subscribes with the view lifecycle and returns getContentView,
 * and the loading observer calls onContentReady when a true state arrives. Progress, dialogs and
 * the title go through a SharedViewModel held in the host activity's store, so they reach UI
 * outside this fragment. A main-thread handler runs delayed work and is cleared in onStop, and the
 * network receiver is registered only between onResume and onPause.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.braronia.elpaisa.R;

import app.event.EventObserver;
import app.home.HomeFragment;
import logging.Logger;
import app.login.LoginWithUserAction;
import app.network.NetworkStateReceiver;
import app.network.response.Resource2;
import status.ResourceStatus;
import app.ui.common.UiHelpers;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.LogFormatter;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.appcompat.app.AlertDialog;
import app.format.StringUtils;

public abstract class BaseFragment extends Fragment implements NetworkStateReceiver.LoadingCallbacks {
    public static final int DEFAULT_CODE = 0;

    /**
     * The store and factory come from the host activity via FragmentStoreProvider and
     * FragmentFactoryProvider, so every BaseFragment in the same activity gets one
     * SharedViewModel, created on the first getValue.
     */
    public final Lazy sharedViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection
            .getOrCreateKotlinClass(SharedViewModel.class), new FragmentStoreProvider(this), this::getDefaultViewModelCreationExtras, new FragmentFactoryProvider(this));
    /**
     * Set once and reused by showDialogWithDismiss, so a single dialog object serves repeated
     * calls.
     */
    public AlertDialog dialog;
    /**
     * Holds the most recent snackbar; each showSnackbar and showIndefiniteSnackbar call replaces
     * it, and hideSnackbarIfShown dismisses it.
     */
    public Snackbar snackbar;
    /**
     * Bound to the main looper, so runnables given to postDelayed run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract View getContentView();
    public abstract void onContentReady();
    public abstract AppViewModel getPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment does not receive options menu callbacks such as
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppViewModel presenter = getPresenter();
        if(presenter != null) {
            LiveData networkEvents = presenter.networkEvents;
            if(networkEvents != null) {
                networkEvents.observe(getViewLifecycleOwner(), new EventObserver<>(new LoadingObserver()));
            }
        }
        AppViewModel presenter2 = getPresenter();
        if(presenter2 != null) {
            LiveData connectivityEvents = presenter2.connectivityEvents;
            if(connectivityEvents != null) {
                connectivityEvents.observe(getViewLifecycleOwner(), new EventObserver<>(new ResourceObserver()));
            }
        }
        AppViewModel presenter3 = getPresenter();
        if(presenter3 != null) {
            LiveData appSettingsMessages = presenter3.appSettingsMessages;
            if(appSettingsMessages != null) {
                // Settings messages go to ObserverDispatcher with this fragment and index 0,
                // rather than to an inner observer class.
                appSettingsMessages.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 0));
            }
        }

        return getContentView();
    }

    /**
     * Work posted here is dropped in onStop, so a runnable whose delay has not passed by then
     * never runs.
     */
    public final void postDelayed(Runnable r, long delay) {
        handler.postDelayed(r, delay);
    }

    public final void hideSnackbarIfShown() {
        Snackbar snackbar = this.snackbar;
        // Returns early when no snackbar has been made or it is already off screen.
        if (snackbar == null || !(snackbar.isShown())) {
            return;
        }
        Snackbar snackbar2 = this.snackbar;
        if (snackbar2 != null) {
            snackbar2.dismiss();
        }
    }


    public final void hideProgress() {
        SharedViewModel viewModel = getViewModel();
        viewModel.hideProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for menu_search, which marks that click as handled without any action
        // here; every other item returns false, and super is not called.
        return item.getItemId() == R.id.menu_search;
    }

    public final SharedViewModel getViewModel() {
        return (SharedViewModel)sharedViewModelLazy.getValue();
    }

    public final void navigate(NavDirections directions) {
        // NavController.navigate throws when the action cannot be reached from the current
        // destination; any exception is caught and logged with the action id and the class name
        // instead of propagating.
        try {
            NavHostFragment.findNavController(this).navigate(directions);
        } catch (Exception e) {
            Logger.error(e, "navigate to " + directions.getActionId() + " failed, " + getClass()
                    .getSimpleName());
        }
    }

    // Each set bit of defaults replaces the matching optional argument with null.
    public static void showMessage(BaseFragment fragment, String title, String message, String positiveButtonText, String negativeButtonText,
                                   String neutralButtonText, Function0 positiveButtonAction, LoginWithUserAction negativeButtonAction, int defaults) {
        // Bit 2 is not checked here, so the message always passes through; the neutral action is
        // always null and the last argument is false. Example: defaults 5 (bits 1 and 4) nulls the
        // title and the positive text and keeps everything else.
        String mTitle = (defaults & 1) != 0 ? null : title;
        String mPositiveText = (defaults & 4) != 0 ? null : positiveButtonText;
        String mNegativeText = (defaults & 8) != 0 ? null : negativeButtonText;
        String mNeutralText = (defaults & 16) != 0 ? null : neutralButtonText;
        Function0 onPositive = (defaults & 32) != 0 ? null : positiveButtonAction;
        LoginWithUserAction onNegative = (defaults & 64) != 0 ? null : negativeButtonAction;
        fragment.getViewModel().showDialog(mTitle, message, mPositiveText, mNegativeText, mNeutralText,
                onPositive, onNegative, null, false);
    }

    public final void navigateUp() {
        // On failure this logs the error and launches MoveBackJob with the shared view
        // model instead of throwing.
        try {
            NavHostFragment.findNavController(this).navigateUp();
        } catch (Exception e) {
            Logger.logError(e, "navigate up failed, " + getClass().getSimpleName());
            SharedViewModel viewModel = getViewModel();
            // The coroutine runs MoveBackJob in the shared view model's scope, so its lifetime
            // follows that view model rather than this fragment.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MoveBackJob(viewModel).run(continuation));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        AppViewModel presenter = getPresenter();
        if(presenter != null) {
            Context context = requireContext();
            presenter.addNetworkListener(context, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppViewModel presenter = getPresenter();
        if(presenter != null) {
            Context context = requireContext();
            presenter.registerNetworkReceiver(context);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppViewModel presenter = getPresenter();
        if(presenter != null) {
            Context context = requireContext();
            presenter.unregisterNetworkReceiver(context);
        }
    }

    @Override
    public final void showLoading() {
        AppViewModel presenter = getPresenter();
        if(presenter != null) presenter.postNetworkState(true);
    }

    @Override
    public final void hideLoading() {
        AppViewModel presenter = getPresenter();
        if(presenter != null) presenter.postNetworkState(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null token removes every pending callback and message on the handler, including those
        // posted through postDelayed.
        handler.removeCallbacksAndMessages(null);
    }

    public final void showSnackbar(String message) {
        // The -1 passed here matches Snackbar.LENGTH_SHORT; showIndefiniteSnackbar passes -2,
        // which matches LENGTH_INDEFINITE.
        Snackbar snackbar = UiHelpers.INSTANCE.makeSnackbar(getContentView(), message, -1);
        this.snackbar = snackbar;
        if(snackbar != null) snackbar.show();
    }

    public final void showIndefiniteSnackbar(String message) {
        Snackbar snackbar = UiHelpers.INSTANCE.makeSnackbar(getContentView(), message, -2);
        this.snackbar = snackbar;
        if(snackbar != null) snackbar.show();
    }

    public final void showProgress() {
        getViewModel().showProgress();
    }

    /**
     * When isError is true, the field counts as accepted: the error is cleared and, unless clear
     * is set, the valid icon shows. When isError is false and StringUtils.hasValue accepts
     * errorString, its text shows, with the error icon unless clear is set; otherwise the icon is
     * removed and the error cleared. Example: isError false, a resource id and clear true sets the
     * text and leaves the icon as it was.
     */
    public void setInputError(TextInputLayout layout, boolean isError, Integer errorString, boolean clear) {
        String error = null;
        if (isError) {
            layout.setError(null);
            if (!clear) {
                layout.setErrorIconDrawable(R.drawable.ic_input_valid);
            }
        } else {
            if (StringUtils.hasValue(errorString)) {
                if (!clear) {
                    layout.setErrorIconDrawable(R.drawable.ic_input_error);
                }
                error = getString(errorString.intValue());
            } else {
                layout.setErrorIconDrawable(null);
            }
            layout.setError(error);
        }
    }

    public final void updateLabelVisibility(TextView label, ViewGroup parent, String title) {
        if (label == null || parent == null) {
            return;
        }
        Rect rect = new Rect();
        // getDrawingRect gives the parent's visible area in its own coordinates, offset by its
        // scroll, so scrolling moves rect.top and rect.bottom.
        parent.getDrawingRect(rect);
        float labelThreshold = label.getY() + label.getHeight();
        // The label counts as visible while its bottom edge lies in the half-open range from
        // rect.top to rect.bottom. Example: top 300, label y 200 and height 50 give 250, which is
        // above the range, so the label is not visible and the title is shown.
        boolean visible = rect.top <= labelThreshold && rect.bottom > labelThreshold;
        Logger.debug(LogFormatter.format("tv name visible ", visible));
        // While the label is on screen the shared title is blanked; once it scrolls out, the title
        // takes its place, with null treated as empty.
        if (visible) {
            getViewModel().setTitle("");
        } else {
            getViewModel().setTitle(title != null ? title : "");
        }
    }

    /**
     * The dialog is built once per fragment and kept in fragment.dialog, and later calls reuse it,
     * so the message only takes effect on the first call. Each call replaces the dismiss listener
     * with the new action, and show runs only when the dialog is not already showing.
     */
    public static void showDialogWithDismiss(HomeFragment fragment, String message, Function0 dismissAction) {
        if (fragment.dialog == null) {
            fragment.dialog = UiHelpers.showDialogForFragment(fragment.requireActivity(), message, null, null, null, null, null, R.drawable.ic_store_close);
        }
        Dialog dialog = fragment.dialog;
        if (dialog != null) {
            dialog.setOnDismissListener(new DismissListener(dismissAction));
        }
        Dialog dialog2 = fragment.dialog;
        int showing = 0;
        if (dialog2 != null) {
            boolean isShowing = dialog2.isShowing();
            showing = (isShowing ? 1 : 0);
        }
        if (showing == 0) {
            Dialog dialog3 = fragment.dialog;
            if (dialog3 != null) {
                dialog3.show();
            }
        }
    }

    // Each set bit of defaults replaces the matching optional argument with null.
    public static void showDialogWithActions(BaseFragment fragment, String title, String message, String positiveButtonText, String negativeButtonText,
                                             String neutralButtonText, Function0 positiveButtonAction, Function0 negativeButtonAction, Function0 neutralButtonAction, int defaults) {
        // All eight bits are checked here and the last argument is true. Example: defaults 33 (1 +
        // 32) nulls the title and the positive action.
        String mTitle = (defaults & 1) != 0 ? null : title;
        String mMessage = (defaults & 2) != 0 ? null : message;
        String mPositiveText = (defaults & 4) != 0 ? null : positiveButtonText;
        String mNegativeText = (defaults & 8) != 0 ? null : negativeButtonText;
        String mNeutralText = (defaults & 16) != 0 ? null : neutralButtonText;
        Function0 onPositive = (defaults & 32) != 0 ? null : positiveButtonAction;
        Function0 onNegative = (defaults & 64) != 0 ? null : negativeButtonAction;
        Function0 onNeutral = (defaults & 128) != 0 ? null : neutralButtonAction;
        fragment.getViewModel().showDialog(mTitle, mMessage, mPositiveText, mNegativeText, mNeutralText, onPositive, onNegative, onNeutral, true);
    }

    /**
     * A true value hides any shown snackbar and then calls onContentReady, so subclasses reload
     * content whenever a true state arrives. A false value keeps an indefinite no-network snackbar
     * up until it is replaced or dismissed.
     */
    public final class LoadingObserver extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            if (((Boolean)p1).booleanValue()) {
                hideSnackbarIfShown();
                onContentReady();
            } else {
                showIndefiniteSnackbar(getString(R.string.error_no_network));
            }
            return Unit.INSTANCE;
        }

        public LoadingObserver() {
            super(1);
        }
    }

    /**
     * Indexes 0 and 1 from ResourceStatus.ordinal hide the current snackbar and briefly show the
     * message, falling back to the success or error title. Index 2 keeps the message, or the
     * please-wait text, up indefinitely. Other indexes change nothing, and unlike the dialog
     * version, progress here is shown only with snackbars.
     */
    public final class ResourceObserver extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            Resource2 it = (Resource2)p1;
            int status = it.status;
            int idx = ResourceStatus.ordinal(status);
            if (idx != 0) {
                if (idx != 1) {
                    if (idx == 2) {
                        String message = it.message;
                        if (message == null) {
                            String title = getString(R.string.please_wait);
                            message = title;
                        }
                        showIndefiniteSnackbar(message);
                    }
                }
                else {
                    hideSnackbarIfShown();
                    String message2 = it.message;
                    if (message2 == null) {
                        String title2 = getString(R.string.title_error);
                        message2 = title2;
                    }
                    showSnackbar(message2);
                }
            }
            else {
                hideSnackbarIfShown();
                String message22 = it.message;
                if (message22 == null) {
                    String title22 = getString(R.string.title_success);
                    message22 = title22;
                }
                showSnackbar(message22);
            }
            return Unit.INSTANCE;
        }

        public ResourceObserver() {
            super(1);
        }
    }
}
