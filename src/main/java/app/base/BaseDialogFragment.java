/*
 * Base class for dialog fragments that show a transparent dialog with no title. The dialog's
 * content comes from getContentView, and status messages appear as snackbars on that view.
 * onCreateView subscribes to the presenter's networkEvents, connectivityEvents and
 * appSettingsMessages with the view lifecycle, so the observers go away with the view. onStart,
 * onResume and onPause give the presenter the context and this fragment as loading callbacks, and
 * register the network receiver only while the fragment is resumed. Progress is shown through a
 * SharedViewModel taken from the host activity's store, so other screens of that activity see the
 * same instance.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.snackbar.Snackbar;
import com.braronia.elpaisa.R;

import app.event.EventObserver;
import app.network.NetworkStateReceiver;
import app.format.StringUtils;
import app.network.response.Resource2;
import status.ResourceStatus;
import app.ui.common.UiHelpers;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;

public abstract class BaseDialogFragment extends DialogFragment implements NetworkStateReceiver.LoadingCallbacks {
    public static final int DEFAULT_CODE = 0;

    /**
     * Both the store and the factory come from the host activity through DialogStoreProvider and
     * DialogFactoryProvider, so the SharedViewModel is created on the first getValue and then
     * shared across the activity. Calling getValue before the fragment is attached makes
     * requireActivity throw.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SharedViewModel.class), new DialogStoreProvider(this), this::getDefaultViewModelCreationExtras, new DialogFactoryProvider(this));

    public abstract View getContentView();
    public abstract AppViewModel getPresenter();

    /**
     * Holds the last snackbar this fragment made; LoadingObserver checks and dismisses it, and
     * each new snackbar replaces it.
     */
    public Snackbar snackbar;

    public final void showSnackbar(String text) {
        // The -1 passed here matches Snackbar.LENGTH_SHORT, unlike the -2 (LENGTH_INDEFINITE) used
        // for the no-network message; if makeSnackbar returns null, show is simply skipped.
        Snackbar snackbar = UiHelpers.INSTANCE.makeSnackbar(getContentView(), text, -1);
        this.snackbar = snackbar;
        if(snackbar != null) snackbar.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = null;
        if (dialog != null) window = dialog.getWindow();
        // Clears the window's default background so only the content view draws.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog dialog2 = getDialog();
        Window window2 = null;
        if (dialog2 != null) window2 = dialog2.getWindow();
        // Window.requestFeature throws once content has been added to the window, so the no-title
        // request has to happen here, before the returned view is placed in the dialog.
        if (window2 != null) window2.requestFeature(Window.FEATURE_NO_TITLE);

        // Each of the three subscriptions is skipped when getPresenter returns null or its
        // LiveData field is null, so a subclass with no presenter gets a plain dialog with no
        // snackbars.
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
                // Blank text is ignored.
                appSettingsMessages.observe(getViewLifecycleOwner(), text -> {
                    if (StringUtils.hasValue((String) text)) showSnackbar((String) text);
                });
            }
        }

        // The same view is both the root returned here and the anchor for every snackbar, so
        // getContentView must already return an inflated view when onCreateView runs.
        return getContentView();
    }

    /**
     * When the value is true, the stored snackbar is dismissed only if it is on screen. When it is
     * false, a -2 snackbar with the no-network text is built and stored, so the next true value
     * can dismiss it.
     */
    public final class LoadingObserver extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            if (((Boolean)p1).booleanValue()) {
                Snackbar snackbar = BaseDialogFragment.this.snackbar;
                // test becomes 1 only when a snackbar exists and is currently shown.
                int test = 0;
                if (snackbar != null) {
                    boolean shown = snackbar.isShown();
                    test = (shown ? 1 : 0);
                }
                if (test != 0) {
                    Snackbar snackbar2 = BaseDialogFragment.this.snackbar;
                    if (snackbar2 != null) {
                        snackbar2.dismiss();
                    }
                }
            } else {
                String noNetwork = BaseDialogFragment.this.getString(R.string.error_no_network);
                Snackbar snackbar3 = UiHelpers.INSTANCE.makeSnackbar(BaseDialogFragment.this.getContentView(), noNetwork, -2);
                BaseDialogFragment.this.snackbar = snackbar3;
                if(snackbar3 != null) snackbar3.show();
            }
            return Unit.INSTANCE;
        }

        public LoadingObserver() {
            super(1);
        }
    }

    /**
     * Indexes 0 and 1 call hideProgress and show the message, falling back to the success or
     * error title when it is null. Index 2 only calls showProgress. Other indexes do
     * nothing.
     */
    public final class ResourceObserver extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            Resource2 it = (Resource2)p1;
            int status = it.status;
            // The branches compare the index from ResourceStatus.ordinal with 0, 1 and 2, not the
            // raw status value.
            int idx = ResourceStatus.ordinal(status);
            if (idx != 0) {
                if (idx != 1) {
                    if (idx == 2) {
                        ((SharedViewModel) viewModel.getValue()).showProgress();
                    }
                }
                else {
                    ((SharedViewModel) viewModel.getValue()).hideProgress();
                    String message = it.message;
                    if (message == null) {
                        String string2 = getString(R.string.title_error);
                        message = string2;
                    }
                    showSnackbar(message);
                }
            }
            else {
                ((SharedViewModel) viewModel.getValue()).hideProgress();
                String message2 = it.message;
                if (message2 == null) {
                    String string3 = getString(R.string.title_success);
                    message2 = string3;
                }
                showSnackbar(message2);
            }
            return Unit.INSTANCE;
        }

        public ResourceObserver() {
            super(1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener caps the dialog content height on its first layout pass and then removes
        // itself.
        view.addOnLayoutChangeListener(new LayoutResizeListener(view, this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppViewModel presenter = getPresenter();
        if(presenter != null) {
            Context context = requireContext();
            // Adds this fragment as the LoadingCallbacks on every start, so the presenter can call
            // showLoading and hideLoading back.
            presenter.addNetworkListener(context, this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppViewModel presenter = getPresenter();
        if(presenter != null) {
            Context context = requireContext();
            // Registering in onResume and unregistering in onPause keeps the receiver registered
            // only while resumed; the two calls must stay paired.
            presenter.registerNetworkReceiver(context);
        }
    }

    @Override
    public final void onPause() {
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
        // showLoading posts true and hideLoading posts false; with no presenter, both do nothing.
        if(presenter != null) presenter.postNetworkState(true);
    }

    @Override
    public final void hideLoading() {
        AppViewModel presenter = getPresenter();
        if(presenter != null) presenter.postNetworkState(false);
    }
}
