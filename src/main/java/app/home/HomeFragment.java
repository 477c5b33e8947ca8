/*
 * Drives the home screen by building a view binding from the inflated layout, wiring three
 * RecyclerView adapters, and observing StoreViewModel LiveData so the screen follows location,
 * categories, items and store state. Three view models are created lazily: StoreAppViewModel and
 * StoreViewModel in this fragment's own ViewModelStore, and NotificationViewModel in the
 * activity's. The binding lives from onCreateView to onDestroyView, and getContentView, onPause,
 * onViewCreated and showChangeLocationTutorial read it, so they must run inside that window.
 * Between onResume and onPause the fragment is registered on the default EventBus and reloads the
 * unread notification count when a SyncNotificationEvent arrives. Category, item and menu clicks
 * are forwarded to view model calls or coroutine launches.
 */
package app.home;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.functions.Function0;

import kotlin.Pair;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Lambda;


import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.PutCategoryJob;
import app.base.SharedViewModel;
import app.binding.HomeScreenBinding;
import app.clicks.ClickHandler;
import app.event.EventObserver;
import app.model.ItemDetail;
import app.model.LocationConfig;
import app.model.ProductData;
import app.notifications.NotificationViewModel;
import app.ui.common.ContentPlaceholder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braronia.app.core.eventbus.SyncNotificationEvent;
import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Category;
import com.braronia.app.core.models.Item;
import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * The three listener interfaces let the adapters built in onCreateView take this fragment as their
 * click target, so each tap lands in onCategoryClick, onItemClick or onMenuClick.
 */
