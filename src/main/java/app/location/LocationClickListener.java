/*
 * Row click handler created by LocationAdapter's holders, switched by the action code fixed at
 * construction. Code 0, used by the standard rows, makes the clicked location the selection,
 * redraws all rows and reports it. Any other code, used by the orders rows, only reports it.
 */
package app.location;

import android.view.View;

import com.braronia.app.core.models.Location;
import kotlin.jvm.internal.Intrinsics;

public final class LocationClickListener implements View.OnClickListener {

    public final int action;

    public final LocationAdapter adapter;
    public final Location location;

    public LocationClickListener(LocationAdapter adapter, Location location, int action) {
        this.action = action;
        this.adapter = adapter;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                LocationAdapter adapter = this.adapter;
                Location location = this.location;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(location, "$location");
                adapter.selectedUuid = location.getUuid();
                // Every row is rebound because both the old and the new selected row change their
                // activated state and item view type.
                adapter.notifyDataSetChanged();
                LocationAdapter.LocationSelectionListener listener = adapter.listener;
                // The listener may be null; the click then only moves the selection.
                if (listener != null) {
                    listener.onLocationChosen(location);
                }
                break;
            }
            default: {
                int stable = LocationAdapter.SelectedLocationViewHolder.$stable;
                LocationAdapter adapter = this.adapter;
                Location location = this.location;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(location, "$location");
                LocationAdapter.LocationSelectionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onLocationChosen(location);
                }
            }
        }

    }
}
