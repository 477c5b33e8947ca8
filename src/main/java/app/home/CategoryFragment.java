/*
 * Shows one category's header, its name and an optional description, above its items, driven by a
 * CategorySearchViewModel created lazily on first use. On each resume, and on each RefreshEvent
 * while resumed, updateCategoryHeader copies the category from getViewModel() into that view
 * model, signals whether it changed, starts a selection coroutine and redraws the header.
 * onCreateView builds the binding and subscribes to live data for the view's lifetime. Item taps
 * push full details into cartItems, and cartCount results drive the progress state, error dialogs
 * and setItem. The binding is non-null only from onCreateView until onDestroyView.
 */
package app.home;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.BaseFragmentWithoutHeader;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.binding.ConfirmPhoneBinding;
import app.bridge.CallbackDispatcher2;
import app.coroutines.CoroutineLauncher;
import app.event.EventObserver;
import app.format.StringUtils;
import logging.Logger;
import app.model.ItemDetail;
import app.network.response.Resource2;
import status.ResourceStatus;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.braronia.app.core.eventbus.RefreshEvent;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.Item;
import com.braronia.elpaisa.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slider.pager.ViewFinder;

public final class CategoryFragment extends BaseFragmentWithoutHeader implements ItemListAdapter.ItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the views of
     * a destroyed view hierarchy.
     */
    public ConfirmPhoneBinding binding;
    public ItemListAdapter itemListener;
    /**
     * Creates the CategorySearchViewModel on the first getValue and returns that same instance
     * afterwards.
     */
    public final ViewModelLazy viewModelLazy;
    public static final int DEFAULT_COUNT = 0;

    public CategoryFragment() {
        // Supplies the view model factory built from the activity's application
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                // Runs only when the view model is first requested, so by then the fragment must
                // be attached to an activity; requireActivity throws otherwise.
                Application application = CategoryFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new CategorySearchViewModel.ViewModelFactory(application);
            }
        }
        // FragmentProvider returns this fragment, and it is passed to ViewModelStoreProducer to
        // supply the store the view model lives in.
        Function0 ownerProducer = new FragmentProvider(this);
        this.viewModelLazy = (ViewModelLazy) androidx.fragment.app.p0.l(this, Reflection.getOrCreateKotlinClass(CategorySearchViewModel.class), new ViewModelStoreProducer((FragmentProvider) ownerProducer), new FactoryProducer());
    }

    @Override
    public final View getContentView() {
        ConfirmPhoneBinding confirmPhoneBinding = this.binding;
        Intrinsics.checkNotNull(confirmPhoneBinding);
        // Valid only while the view exists; before onCreateView or after onDestroyView the null
        // check throws.
        return (RelativeLayout) confirmPhoneBinding.root;
    }

    public final CategorySearchViewModel getViewModel7() {
        return (CategorySearchViewModel) this.viewModelLazy.getValue();
    }

    public final void updateCategoryHeader() {
        // The category comes from the view model returned by getViewModel(), not from viewModel7.
        // When it is null, viewModel7 is left untouched, the name is set from null and the
        // description is hidden.
        Category category = getViewModel().category;
        CategorySearchViewModel viewModel7 = getViewModel7();
        if (category != null) {
            Category previous = viewModel7.category;
            // True when the uuid differs from the one stored before. Example: a previous uuid
            // equal to the new one gives false, and no previous category gives true unless the new
            // uuid is also null.
            boolean isParentChanged = !Intrinsics.areEqual(previous != null ? previous.getUuid() : null, category.getUuid());
            viewModel7.category = category;
            // postValue hands the flag to observers later on the main thread, not during this
            // call.
            viewModel7.refreshTrigger.postValue(Boolean.valueOf(isParentChanged));
            // Launches CategorySelection for the same view model and category that were just
            // stored.
            j5.b_2.t(androidx.fragment.app.p0.u(viewModel7), null, 0, (scope, continuation) -> new CategorySelection(viewModel7, category, null).invoke((kotlin.coroutines.Continuation) continuation), 3);
        }
        if (StringUtils.isNotEmpty(category != null ? category.getDescription() : null)) {
            ConfirmPhoneBinding confirmPhoneBinding = this.binding;
            Intrinsics.checkNotNull(confirmPhoneBinding);
            confirmPhoneBinding.tvDescription.setText(category != null ? category.getDescription() : null);
            ConfirmPhoneBinding confirmPhoneBinding2 = this.binding;
            Intrinsics.checkNotNull(confirmPhoneBinding2);
            // 0 is View.VISIBLE, and the 8 below is View.GONE.
            confirmPhoneBinding2.tvDescription.setVisibility(0);
        } else {
            ConfirmPhoneBinding confirmPhoneBinding3 = this.binding;
            Intrinsics.checkNotNull(confirmPhoneBinding3);
            confirmPhoneBinding3.tvDescription.setVisibility(8);
        }
        ConfirmPhoneBinding confirmPhoneBinding4 = this.binding;
        Intrinsics.checkNotNull(confirmPhoneBinding4);
        confirmPhoneBinding4.tvName.setText(category != null ? category.getName() : null);
        // updateHeaderScroll runs 30 ms later on the handler, after the name text set above is in
        // place, and it reads the binding again at that time.
        Runnable delayedTask = this::updateHeaderScroll;
        handler.postDelayed(delayedTask, 30L);
    }

    public final void updateHeaderScroll() {
        ConfirmPhoneBinding confirmPhoneBinding = this.binding;
        Intrinsics.checkNotNull(confirmPhoneBinding);
        String obj = confirmPhoneBinding.tvName.getText().toString();
        ConfirmPhoneBinding confirmPhoneBinding2 = this.binding;
        Intrinsics.checkNotNull(confirmPhoneBinding2);
        TextView tvName = confirmPhoneBinding2.tvName;
        ConfirmPhoneBinding confirmPhoneBinding3 = this.binding;
        Intrinsics.checkNotNull(confirmPhoneBinding3);
        NestedScrollView nestedScrollView = (NestedScrollView) confirmPhoneBinding3.layoutScroll;
        // The text is read back from tvName rather than from the category, so it reflects whatever
        // the header last received; a null name gives an empty string, since TextView stores null
        // text as empty.
        updateLabelVisibility(tvName, nestedScrollView, obj);
    }

    @Override // app.home.ItemListAdapter.ItemClickListener
    public final void onItemClick(Item item) {
        ItemDetail item2 = item.toFullItem();
        CategorySearchViewModel viewModel7 = getViewModel7();
        Intrinsics.checkNotNullParameter(item2, "item");
        // setValue must run on the main thread, which holds for a click callback; the new detail
        // replaces any earlier value in cartItems.
        viewModel7.cartItems.setValue(item2);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_category, container, false);
        // i always holds the id being looked up, so the final exception names the first missing
        // view. Example: a missing layout_no_items leaves i at R.id.layout_no_items.
        int i = R.id.items_shimmer_container;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findChildView(R.id.items_shimmer_container, inflate);
        if (shimmerFrameLayout != null) {
            i = R.id.layout_content;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(R.id.layout_content, inflate);
            if (relativeLayout != null) {
                i = R.id.layout_items_shimmer;
                ViewStub viewStub = (ViewStub) ViewFinder.findChildView(R.id.layout_items_shimmer, inflate);
                if (viewStub != null) {
                    i = R.id.layout_no_items;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_no_items, inflate);
                    if (linearLayout != null) {
                        i = R.id.layout_scroll;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildView(R.id.layout_scroll, inflate);
                        if (nestedScrollView != null) {
                            i = R.id.recyclerItems;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.recyclerItems, inflate);
                            if (recyclerView != null) {
                                i = R.id.tv_description;
                                TextView textView = (TextView) ViewFinder.findChildView(R.id.tv_description, inflate);
                                if (textView != null) {
                                    i = R.id.tv_name;
                                    TextView textView2 = (TextView) ViewFinder.findChildView(R.id.tv_name, inflate);
                                    if (textView2 != null) {
                                        i = R.id.tv_no_item;
                                        TextView textView3 = (TextView) ViewFinder.findChildView(R.id.tv_no_item, inflate);
                                        if (textView3 != null) {
                                            this.binding = new ConfirmPhoneBinding((RelativeLayout) inflate, shimmerFrameLayout, relativeLayout, viewStub, linearLayout, nestedScrollView, recyclerView, textView, textView2, textView3);
                                            // Observers use the view lifecycle owner, so they are
                                            // removed when the view is destroyed and added again
                                            // with each new view.
                                            getViewModel7().appSettingsLive.observe(getViewLifecycleOwner(), new ScreenObserver(this, 11));
                                            LiveData liveCategoryItems = getViewModel7().liveCategoryItems;
                                            // liveCategoryItems must be initialised before the
                                            // view is created; otherwise this throws
                                            // UninitializedPropertyAccessException.
                                            if (liveCategoryItems == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("liveCategoryItems");
                                                throw null;
                                            }
                                            liveCategoryItems.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 13));
                                            // Handles the result of loading a single item: success, error or loading
                                            final class ItemResultHandler extends Lambda implements Function1 {
                                                ItemResultHandler() {
                                                    super(1);
                                                }

                                                @Override // kotlin.jvm.functions.Function1
                                                public final Object invoke(Object obj) {
                                                    Resource2 resource2 = (Resource2) obj;
                                                    Intrinsics.checkNotNullParameter(resource2, "it");
                                                    // Ordinal 0 carries data, 1 is an error with an
                                                    // optional message, and 2 shows progress; any other
                                                    // ordinal does nothing.
                                                    int statusIndex = ResourceStatus.ordinal(resource2.status);
                                                    CategoryFragment categoryFragment = CategoryFragment.this;
                                                    if (statusIndex != 0) {
                                                        if (statusIndex == 1) {
                                                            categoryFragment.hideProgress();
                                                            CategoryFragment categoryFragment2 = CategoryFragment.this;
                                                            String string = resource2.message;
                                                            // A missing message falls back to the unknown_error
                                                            // string.
                                                            if (string == null) {
                                                                string = categoryFragment2.getString(R.string.unknown_error);
                                                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unknown_error)");
                                                            }
                                                            BaseFragment.showDialogWithActions(categoryFragment2, null, string, null, null, null, null, null, null, 253);
                                                        } else if (statusIndex == 2) {
                                                            categoryFragment.showProgress();
                                                        }
                                                    } else {
                                                        Object obj2 = resource2.data;
                                                        // Success with null data is treated as an error:
                                                        // progress is hidden and the generic error dialog is
                                                        // shown.
                                                        if (obj2 != null) {
                                                            ItemDetail item = (ItemDetail) obj2;
                                                            int i2 = CategoryFragment.DEFAULT_COUNT;
                                                            // The loaded detail goes to the view model from
                                                            // getViewModel(), not to viewModel7.
                                                            categoryFragment.getViewModel().setItem(item);
                                                        } else {
                                                            categoryFragment.hideProgress();
                                                            BaseFragment.showDialogWithActions(categoryFragment, null, categoryFragment.getString(R.string.unknown_error), null, null, null, null, null, null, 253);
                                                        }
                                                    }
                                                    return Unit.INSTANCE;
                                                }
                                            }
                                            // ItemResultHandler is wrapped in EventObserver and
                                            // handles the values delivered on cartCount.
                                            getViewModel7().cartCount.observe(getViewLifecycleOwner(), new EventObserver(new ItemResultHandler()));
                                            ConfirmPhoneBinding confirmPhoneBinding = this.binding;
                                            Intrinsics.checkNotNull(confirmPhoneBinding);
                                            ((NestedScrollView) confirmPhoneBinding.layoutScroll).setOnScrollChangeListener(new CallbackDispatcher2(this, 15));
                                            ConfirmPhoneBinding confirmPhoneBinding2 = this.binding;
                                            Intrinsics.checkNotNull(confirmPhoneBinding2);
                                            return (RelativeLayout) confirmPhoneBinding2.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // From here on, every method that reads the binding throws at its null check.
        this.binding = null;
    }

    /**
     * Delivered on the main thread, and only while this fragment is registered, that is between
     * onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Logger.debug("onRefreshEvent");
        updateCategoryHeader();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        // Pairs with the register call in onResume; EventBus rejects registering the same
        // subscriber twice, so the two calls must stay balanced.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        ConfirmPhoneBinding confirmPhoneBinding = this.binding;
        Intrinsics.checkNotNull(confirmPhoneBinding);
        ((RecyclerView) confirmPhoneBinding.recyclerItems).setVisibility(8);
        ConfirmPhoneBinding confirmPhoneBinding2 = this.binding;
        Intrinsics.checkNotNull(confirmPhoneBinding2);
        confirmPhoneBinding2.itemsShimmerContainer.setVisibility(8);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // The header is recomputed on every resume; while the fragment stays resumed, each
        // RefreshEvent repeats the update.
        updateCategoryHeader();
    }

    @Override
    public final AppViewModel getPresenter() {
        // Exposes the lazily created view model as the presenter; the first call creates it.
        return getViewModel7();
    }
}
