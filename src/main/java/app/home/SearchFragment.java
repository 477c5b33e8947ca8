/*
 * Search screen that inflates fragment_search, binds its four required child views into a
 * ContentSwitchBinding, and then wires view model LiveData to the screen. The StoreViewModel is
 * created lazily by a factory that reads the activity's Application, and it is kept in this
 * fragment's own ViewModelStore. Observers for app settings, items, cart count and address errors
 * are registered against the view lifecycle. binding exists only between onCreateView and
 * onDestroyView.
 */
package app.home;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ScreenObserver;
import app.base.ObserverDispatcher;
import app.binding.ContentSwitchBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.braronia.app.core.models.Item;
import com.braronia.elpaisa.R;
import app.event.EventObserver;
import app.format.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import logging.Logger;
import app.model.ItemDetail;
import status.ResourceStatus;
import app.network.response.Resource2;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import slider.pager.ViewFinder;

public final class SearchFragment extends BaseFragment implements ItemListAdapter.ItemClickListener {

    public final ViewModelLazy viewModelLazy;

    public SearchFragment() {
        // The factory calls requireActivity(), so it has to run while the fragment is attached. It
        // runs when viewModelLazy is first read, not in this constructor.
        Function0<Object> factoryProducer = () -> {
            Application application = requireActivity().getApplication();
            return new StoreViewModel.StoreViewModelFactory(application);
        };
        // The fragment itself is the store owner, so the StoreViewModel is scoped to this fragment
        // and not to its activity.
        Function0<Fragment> ownerProducer = () -> this;
        viewModelLazy = (ViewModelLazy) androidx.fragment.app.p0.l(this, Reflection.getOrCreateKotlinClass(StoreViewModel.class), () -> {
            ViewModelStore viewModelStore = ownerProducer.invoke().getViewModelStore();
            return viewModelStore;
        }, factoryProducer);
    }

    public ItemListAdapter router;
    public ContentSwitchBinding binding;

    @Override
    public final View getContentView() {
        // binding is null after onDestroyView, so calling this then throws NullPointerException.
        return binding.getRootLinearLayout();
    }

    @Override
    public final void onItemClick(Item item) {
        // setValue publishes synchronously and must be called on the main thread.
        getViewModel8().cartItems.setValue(item.toFullItem());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // id is updated before each lookup, so when a lookup returns null the error below names
        // the view that was missing.
        int id = R.id.layout_no_items;
        LinearLayout layoutNoItems = (LinearLayout) ViewFinder.findChildViewById(id, view);
        if (layoutNoItems != null) {
            id = R.id.loading_view;
            LottieAnimationView loadingView = (LottieAnimationView) ViewFinder.findChildViewById(id, view);
            if (loadingView != null) {
                id = R.id.recyclerItems;
                RecyclerView recyclerItems = (RecyclerView) ViewFinder.findChildViewById(id, view);
                if (recyclerItems != null) {
                    id = R.id.tv_no_item;
                    TextView tvNoItem = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvNoItem != null) {
                        // The inflated root is cast to LinearLayout, so the layout's root element
                        // must be one.
                        binding = new ContentSwitchBinding((LinearLayout) view, layoutNoItems,
                                loadingView, recyclerItems, tvNoItem);
                        // Each observer is bound to getViewLifecycleOwner(). It is removed when
                        // the view is destroyed, so a new onCreateView does not stack duplicate
                        // observers.
                        getViewModel8().appSettingsLive.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 15));
                        LiveData liveItems = getViewModel8().liveItems;
                        liveItems.observe(getViewLifecycleOwner(), new ScreenObserver(this, 14));
                        getViewModel8().cartCount.observe(getViewLifecycleOwner(), new EventObserver<Resource2>(it -> {
                            // 0: data ready, 1: failed with a message, 2: still loading
                            switch (ResourceStatus.ordinal(it.status)) {
                                case 0:
                                    Object data = it.data;
                                    // A ready status with null data counts as an error. Progress
                                    // is hidden, the generic unknown_error text is shown, and the
                                    // handler returns early.
                                    if (data == null) {
                                        hideProgress();
                                        showDialogWithActions(this, null, getString(R.string.unknown_error), null, null, null, null, null, null, 253);
                                        return Unit.INSTANCE;
                                    }
                                    // Only non-null data reaches this line, and it must be an
                                    // ItemDetail or the cast fails.
                                    getViewModel().setItem((ItemDetail) data);
                                    break;
                                case 1:
                                    String str;
                                    hideProgress();
                                    BaseFragment baseFragment = this;
                                    // The status message is used when present. Only a null message
                                    // falls back to unknown_error, so an empty string is shown as
                                    // it is.
                                    str = it.message;
                                    if (str == null) {
                                        str = getString(R.string.unknown_error);
                                    }
                                    showDialogWithActions(baseFragment, null, str, null, null, null, null, null, null, 253);
                                    break;
                                // Loading logs and shows progress. Any ordinal other than 0, 1 or
                                // 2 falls through and does nothing.
                                case 2:
                                    Logger.log("Loading from fullItem");
                                    showProgress();
                            }
                            return Unit.INSTANCE;
                        }));
                        getViewModel().getAddressError().observe(getViewLifecycleOwner(), new EventObserver<String>(it -> {
                            // When StringUtils.hasText accepts the value, it is stored in
                            // searchQuery and a StoreFilterCoroutine runs in viewModelScope. That
                            // scope cancels the work when the view model is cleared.
                            if (StringUtils.hasText(it)) {
                                StoreViewModel viewModel = getViewModel8();
                                viewModel.searchQuery.setValue(it);
                                // The coroutine uses the empty context and default start, so it
                                // inherits the scope's dispatcher and is scheduled at once.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StoreFilterCoroutine(viewModel, it).invoke(continuation));
                            } else {
                                // A value with no text hides the content and list areas and starts
                                // no search.
                                binding.contentLayout.setVisibility(View.GONE);
                                binding.listView.setVisibility(View.GONE);
                            }
                            return Unit.INSTANCE;
                        }));
                        return binding.getRootLinearLayout();
                    }
                }
            }
        }
        // This is reached only when one of the four lookups fails. For example, if recyclerItems
        // is absent, id still holds R.id.recyclerItems and the exception names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no references to destroyed views. Code that uses binding
        // must not run after this point.
        binding = null;
    }

    @Override
    public final AppViewModel getPresenter() {
        // The presenter is the same lazily created StoreViewModel that getViewModel8 returns.
        return getViewModel8();
    }

    @Override
    public final void onContentReady() {

    }

    public final StoreViewModel getViewModel8() {
        // The first read creates the view model through the factory, and later reads return the
        // instance held in the ViewModelStore.
        return (StoreViewModel) viewModelLazy.getValue();
    }
}
