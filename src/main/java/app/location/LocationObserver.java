/*
 * LiveData observer for a LocationsFragment, switched by the action code fixed at construction.
 * Code 0 takes a Location and decides whether the confirm button is enabled. Any other code
 * redraws the list from the data currently held in the fragment's distinctLatLng resource.
 */
package app.location;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.braronia.app.core.models.Location;
import app.binding.LocationsBinding;
import app.network.response.Resource2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LocationObserver implements Observer {
    public final int action;
    public final LocationsFragment host;

    public LocationObserver(LocationsFragment locationsFragment, int action) {
        this.action = action;
        this.host = locationsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        List list = null;
        switch (this.action) {
            case 0: {
                Location location = (Location) value;
                int index = LocationsFragment.DEFAULT_INDEX;
                LocationsFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                LocationsBinding binding = host.binding;
                Intrinsics.checkNotNull(binding);
                boolean enabled;
                // A null location disables confirm. Example: a picked uuid b with current a
                // enables it, while a picked a with current a disables it.
                if (location != null) {
                    String uuid = location.getUuid();
                    // The current location is read from the view model's getLocations() value at
                    // this moment and may be null.
                    Location current = (Location) host.getLocationsViewModel().getLocations().getValue();
                    // Confirm is only enabled for a location other than the current one
                    enabled = !Intrinsics.areEqual(uuid, current != null ? current.getUuid() : null);
                } else {
                    enabled = false;
                }

                binding.confirmButton.setEnabled(enabled);
                break;
            }
            default: {
                LatLng latLng = (LatLng) value;
                int index = LocationsFragment.DEFAULT_INDEX;
                LocationsFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Resource2 resource = (Resource2) host.distinctLatLng.getValue();
                if (resource != null) {
                    // Until the resource has a value, list stays null and showLocations is called
                    // with null.
                    list = (List) resource.data;
                }

                host.showLocations(list);
            }
        }

    }
}
