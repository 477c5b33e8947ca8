package app.location;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braronia.app.core.models.Location;
import com.braronia.elpaisa.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import app.base.AppViewModel;
import app.base.BaseFragment;
import app.base.ObserverDispatcher;
import app.binding.LocationsBinding;
import app.clicks.ClickHandler;
import app.listeners.ViewClickListener;
import app.repository.LocationsResource;
import slider.pager.ViewFinder;

/**
 * MainActivity's locations page (position 13) for a merchant with several locations: the enabled
 * locations, nearest first when the device's position is known, in a bottom sheet. A tap on a row
 * selects it; the confirm button saves the selection as the current location and goes back.
 */
public final class LocationsFragment extends BaseFragment implements LocationAdapter.LocationSelectionListener {
    public static final int DEFAULT_INDEX = 0;

    public LocationsBinding binding;
    public LocationAdapter locationAdapter;
    public BottomSheetBehavior<View> sheetBehavior;
    /** The row the user tapped; LocationObserver 0 enables confirm for a location other than the current one. */
    public final MutableLiveData<Location> selectedLocation = new MutableLiveData<>();
    /** The stored locations as a Resource2, reloaded, nearest first, for each new device position. */
    public LiveData distinctLatLng;
    private LocationsViewModel locationsViewModel;

    public final LocationsViewModel getLocationsViewModel() {
        if (locationsViewModel == null) {
            Application application = requireActivity().getApplication();
            locationsViewModel = new ViewModelProvider(this, new LocationsViewModel.ViewModelFactory(application)).get(LocationsViewModel.class);
        }
        return locationsViewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locations, container, false);
        int id = R.id.locations_shimmer;
        ShimmerFrameLayout shimmer = ViewFinder.findChildViewById(R.id.locations_shimmer, view);
        if (shimmer != null) {
            id = R.id.scroll_locations;
            NestedScrollView scrollView = ViewFinder.findChildViewById(R.id.scroll_locations, view);
            if (scrollView != null) {
                id = R.id.recycler_locations;
                RecyclerView recyclerView = ViewFinder.findChildViewById(R.id.recycler_locations, view);
                if (recyclerView != null) {
                    id = R.id.tv_locations_error;
                    TextView errorText = ViewFinder.findChildViewById(R.id.tv_locations_error, view);
                    if (errorText != null) {
                        id = R.id.btn_save_location;
                        Button confirmButton = ViewFinder.findChildViewById(R.id.btn_save_location, view);
                        if (confirmButton != null) {
                            binding = new LocationsBinding(view, shimmer, scrollView, recyclerView, errorText, confirmButton);
                            sheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.locations_sheet));
                            view.findViewById(R.id.tv_locations_title).setOnClickListener(new ClickHandler(this, 19));
                            locationAdapter = new LocationAdapter(0, this);
                            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                            recyclerView.setAdapter(locationAdapter);
                            confirmButton.setOnClickListener(new ViewClickListener(this, 17));
                            LocationsViewModel viewModel = getLocationsViewModel();
                            // The list follows the device's position: each new position reloads the
                            // stored locations sorted by distance (and refreshes them from the backend
                            // once a day).
                            distinctLatLng = Transformations.switchMap(viewModel.getLatLng(),
                                    latLng -> new LocationsResource(ViewModelKt.getViewModelScope(viewModel), viewModel.getRepository(), latLng, null).resultLiveData);
                            distinctLatLng.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 17));
                            viewModel.getLatLng().observe(getViewLifecycleOwner(), new LocationObserver(this, 1));
                            selectedLocation.observe(getViewLifecycleOwner(), new LocationObserver(this, 0));
                            return super.onCreateView(inflater, container, savedInstanceState);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        LocationsViewModel viewModel = getLocationsViewModel();
        viewModel.getLocationChange();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Asks the user to turn location on when the settings don't allow a GPS fix.
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 30L).build();
            LocationServices.getSettingsClient(requireActivity())
                    .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                    .addOnCompleteListener(new LocationSettingsListener(this));
        }
    }

    /** The list as loaded; the current location becomes the selected row. */
    public final void showLocations(List<Location> locations) {
        locationAdapter.setLocations(locations);
    }

    /**
     * Called by the list's observer on every loaded result. Once the rows are laid out, the shimmer
     * placeholder goes (GlobalLayoutListener, then DeferredTask 0).
     */
    public final void onLocationsLoaded(List<Location> locations) {
        showLocations(locations);
        binding.listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    @Override
    public final void onLocationChosen(Location location) {
        selectedLocation.setValue(location);
    }

    /** The directions button of a row: the location in a maps app. */
    @Override
    public final void onLocationHighlighted(Location location) {
        if (location.getLat() == null || location.getLng() == null) {
            return;
        }
        String uri = "geo:" + location.getLat() + "," + location.getLng() + "?q=" + location.getLat() + "," + location.getLng() + "(" + location.getName() + ")";
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), location.getName()));
    }

    @Override
    public final View getContentView() {
        return binding.root;
    }

    @Override
    public final void onContentReady() {
    }

    @Override
    public final AppViewModel getPresenter() {
        return getLocationsViewModel();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
