/*
 * Runs the cart screen: it builds its view from fragment_cart, fills a RecyclerView with a
 * CartAdapter of editable rows and serves as that adapter's CartActions. Quantity changes and
 * deletions go to a lazily created CartViewModel as blocks that run IncreaseQtyCoroutine,
 * DecreaseQtyCoroutine or DeleteItemCoroutine with the row position. A deletion first shows a
 * dialog. The view binding exists only between onCreateView and onDestroyView, so code that reads
 * it must run while a view is present.
 */
package app.cart;

import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Lambda;


import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.BaseFragmentWithoutHeader;
import app.base.ObserverDispatcher;
import app.base.ScreenObserver;
import app.binding.FormScreenBinding;
import app.clicks.ClickHandler;
import app.listeners.ViewClickListener;
import app.model.ItemDetail;

import com.braronia.elpaisa.R;

import unnamed.ComponentHelper;
import androidx.fragment.app.FragmentViewModelLazyKt;

public final class CartFragment extends BaseFragmentWithoutHeader implements CartAdapter.CartActions {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView; null at any other time.
     */
    public FormScreenBinding binding;
    /**
     * Created in onCreateView with viewType 0, so every row is a CartItemViewHolder.
     */
    public CartAdapter itemAdapter;
    /**
     * Resolved on the first getCartViewModel call, not at construction.
     */
    public final Lazy viewModel4;

