/*
 * Shows one item's details, with quantity buttons, a modifier group list, an instructions field,
 * an image slider and two add-to-cart buttons. onCreateView finds every required view, builds
 * FragmentProductBinding, and installs the ModifierGroupAdapter, LiveData observers and click
 * listeners; onResume then subscribes ResourceHandler to ItemViewModel.itemEvent. When a resource
 * carrying an ItemDetail arrives, ResourceHandler fills name, description, price, quantity,
 * modifier groups, instructions and images, and recomputes the subtotal; later group changes reach
 * updateSubtotal through onGroupsChanged. The binding field is usable only from onCreateView until
 * onDestroyView, and ItemViewModel is kept in this fragment's own ViewModelStore.
 */
package app.modifiers;

import kotlin.collections.CollectionsKt;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Lambda;


import android.app.Application;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.p0;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.SharedViewModel;
import app.base.SuccessAddItemJob;
import app.binding.FragmentProductBinding;
import app.bridge.CallbackDispatcher;
import decoration.DividerDecoration;
import app.event.EventObserver;
import app.format.MoneyUtils;
import app.format.StringUtils;
import app.model.AppConfig;
import app.model.ItemDetail;
import app.model.ModifierGroupDetail;
import app.network.response.Resource2;
import slider.pager.ViewFinder;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.braronia.app.core.models.Image;
import com.braronia.elpaisa.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * Implements OnGroupsChangedListener so ModifierGroupAdapter can report selection changes back
 * here, and OnSliderClickListener so the fragment can be registered on every image slide it
 * creates.
 */
public final class ProductDetailFragment extends BaseFragment implements ModifierGroupAdapter.OnGroupsChangedListener, BaseSliderView.OnSliderClickListener {
    public static final int NO_FLAGS = 0;

    /**
     * Built from the ItemViewModel class, a ViewModelStoreProvider over this fragment (through
     * FragmentOwnerProvider) and FactoryProvider; because the store comes from the fragment
     * itself, the model is scoped to this fragment and not to its activity. getItemViewModel and
     * getPresenter both read it through getValue.
     */
    public final kotlin.Lazy viewModelDelegate = androidx.fragment.app.p0.l(this, Reflection.getOrCreateKotlinClass(ItemViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), new FactoryProvider());

