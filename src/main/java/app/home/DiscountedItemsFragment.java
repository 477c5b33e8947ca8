/*
 * Bottom sheet that lists discounted reward items and implements the adapter's action callbacks,
 * so adding, removing and cart checks all go to the CartViewModel. The constructor sets up lazily
 * resolved view models, each paired with an owner supplier and a store supplier that yield this
 * fragment's own ViewModelStore. onCreateView builds the binding by hand, onViewCreated wires the
 * observers and the action button, and onDestroyView drops the binding, so binding is only valid
 * between those calls. isCheckout has to be set before the view is created, because onViewCreated
 * reads it once for the button text.
 */
package app.home;

import androidx.appcompat.content.res.AppCompatResources;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.binding.ToolbarLayoutBinding;
import app.cart.AddToCartCoroutine;
import app.cart.CartViewModel;
import app.cart.RemoveRewardItemCoroutine;
import app.checkout.LifecycleLogObserver;
import app.coroutines.CoroutineLauncher;
import app.listeners.ViewClickListener;
import app.model.Voucher;
import app.orders.OrderDetailViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import slider.pager.ViewFinder;

public final class DiscountedItemsFragment extends BaseBottomSheetFragment implements DiscountedItemAdapter.DiscountedItemActions {

    public static final int DEFAULT_INDEX = 0;
    /**
     * ArticlesViewModel built by ArticlesFactory; it also serves as this sheet's controller
     * through getController.
     */
    public final ViewModelLazy ordersViewModel;
    /**
     * Resolves to a StoreViewModel whatever the field name says; only its locationStore is
     * observed here.
     */
    public final ViewModelLazy rewardsViewModel;
    /**
     * CartViewModel behind every cart action and behind the cart and event observers.
     */
    public final ViewModelLazy itemsViewModel;
    /**
     * Created with this fragment as its action handler during construction, so it exists before
     * any view does.
     */
    public final DiscountedItemAdapter adapter = new DiscountedItemAdapter(this);
    /**
     * Read once in onViewCreated to choose checkout or dismiss text; a later change does not
     * relabel the button.
     */
    public boolean isCheckout;
    public DismissListener listener;
    /**
     * Non-null only between onCreateView and onDestroyView; every access goes through
     * checkNotNull.
     */
    public ToolbarLayoutBinding binding;

    public DiscountedItemsFragment() {
        final class ArticlesFactory extends Lambda implements Function0 {
            public ArticlesFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // This factory receives both this fragment and the application, whereas the other
                // factories receive only the application.
                Fragment fragment = DiscountedItemsFragment.this;
                Application application = fragment.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new ArticlesViewModel.Factory(fragment, application);
            }
        }
        Function0 ordersFactory = new ArticlesFactory();
        SecondOwnerSupplier secondOwner = new SecondOwnerSupplier(this);
        // The store supplier passed here yields this fragment's own ViewModelStore, through
        // SecondOwnerSupplier.
        ordersViewModel = (ViewModelLazy) p0.l(this, Reflection.getOrCreateKotlinClass(ArticlesViewModel.class), new SecondStoreSupplier(secondOwner), ordersFactory);

