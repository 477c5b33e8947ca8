/*
 * Observer that only logs, with the branch fixed by mode. Mode 0 and any mode outside 0 to 7 log a
 * fixed install message, mode 2 logs a Boolean and mode 5 logs a location name. Modes 1, 3, 4, 6
 * and 7 do nothing.
 */
package app.checkout;

import androidx.lifecycle.Observer;

import app.home.ArticlesFragment;
import app.home.DiscountedItemsFragment;
import app.location.LocationsFragment;
import logging.Logger;
import app.network.response.Resource2;

import com.braronia.app.checkout.CheckoutActivity;
import com.braronia.app.core.models.Location;
import com.braronia.app.main.MainActivity;

public final class LifecycleLogObserver implements Observer {

    // Selects which LiveData this observer logs.
    public final int mode;

    public LifecycleLogObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object obj) {
        // mode is fixed at construction, so one instance handles only one kind of value.
        switch (this.mode) {
            case 0: {
                int defaultValue = CheckoutActivity.DEFAULT_VALUE;
                // The value is cast to Resource2, so a value of another type fails with
                // ClassCastException.
                Resource2 resource = (Resource2) obj;
                Logger.debug("first install called");
                return;
            }
            case 1: {
                int defaultValue = CheckoutActivity.DEFAULT_VALUE;
                return;
            }
            case 2: {
                int requestCode = ArticlesFragment.REQUEST_CODE;
                // A null value is logged as "null", and a non-Boolean value fails the cast.
                Logger.debug("allowDiscountedItems = " + ((Boolean) obj));
                return;
            }
            case 3: {
                int defaultIndex = DiscountedItemsFragment.DEFAULT_INDEX;
                return;
            }
            case 4: {
                int defaultIndex = DiscountedItemsFragment.DEFAULT_INDEX;
                return;
            }
            case 5: {
                int defaultIndex = LocationsFragment.DEFAULT_INDEX;
                Location location = (Location) obj;
                // A null location logs "null" in place of a name.
                Logger.debug("currentLocation from observer " + (location != null ? location.getName() : null));
                return;
            }
            case 6: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                return;
            }
            case 7: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                return;
            }
            default: {
                int defaultValue = MainActivity.DEFAULT_VALUE;
                Logger.debug("first install called");
                return;
            }
        }
    }
}
