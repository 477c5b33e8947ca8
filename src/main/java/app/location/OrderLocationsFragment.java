/*
 * Builds the orders location sheet. onCreateView inflates fragment_orders_locations, requires each
 * child view, sets up the recycler with a LocationAdapter in viewType 1 with this fragment as
 * listener, and observes the view model's distinct-LatLng data for the view's lifetime. The
 * LocationsViewModel comes from viewModel$delegate, built by p0.l from a store provider over this
 * fragment and a factory provider over the activity's Application. The binding exists only between
 * onCreateView and onDestroyView, and getContentView null-checks it, so it is usable only in that
 * window.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.p0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.base.ScreenObserver;
import app.binding.ItemCardBinding;
import app.event.Event;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import slider.pager.ViewFinder;

/**
 * Bottom sheet listing locations for orders, using the adapter's orders layout (viewType 1). A
 * chosen location is posted as a Event and the sheet closes.
 */
public final class OrderLocationsFragment extends BaseBottomSheetFragment implements LocationAdapter.LocationSelectionListener {
   public static final int $stable = 0;
   /**
    * Set in onCreateView and cleared in onDestroyView; null while no view exists.
    */
   public ItemCardBinding binding;
   /**
    * Created in onCreateView before it is attached to the recycler. It outlives onDestroyView, and
    * the next onCreateView replaces it.
    */
   public LocationAdapter locationAdapter;
   public final Lazy viewModel$delegate;

   public OrderLocationsFragment() {
      OrderLocationsFragment.ViewModelFactoryProvider factoryProvider = new OrderLocationsFragment.ViewModelFactoryProvider(this);
      OrderLocationsFragment.FragmentProvider fragmentProvider = new OrderLocationsFragment.FragmentProvider(this);
      // The store provider asks FragmentProvider for this fragment, so the model lives in this
      // fragment's own ViewModelStore.
      this.viewModel$delegate = p0.l(this, Reflection.getOrCreateKotlinClass(LocationsViewModel.class), new OrderLocationsFragment.ViewModelStoreProvider(fragmentProvider), factoryProvider);
   }

   @Override
   public final View getContentView() {
      ItemCardBinding binding = this.binding;
      Intrinsics.checkNotNull(binding);
      // Throws if called before onCreateView sets binding or after onDestroyView clears it.
      return binding.getContainerCompat();
   }

   @Override
   public final void onLocationChosen(Location location) {
      // postValue queues the Event for the main thread instead of setting it now, so observers see
      // it after this method returns and dismiss has been requested.
      this.getViewModel().getLocationLive().postValue(new Event<>(location));
      this.dismiss();
   }

   @SuppressLint({"ClickableViewAccessibility"})
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_orders_locations, container, false);
      LinearLayoutCompat root = (LinearLayoutCompat) view;
      // Each step moves missingId to the id about to be searched, so a failed lookup leaves it
      // naming that view. Example: if scroll_view_locations is absent, missingId is already
      // scroll_view_locations when the chain stops.
      int missingId = R.id.layout_list_shimmer;
      LinearLayout shimmerList = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_list_shimmer, view);
      if (shimmerList != null) {
         missingId = R.id.locations_shimmer_container;
         ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewFinder.findChildViewById(R.id.locations_shimmer_container, view);
         if (shimmerContainer != null) {
            missingId = R.id.recyclerLocations;
            RecyclerView recyclerLocations = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerLocations, view);
            if (recyclerLocations != null) {
               missingId = R.id.scroll_view_locations;
               NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(R.id.scroll_view_locations, view);
               if (scrollView != null) {
                  missingId = R.id.tvError;
                  TextView errorView = (TextView) ViewFinder.findChildViewById(R.id.tvError, view);
                  if (errorView != null) {
                     this.binding = new ItemCardBinding(root, root, shimmerList, shimmerContainer, recyclerLocations, scrollView, errorView);
                     LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
                     // viewType 1 selects the orders item layout, and passing this routes row
                     // clicks to onLocationChosen.
                     this.locationAdapter = new LocationAdapter(1, this);
                     ItemCardBinding viewBinding = this.binding;
                     Intrinsics.checkNotNull(viewBinding);
                     ((RecyclerView) viewBinding.subtitleText).setLayoutManager(layoutManager);
                     viewBinding = this.binding;
                     Intrinsics.checkNotNull(viewBinding);
                     RecyclerView recycler = (RecyclerView) viewBinding.subtitleText;
                     LocationAdapter adapter = this.locationAdapter;
                     if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationAdapter");
                        throw null;
                     }
                     recycler.setAdapter(adapter);
                     ((LocationsViewModel) this.viewModel$delegate.getValue()).getDistinctLatLng().observe(this.getViewLifecycleOwner(), new ScreenObserver(this, 16));
                     // binding is already set, so getContentView can return the inflated root if
                     // the base class asks for it during this call.
                     return super.onCreateView(inflater, container, savedInstanceState);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   @Override
   public final AppViewModel getController() {
      // Returns the same lazily created LocationsViewModel that the observer in onCreateView uses.
      return (LocationsViewModel) this.viewModel$delegate.getValue();
   }

   @Override
   public final void onLocationHighlighted(Location location) {
   }

   /**
    * Returns the fragment it wraps; ViewModelStoreProvider casts that result to
    * ViewModelStoreOwner.
    */
   public static final class FragmentProvider extends Lambda implements Function0 {
      public final Fragment $fragment;

      public FragmentProvider(Fragment fragment) {
         super(0);
         this.$fragment = fragment;
      }

      @Override
      public final Object invoke() {
         return this.$fragment;
      }
   }

   private static final class ViewModelFactoryProvider extends Lambda implements Function0 {
      final OrderLocationsFragment fragment;

      public ViewModelFactoryProvider(OrderLocationsFragment fragment) {
         super(0);
         this.fragment = fragment;
      }

      @Override
      public final Object invoke() {
         // requireActivity throws when the fragment is not attached, so this provider must only
         // run once it is.
         Application application = this.fragment.requireActivity().getApplication();
         Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
         return new LocationsViewModel.ViewModelFactory(application);
      }
   }

   public static final class ViewModelStoreProvider extends Lambda implements Function0 {
      public final Function0 $owner;

      public ViewModelStoreProvider(OrderLocationsFragment.FragmentProvider owner) {
         super(0);
         this.$owner = owner;
      }

      @Override
      public final Object invoke() {
         // The owner producer's result must implement ViewModelStoreOwner, which a Fragment does.
         ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$owner.invoke()).getViewModelStore();
         Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
         return viewModelStore;
      }
   }
}