    /**
     * Factory producer handed to viewModelDelegate; it builds an ItemViewModelFactory each time it
     * is invoked.
     */
    private final class FactoryProvider extends Lambda implements Function0 {
        public FactoryProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this producer can only succeed while an activity hosts the fragment; the factory
            // receives the Application, not the activity.
            Application application = requireActivity().getApplication();
            z8.j_2.e(application, "requireActivity().application");
            return new ItemViewModel.ItemViewModelFactory(application);
        }
    }

    /**
     * Set in onCreateView and reset to null in onDestroyView; ResourceHandler, onResume, onStop
     * and the delayed label update all read it through this field, so they depend on a view
     * existing when they run.
     */
    public FragmentProductBinding binding;
    /**
     * Created in onCreateView with this fragment as its listener; ResourceHandler submits the
     * sorted groups to its differ and later reads back collectSelectedGroups to compute the
     * subtotal.
     */
    public ModifierGroupAdapter modifierGroupAdapter;

    @Override
    public final View getContentView() {
        // Returns the root of the current binding, so it only gives a view between onCreateView
        // and onDestroyView.
        FragmentProductBinding binding = this.binding;
        z8.j_2.c(binding);
        LinearLayout root = binding.rootView;
        z8.j_2.e(root, "binding.root");
        return root;
    }

    @Override
    public final AppViewModel getPresenter() {
        // Answers with the same fragment-scoped ItemViewModel instance that getItemViewModel
        // returns, since both read viewModelDelegate.
        return getItemViewModel();
    }

    @Override
    public final void onSliderClick(BaseSliderView slider) {
    }
    @Override
    public final void onContentReady() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        z8.j_2.f(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the view this method
        // returns.
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        // i always holds the id of the lookup in progress, so when any lookup returns null and
        // control falls out of the nested ifs, the exception at the end of the method names
        // exactly that view; for example, a layout lacking btnMinus leaves i at R.id.btnMinus and
        // the message carries that resource's name.
        int i = R.id.btn_add_to_cart;
        MaterialButton btnAddToCart = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_add_to_cart, view);
        if (btnAddToCart != null) {
            i = R.id.btn_add_to_cart_2;
            MaterialButton btnAddToCart2 = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_add_to_cart_2, view);
            if (btnAddToCart2 != null) {
                i = R.id.btn_add_to_cart_hidden;
                ImageView btnAddToCartHidden = (ImageView) ViewFinder.findChildViewById(R.id.btn_add_to_cart_hidden, view);
                if (btnAddToCartHidden != null) {
                    i = R.id.btn_add_to_cart_hidden_2;
                    ImageView btnAddToCartHidden2 = (ImageView) ViewFinder.findChildViewById(R.id.btn_add_to_cart_hidden_2, view);
                    if (btnAddToCartHidden2 != null) {
                        i = R.id.btnMinus;
                        MaterialButton btnMinus = (MaterialButton) ViewFinder.findChildViewById(R.id.btnMinus, view);
                        if (btnMinus != null) {
                            i = R.id.btnMinus_2;
                            MaterialButton btnMinus2 = (MaterialButton) ViewFinder.findChildViewById(R.id.btnMinus_2, view);
                            if (btnMinus2 != null) {
                                i = R.id.btnPlus;
                                MaterialButton btnPlus = (MaterialButton) ViewFinder.findChildViewById(R.id.btnPlus, view);
                                if (btnPlus != null) {
                                    i = R.id.btnPlus_2;
                                    MaterialButton btnPlus2 = (MaterialButton) ViewFinder.findChildViewById(R.id.btnPlus_2, view);
                                    if (btnPlus2 != null) {
                                        i = R.id.edt_instructions;
                                        EditText edtInstructions = (EditText) ViewFinder.findChildViewById(R.id.edt_instructions, view);
                                        if (edtInstructions != null) {
                                            i = R.id.frame_image;
                                            FrameLayout frameImage = (FrameLayout) ViewFinder.findChildViewById(R.id.frame_image, view);
                                            if (frameImage != null) {
                                                i = R.id.layout_bottom_no_modifiers;
                                                LinearLayout layoutBottomNoModifiers = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_bottom_no_modifiers, view);
                                                if (layoutBottomNoModifiers != null) {
                                                    i = R.id.layout_bottom_with_modifiers;
                                                    LinearLayout layoutBottomWithModifiers = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_bottom_with_modifiers, view);
                                                    if (layoutBottomWithModifiers != null) {
                                                        i = R.id.layout_content;
                                                        LinearLayout layoutContent = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_content, view);
                                                        if (layoutContent != null) {
                                                            i = R.id.layout_instructions;
                                                            LinearLayout layoutInstructions = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_instructions, view);
                                                            if (layoutInstructions != null) {
                                                                i = R.id.layout_qty;
                                                                LinearLayout layoutQty = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_qty, view);
                                                                if (layoutQty != null) {
                                                                    i = R.id.layout_qty_2;
                                                                    RelativeLayout layoutQty2 = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_qty_2, view);
                                                                    if (layoutQty2 != null) {
                                                                        i = R.id.layout_scroll;
                                                                        NestedScrollView layoutScroll = (NestedScrollView) ViewFinder.findChildViewById(R.id.layout_scroll, view);
                                                                        if (layoutScroll != null) {
                                                                            i = R.id.lbl_line_instructions;
                                                                            TextView lblLineInstructions = (TextView) ViewFinder.findChildViewById(R.id.lbl_line_instructions, view);
                                                                            if (lblLineInstructions != null) {
                                                                                i = R.id.placeholder;
                                                                                ImageView placeholder = (ImageView) ViewFinder.findChildViewById(R.id.placeholder, view);
                                                                                if (placeholder != null) {
                                                                                    i = R.id.recyclerModifierGroup;
                                                                                    RecyclerView recyclerModifierGroup = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerModifierGroup, view);
                                                                                    if (recyclerModifierGroup != null) {
                                                                                        i = R.id.slider;
                                                                                        SliderLayout slider = (SliderLayout) ViewFinder.findChildViewById(R.id.slider, view);
                                                                                        if (slider != null) {
                                                                                            i = R.id.tvDescription;
                                                                                            TextView tvDescription = (TextView) ViewFinder.findChildViewById(R.id.tvDescription, view);
                                                                                            if (tvDescription != null) {
                                                                                                i = R.id.tvName;
                                                                                                TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
                                                                                                if (tvName != null) {
                                                                                                    i = R.id.tv_price;
                                                                                                    TextView tvPrice = (TextView) ViewFinder.findChildViewById(R.id.tv_price, view);
                                                                                                    if (tvPrice != null) {
                                                                                                        i = R.id.tvQty;
                                                                                                        TextView tvQty = (TextView) ViewFinder.findChildViewById(R.id.tvQty, view);
                                                                                                        if (tvQty != null) {
                                                                                                            i = R.id.tvQty_2;
                                                                                                            MaterialTextView tvQty2 = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvQty_2, view);
                                                                                                            if (tvQty2 != null) {
                                                                                                                // Reached only when every lookup above found its
                                                                                                                // view; the inflated root is cast to LinearLayout,
                                                                                                                // which matches the type of binding.rootView that
                                                                                                                // getContentView returns.
                                                                                                                this.binding = new FragmentProductBinding((LinearLayout) view, btnAddToCart, btnAddToCart2, btnAddToCartHidden, btnAddToCartHidden2, btnMinus, btnMinus2, btnPlus, btnPlus2, edtInstructions, frameImage, layoutBottomNoModifiers, layoutBottomWithModifiers, layoutInstructions, layoutScroll, placeholder, recyclerModifierGroup, slider, tvDescription, tvName, tvPrice, tvQty, tvQty2);

                                                                                                                // Passing this as the listener routes every group
                                                                                                                // change from the adapter into onGroupsChanged and
                                                                                                                // so into updateSubtotal.
                                                                                                                this.modifierGroupAdapter = new ModifierGroupAdapter(this);
                                                                                                                FragmentProductBinding binding2 = this.binding;
                                                                                                                z8.j_2.c(binding2);
                                                                                                                binding2.recyclerModifierGroup.setAdapter(this.modifierGroupAdapter);
                                                                                                                // The divider decoration is added only when the
                                                                                                                // drawable resolves; without it the list is shown
                                                                                                                // with no dividers rather than failing.
                                                                                                                Drawable divider = AppCompatResources.getDrawable(requireContext(), R.drawable.first_divider);
                                                                                                                if (divider != null) {
                                                                                                                    DividerDecoration dividerItemDecoration = new DividerDecoration(divider);
                                                                                                                    FragmentProductBinding binding3 = this.binding;
                                                                                                                    z8.j_2.c(binding3);
                                                                                                                    binding3.recyclerModifierGroup.addItemDecoration(dividerItemDecoration);
                                                                                                                }
                                                                                                                // Each LiveData is observed with
                                                                                                                // getViewLifecycleOwner, so the observers are
                                                                                                                // dropped when the view is destroyed and a recreated
                                                                                                                // view registers a fresh set instead of piling up on
                                                                                                                // the old one.
                                                                                                                getItemViewModel().config.observe(getViewLifecycleOwner(), new ProductObserver(this, 0));
                                                                                                                getItemViewModel().quantity.observe(getViewLifecycleOwner(), new ProductObserver(this, 1));
                                                                                                                getItemViewModel().price.observe(getViewLifecycleOwner(), new PriceObserver(this, 1));
                                                                                                                getItemViewModel().getAddResult().observe(getViewLifecycleOwner(), new ProductObserver(this, 2));
                                                                                                                FragmentProductBinding binding4 = this.binding;
                                                                                                                z8.j_2.c(binding4);
                                                                                                                // The plus and minus buttons exist in both bottom
                                                                                                                // layouts: the first pair gets ButtonClickListener
                                                                                                                // and the _2 pair ToggleClickListener, with index 0
                                                                                                                // used for plus and 1 for minus in each.
                                                                                                                binding4.btnPlus.setOnClickListener(new ButtonClickListener(this, 0));
                                                                                                                FragmentProductBinding binding6 = this.binding;
                                                                                                                z8.j_2.c(binding6);
                                                                                                                binding6.btnPlus2.setOnClickListener(new ToggleClickListener(this, 0));
                                                                                                                FragmentProductBinding binding9 = this.binding;
                                                                                                                z8.j_2.c(binding9);
                                                                                                                binding9.btnMinus.setOnClickListener(new ButtonClickListener(this, 1));
                                                                                                                FragmentProductBinding binding10 = this.binding;
                                                                                                                z8.j_2.c(binding10);
                                                                                                                binding10.btnMinus2.setOnClickListener(new ToggleClickListener(this, 1));
                                                                                                                // One listener instance is shared by both
                                                                                                                // add-to-cart buttons, so whichever bottom layout is
                                                                                                                // showing triggers the same action.
                                                                                                                ButtonClickListener buttonClickListener = new ButtonClickListener(this, 2);
                                                                                                                FragmentProductBinding binding11 = this.binding;
                                                                                                                z8.j_2.c(binding11);
                                                                                                                binding11.btnAddToCart.setOnClickListener(buttonClickListener);
                                                                                                                FragmentProductBinding binding12 = this.binding;
                                                                                                                z8.j_2.c(binding12);
                                                                                                                binding12.btnAddToCart2.setOnClickListener(buttonClickListener);
                                                                                                                FragmentProductBinding binding13 = this.binding;
                                                                                                                z8.j_2.c(binding13);
                                                                                                                // Scroll changes go to CallbackDispatcher with this
                                                                                                                // fragment and a fixed index.
                                                                                                                binding13.layoutScroll.setOnScrollChangeListener(new CallbackDispatcher(this, 19));
                                                                                                                // getItemLive belongs to the SharedViewModel from
                                                                                                                // getViewModel, not to ItemViewModel, so the item
                                                                                                                // fed to PriceObserver index 0 comes from that
                                                                                                                // shared model.
                                                                                                                getViewModel().getItemLive().observe(getViewLifecycleOwner(), new PriceObserver(this, 0));
                                                                                                                getViewModel().setTitle("");

                                                                                                                FragmentProductBinding binding14 = this.binding;
                                                                                                                z8.j_2.c(binding14);
                                                                                                                LinearLayout root = binding14.rootView;
                                                                                                                z8.j_2.e(root, "binding.root");
                                                                                                                // The same root the binding wraps is returned, which
                                                                                                                // is also what getContentView reports.
                                                                                                                return root;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in i into its resource name for the message; this line
        // is only reached when one of the required views is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Builds the add-to-cart callback for itemDetail and runs a SuccessAddItemJob for the given
     * image view through j5.b_2.t with the shared view model.
     */
    public final void loadImage(ImageView imageView, final ItemDetail itemDetail) {
        final SharedViewModel viewModel = getViewModel();
        // Passed to SuccessAddItemJob as its last argument; when invoked it starts addItem on
        // ItemViewModel and then calls navigateUp.
        final AddToCartAction onSuccess = new AddToCartAction(this, itemDetail);

        j5.b_2.t(p0.u(viewModel), null, 0, (scope, continuation) -> new SuccessAddItemJob(viewModel, imageView, null, null, onSuccess).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    @Override
    public final void onDestroyView() {
        // binding is cleared only after super.onDestroyView, so code running during the parent's
        // teardown still sees it; anything reading binding afterwards, such as the delayed label
        // update, finds null.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onGroupsChanged(ArrayList<ModifierGroupDetail> arrayList) {
        // The adapter hands over the current selected groups, and ItemViewModel recomputes the
        // subtotal from them; ResourceHandler makes the same call once after each item is loaded.
        getItemViewModel().updateSubtotal(arrayList);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removing earlier observers first keeps a single ResourceHandler on itemEvent, since
        // onResume runs again on every return to the screen.
        getItemViewModel().itemEvent.removeObservers(getViewLifecycleOwner());
        // EventObserver wraps ResourceHandler, so each event value reaches the handler through
        // that wrapper.
        getItemViewModel().itemEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new ResourceHandler()));
        // The label visibility is refreshed with the name already in tvName, the same call
        // ResourceHandler schedules after loading an item.
        String updateToolbarTitle = binding.tvName.getText().toString();
        NestedScrollView nestedScrollView = binding.layoutScroll;
        updateLabelVisibility(binding.tvName, nestedScrollView, updateToolbarTitle);
    }

    /**
     * Receives each Resource2 from itemEvent and drives the screen by its status: status 3 shows
     * progress, status 1 with data fills the views, status 1 without data leaves the screen, and
     * any other status changes nothing.
     */
    private final class ResourceHandler extends Lambda implements Function1 {

        public ResourceHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Resource2 resource = (Resource2) obj;
            z8.j_2.f(resource, "it");
            ProductDetailFragment productDetailFragment = ProductDetailFragment.this;
            int i = resource.status;
            // Status 3 shows progress and makes the scroll content INVISIBLE; it keeps its layout
            // space and is set back to VISIBLE once an item has been filled in.
            if (i == 3) {
                productDetailFragment.showProgress();
                FragmentProductBinding binding = productDetailFragment.binding;
                z8.j_2.c(binding);
                binding.layoutScroll.setVisibility(4);
            } else if (i == 1) {
                Object obj2 = resource.data;
                // Status 1 with null data is handled at the end of this branch by hiding progress
                // and navigating up.
                if (obj2 != null) {
                    ItemDetail itemDetail = (ItemDetail) obj2;
                    FragmentProductBinding binding2 = productDetailFragment.binding;
                    z8.j_2.c(binding2);
                    // The modifier list is made invisible until the new groups are submitted.
                    binding2.recyclerModifierGroup.setVisibility(4);
                    FragmentProductBinding binding3 = productDetailFragment.binding;
                    z8.j_2.c(binding3);
                    // The name set here is what the delayed updateLabelVisibility call and
                    // onResume later read back from tvName.
                    binding3.tvName.setText(itemDetail.getName());
                    ItemViewModel itemViewModel = productDetailFragment.getItemViewModel();
                    // The quantity starts from the item's position, clamped to at least 1:
                    // position 0 or -2 gives 1, position 3 gives 3.
                    int i2 = itemDetail.position;
                    if (i2 <= 0) {
                        i2 = 1;
                    }
                    itemViewModel.quantity.setValue(i2);
                    FragmentProductBinding binding4 = productDetailFragment.binding;
                    z8.j_2.c(binding4);
                    TextView textView = binding4.tvDescription;
                    // tvDescription is GONE unless the description passes StringUtils.hasText, in
                    // which case it becomes VISIBLE; the text is set in both cases.
                    boolean hasDescription = StringUtils.hasText(itemDetail.getDescription());
                    int i3 = 8;
                    if (hasDescription) {
                        i3 = 0;
                    }
                    textView.setVisibility(i3);
                    FragmentProductBinding binding5 = productDetailFragment.binding;
                    z8.j_2.c(binding5);
                    binding5.tvDescription.setText(itemDetail.getDescription());
                    BigDecimal bigDecimal = MoneyUtils.HUNDRED;
                    // The price text goes through parseLongOrZero, and the resulting long drives
                    // both the positivity check and the value given to formatCurrency.
                    final long priceCents = MoneyUtils.parseLongOrZero(itemDetail.getPrice());
                    // When the cents amount is not positive, the price label is cleared so it
                    // never keeps text from an earlier item.
                    if (StringUtils.isPositive(priceCents)) {
                        FragmentProductBinding binding6 = productDetailFragment.binding;
                        z8.j_2.c(binding6);
                        binding6.tvPrice.setText(MoneyUtils.formatCurrency(priceCents));
                    } else {
                        FragmentProductBinding binding7 = productDetailFragment.binding;
                        z8.j_2.c(binding7);
                        binding7.tvPrice.setText("");
                    }
                    ModifierGroupAdapter adapter = productDetailFragment.modifierGroupAdapter;
                    // If onCreateView has not created the adapter, the handler stops here with a
                    // NullPointerException from throw null before any groups are submitted.
                    if (adapter == null) {
                        z8.j_2.m("modifierGroupAdapter");
                        throw null;
                    }
                    List<ModifierGroupDetail> modifierGroups = itemDetail.getModifierGroups();
                    // A null group list becomes a new empty list, so the sort check and submitList
                    // below never receive null.
                    if (modifierGroups == null) {
                        modifierGroups = new ArrayList<>();
                    }
                    // Groups are sorted with GroupSortComparator only when there are at least two;
                    // with zero or one there is nothing to order.
                    if (modifierGroups.size() > 1) {
                        CollectionsKt.sortWith(modifierGroups, new GroupSortComparator<>());
                    }
                    // The callback given to submitList is what sets the recycler back to VISIBLE,
                    // after it was made invisible at the start of this branch.
                    adapter.differ.submitList(modifierGroups, () -> binding2.recyclerModifierGroup.setVisibility(0));
                    Collection<ModifierGroupDetail> collection = itemDetail.getModifierGroups();
                    FragmentProductBinding binding8 = productDetailFragment.binding;
                    z8.j_2.c(binding8);
                    LinearLayout layoutBottomNoModifiers = binding8.layoutBottomNoModifiers;
                    z8.j_2.e(layoutBottomNoModifiers, "binding.layoutBottomNoModifiers");
                    boolean noModifiers = true;
                    // These two lines give the bottom layouts opposite visibilities, so exactly
                    // one of them shows: an item with two groups makes layoutBottomNoModifiers
                    // VISIBLE and layoutBottomWithModifiers GONE, while an item whose
                    // getModifierGroups is null or empty does the reverse.
                    layoutBottomNoModifiers.setVisibility(!(collection == null || collection.isEmpty()) ? 0 : 8);
                    FragmentProductBinding binding9 = productDetailFragment.binding;
                    z8.j_2.c(binding9);
                    LinearLayout layoutBottomWithModifiers = binding9.layoutBottomWithModifiers;
                    z8.j_2.e(layoutBottomWithModifiers, "binding.layoutBottomWithModifiers");

                    if (collection != null && !collection.isEmpty()) {
                        noModifiers = false;
                    }
                    layoutBottomWithModifiers.setVisibility(noModifiers ? 0 : 8);
                    FragmentProductBinding binding10 = productDetailFragment.binding;
                    z8.j_2.c(binding10);
                    TextView textView2 = binding10.edtInstructions;
                    // A null customName becomes an empty string, so the instructions field never
                    // keeps text from a previously shown item.
                    String str = itemDetail.customName;
                    if (str == null) {
                        str = "";
                    }
                    textView2.setText(str);
                    // The subtotal is recomputed right away from the adapter's selected groups, so
                    // it matches the new item before the user changes any selection.
                    productDetailFragment.getItemViewModel().updateSubtotal(productDetailFragment.modifierGroupAdapter.collectSelectedGroups());
                    // Collects the image URLs to show, in the order they are found.
                    ArrayList arrayList2 = new ArrayList();
                    // With a non-empty images list, each image contributes its url when that
                    // passes hasText, otherwise its imageUrl when that passes, otherwise nothing;
                    // for example, two images where the first has only imageUrl and the second has
                    // url yield the first's imageUrl then the second's url.
                    if (StringUtils.hasItems(itemDetail.getImages())) {
                        Iterable iterable = itemDetail.getImages();
                        if (iterable != null) {
                            Iterator<Image> it = iterable.iterator();
                            while (it.hasNext()) {
                                Image next = it.next();
                                String url = StringUtils.hasText(next.getUrl()) ? next.getUrl() : StringUtils.hasText(next.getImageUrl()) ? next.getImageUrl() : null;
                                if (url != null) {
                                    arrayList2.add(url);
                                }
                            }
                        }
                    } else {
                        // Without an images list, the single image is used instead, again
                        // preferring url over imageUrl, so at most one URL is collected in this
                        // branch.
                        Image image = itemDetail.getImage();

                        if (StringUtils.hasText(image != null ? image.getUrl() : null)) {
                            Image image2 = itemDetail.getImage();
                            String url = image2 != null ? image2.getUrl() : null;
                            z8.j_2.c(url);
                            arrayList2.add(url);
                        } else {
                            Image image3 = itemDetail.getImage();
                            if (StringUtils.hasText(image3 != null ? image3.getImageUrl() : null)) {
                                Image image4 = itemDetail.getImage();
                                String url = image4 != null ? image4.getImageUrl() : null;
                                z8.j_2.c(url);
                                arrayList2.add(url);
                            }
                        }
                    }
                    // With at least one URL the frame and slider are shown and the placeholder is
                    // hidden; otherwise the config decides between showing the placeholder and
                    // hiding the whole frame.
                    if (StringUtils.hasItems(arrayList2)) {
                        FragmentProductBinding binding11 = productDetailFragment.binding;
                        z8.j_2.c(binding11);
                        FrameLayout frameImage = binding11.frameImage;
                        z8.j_2.e(frameImage, "binding.frameImage");
                        frameImage.setVisibility(0);
                        FragmentProductBinding binding12 = productDetailFragment.binding;
                        z8.j_2.c(binding12);
                        ImageView placeholder = binding12.placeholder;
                        z8.j_2.e(placeholder, "binding.placeholder");
                        placeholder.setVisibility(8);
                        FragmentProductBinding binding13 = productDetailFragment.binding;
                        z8.j_2.c(binding13);
                        SliderLayout slider = binding13.slider;
                        z8.j_2.e(slider, "binding.slider");
                        slider.setVisibility(0);
                        FragmentProductBinding binding14 = productDetailFragment.binding;
                        z8.j_2.c(binding14);
                        // Existing slides are removed first so that loading another item does not
                        // append its images after the previous ones.
                        binding14.slider.removeAllSliders();
                        int size = arrayList2.size();
                        // One DefaultSliderView is added per URL, in list order, scaled
                        // CenterInside and reporting clicks to this fragment.
                        for (int i6 = 0; i6 < size; i6++) {
                            DefaultSliderView sliderView = new DefaultSliderView(productDetailFragment.requireContext());
                            sliderView.image((String) arrayList2.get(i6));
                            sliderView.setScaleType(BaseSliderView.ScaleType.CenterInside);
                            sliderView.setOnSliderClickListener(productDetailFragment);
                            new Bundle();
                            FragmentProductBinding binding15 = productDetailFragment.binding;
                            z8.j_2.c(binding15);
                            SliderLayout sliderLayout = binding15.slider;
                            sliderLayout.addSlider(sliderView);
                        }
                        FragmentProductBinding binding16 = productDetailFragment.binding;
                        z8.j_2.c(binding16);
                        // Transformer, centered bottom indicator, description animation and a 4000
                        // ms duration are set after all slides are added, and stopAutoCycle is
                        // called last; onStop calls stopAutoCycle again.
                        binding16.slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                        FragmentProductBinding binding17 = productDetailFragment.binding;
                        z8.j_2.c(binding17);
                        binding17.slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        FragmentProductBinding binding18 = productDetailFragment.binding;
                        z8.j_2.c(binding18);
                        binding18.slider.setCustomAnimation(new DescriptionAnimation());
                        FragmentProductBinding binding19 = productDetailFragment.binding;
                        z8.j_2.c(binding19);
                        binding19.slider.setDuration(4000L);
                        FragmentProductBinding binding20 = productDetailFragment.binding;
                        z8.j_2.c(binding20);
                        binding20.slider.stopAutoCycle();
                    } else if (ViewFinder.isPlaceholderEnabled((AppConfig) productDetailFragment.getItemViewModel().config.getValue())) {
                        FragmentProductBinding binding21 = productDetailFragment.binding;
                        z8.j_2.c(binding21);
                        FrameLayout frameImage2 = binding21.frameImage;
                        z8.j_2.e(frameImage2, "binding.frameImage");
                        frameImage2.setVisibility(0);
                        FragmentProductBinding binding22 = productDetailFragment.binding;
                        z8.j_2.c(binding22);
                        ImageView placeholder2 = binding22.placeholder;
                        z8.j_2.e(placeholder2, "binding.placeholder");
                        placeholder2.setVisibility(0);
                    } else {
                        // With no URLs and the placeholder disabled, the whole image frame is
                        // GONE.
                        FragmentProductBinding binding23 = productDetailFragment.binding;
                        z8.j_2.c(binding23);
                        FrameLayout frameImage3 = binding23.frameImage;
                        z8.j_2.e(frameImage3, "binding.frameImage");
                        frameImage3.setVisibility(8);
                    }
                    FragmentProductBinding binding24 = productDetailFragment.binding;
                    z8.j_2.c(binding24);
                    NestedScrollView nestedScrollView = binding24.layoutScroll;
                    z8.j_2.e(nestedScrollView, "binding.layoutScroll");
                    // The content hidden by the status 3 branch becomes VISIBLE again only after
                    // every field above has been filled.
                    nestedScrollView.setVisibility(0);
                    productDetailFragment.hideProgress();
                    // Runs 300 ms later on the fragment's handler, reading tvName and layoutScroll
                    // through binding at that moment rather than at scheduling time.
                    productDetailFragment.handler.postDelayed(() -> productDetailFragment.updateLabelVisibility(productDetailFragment.binding.tvName, productDetailFragment.binding.layoutScroll, productDetailFragment.binding.tvName.getText().toString()), 300L);
                } else {
                    // A status 1 resource without an item leaves the screen instead of showing
                    // empty fields.
                    productDetailFragment.hideProgress();
                    productDetailFragment.navigateUp();
                }
            }
            // Every path returns Unit, as Function1 requires.
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onStop() {
        // Slide cycling is stopped before super.onStop, while binding still refers to the view.
        FragmentProductBinding binding = this.binding;
        z8.j_2.c(binding);
        binding.slider.stopAutoCycle();
        super.onStop();
    }

    public final ItemViewModel getItemViewModel() {
        // Every read goes through viewModelDelegate, so all callers share one ItemViewModel from
        // this fragment's ViewModelStore.
        return (ItemViewModel) this.viewModelDelegate.getValue();
    }
}