public final class HomeFragment extends BaseFragment implements CategoryAdapter.OnCategoryClickListener, ItemListAdapter.ItemClickListener, MenuAdapter.OnMenuClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Holds the views found in onCreateView and is set to null in onDestroyView, so any access
     * outside the view lifecycle sees null.
     */
    public HomeScreenBinding binding;
    /**
     * Created in onCreateView with this fragment as listener; onContentReady reads its item count
     * to decide whether the title needs rewriting.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Lazy handle for StoreAppViewModel kept in this fragment's own ViewModelStore; resolved
     * through getPresenter.
     */
    public final kotlin.Lazy categoryViewModelProvider;
    /**
     * Attached to binding.bottomView with this fragment as listener, so its item taps arrive in
     * onItemClick.
     */
    public ItemListAdapter featuredItemsAdapter;
    /**
     * Lazy handle for StoreViewModel, also in this fragment's store; its LiveData fields feed
     * almost every observer registered in onCreateView, and it is read through getHomeViewModel.
     */
    public final kotlin.Lazy homeViewModelProvider;
    /**
     * Starts over an empty ArrayList and is attached to binding.secondList; menu taps come back
     * through onMenuClick.
     */
    public MenuAdapter menuAdapter;
    /**
     * Lazy handle for NotificationViewModel held in the activity's ViewModelStore, so its instance
     * lives as long as that store rather than this fragment.
     */
    public final kotlin.Lazy syncViewModelProvider;

    /**
     * Only builds the three Lazy objects; no view model exists until a provider's getValue is
     * first called. The factory lambdas call requireActivity(), which throws IllegalStateException
     * while the fragment is unattached, so none of the providers may be resolved before
     * attachment.
     */
    public HomeFragment() {
        // Produces the factory for StoreAppViewModel from the activity's Application when the lazy
        // first resolves.
        final class CategoryViewModelFactory extends Lambda implements Function0 {
            public CategoryViewModelFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = requireActivity().getApplication();
                z8.j_2.e(application, "requireActivity().application");
                return new StoreAppViewModel.AppViewModelFactory(application);
            }
        }
        CategoryViewModelFactory categoryFactory = new CategoryViewModelFactory();
        FragmentSupplier fragmentSupplier = new FragmentSupplier( this);
        // StoreOwnerSupplier wraps FragmentSupplier, so the store used is this fragment's own
        // ViewModelStore; creation extras come from the fragment's defaults.
        this.categoryViewModelProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StoreAppViewModel.class), new StoreOwnerSupplier(fragmentSupplier), this::getDefaultViewModelCreationExtras, categoryFactory);
        // Produces StoreViewModel.StoreViewModelFactory over the activity's Application, resolved
        // only on the first getHomeViewModel call.
        final class LocationViewModelFactory extends Lambda implements Function0 {
            public LocationViewModelFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Application application = requireActivity().getApplication();
                z8.j_2.e(application, "requireActivity().application");
                return new StoreViewModel.StoreViewModelFactory(application);
            }
        }
        LocationViewModelFactory locationFactory = new LocationViewModelFactory();
        LocationFragmentSupplier locationFragmentSupplier = new LocationFragmentSupplier( this);
        // Same pattern as the category provider: LocationStoreOwnerSupplier asks
        // LocationFragmentSupplier for this fragment and returns its store.
        this.homeViewModelProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StoreViewModel.class), new LocationStoreOwnerSupplier(locationFragmentSupplier), this::getDefaultViewModelCreationExtras, locationFactory);
        // Factory producer for NotificationViewModel that hands this fragment to StoreFactory.
        final class OwnerViewModelFactory extends Lambda implements Function0 {
            public OwnerViewModelFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new StoreFactory(HomeFragment.this);
            }
        }
        OwnerViewModelFactory ownerFactory = new OwnerViewModelFactory();
        // ActivityStoreSupplier returns the activity's ViewModelStore, making this the only one of
        // the three view models scoped to the activity.
        this.syncViewModelProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NotificationViewModel.class), new ActivityStoreSupplier(this), this::getDefaultViewModelCreationExtras, ownerFactory);
    }

    /**
     * Returns the binding's scrollView; because binding is cleared in onDestroyView, calling this
     * outside the view lifecycle finds no binding.
     */
    @Override
    public final View getContentView() {
        HomeScreenBinding screenBinding = binding;
        z8.j_2.c(screenBinding);
        return (View) screenBinding.scrollView;
    }

    /**
     * Keeps SharedViewModel.title in line with the current location's uuid, and acts only when
     * location holds a value. If the category adapter already has items and z8.j_2.a accepts the
     * stored title against the uuid, it returns without writing; otherwise it writes the uuid, or
     * null, into title. Example: with zero categories loaded, title is rewritten even when it
     * already matches the uuid.
     */
    @Override
    public final void onContentReady() {
        String name;
        LiveData<Location> locationLive = getHomeViewModel().location;
        if (locationLive.getValue() != null) {
            CategoryAdapter adapter = categoryAdapter;
            // categoryAdapter is assigned in onCreateView; if this runs before that, the throw
            // null below raises NullPointerException.
            if (adapter == null) {
                z8.j_2.m("categoryAdapter");
                throw null;
            } else if (adapter.getItemCount() > 0) {
                String title = getViewModel().title;
                ApiLocation location = (Location) locationLive.getValue();
                if (location == null) {
                    name = null;
                } else {
                    name = location.getUuid();
                }
                if (z8.j_2.a(title, name)) {
                    return;
                }
            }
            SharedViewModel viewModel = getViewModel();
            ApiLocation location = (Location) locationLive.getValue();
            viewModel.title = location != null ? location.getUuid() : null;
        }
    }

    /**
     * seenTutorio starts false and becomes true only when hideLocationState holds a pair whose
     * first value is true and second is LocationChoice.DEFAULT, location has a value, and the
     * preference change_location_tuto_played reads false; if that preference reads true the method
     * returns. In every other case the flag stays false and nothing is shown, so a true flag is
     * what leads to building the highlight below.
     */
    public final void showChangeLocationTutorial() {
        Pair pair = (Pair) getHomeViewModel().hideLocationState.getValue();
        boolean seenTutorio = false;
        if ((pair != null && ((Boolean) pair.getFirst()).booleanValue()) && ((Pair) getHomeViewModel().hideLocationState.getValue()) != null && ((ProductData.LocationChoice) ((Pair) getHomeViewModel().hideLocationState.getValue()).getSecond()) == ProductData.LocationChoice.DEFAULT && getHomeViewModel().location.getValue() != null) {
            Context context = requireContext();
            z8.j_2.e(context, "requireContext()");
            // Mode 0 is Context.MODE_PRIVATE; the read defaults to false, so a missing key counts
            // the same as a tutorial not yet played.
            SharedPreferences sharedPreferences = context.getSharedPreferences("secret_shared_prefs", 0);
            if (sharedPreferences != null) {
                seenTutorio = sharedPreferences.getBoolean("change_location_tuto_played", false);
            }
            if (!seenTutorio) {
                seenTutorio = true;
            } else {
                return;
            }
        }
        // Builds the tap target anchored on binding.thirdLabel with the title and content string
        // resources, then sets its fields before handing it to the view added below.
        if (seenTutorio) {
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            HomeScreenBinding screenBinding = binding;
            z8.j_2.c(screenBinding);
            String title = getString(R.string.title_highlight_change_location);
            String content = getString(R.string.content_highlight_change_location);
            o5.k_2 tapTarget = new o5.k_2(screenBinding.thirdLabel, title, content);
            tapTarget.i = R.color.main_color;
            tapTarget.c = 0.96F;
            tapTarget.j = R.color.main_color;
            tapTarget.n = 22;
            tapTarget.l = R.color.title_text_color;
            tapTarget.o = 16;
            tapTarget.m = R.color.title_text_color;
            // Typeface.DEFAULT and DEFAULT_BOLD are platform constants, so these branches reach
            // the IllegalArgumentException only if either is null.
            Typeface typeface = Typeface.DEFAULT;
            if (typeface != null) {
                tapTarget.h = typeface;
                Typeface boldTypeface = Typeface.DEFAULT_BOLD;
                if (boldTypeface != null) {
                    tapTarget.g = boldTypeface;
                    tapTarget.k = R.color.black;
                    tapTarget.p = true;
                    tapTarget.q = true;
                    tapTarget.r = true;
                    tapTarget.s = true;
                    tapTarget.d = 60;
                    // The listener receives this fragment and is passed to the view constructed
                    // below.
                    LocationTutorialListener listener = new LocationTutorialListener( this);
                    int defaultStyle = o5.g_2.t0;
                    if (activity != null) {
                        // The view is added to the window's decor view with MATCH_PARENT (-1) in
                        // both directions, so it spans the whole window; it also receives the
                        // content container found by android.R.id.content.
                        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                        ViewGroup group = (ViewGroup) decorView.findViewById(android.R.id.content);
                        decorView.addView(new o5.g_2(activity, decorView, group, tapTarget, listener), params);
                        return;
                    }
                    throw new IllegalArgumentException("Activity is null");
                }
                throw new IllegalArgumentException("Cannot use a null typeface".toString());
            }
            throw new IllegalArgumentException("Cannot use a null typeface".toString());
        }
    }

    /**
     * Stores the clicked category on SharedViewModel synchronously, then passes j5.b_2.t a lambda
     * that runs PutCategoryJob(viewModel, category) with the continuation it is given, so the
     * category field is already set before that job body runs.
     */
    @Override
    public final void onCategoryClick(Category category) {
        SharedViewModel viewModel = getViewModel();
        viewModel.category = category;
        j5.b_2.t(androidx.fragment.app.p0.u(viewModel), null, 0, (scope, continuation) -> new PutCategoryJob(viewModel, category).run((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Converts the item with toFullItem and sets it on cartItems; LiveData.setValue must be called
     * on the main thread, which is where adapter click callbacks are delivered.
     */
    @Override
    public final void onItemClick(Item item) {
        StoreViewModel viewModel = getHomeViewModel();
        ItemDetail itemDetail = item.toFullItem();
        z8.j_2.f(itemDetail, "item");
        viewModel.cartItems.setValue(itemDetail);
    }

    /**
     * Passes j5.b_2.t a lambda that invokes StoreValidator(viewModel, config) with the supplied
     * continuation; no state is changed here before that.
     */
    @Override
    public final void onMenuClick(LocationConfig config) {
        StoreViewModel viewModel = getHomeViewModel();
        j5.b_2.t(androidx.fragment.app.p0.u(viewModel), null, 0, (scope, continuation) -> new StoreValidator(viewModel, config).invoke((kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Inflates fragment_home without attaching it, then looks up every child the binding needs.
     * Before each lookup, id is set to that view's identifier, so when a lookup returns null
     * control falls to the end and the exception names it. Example: if btn_hide is absent, id
     * holds R.id.btn_hide and the message is "Missing required view with ID: " plus its resource
     * name. Once all views are found it builds HomeScreenBinding, attaches the three adapters, and
     * registers observers and click listeners.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        z8.j_2.f(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_home, group, false);
        int id = R.id.btn_change;
        TextView btnChange = (TextView) b4.a_2.z(R.id.btn_change, view);
        if (btnChange != null) {
            id = R.id.btn_hide;
            TextView btnHide = (TextView) b4.a_2.z(R.id.btn_hide, view);
            if (btnHide != null) {
                id = R.id.categories_shimmer_container;
                ShimmerFrameLayout categoriesShimmerContainer = (ShimmerFrameLayout) b4.a_2.z(R.id.categories_shimmer_container, view);
                if (categoriesShimmerContainer != null) {
                    id = R.id.featured_items_shimmer_container;
                    ShimmerFrameLayout featuredItemsShimmerContainer = (ShimmerFrameLayout) b4.a_2.z(R.id.featured_items_shimmer_container, view);
                    if (featuredItemsShimmerContainer != null) {
                        // The inflated root is itself the NestedScrollView, so this cast depends
                        // on fragment_home's root type; the same object fills two slots of the
                        // binding.
                        NestedScrollView rootScrollView = (NestedScrollView) view;
                        id = R.id.includeHideMenu;
                        View includeHideMenu = b4.a_2.z(R.id.includeHideMenu, view);
                        // tvMenuHided is searched inside includeHideMenu rather than the root, and
                        // its missing-view error is raised in the else branch using
                        // includeHideMenu's resources.
                        if (includeHideMenu != null) {
                            LinearLayout hideMenuLayout = (LinearLayout) includeHideMenu;
                            TextView hideMenuText = (TextView) b4.a_2.z(R.id.tvMenuHided, includeHideMenu);
                            if (hideMenuText != null) {
                                ContentPlaceholder contentPlaceholder = new ContentPlaceholder(hideMenuLayout, hideMenuLayout, hideMenuText, 6);
                                id = R.id.layout_categories_shimmer;
                                ViewStub categoriesShimmerStub = (ViewStub) b4.a_2.z(R.id.layout_categories_shimmer, view);
                                if (categoriesShimmerStub != null) {
                                    id = R.id.layout_content;
                                    LinearLayout contentLayout = (LinearLayout) b4.a_2.z(R.id.layout_content, view);
                                    if (contentLayout != null) {
                                        id = R.id.layout_location_default;
                                        LinearLayout locationDefaultLayout = (LinearLayout) b4.a_2.z(R.id.layout_location_default, view);
                                        if (locationDefaultLayout != null) {
                                            id = R.id.layout_location_yellow;
                                            RelativeLayout locationYellowLayout = (RelativeLayout) b4.a_2.z(R.id.layout_location_yellow, view);
                                            if (locationYellowLayout != null) {
                                                id = R.id.layout_menus;
                                                FrameLayout menusLayout = (FrameLayout) b4.a_2.z(R.id.layout_menus, view);
                                                if (menusLayout != null) {
                                                    id = R.id.layout_popular;
                                                    LinearLayout popularLayout = (LinearLayout) b4.a_2.z(R.id.layout_popular, view);
                                                    if (popularLayout != null) {
                                                        id = R.id.lbl_choose_category;
                                                        TextView chooseCategoryLabel = (TextView) b4.a_2.z(R.id.lbl_choose_category, view);
                                                        if (chooseCategoryLabel != null) {
                                                            id = R.id.lbl_from;
                                                            TextView fromLabel1 = (TextView) b4.a_2.z(R.id.lbl_from, view);
                                                            if (fromLabel1 != null) {
                                                                id = R.id.lbl_from_yellow;
                                                                TextView fromLabel2 = (TextView) b4.a_2.z(R.id.lbl_from_yellow, view);
                                                                if (fromLabel2 != null) {
                                                                    id = R.id.menus_shimmer_container;
                                                                    ShimmerFrameLayout menusShimmerContainer = (ShimmerFrameLayout) b4.a_2.z(R.id.menus_shimmer_container, view);
                                                                    if (menusShimmerContainer != null) {
                                                                        id = R.id.recyclerCategory;
                                                                        RecyclerView recyclerCategory = (RecyclerView) b4.a_2.z(R.id.recyclerCategory, view);
                                                                        if (recyclerCategory != null) {
                                                                            id = R.id.recycler_menus;
                                                                            RecyclerView recyclerMenus = (RecyclerView) b4.a_2.z(R.id.recycler_menus, view);
                                                                            if (recyclerMenus != null) {
                                                                                id = R.id.recyclerPopular;
                                                                                RecyclerView recyclerPopular = (RecyclerView) b4.a_2.z(R.id.recyclerPopular, view);
                                                                                if (recyclerPopular != null) {
                                                                                    id = R.id.tv_address_yellow;
                                                                                    TextView addressYellow = (TextView) b4.a_2.z(R.id.tv_address_yellow, view);
                                                                                    if (addressYellow != null) {
                                                                                        id = R.id.tvLocationAddress;
                                                                                        TextView locationAddress = (TextView) b4.a_2.z(R.id.tvLocationAddress, view);
                                                                                        if (locationAddress != null) {
                                                                                            id = R.id.tvLocationName;
                                                                                            TextView locationName = (TextView) b4.a_2.z(R.id.tvLocationName, view);
                                                                                            if (locationName != null) {
                                                                                                id = R.id.tv_location_name_yellow;
                                                                                                TextView locationNameYellow = (TextView) b4.a_2.z(R.id.tv_location_name_yellow, view);
                                                                                                if (locationNameYellow != null) {
                                                                                                    binding = new HomeScreenBinding(rootScrollView, btnChange, btnHide, categoriesShimmerContainer, featuredItemsShimmerContainer, rootScrollView, contentPlaceholder, categoriesShimmerStub, contentLayout, locationDefaultLayout, locationYellowLayout, menusLayout, popularLayout, chooseCategoryLabel, menusShimmerContainer, recyclerCategory, recyclerMenus, recyclerPopular, addressYellow, locationAddress, locationName, locationNameYellow);
                                                                                                    // The adapter is created only after binding exists
                                                                                                    // so binding.firstList can receive it; each adapter
                                                                                                    // null check that follows guards a field assigned
                                                                                                    // just before it.
                                                                                                    this.categoryAdapter = new CategoryAdapter( this);
                                                                                                    RecyclerView categoryList = (RecyclerView) binding.firstList;
                                                                                                    CategoryAdapter adapterRef = categoryAdapter;
                                                                                                    if (adapterRef != null) {
                                                                                                        categoryList.setAdapter(adapterRef);
                                                                                                        // Orientation 1 is DividerItemDecoration.VERTICAL;
                                                                                                        // if the divider_transparent_5dp drawable cannot be
                                                                                                        // loaded, the decoration keeps the divider it took
                                                                                                        // from the theme.
                                                                                                        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), 1);
                                                                                                        Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.divider_transparent_5dp);
                                                                                                        if (drawable != null) {
                                                                                                            divider.setDrawable(drawable);
                                                                                                        }
                                                                                                        ((RecyclerView) binding.firstList).addItemDecoration(divider);
                                                                                                        this.featuredItemsAdapter = new ItemListAdapter(4,  this, true);
                                                                                                        RecyclerView featuredList = (RecyclerView) binding.bottomView;
                                                                                                        ItemListAdapter featuredAdapterRef = featuredItemsAdapter;
                                                                                                        if (featuredAdapterRef != null) {
                                                                                                            featuredList.setAdapter(featuredAdapterRef);
                                                                                                            this.menuAdapter = new MenuAdapter(new ArrayList<>(),  this);
                                                                                                            RecyclerView menuList = (RecyclerView) binding.secondList;
                                                                                                            MenuAdapter menuAdapterRef = menuAdapter;
                                                                                                            if (menuAdapterRef != null) {
                                                                                                                menuList.setAdapter(menuAdapterRef);
                                                                                                                // Every observer is bound to
                                                                                                                // getViewLifecycleOwner(), so it is removed when the
                                                                                                                // view is destroyed and registered again on the next
                                                                                                                // onCreateView, matching the binding's lifetime.
                                                                                                                getHomeViewModel().locationSource.observe(getViewLifecycleOwner(), new HomeObserver( this, 0));
                                                                                                                getHomeViewModel().locationStore.observe(getViewLifecycleOwner(), new LocationObserver( this, 0));
                                                                                                                getHomeViewModel().getCategories().observe(getViewLifecycleOwner(), new HomeObserver( this, 1));
                                                                                                                // items may be null; only when it holds a value are
                                                                                                                // the remaining observers and the three click
                                                                                                                // listeners attached, and otherwise control falls
                                                                                                                // through to the throw below.
                                                                                                                LiveData items = getHomeViewModel().items;
                                                                                                                if (items != null) {
                                                                                                                    items.observe(getViewLifecycleOwner(), new LocationObserver( this, 1));
                                                                                                                    // cartCount is observed through an EventObserver
                                                                                                                    // that wraps StoreResultHandler.
                                                                                                                    getHomeViewModel().cartCount.observe(getViewLifecycleOwner(), new EventObserver(new StoreResultHandler( this)));
                                                                                                                    getHomeViewModel().appConfig.observe(getViewLifecycleOwner(), new HomeObserver( this, 2));
                                                                                                                    getHomeViewModel().hideLocationState.observe(getViewLifecycleOwner(), new LocationObserver( this, 2));
                                                                                                                    getHomeViewModel().hideLocationResult.observe(getViewLifecycleOwner(), new HomeObserver( this, 3));
                                                                                                                    getHomeViewModel().location.observe(getViewLifecycleOwner(), new LocationObserver( this, 3));
                                                                                                                    getHomeViewModel().storeInfo.observe(getViewLifecycleOwner(), new HomeObserver( this, 4));
                                                                                                                    // subtitleText and titleText get ButtonClickListener
                                                                                                                    // instances that differ only in the int passed in,
                                                                                                                    // while footerLayout gets a ClickHandler.
                                                                                                                    binding.subtitleText.setOnClickListener(new ButtonClickListener( this, 1));
                                                                                                                    binding.titleText.setOnClickListener(new ButtonClickListener( this, 0));
                                                                                                                    binding.footerLayout.setOnClickListener(new ClickHandler( this, 17));
                                                                                                                    // Returns the result of BaseFragment.onCreateView
                                                                                                                    // rather than the local view directly.
                                                                                                                    return super.onCreateView(inflater, group, bundle);
                                                                                                                }
                                                                                                                z8.j_2.m("featuredItems");
                                                                                                                throw null;
                                                                                                            }
                                                                                                            z8.j_2.m("menuAdapter");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        z8.j_2.m("featuredItemsAdapter");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    z8.j_2.m("categoryAdapter");
                                                                                                    throw null;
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
                            } else {
                                String resourceName = includeHideMenu.getResources().getResourceName(R.id.tvMenuHided);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
        }
        // Reached for every lookup failure except tvMenuHided; id still holds the identifier of
        // the view that came back null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clearing binding after super leaves the fragment holding no views while off screen; the
     * observers stop through the view lifecycle owner.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Saves the scroll offset into SharedViewModel.count for onViewCreated to restore. onPause
     * runs before onDestroyView, so binding is still set here. Unregistering pairs with the
     * register in onResume; EventBus throws when one subscriber is registered twice, so the two
     * calls must stay balanced.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SharedViewModel viewModel = getViewModel();
        HomeScreenBinding screenBinding = binding;
        z8.j_2.c(screenBinding);
        viewModel.count = Integer.valueOf(screenBinding.scrollContainer.getScrollY());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the unread count first so it is current even when no SyncNotificationEvent arrives,
     * then subscribes for later updates.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((NotificationViewModel) syncViewModelProvider.getValue()).loadUnreadNotificationCount();
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, and events arrive only while
     * registered, between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncNotificationEvent(SyncNotificationEvent event) {
        logging.Logger.d("onSyncNotificationEvent received");
        ((NotificationViewModel) syncViewModelProvider.getValue()).loadUnreadNotificationCount();
    }

    /**
     * Restores the saved offset only when onPause stored one and the categories LiveData already
     * holds a value. Example: a stored 480 with categories loaded sets scrollY to 480, while with
     * categories still null the fresh view stays at its initial offset. It then resets the title
     * through setTitle.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        z8.j_2.f(view, "view");
        super.onViewCreated(view, bundle);
        Number savedScroll = getViewModel().count;
        if (savedScroll != null) {
            int intValue = savedScroll.intValue();
            if (getHomeViewModel().getCategories().getValue() != null) {
                HomeScreenBinding screenBinding = binding;
                z8.j_2.c(screenBinding);
                screenBinding.scrollContainer.setScrollY(intValue);
            }
        }
        getViewModel().setTitle("");
    }

    /**
     * Resolves categoryViewModelProvider, so the first call creates StoreAppViewModel; the cast
     * relies on it being an AppViewModel.
     */
    @Override
    public final AppViewModel getPresenter() {
        return (StoreAppViewModel) categoryViewModelProvider.getValue();
    }

    /**
     * Every observer in onCreateView and the click handlers go through here, so whichever runs
     * first creates StoreViewModel.
     */
    public final StoreViewModel getHomeViewModel() {
        return (StoreViewModel) homeViewModelProvider.getValue();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