        final class StoreFactory extends Lambda implements Function0 {
            public StoreFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = DiscountedItemsFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new StoreViewModel.StoreViewModelFactory(application);
            }
        }
        Function0 storeFactory = new StoreFactory();
        ThirdOwnerSupplier thirdOwner = new ThirdOwnerSupplier(this);
        // Same pattern for StoreViewModel, with the store coming from ThirdOwnerSupplier.
        rewardsViewModel = (ViewModelLazy) p0.l(this, Reflection.getOrCreateKotlinClass(StoreViewModel.class), new ThirdStoreSupplier(thirdOwner), storeFactory);

        final class CartFactory extends Lambda implements Function0 {
            public CartFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = DiscountedItemsFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new CartViewModel.Factory(application);
            }
        }
        Function0 cartFactory = new CartFactory();
        FourthOwnerSupplier fourthOwner = new FourthOwnerSupplier(this);
        // Same pattern for CartViewModel, with the store coming from FourthOwnerSupplier.
        itemsViewModel = (ViewModelLazy) p0.l(this, Reflection.getOrCreateKotlinClass(CartViewModel.class), new FourthStoreSupplier(fourthOwner), cartFactory);

        final class OrderDetailFactory extends Lambda implements Function0 {
            public OrderDetailFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = DiscountedItemsFragment.this.requireActivity().getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                return new OrderDetailViewModel.Factory(application);
            }
        }
        Function0 orderDetailFactory = new OrderDetailFactory();
        FirstOwnerSupplier firstOwner = new FirstOwnerSupplier(this);
        p0.l(this, Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class), new FirstStoreSupplier(firstOwner), orderDetailFactory);
    }

    @Override
    public final void addToCart(Voucher w) {
        CartViewModel viewModel = this.getItemsViewModel();
        // Hands j5.b_2.t a lambda that runs AddToCartCoroutine with the cart view model and the
        // given voucher.
        j5.b_2.t(p0.u(viewModel), null, 0, (scope, continuation) -> new AddToCartCoroutine(viewModel, w).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    @Override
    public final boolean isInCart(String rewardUuid) {
        Intrinsics.checkNotNullParameter(rewardUuid, "rewardUuid");
        // Answers from CartViewModel on each call, and nothing is cached in this fragment.
        return this.getItemsViewModel().containsReward(rewardUuid);
    }

    @Override
    public final View getContentView() {
        ToolbarLayoutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding.getContent();
    }

    @Override
    public final void onRetry() {
    }

    @Override
    public final void removeFromCart(String rewardUuid) {
        Intrinsics.checkNotNullParameter(rewardUuid, "rewardUuid");
        CartViewModel viewModel = this.getItemsViewModel();
        // Mirrors addToCart with RemoveRewardItemCoroutine, keyed by the reward uuid.
        j5.b_2.t(p0.u(viewModel), null, 0, (scope, continuation) -> new RemoveRewardItemCoroutine(viewModel, rewardUuid).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_discounted_items, container, false);
        // missingId always holds the id looked up most recently, so the exception below names the
        // first view not found; for example, a missing recycler gives the recyclerDscItems
        // resource name.
        int missingId = R.id.btnMove;
        Button button = (Button) ViewFinder.findChildViewById(R.id.btnMove, view);
        if (button != null) {
            // The root is cast to LinearLayoutCompat and passed to the binding twice.
            LinearLayoutCompat root = (LinearLayoutCompat) view;
            missingId = R.id.recyclerDscItems;
            RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerDscItems, view);
            if (recycler != null) {
                missingId = R.id.scroll_view_items;
                NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(R.id.scroll_view_items, view);
                if (scrollView != null) {
                    this.binding = new ToolbarLayoutBinding(root, button, root, recycler, scrollView, 1);
                    recycler.setAdapter(this.adapter);
                    // Orientation 1 is DividerItemDecoration.VERTICAL, so the divider goes between
                    // rows.
                    DividerItemDecoration divider = new DividerItemDecoration(this.requireContext(), 1);
                    Drawable drawable = AppCompatResources.getDrawable(this.requireContext(), R.drawable.divider_transparent_5dp);
                    // If the drawable cannot be loaded, no decoration is added at all, not even a
                    // default divider.
                    if (drawable != null) {
                        divider.setDrawable(drawable);
                        ToolbarLayoutBinding binding = this.binding;
                        Intrinsics.checkNotNull(binding);
                        ((RecyclerView) binding.titleView).addItemDecoration(divider);
                    }

                    // Returns the base class's view rather than the inflated one; binding is
                    // already set, so getContentView works from this point on.
                    return super.onCreateView(inflater, container, savedInstanceState);
                }
            }
        }

        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super runs; getContentView throws from here until the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The button label is fixed from isCheckout at this moment.
        ToolbarLayoutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((Button) binding.container).setText(this.getString(this.isCheckout ? R.string.checkout : R.string.dismiss));

        // Every observer below is registered with the view lifecycle owner, so the observers end
        // with the view and are added again each time it is recreated.
        StoreViewModel storeViewModel = (StoreViewModel) this.rewardsViewModel.getValue();
        {
            LifecycleLogObserver locationObserver = new LifecycleLogObserver(3);
            storeViewModel.locationStore.observe(this.getViewLifecycleOwner(), locationObserver);
        }

        ArticlesViewModel articlesViewModel = (ArticlesViewModel) this.ordersViewModel.getValue();
        {
            SelectorObserver userObserver = new SelectorObserver(1);
            articlesViewModel.getUserSection().observe(this.getViewLifecycleOwner(), userObserver);
        }

        articlesViewModel = (ArticlesViewModel) this.ordersViewModel.getValue();
        {
            LifecycleLogObserver greetingObserver = new LifecycleLogObserver(4);
            articlesViewModel.getGreeting().observe(this.getViewLifecycleOwner(), greetingObserver);
        }

        CartViewModel cartViewModel = this.getItemsViewModel();
        {
            // ScreenObserver and ObserverDispatcher receive this fragment along with their kind,
            // while the other observers receive only a kind.
            ScreenObserver cartObserver = new ScreenObserver(this, 12);
            cartViewModel.cartState.observe(this.getViewLifecycleOwner(), cartObserver);
        }

        articlesViewModel = (ArticlesViewModel) this.ordersViewModel.getValue();
        {
            ObserverDispatcher sectionObserver = new ObserverDispatcher(this, 14);
            articlesViewModel.getDiscountedItems().observe(this.getViewLifecycleOwner(), sectionObserver);
        }

        cartViewModel = this.getItemsViewModel();
        {
            SelectorObserver eventObserver = new SelectorObserver(2);
            cartViewModel.event.observe(this.getViewLifecycleOwner(), eventObserver);
        }

        // The button's clicks go to ViewClickListener with this fragment and kind 16.
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((Button) binding.container).setOnClickListener(new ViewClickListener(this, 16));
        // Sets an empty title through the base class's view model.
        this.getViewModel().setTitle("");
    }

    @Override
    public final AppViewModel getController() {
        // The ArticlesViewModel doubles as the base class's AppViewModel.
        return (AppViewModel) this.ordersViewModel.getValue();
    }

    public final CartViewModel getItemsViewModel() {
        // Resolves the lazy on each call; the first call builds CartViewModel through CartFactory.
        return (CartViewModel) this.itemsViewModel.getValue();
    }

    /**
     * Single-method callback type held in the listener field.
     */
    public interface DismissListener {
        void dismiss();
    }
}
