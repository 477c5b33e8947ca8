/*
 * Stands in for four LiveData callbacks, chosen by kind, each reading an owner and two captured
 * objects. Kind 0 handles a NetworkBoundResource's API response, kind 1 fills a summary screen's
 * tip views from a tips response, kind 2 works out each location's distance from the user and
 * publishes the sorted list, and any other kind combines three sources into a Triple. The captured
 * objects are cast per kind, so a wrong pairing of kind and objects throws ClassCastException at
 * the first change.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.binding.SummaryBinding;
import app.checkout.summary.SummaryViewModel;
import app.checkout.summary.TipAdapter;
import app.format.StringUtils;
import app.format.TripleMediator;
import logging.Logger;
import app.map.MapAddressController;
import app.network.response.ApiEmptyResponse;
import app.network.response.ApiErrorResponse;
import app.network.response.ApiResponse;
import app.network.response.ApiSuccessResponse;
import app.repository.LocationDistanceComparator;
import com.braronia.app.core.data.repository.StoreRepository;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.braronia.app.checkout.summary.SummaryFragment;
import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;

import java.util.Collection;
import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MergeObserver implements Observer {
    // Selects which of the captured callbacks this observer stands for.
    public final int kind;
    /**
     * The object the callback writes to: a NetworkBoundResource, SummaryFragment, MediatorLiveData
     * of locations or TripleMediator, in kind order.
     */
    public final Object owner;
    /**
     * Cast per kind: the API response LiveData, the TipAdapter, the StoreRepository or the first
     * LiveData of the triple.
     */
    public final Object first;
    /**
     * Cast per kind: the db LiveData, the SummaryViewModel, the user's LatLng or the third
     * LiveData of the triple.
     */
    public final Object second;

    public MergeObserver(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        // Becomes non-null only when an error message was shown, so the tips layout is hidden
        // otherwise.
        Unit shown = null;
        Object capturedSecond = this.second;
        Object capturedFirst = this.first;
        Object capturedOwner = this.owner;
        switch (i) {
            case 0: {
                NetworkBoundResource resource = (NetworkBoundResource) capturedOwner;
                LiveData apiResponse = (LiveData) capturedFirst;
                LiveData dbSource = (LiveData) capturedSecond;
                ApiResponse response = (ApiResponse) obj;
                // The resource's own result MediatorLiveData, shared with every observer created
                // for it.
                MediatorLiveData result = resource.resultLiveData;
                // Same handling as the response observer inside NetworkBoundResource.start; both
                // sources are dropped first so neither keeps emitting into the result.
                result.removeSource(apiResponse);
                result.removeSource(dbSource);
                if (response instanceof ApiSuccessResponse) {
                    // ApiSuccessResponse and empty responses continue in coroutines on the resource's scope;
                    // result has no sources until they attach new ones.
                    BuildersKt.launch(resource.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchFromNetworkCoroutine(resource, response).run(continuation));
                    return;
                } else if (response instanceof ApiEmptyResponse) {
                    BuildersKt.launch(resource.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchFromNetworkRetryCoroutine(resource).run(continuation));
                    return;
                } else if (response instanceof ApiErrorResponse) {
                    // The db source comes back with a kind 1 MultiCaseObserver, which re-emits
                    // each db value as an error carrying this response's message.
                    resource.onFetchFailed();
                    result.addSource(dbSource, new MultiCaseObserver(resource, response, 1));
                    return;
                } else {
                    // Any other response type leaves the result with no sources, so it stops
                    // updating.
                    return;
                }
            }
            case 1: {
                SummaryFragment fragment = (SummaryFragment) capturedOwner;
                TipAdapter tipAdapter = (TipAdapter) capturedFirst;
                SummaryViewModel summaryViewModel = (SummaryViewModel) capturedSecond;
                ApiResponse tipsResponse = (ApiResponse) obj;
                int flag = SummaryFragment.DEFAULT_FLAG;
                // Success with tips shows the tip section, list and custom tip, hides the
                // cash-only note and replaces the adapter's list; success without tips hides the
                // whole section.
                if (tipsResponse instanceof ApiResponse.Success) {
                    ApiResponse.Success success = (ApiResponse.Success) tipsResponse;
                    if (StringUtils.isNotEmpty((Collection) success.data)) {
                        SummaryBinding summaryBinding = fragment.binding;
                        View view = summaryBinding.layoutTips;
                        // 0 is View.VISIBLE and 8 is View.GONE, as for every setVisibility call
                        // here.
                        view.setVisibility(0);
                        SummaryBinding summaryBinding2 = fragment.binding;
                        View view2 = summaryBinding2.tipsRecycler;
                        view2.setVisibility(0);
                        SummaryBinding summaryBinding3 = fragment.binding;
                        View view3 = summaryBinding3.layoutCustomTip;
                        view3.setVisibility(0);
                        SummaryBinding summaryBinding4 = fragment.binding;
                        View view4 = summaryBinding4.tvOnlyCashTip;
                        view4.setVisibility(8);
                        Object tips = success.data;
                        tipAdapter.tips = (List) tips;
                        // notifyDataSetChanged redraws all rows because the whole list is swapped
                        // at once.
                        tipAdapter.notifyDataSetChanged();
                    } else {
                        SummaryBinding summaryBinding5 = fragment.binding;
                        View view5 = summaryBinding5.layoutTips;
                        view5.setVisibility(8);
                    }
                } else if (tipsResponse instanceof ApiResponse.Error) {
                    String error = ((ApiResponse.Error) tipsResponse).error;
                    if (error != null) {
                        SummaryBinding summaryBinding6 = fragment.binding;
                        View view6 = summaryBinding6.layoutTips;
                        view6.setVisibility(0);
                        SummaryBinding summaryBinding7 = fragment.binding;
                        View view7 = summaryBinding7.tipsRecycler;
                        view7.setVisibility(8);
                        SummaryBinding summaryBinding8 = fragment.binding;
                        View view8 = summaryBinding8.layoutCustomTip;
                        view8.setVisibility(8);
                        SummaryBinding summaryBinding9 = fragment.binding;
                        View view9 = summaryBinding9.tvOnlyCashTip;
                        view9.setVisibility(0);
                        SummaryBinding summaryBinding10 = fragment.binding;
                        summaryBinding10.tvOnlyCashTip.setText(error);
                        shown = Unit.INSTANCE;
                    }
                    if (shown == null) {
                        SummaryBinding summaryBinding11 = fragment.binding;
                        View view10 = summaryBinding11.layoutTips;
                        view10.setVisibility(8);
                    }
                }
                // Runs for every response, including types neither branch matches, which change no
                // visibility.
                fragment.updateViewState();
                return;
            }
            case 2: {
                MediatorLiveData mutableLocations = (MediatorLiveData) capturedOwner;
                StoreRepository storeRepository = (StoreRepository) capturedFirst;
                LatLng userLatLng = (LatLng) capturedSecond;
                List locations = (List) obj;
                // Each location is mutated in place; its distance is set only when one could be
                // worked out, otherwise its previous distance stays.
                for (Location location : (Iterable<Location>) locations) {
                    MapAddressController mapAddressController = storeRepository.mapAddressController;
                    ApiResponse lookup;
                    // Use the stored coordinates when both are valid, otherwise geocode the address.
                    resolved:
                    {
                        Double lat = location.getLat();
                        // Example: lat 10.0 with lng NaN skips the stored pair and goes to the
                        // address branch.
                        if (lat != null && !Double.isNaN(lat.doubleValue())) {
                            Double lng = location.getLng();
                            if (lng != null && !Double.isNaN(lng.doubleValue())) {
                                double latitude = location.getLat();
                                double longitude = location.getLng();
                                // Stored coordinates are wrapped as Success so they take the same
                                // distance path as a geocoded result.
                                lookup = new ApiResponse.Success<>(new LatLng(latitude, longitude));
                                break resolved;
                            }
                        }
                        String address = location.getAddress();
                        // No address: the error carries the formatted message naming the location,
                        // and no geocoding is tried.
                        if (address == null || address.length() == 0) {
                            String string = mapAddressController.paramContext.getString(R.string.error_no_address_for_location);
                            String message = ComponentHelper.formatMessage(new Object[]{location.getName()}, 1, string, "format(format, *args)");
                            lookup = new ApiResponse.Error(message);
                        } else {
                            // Called inside the loop and returns its result directly, once per
                            // location lacking usable coordinates.
                            lookup = mapAddressController.geocodeAddress(address);
                        }
                    }
                    // Error and ErrorId pass through unchanged; a ApiSuccessResponse holding null, or any
                    // other type, becomes ErrorId.
                    if (!(lookup instanceof ApiResponse.Error) && !(lookup instanceof ApiResponse.ErrorId)) {
                        if (lookup instanceof ApiResponse.Success) {
                            LatLng latLng = (LatLng) ((ApiResponse.Success) lookup).data;
                            if (latLng == null) {
                                lookup = new ApiResponse.ErrorId(R.string.error_fail_get_location);
                            } else {
                                // Truncated to whole meters, then converted to fractional miles:
                                // 1500 m gives about 0.93 miles.
                                long distanceInMeters = (long) SphericalUtil.computeDistanceBetween(userLatLng, latLng);
                                // Dividing a long by a double gives a double, so the miles keep
                                // their fraction.
                                double distanceInMiles = distanceInMeters / 1609.0;
                                Logger.log("location " + location.getName());
                                Logger.log("distance in meters  " + distanceInMeters);
                                Logger.log("distance in miles " + distanceInMiles);
                                Double miles = distanceInMiles;
                                lookup = new ApiResponse.Success<>(miles);
                            }
                        } else {
                            lookup = new ApiResponse.ErrorId(R.string.error_fail_get_location);
                        }
                    }
                    // Only a Success reaches the location; Error and ErrorId outcomes are dropped
                    // without being reported.
                    if (lookup instanceof ApiResponse.Success) {
                        location.setDistance((Double) ((ApiResponse.Success) lookup).data);
                    }
                }
                // postValue lets this run off the main thread; the sorted copy is published while
                // the input list keeps its order, and if several posts happen before the main
                // thread runs only the last is delivered.
                mutableLocations.postValue(CollectionsKt.toMutableList((Iterable) CollectionsKt.sortedWith(locations, new LocationDistanceComparator<>())));
                return;
            }
            default: {
                TripleMediator mediator = (TripleMediator) capturedOwner;
                LiveData firstLiveData = (LiveData) capturedFirst;
                LiveData thirdLiveData = (LiveData) capturedSecond;
                int version = TripleMediator.version;
                Object firstValue = firstLiveData.getValue();
                Object thirdValue = thirdLiveData.getValue();
                // obj is the middle value; the other two are read from their LiveData at this
                // moment and are null if never set.
                mediator.setValue(new Triple<>(firstValue, obj, thirdValue));
                return;
            }
        }
    }
}
