/*
 * Shows a screen where the user types a password and sends an account-deletion request, then
 * reports the outcome from the view model's result stream. The view model is created lazily
 * against the hosting activity's store, so it outlives this fragment's view. onCreateView builds
 * the binding, subscribes to the result and wires the click and text listeners. onDestroyView
 * clears the binding, so each later binding access goes through a null check. A status ordinal of
 * 2 shows progress, 0 shows a request-sent message whose close action runs SendRequestAction, and
 * 1 shows an error dialog.
 */
package com.braronia.app.user.delete;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.base.AppViewModel;
import com.auth0.android.jwt.a_2;
import com.braronia.elpaisa.R;
import app.user.delete.ActionClickListener;
import app.user.delete.DeleteRequestViewModel;
import app.event.EventObserver;
import app.format.StringUtils;
import app.format.TextChangedWatcher;
import app.listeners.ViewClickListener;
import app.network.response.Resource2;
import status.ResourceStatus;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class RequestDeleteFragment extends BaseFragment {

    /**
     * Null except between onCreateView and onDestroyView; every reader checks it with checkNotNull
     * and throws if the view is gone.
     */
    public a_2 binding;
    /**
     * Created on the first getValue call rather than in the constructor, because the factory needs
     * requireActivity, which throws before the fragment is attached.
     */
    public final Lazy viewModel;

    public RequestDeleteFragment() {
        Function0 factoryProducer = new Function0() {
            @Override
            public Object invoke() {
                Application application = RequestDeleteFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new DeleteRequestViewModel.DeleteRequestViewModelFactory(application);
            }
        };
        // The store comes from ViewModelStoreProvider, which returns the activity's store, so
        // fragments of the same activity asking for DeleteRequestViewModel get one shared
        // instance; factoryProducer is used only when the store holds none yet.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeleteRequestViewModel.class), new ViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, factoryProducer);
    }

    @Override
    public View getContentView() {
        a_2 fragmentSendDeleteRequestBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSendDeleteRequestBinding);
        return (ConstraintLayout) fragmentSendDeleteRequestBinding.b;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the root is not added to it here.
        final View inflate = inflater.inflate(R.layout.fragment_send_delete_request, container, false);
        // i always holds the ID of the view currently being looked up, so when a lookup returns
        // null the fall-through at the end can name the missing view.
        int i = R.id.btn_disable;
        final TextView textView = (TextView) b4.a_2.z(R.id.btn_disable, inflate);
        if (textView != null) {
            i = R.id.btn_sendRequest;
            final Button button = (Button) b4.a_2.z(R.id.btn_sendRequest, inflate);
            if (button != null) {
                i = R.id.edt_password;
                final EditText editText = (EditText) b4.a_2.z(R.id.edt_password, inflate);
                if (editText != null) {
                    final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = R.id.lbl_password;
                    final TextView textView2 = (TextView) b4.a_2.z(R.id.lbl_password, inflate);
                    if (textView2 != null) {
                        i = R.id.lbl_send_request;
                        final TextView textView3 = (TextView) b4.a_2.z(R.id.lbl_send_request, inflate);
                        if (textView3 != null) {
                            i = R.id.msg_disable_account;
                            final TextView textView4 = (TextView) b4.a_2.z(R.id.msg_disable_account, inflate);
                            if (textView4 != null) {
                                // The binding is built only after all six lookups succeed; the
                                // root layout is passed in two argument positions.
                                this.binding = new a_2(constraintLayout, textView, button, editText, constraintLayout, textView2, textView3, textView4, 3);
                                ((DeleteRequestViewModel) this.viewModel.getValue()).result.observe(this.getViewLifecycleOwner(), new EventObserver<>(new Function1<Resource2, Unit>() {
                                    @Override
                                    public Unit invoke(final Resource2 it) {
                                        Intrinsics.checkNotNullParameter(it, "it");
                                        // An ordinal other than 0, 1 or 2 matches no case and is
                                        // ignored.
                                        switch (ResourceStatus.ordinal(it.status)) {
                                            case 0: {
                                                // Progress shown by the ordinal-2 case is hidden
                                                // before the message appears.
                                                RequestDeleteFragment.this.hideProgress();
                                                final RequestDeleteFragment requestDeleteFragment = RequestDeleteFragment.this;
                                                final String title = requestDeleteFragment.getString(R.string.title_delete_request_sent);
                                                // The payload is read as a String; when it is null
                                                // the stock request-sent text is shown, otherwise
                                                // the payload itself is the message body.
                                                final String data = (String) it.data;
                                                String msg;
                                                if (data == null) {
                                                    msg = RequestDeleteFragment.this.getString(R.string.content_delete_request_sent);
                                                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.content_delete_request_sent)");
                                                } else {
                                                    msg = data;
                                                }
                                                String text = RequestDeleteFragment.this.getString(R.string.close);
                                                // Closing the message runs SendRequestAction, which
                                                // launches MoveBackJob on the shared view model.
                                                BaseFragment.showMessage(requestDeleteFragment, title, msg, text, null, null, new SendRequestAction(RequestDeleteFragment.this), null, 88);
                                                break;
                                            }
                                            case 1: {
                                                RequestDeleteFragment.this.hideProgress();
                                                final RequestDeleteFragment requestDeleteFragment2 = RequestDeleteFragment.this;
                                                final String title2 = requestDeleteFragment2.getString(R.string.title_error);
                                                // A null error message falls back to the generic
                                                // unknown-error text.
                                                final String message = it.message;
                                                String msg2;
                                                if (message == null) {
                                                    msg2 = RequestDeleteFragment.this.getString(R.string.unknown_error);
                                                    Intrinsics.checkNotNullExpressionValue(msg2, "getString(R.string.unknown_error)");
                                                } else {
                                                    msg2 = message;
                                                }
                                                BaseFragment.showDialogWithActions(requestDeleteFragment2, title2, msg2, null, null, null, null, null, null, 252);
                                                break;
                                            }
                                            case 2: {
                                                RequestDeleteFragment.this.showProgress();
                                                break;
                                            }
                                        }
                                        return Unit.INSTANCE;
                                    }
                                }));
                                final a_2 binding2 = this.binding;
                                Intrinsics.checkNotNull(binding2);
                                ((TextView) binding2.c).setOnClickListener(new ViewClickListener(this, 28));
                                final a_2 binding3 = this.binding;
                                Intrinsics.checkNotNull(binding3);
                                ((Button) binding3.d).setOnClickListener(new ActionClickListener(this, 0));
                                final a_2 binding4 = this.binding;
                                Intrinsics.checkNotNull(binding4);
                                EditText editText2 = (EditText) binding4.e;
                                Intrinsics.checkNotNullExpressionValue(editText2, "binding.edtPassword");
                                editText2.addTextChangedListener(new TextChangedWatcher(new Function1<String, Unit>() {
                                    @Override
                                    public Unit invoke(final String it) {
                                        Intrinsics.checkNotNullParameter(it, "it");
                                        final a_2 binding = RequestDeleteFragment.this.binding;
                                        Intrinsics.checkNotNull(binding);

                                        // The request can only be sent with a non-blank password longer than five characters
                                        boolean notBlank = !StringsKt.isBlank(it);
                                        // For example, "abcde" (5 characters) keeps the button
                                        // disabled, "abcdef" enables it, and six spaces pass the
                                        // length test but fail the blank test.
                                        boolean longEnough = it.length() > 5;
                                        ((Button) binding.d).setEnabled(notBlank && longEnough);
                                        return Unit.INSTANCE;
                                    }
                                }));
                                return super.onCreateView(inflater, container, savedInstanceState);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i then holds that view's ID, so a missing
        // edt_password, say, puts its resource name in the exception message.
        final String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; the next onCreateView builds a fresh
        // one.
        this.binding = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final String text = getString(R.string.lbl_delete_account);
        final a_2 binding = this.binding;
        Intrinsics.checkNotNull(binding);
        final TextView tvTitle = (TextView) binding.h;
        final a_2 binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        // Passes the title view, a layout taken from the binding and the delete-account label to
        // the base class's updateLabelVisibility.
        updateLabelVisibility(tvTitle, (ConstraintLayout) binding2.f, text);
    }

    @Override
    public AppViewModel getPresenter() {
        // Returns the same lazily created instance, so this call also creates it if nothing else
        // has yet.
        return (DeleteRequestViewModel) this.viewModel.getValue();
    }

    @Override
    public void onContentReady() {
    }
}
