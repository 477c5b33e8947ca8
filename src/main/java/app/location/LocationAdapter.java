/*
 * Feeds a RecyclerView with Location rows held by an AsyncListDiffer and tracks one selected
 * location by uuid. setLocations takes the selection from the location flagged current and then
 * submits the list. The differ matches rows by uuid, compares their contents with equals, and
 * updates this adapter. The constructor's viewType picks one layout for all rows: 1 gives the
 * orders item with SelectedLocationViewHolder, and any other value gives the standard item with a
 * directions button and LocationViewHolder. Row clicks go through LocationClickListener, which may
 * change selectedUuid and then notifies the LocationSelectionListener.
 */
package app.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductItemBinding;
import app.binding.ToolbarLayoutBinding;
import app.checkout.ui.ClickDispatcher;
import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import slider.pager.ViewFinder;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class LocationAdapter extends RecyclerView.Adapter {
   /**
    * Uuid of the selected location, compared with Intrinsics.areEqual, so a null uuid matches only
    * a null selection. It stays null until setLocations finds a current location or a standard row
    * is clicked.
    */
   public String selectedUuid;
   /**
    * Holds the rows on screen; every read here goes through getCurrentList, and submitList
    * computes the diff off the main thread before the list is swapped.
    */
   public final AsyncListDiffer<Location> differ;
   public final LocationSelectionListener listener;
   // 1 selects the orders item layout
   public final int viewType;

   public LocationAdapter(int viewType, LocationSelectionListener listener) {
      this.viewType = viewType;
      this.listener = listener;
      LocationDiffCallback diffCallback = new LocationDiffCallback();
      this.differ = new AsyncListDiffer<>(this, diffCallback);
   }

   // The only location whose uuid is the selected one; null when there is none or more than one.
   public final Location findSelectedLocation() {
      Iterable<Location> currentList = this.differ.getCurrentList();
      Intrinsics.checkNotNullExpressionValue(currentList, "differ.currentList");
      Iterator<Location> iterator = currentList.iterator();
      Location match = null;
      boolean found = false;
      while (iterator.hasNext()) {
         Location location = iterator.next();
         // Locations whose uuid differs from the selection are skipped, and a second match returns
         // null at once. Example: uuids [a, b, a] with selection a return null at the third item,
         // while [a, b] return the first.
         if (!Intrinsics.areEqual(location.getUuid(), this.selectedUuid)) {
            continue;
         }
         if (found) {
            return null;
         }
         found = true;
         match = location;
      }
      return match;
   }

   @Override
   public final int getItemCount() {
      return this.differ.getCurrentList().size();
   }

   @Override
   public final int getItemViewType(int position) {
      // Returns 1 for the selected row and 0 for the others. This only splits recycled holders
      // into two pools, because onCreateViewHolder picks its layout from the viewType field and
      // ignores the type argument.
      return Intrinsics.areEqual(this.differ.getCurrentList().get(position).getUuid(), this.selectedUuid) ? 1 : 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Every holder made by onCreateViewHolder extends LocationBaseViewHolder, so the cast holds
      // for this adapter's own holders.
      LocationAdapter.LocationBaseViewHolder locationHolder = (LocationAdapter.LocationBaseViewHolder) holder;
      Intrinsics.checkNotNullParameter(locationHolder, "holder");
      Location location = this.differ.getCurrentList().get(position);
      Intrinsics.checkNotNullExpressionValue(location, "differ.currentList[position]");
      locationHolder.bind(location);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      int mode = this.viewType;
      // missingId starts at tvName and is overwritten only by a failed earlier lookup, so the
      // exception names the first absent view. Example: if tvAddress is found but tvDistance is
      // not, missingId becomes tvDistance and tvName is never searched.
      int missingId = R.id.tvName;
      // The orders layout has no directions button, so only three children are required.
      if (mode == 1) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_orders_location_item, parent, false);
         RelativeLayout layout = (RelativeLayout) view;
         TextView addressView = (TextView) ViewFinder.findChildViewById(R.id.tvAddress, view);
         if (addressView != null) {
            TextView distanceView = (TextView) ViewFinder.findChildViewById(R.id.tvDistance, view);
            if (distanceView != null) {
               TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
               if (nameView != null) {
                  ToolbarLayoutBinding binding = new ToolbarLayoutBinding(layout, layout, addressView, distanceView, nameView, 4);
                  return new SelectedLocationViewHolder(binding);
               }
            } else {
               missingId = R.id.tvDistance;
            }
         } else {
            missingId = R.id.tvAddress;
         }
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // Every viewType other than 1 uses the standard item, which also requires btn_directions.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_location_item, parent, false);
      ImageButton directionsButton = (ImageButton) ViewFinder.findChildViewById(R.id.btn_directions, view);
      if (directionsButton != null) {
         RelativeLayout layout = (RelativeLayout) view;
         TextView addressView = (TextView) ViewFinder.findChildViewById(R.id.tvAddress, view);
         if (addressView != null) {
            TextView distanceView = (TextView) ViewFinder.findChildViewById(R.id.tvDistance, view);
            if (distanceView != null) {
               TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.tvName, view);
               if (nameView != null) {
                  ProductItemBinding binding = new ProductItemBinding(layout, directionsButton, layout, addressView, distanceView, nameView, 8);
                  return new LocationViewHolder(binding);
               }
            } else {
               missingId = R.id.tvDistance;
            }
         } else {
            missingId = R.id.tvAddress;
         }
      } else {
         missingId = R.id.btn_directions;
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void setLocations(List<Location> locations) {
      // When several locations are flagged current, the last one wins; when none is, selectedUuid
      // keeps its previous value. Example: [A, B current, C current] selects C's uuid.
      if (locations != null) {
         Iterator<Location> iterator = locations.iterator();

         while (iterator.hasNext()) {
            Location location = iterator.next();
            if (location.getCurrent()) {
               this.selectedUuid = location.getUuid();
            }
         }
      }

      List submitted;
      if (locations == null) {
         // A null list is submitted as an empty list, which clears the rows but leaves
         // selectedUuid as it was.
         submitted = EmptyList.INSTANCE;
      } else {
         submitted = locations;
      }

      // selectedUuid is set before submitting, so rows bound for the new list already see the new
      // selection.
      this.differ.submitList(submitted);
   }

   public interface LocationSelectionListener {
      void onLocationChosen(Location location);

      void onLocationHighlighted(Location location);
   }

   /**
    * Rows with equal uuids count as the same item, so a location whose fields changed but kept its
    * uuid is rebound in place instead of being removed and re-added.
    */
   public static final class LocationDiffCallback extends DiffUtil.ItemCallback<Location> {
      @Override
      public final boolean areContentsTheSame(Location oldItem, Location newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return oldItem.equals(newItem);
      }

      @Override
      public final boolean areItemsTheSame(Location oldItem, Location newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return Intrinsics.areEqual(oldItem.getUuid(), newItem.getUuid());
      }
   }

   public abstract static class LocationBaseViewHolder extends RecyclerView.ViewHolder {
      public LocationBaseViewHolder(RelativeLayout layout) {
         super(layout);
      }

      public abstract void bind(Location location);
   }

   /**
    * Holder for the standard layout: it fills name, address and distance, marks the selected row
    * activated, and wires both the row and the directions button.
    */
   public final class LocationViewHolder extends LocationAdapter.LocationBaseViewHolder {
      public static final int $stable = 0;
      public final ProductItemBinding binding;

      public LocationViewHolder(ProductItemBinding binding) {
         super(binding.getRootLayout());
         this.binding = binding;
      }

      @Override
      public final void bind(Location location) {
         ProductItemBinding binding = this.binding;
         ((TextView) binding.extraView).setText(location.getName());
         String address = location.getAddress();
         int noAddress;
         // noAddress is 1 for a null or empty address, which hides the address view.
         if (address != null && address.length() != 0) {
            noAddress = 0;
         } else {
            noAddress = 1;
         }

         TextView addressView = binding.titleText;
         if (noAddress != 0) {
            // 8 is View.GONE and 0 is View.VISIBLE. A recycled view is set both ways because it
            // may still hold another location's state.
            addressView.setVisibility(8);
         } else {
            addressView.setVisibility(0);
            addressView.setText(location.getAddress());
         }

         Double distance = location.getDistance();
         View distanceView = binding.subtitleText;
         if (distance == null) {
            ((TextView) distanceView).setVisibility(8);
         } else {
            ((TextView) distanceView).setVisibility(0);
            String format = binding.root.getContext().getString(R.string.distace_miles);
            Intrinsics.checkNotNullExpressionValue(format, "binding.root.context.get…g(R.string.distace_miles)");
            // The distance Double is the only argument to the distace_miles format string; a null
            // distance hides the view instead.
            String text = String.format(format, Arrays.copyOf(new Object[]{location.getDistance()}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            ((TextView) distanceView).setText(text);
         }

         View contentLayout = (RelativeLayout) binding.contentLayout;
         // Activated marks the row whose uuid equals the selection; after a click,
         // notifyDataSetChanged rebinds so the mark moves to the new row.
         contentLayout.setActivated(Intrinsics.areEqual(location.getUuid(), LocationAdapter.this.selectedUuid));
         // Action 0 makes this location the selection before the listener is told.
         binding.root.setOnClickListener(new LocationClickListener(LocationAdapter.this, location, 0));
         ((ImageButton) binding.imageView).setOnClickListener(new ClickDispatcher(LocationAdapter.this, location, 9));
      }
   }

   /**
    * Holder for the orders layout, used for every row whenever viewType is 1 and not only for the
    * selected one. It shows the same fields but has no activated state and no directions button.
    */
   public final class SelectedLocationViewHolder extends LocationAdapter.LocationBaseViewHolder {
      public static final int $stable = 0;
      public final ToolbarLayoutBinding binding;

      public SelectedLocationViewHolder(ToolbarLayoutBinding binding) {
         super((RelativeLayout) binding.container);
         this.binding = binding;
      }

      @Override
      public final void bind(Location location) {
         ToolbarLayoutBinding binding = this.binding;
         ((TextView) binding.footer).setText(location.getName());
         String address = location.getAddress();
         boolean noAddress;
         if (address != null && address.length() != 0) {
            noAddress = false;
         } else {
            noAddress = true;
         }

         View addressView = binding.titleView;
         if (noAddress) {
            ((TextView) addressView).setVisibility(8);
         } else {
            ((TextView) addressView).setVisibility(0);
            ((TextView) addressView).setText(location.getAddress());
         }

         Double distance = location.getDistance();
         // The container is also the click target. Its listener uses action 1, which reports the
         // location without changing selectedUuid.
         View root = binding.container;
         View distanceView = binding.content;
         if (distance == null) {
            ((TextView) distanceView).setVisibility(8);
         } else {
            ((TextView) distanceView).setVisibility(0);
            String format = ((RelativeLayout) root).getContext().getString(R.string.distace_miles);
            Intrinsics.checkNotNullExpressionValue(format, "binding.root.context.get…g(R.string.distace_miles)");
            String text = String.format(format, Arrays.copyOf(new Object[]{location.getDistance()}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            ((TextView) distanceView).setText(text);
         }

         ((RelativeLayout) root).setOnClickListener(new LocationClickListener(LocationAdapter.this, location, 1));
      }
   }
}
