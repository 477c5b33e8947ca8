/*
 * Shows a bottom sheet listing the stored user accounts and lets the user make one the default or
 * delete it. The LoginViewModel is obtained lazily from the activity's store through the login
 * ViewModelStoreProvider, so it is shared with other fragments of that activity. onCreateView
 * builds the binding and an AccountsAdapter whose callbacks come back to onSelect and onDelete,
 * then subscribes to the view model's users. Both callbacks hand their work to a coroutine in the
 * view model's scope; only onSelect also closes the sheet.
 */
package com.braronia.app.user.login;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import app.base.BaseBottomSheetFragment;
import app.base.AppViewModel;
import app.base.ScreenObserver;
import com.braronia.app.core.models.User;
import com.braronia.elpaisa.R;
import app.binding.NotificationItemBinding;
import app.listeners.ViewClickListener;
import app.login.AccountsAdapter;
import app.login.DeleteUserContinuationKt;
import app.login.LoginViewModel;
import app.login.SetDefaultAccountContinuationKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AccountsFragment extends BaseBottomSheetFragment implements AccountsAdapter.AccountListener {

    /**
     * Null except between onCreateView and onDestroyView; readers check it with checkNotNull.
     */
    public NotificationItemBinding binding;
    public final Lazy viewModel;
    /**
     * Created anew in every onCreateView, with this fragment as its listener.
     */
    public AccountsAdapter adapter;

    public AccountsFragment() {
        Function0 factoryProducer = new Function0() {
            @Override
            public Object invoke() {
                Application application = AccountsFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new LoginViewModel.ViewModelFactory(application);
            }
        };
        // Resolved against the activity's store, so factoryProducer runs only when no
        // LoginViewModel exists there yet, and the first getValue requires the fragment to be
        // attached.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreProvider(this), this::getDefaultViewModelCreationExtras, factoryProducer);
    }

    @Override
    public View getContentView() {
        NotificationItemBinding notificationBinding = this.binding;
        Intrinsics.checkNotNull(notificationBinding);
        return (LinearLayoutCompat) notificationBinding.root;
    }

    @Override
    public void onSelect(final User it) {
        LoginViewModel viewModel = (LoginViewModel) this.viewModel.getValue();
        // The coroutine lives in the view model's scope, so setting the default continues after
        // dismiss on the next line closes the sheet; dismiss does not wait for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetDefaultAccountContinuationKt.setDefaultAccountContinuation(viewModel, it, continuation));
        this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View inflate = inflater.inflate(R.layout.fragment_accounts, container, false);
        // i holds the ID being looked up, so a null result lets the fall-through at the end name
        // the missing view.
        int i = R.id.btn_new_account;
        final MaterialButton materialButton = (MaterialButton) b4.a_2.z(R.id.btn_new_account, inflate);
        if (materialButton != null) {
            i = R.id.recycler_account;
            final RecyclerView recyclerView = (RecyclerView) b4.a_2.z(R.id.recycler_account, inflate);
            if (recyclerView != null) {
                i = R.id.tv_title;
                final MaterialTextView materialTextView = (MaterialTextView) b4.a_2.z(R.id.tv_title, inflate);
                if (materialTextView != null) {
                    this.binding = new NotificationItemBinding((LinearLayoutCompat) inflate, materialButton, recyclerView, materialTextView, 2);
                    // Passing this as the listener routes the adapter's select and delete actions
                    // to onSelect and onDelete.
                    this.adapter = new AccountsAdapter((AccountsAdapter.AccountListener) this);
                    final NotificationItemBinding binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    final RecyclerView recycler = (RecyclerView) binding.recycler;
                    final AccountsAdapter accountsAdapter = this.adapter;
                    if (accountsAdapter != null) {
                        recycler.setAdapter(accountsAdapter);
                        ((LoginViewModel) this.viewModel.getValue()).getUsers().observe(this.getViewLifecycleOwner(), new ScreenObserver(this, 24));
                        final NotificationItemBinding binding2 = this.binding;
                        Intrinsics.checkNotNull(binding2);
                        ((MaterialButton) binding2.button).setOnClickListener(new ViewClickListener(this, 29));
                        return super.onCreateView(inflater, container, savedInstanceState);
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the view whose ID is in i
        // goes into the exception message.
        final String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed views; the next onCreateView builds a fresh binding and adapter.
        this.binding = null;
    }

    @Override
    public void onDelete(final User it) {
        LoginViewModel viewModel = (LoginViewModel) this.viewModel.getValue();
        // Unlike onSelect, the sheet stays open after a deletion is launched.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteUserContinuationKt.deleteUserContinuation(viewModel, it, continuation));
    }

    @Override
    public AppViewModel getController() {
        // Returns the same lazily created instance, creating it on first access.
        return (LoginViewModel) this.viewModel.getValue();
    }
}
