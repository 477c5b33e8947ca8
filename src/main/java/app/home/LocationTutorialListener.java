/*
 * TapTargetView listener for the change-location tutorial that records in the app's shared
 * preferences that the tutorial has played, whether the user taps the target or the view is
 * dismissed. Both callbacks set the same change_location_tuto_played flag to true, so if both fire
 * the second write leaves the stored value unchanged.
 */
package app.home;


import android.content.Context;
import android.content.SharedPreferences;

import app.format.AppPreferences;
import com.getkeepsafe.taptargetview.TapTargetView;

public final class LocationTutorialListener extends TapTargetView.Listener {
    public final HomeFragment fragment;

    public LocationTutorialListener(app.home.HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTargetClick(final TapTargetView imageTextTutorialView) {
        imageTextTutorialView.dismiss(true);
        Context requireContext = this.fragment.requireContext();
        z8.j_2.e(requireContext, "requireContext()");
        // If no editor is returned, nothing is recorded; apply() writes asynchronously, so the
        // flag may not yet be on disk when this method returns.
        final SharedPreferences.Editor bool = AppPreferences.getEditor(requireContext);
        if (bool != null) {
            final SharedPreferences.Editor putBoolean = bool.putBoolean("change_location_tuto_played", true);
            if (putBoolean != null) {
                putBoolean.apply();
            }
        }
    }

    @Override
    public final void onTargetDismissed(final TapTargetView view, final boolean userInitiated) {
        Context requireContext = this.fragment.requireContext();
        z8.j_2.e(requireContext, "requireContext()");
        final SharedPreferences.Editor bool = AppPreferences.getEditor(requireContext);
        if (bool != null) {
            final SharedPreferences.Editor putBoolean = bool.putBoolean("change_location_tuto_played", true);
            if (putBoolean != null) {
                putBoolean.apply();
            }
        }
    }
}
