/*
 * Reacts to values emitted to one observer instance, with the kind set at construction choosing
 * which of four handlers runs; each handler writes to views reached through the shared
 * fragment.binding, so the binding must exist whenever a value arrives. Kind 0 logs a store
 * settings resource and may open an error dialog, kind 1 toggles a shimmer placeholder and the
 * featured items container, and kind 2 switches containers by a location choice. Any other kind
 * fills the location name and address labels, or asks the fragment's view model to show locations
 * when the location is null.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import app.base.BaseFragment;
import app.binding.HomeScreenBinding;
import app.format.StringUtils;
import app.model.ProductData;
import app.network.response.Resource2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;
import kotlin.Pair;
import logging.Logger;
import status.ResourceStatus;
import unnamed.LogFormatter;

import java.util.List;

/**
 * Observes home screen data and updates the fragment's views; the kind selects the handled source.
 */
public final class LocationObserver implements Observer {
    /**
     * Values 0, 1 and 2 pick their own branch, and any other value falls to the location branch;
     * the cast at the top of each branch requires the observed value to have the matching type, or
     * onChanged throws.
     */
    public final int kind;
    /**
     * Supplies the binding views that every branch writes, plus the featured items adapter and the
     * view model.
     */
    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Resource2 resource = (Resource2) obj;
                int defaultMode = HomeFragment.DEFAULT_MODE;
                // The log runs before any status check, so every emission is recorded, including
                // ones that change no view.
                Logger.log("storeSettings status " + LogFormatter.statusName(resource.status) + " data " + resource.data + " error " + resource.message);
                // Status ordinal 1 shows the returned message in an error dialog
                if (ResourceStatus.ordinal(resource.status) == 1 && resource.message != null) {
                    String message = resource.message;
                    // A null message skips the dialog even when the status ordinal is 1, leaving
                    // only the log entry.
                    BaseFragment.showMessage(fragment, fragment.getString(R.string.title_error), message, fragment.getString(R.string.ok), null, null, null, null, 120);
                    return;
                }
                return;
            }
            case 1: {
                Resource2 resource = (Resource2) obj;
                int defaultMode = HomeFragment.DEFAULT_MODE;
                int statusOrdinal = ResourceStatus.ordinal(resource.status);
                // Ordinal 0 drops to the data path at the end of this branch, ordinal 1 stops and
                // hides the shimmer, ordinal 2 hides the featured container and starts the
                // shimmer, and any other ordinal changes nothing.
                if (statusOrdinal != 0) {
                    if (statusOrdinal != 1) {
                        if (statusOrdinal == 2) {
                            // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the shimmer
                            // replaces the featured container.
                            HomeScreenBinding featuredBinding = fragment.binding;
                            ((LinearLayout) featuredBinding.badgeImage).setVisibility(8);
                            HomeScreenBinding shimmerBinding = fragment.binding;
                            shimmerBinding.secondImage.setVisibility(0);
                            HomeScreenBinding startShimmerBinding = fragment.binding;
                            ((ShimmerFrameLayout) startShimmerBinding.secondImage).startShimmer();
                            return;
                        }
                        return;
                    }
                    // Ordinal 1 only removes the shimmer and leaves the featured container at
                    // whatever visibility it last had.
                    HomeScreenBinding stopShimmerBinding = fragment.binding;
                    ((ShimmerFrameLayout) stopShimmerBinding.secondImage).stopShimmer();
                    HomeScreenBinding shimmerBinding = fragment.binding;
                    shimmerBinding.secondImage.setVisibility(8);
                    return;
                }
                // The shimmer is stopped and hidden before the list is checked, so it never stays
                // on screen once data has arrived.
                HomeScreenBinding stopShimmerBinding = fragment.binding;
                ((ShimmerFrameLayout) stopShimmerBinding.secondImage).stopShimmer();
                HomeScreenBinding shimmerBinding = fragment.binding;
                shimmerBinding.secondImage.setVisibility(8);
                // The data is expected to be a Pair whose first element is a List; a null pair, a
                // null list or an empty list all hide the featured container at the end of the
                // branch.
                Pair pair = (Pair) resource.data;
                List items = pair != null ? (List) pair.getFirst() : null;
                if (items != null && !items.isEmpty()) {
                    HomeScreenBinding showFeaturedBinding = fragment.binding;
                    ((LinearLayout) showFeaturedBinding.badgeImage).setVisibility(0);
                    if (pair != null) {
                        // The adapter receives the whole pair, not just the list; if the adapter
                        // has not been assigned, the branch throws instead of skipping, so the
                        // fragment must set it before data arrives.
                        ItemListAdapter itemListAdapter = fragment.featuredItemsAdapter;
                        if (itemListAdapter != null) {
                            itemListAdapter.updateItems(pair);
                            return;
                        } else {
                            throw new IllegalStateException("featuredItemsAdapter has not been initialized");
                        }
                    }
                    return;
                }
                // For example, a pair holding an empty list leaves the featured container GONE.
                HomeScreenBinding hideFeaturedBinding = fragment.binding;
                ((LinearLayout) hideFeaturedBinding.badgeImage).setVisibility(8);
                return;
            }
            case 2: {
                Pair pair = (Pair) obj;
                int defaultMode = HomeFragment.DEFAULT_MODE;
                // The pair must be non-null and its second element a ProductData.LocationChoice, or this
                // line throws.
                int ordinal = ((ProductData.LocationChoice) pair.getSecond()).ordinal();
                // Ordinal 1 (yellow) only hides the footer; ordinal 0 (default) hides the primary
                // container and shows the footer; any other style leaves the views as they are.
                if (ordinal != 1) {
                    if (ordinal == 0) {
                        HomeScreenBinding yellowBinding = fragment.binding;
                        RelativeLayout relativeLayout = (RelativeLayout) yellowBinding.primaryContainer;
                        relativeLayout.setVisibility(8);
                        HomeScreenBinding defaultBinding = fragment.binding;
                        View footerLayout = defaultBinding.footerLayout;
                        footerLayout.setVisibility(0);
                        return;
                    }
                    return;
                }
                HomeScreenBinding defaultBinding = fragment.binding;
                View footerLayout = defaultBinding.footerLayout;
                footerLayout.setVisibility(8);
                return;
            }
            default: {
                // The value is cast to Location and then handled as an ApiLocation; a null value
                // is allowed and takes the else path.
                ApiLocation apiLocation = (Location) obj;
                int defaultMode = HomeFragment.DEFAULT_MODE;
                // The name is logged, or null when no location was emitted.
                Logger.log(LogFormatter.concat("observe location ", apiLocation != null ? apiLocation.getName() : null));
                if (apiLocation != null) {
                    String name = apiLocation.getName();
                    Logger.log(LogFormatter.concat("Location change ", name));
                    // The name goes to both thirdLabel and fourthLabel, and both are made visible;
                    // String.valueOf shows a null name as the text "null" in thirdLabel, while
                    // fourthLabel gets the name unchanged.
                    HomeScreenBinding nameBinding = fragment.binding;
                    nameBinding.thirdLabel.setText(String.valueOf(apiLocation.getName()));
                    HomeScreenBinding nameVisibilityBinding = fragment.binding;
                    View locationNameView = nameVisibilityBinding.thirdLabel;
                    locationNameView.setVisibility(0);
                    HomeScreenBinding yellowNameBinding = fragment.binding;
                    yellowNameBinding.fourthLabel.setText(apiLocation.getName());
                    HomeScreenBinding yellowNameVisibilityBinding = fragment.binding;
                    View yellowLocationNameView = yellowNameVisibilityBinding.fourthLabel;
                    yellowLocationNameView.setVisibility(0);
                    String address = apiLocation.getAddress();
                    // The address fills secondLabel and firstLabel only when StringUtils.hasText
                    // accepts it; otherwise both are hidden, so an address from an earlier
                    // location does not stay visible.
                    if (StringUtils.hasText(address)) {
                        HomeScreenBinding addressBinding = fragment.binding;
                        addressBinding.secondLabel.setText(address);
                        HomeScreenBinding yellowAddressBinding = fragment.binding;
                        yellowAddressBinding.firstLabel.setText(address);
                        HomeScreenBinding addressVisibilityBinding = fragment.binding;
                        View addressView = addressVisibilityBinding.secondLabel;
                        addressView.setVisibility(0);
                        HomeScreenBinding yellowAddressVisibilityBinding = fragment.binding;
                        View yellowAddressView = yellowAddressVisibilityBinding.firstLabel;
                        yellowAddressView.setVisibility(0);
                    } else {
                        HomeScreenBinding addressVisibilityBinding = fragment.binding;
                        View addressView = addressVisibilityBinding.secondLabel;
                        addressView.setVisibility(8);
                        HomeScreenBinding yellowAddressVisibilityBinding = fragment.binding;
                        View yellowAddressView = yellowAddressVisibilityBinding.firstLabel;
                        yellowAddressView.setVisibility(8);
                    }
                } else {
                    // With no location, no labels change, and the view model's showLocations is
                    // called instead.
                    fragment.getViewModel().showLocations();
                    return;
                }
                return;
            }
        }
    }

    /**
     * The fragment comes first and the kind second, which is the reverse of the field order.
     */
    public LocationObserver(HomeFragment homeFragment, int kind) {
        this.kind = kind;
        this.fragment = homeFragment;
    }
}
