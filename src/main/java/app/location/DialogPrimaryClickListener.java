/*
 * Click handler for the primary button of a LocationPopupFragment, switched by the action code
 * fixed at construction. Code 0 asks the view model to show the locations list; any other code
 * opens the location in maps. Both branches then dismiss the popup.
 */
package app.location;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogPrimaryClickListener implements View.OnClickListener {

    public final int action;

    public final LocationPopupFragment host;

    public DialogPrimaryClickListener(LocationPopupFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int flag = LocationPopupFragment.DEFAULT_FLAG;
                LocationPopupFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.getViewModel().showLocations();
                host.dismiss();
                break;
            }
            default: {
                int flag = LocationPopupFragment.DEFAULT_FLAG;
                LocationPopupFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Unlike the maps branch of DialogSecondaryClickListener, this one closes the
                // popup after opening maps.
                host.openInMaps();
                host.dismiss();
            }
        }

    }
}
