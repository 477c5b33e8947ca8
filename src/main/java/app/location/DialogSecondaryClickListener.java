/*
 * Click handler for the secondary button of a LocationPopupFragment, switched by the action code
 * fixed at construction. Code 0 opens the location in maps and leaves the popup showing; any other
 * code only dismisses the popup.
 */
package app.location;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogSecondaryClickListener implements View.OnClickListener {

    public final int action;

    public final LocationPopupFragment host;

    public DialogSecondaryClickListener(LocationPopupFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; every non-zero code takes the dismiss branch.
        switch (this.action) {
            case 0: {
                int flag = LocationPopupFragment.DEFAULT_FLAG;
                LocationPopupFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.openInMaps();
                break;
            }
            default: {
                int flag = LocationPopupFragment.DEFAULT_FLAG;
                LocationPopupFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.dismiss();
            }
        }

    }
}