    /**
     * The factory reads requireActivity().getApplication(), so the lazy must not be resolved
     * before the fragment is attached. The store comes from the fragment itself through
     * OwnerProducer and StoreProducer, so the view model is scoped to this fragment.
     */
    public CartFragment() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = CartFragment.this.requireActivity().getApplication();
                z8.j_2.e(application, "requireActivity().application");
                return new CartViewModel.Factory(application);
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        OwnerProducer ownerProducer = new OwnerProducer(this);
        // Creation extras come from the fragment's default extras.
        this.viewModel4 = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CartViewModel.class), new StoreProducer(ownerProducer), this::getDefaultViewModelCreationExtras, factoryProducer);
    }

    /**
     * Valid only while the view exists, because binding is null before onCreateView and after
     * onDestroyView.
     */
    @Override
    public final View getContentView() {
        FormScreenBinding binding = this.binding;
        z8.j_2.c(binding);
        LinearLayout root = binding.getRoot();
        z8.j_2.e(root, "binding.root");
        return root;
    }

    public final CartViewModel getCartViewModel() {
        return (CartViewModel) this.viewModel4.getValue();
    }

    /**
     * DeleteAction captures only the position i, not itemDetail; the item's name is used only to
     * fill the dialog message.
     */
    @Override // app.cart.CartAdapter.CartActions
    public final void confirmDelete(ItemDetail itemDetail, final int i) {
        final class DeleteAction extends Lambda implements Function0 {
            public DeleteAction() {
                super(0);
            }

            @Override
            public final Object invoke() {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                final CartViewModel cartViewModel = getCartViewModel();
                j5.b_2.t(p0.u(cartViewModel), null, 0, (scope, continuation) -> new DeleteItemCoroutine(cartViewModel, i).run((kotlin.coroutines.Continuation) continuation), 3);
                return Unit.INSTANCE;
            }
        }
        String string = getString(R.string.content_delete_item);
        z8.j_2.e(string, "getString(R.string.content_delete_item)");
        String string2 = getString(R.string.title_delete_item);
        String string3 = getString(R.string.txt_btn_delete);
        String string4 = getString(android.R.string.cancel);
        // The message is content_delete_item formatted with the item name as its single argument.
        // DeleteAction is the callback passed to the dialog along with the delete and cancel
        // labels.
        BaseFragment.showDialogWithActions(this, string2, ComponentHelper.formatMessage(new Object[]{itemDetail.getName()}, 1, string, "format(format, *args)"), string3, null, string4, new DeleteAction(), null, null, 128);
    }

    /**
     * Passes j5.b_2.t a block that runs IncreaseQtyCoroutine with the view model, item and
     * position; unlike deletion, no confirmation is asked.
     */
    @Override // app.cart.CartAdapter.CartActions
    public final void increaseQuantity(ItemDetail itemDetail, final int i) {
        CartViewModel cartViewModel = getCartViewModel();
        j5.b_2.t(p0.u(cartViewModel), null, 0, (scope, continuation) -> new IncreaseQtyCoroutine(cartViewModel, itemDetail, i).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * setHasOptionsMenu(true) makes the fragment receive options-menu callbacks.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Checks each required view in order and throws naming the first missing one, so the adapter,
     * observers and click handlers are set up only once every view is present.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        z8.j_2.f(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_cart, viewGroup, false);
        int missingId = R.id.btnCheckout;
        Button button = (Button) b4.a_2.z(missingId, inflate);
        if (button != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            missingId = R.id.header;
            FrameLayout frameLayout = (FrameLayout) b4.a_2.z(missingId, inflate);
            if (frameLayout != null) {
                missingId = R.id.layout_error;
                LinearLayout linearLayout2 = (LinearLayout) b4.a_2.z(missingId, inflate);
                if (linearLayout2 != null) {
                    missingId = R.id.recycler_cart_item;
                    RecyclerView recyclerView = (RecyclerView) b4.a_2.z(missingId, inflate);
                    if (recyclerView != null) {
                        missingId = R.id.tv_error;
                        TextView textView = (TextView) b4.a_2.z(missingId, inflate);
                        if (textView != null) {
                            missingId = R.id.tv_error_title;
                            TextView textView2 = (TextView) b4.a_2.z(missingId, inflate);
                            if (textView2 != null) {
                                missingId = R.id.tvTotal;
                                TextView textView3 = (TextView) b4.a_2.z(missingId, inflate);
                                if (textView3 != null) {
                                    this.binding = new FormScreenBinding(linearLayout, button, linearLayout, frameLayout, linearLayout2, recyclerView, textView, textView2, textView3);
                                    frameLayout.setBackground(AppCompatResources.getDrawable(requireContext(), R.drawable.header_cart));
                                    this.itemAdapter = new CartAdapter(0, this);
                                    FormScreenBinding binding = this.binding;
                                    z8.j_2.c(binding);
                                    RecyclerView recyclerView2 = (RecyclerView) binding.itemList;
                                    CartAdapter cartAdapter = this.itemAdapter;
                                    if (cartAdapter == null) {
                                        z8.j_2.m("itemAdapter");
                                        throw null;
                                    }
                                    recyclerView2.setAdapter(cartAdapter);
                                    // Both observers are tied to getViewLifecycleOwner, so they
                                    // follow the view's lifetime rather than the fragment's,
                                    // matching the binding being cleared in onDestroyView.
                                    getCartViewModel().cartState.observe(getViewLifecycleOwner(), new ScreenObserver(this, 2));
                                    getCartViewModel().maxReached.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 1));
                                    FormScreenBinding binding2 = this.binding;
                                    z8.j_2.c(binding2);
                                    binding2.submitButton.setOnClickListener(new ClickHandler(this, 1));
                                    FormScreenBinding binding3 = this.binding;
                                    z8.j_2.c(binding3);
                                    ((TextView) binding3.toolbarLayout).setOnClickListener(new ViewClickListener(this, 2));
                                    FormScreenBinding binding4 = this.binding;
                                    z8.j_2.c(binding4);
                                    LinearLayout linearLayout3 = binding4.root;
                                    z8.j_2.e(linearLayout3, "binding.root");
                                    return linearLayout3;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Dropping the binding releases the destroyed view hierarchy; the adapter field stays until
     * the next onCreateView replaces it.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Goes to the base fragment's getViewModel, not to the CartViewModel.
     */
    @Override // app.cart.CartAdapter.CartActions
    public final void openItem(ItemDetail itemDetail) {
        getViewModel().setItem(itemDetail);
    }

    /**
     * Same pattern as increaseQuantity with DecreaseQtyCoroutine; the item, view model and
     * position are all passed along.
     */
    @Override // app.cart.CartAdapter.CartActions
    public final void decreaseQuantity(ItemDetail itemDetail, int i) {
        CartViewModel cartViewModel = getCartViewModel();
        j5.b_2.t(p0.u(cartViewModel), null, 0, (scope, continuation) -> new DecreaseQtyCoroutine(itemDetail, cartViewModel, i).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Returns isMaxReached for the item's UUID and noted flag; a true result disables that row's
     * plus button in CartAdapter.
     */
    @Override // app.cart.CartAdapter.CartActions
    public final boolean checkItemEnabled(String str, boolean z) {
        return getCartViewModel().isMaxReached(str, z);
    }

    /**
     * Returns the same lazily created CartViewModel used for all cart actions.
     */
    @Override
    public final AppViewModel getPresenter() {
        return getCartViewModel();
    }

    /** Supplies the fragment itself as the view model store owner. */
    public static final class OwnerProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public OwnerProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return fragment;
        }
    }

    /** Supplies the view model store of the owner given by the owner producer. */
    public static final class StoreProducer extends Lambda implements Function0 {
        public final Function0 ownerProducer;

        public StoreProducer(OwnerProducer ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final Object invoke() {
            // Calls the owner producer on each invocation and returns that owner's store; with
            // OwnerProducer this is the fragment's own store.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
            z8.j_2.e(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }
}
