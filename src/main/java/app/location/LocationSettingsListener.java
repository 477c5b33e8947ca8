/*
 * Completion handler for the location settings check started from a LocationsFragment. A success
 * is only logged. An ApiException with status 6 launches the system resolution flow from the
 * fragment's activity, and any other ApiException is dropped.
 */
package app.location;

import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsListener implements OnCompleteListener<LocationSettingsResponse> {
    public final LocationsFragment host;

    public LocationSettingsListener(LocationsFragment locationsFragment) {
        this.host = locationsFragment;
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        int index = LocationsFragment.DEFAULT_INDEX;
        Fragment host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        try {
            // getResult with ApiException.class rethrows that failure as a checked ApiException,
            // so its status code can be read below.
            Object result = task.getResult(ApiException.class);
            Intrinsics.checkNotNullExpressionValue(result, "task.getResult(ApiException::class.java)");
            logging.Logger.d("LocationSettingsResponse " + (LocationSettingsResponse) result);
        } catch (ApiException exception) {
            // 6 is RESOLUTION_REQUIRED: ask the user to change the location settings
            if (exception.getStatusCode() == 6) {
                // The result comes back to the activity under request code 100. A failed launch,
                // or an exception that is not a ResolvableApiException, is ignored.
                try {
                    ((ResolvableApiException) exception).startResolutionForResult(host.requireActivity(), 100);
                } catch (IntentSender.SendIntentException | ClassCastException ignored) {
                }
            }
        }
    }
}
