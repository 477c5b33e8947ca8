/*
 * Pre-draw callback for a layout in a LocationPopupFragment that resizes the layout from the
 * display's pixel height and then stops listening.
 */
package app.location;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class PreDrawHeightListener implements ViewTreeObserver.OnPreDrawListener {
    public final FrameLayout layout;
    public final LocationPopupFragment host;

    public PreDrawHeightListener(FrameLayout frameLayout, LocationPopupFragment locationPopupFragment) {
        this.layout = frameLayout;
        this.host = locationPopupFragment;
    }

    // Sizes the layout to two thirds of the screen height once, before the first draw.
    @Override
    public final boolean onPreDraw() {
        View layout = this.layout;
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        int heightPixels = this.host.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // Multiplying before dividing keeps precision in integer math: 1001 px gives 2002 / 3 =
        // 667, while 1001 / 3 * 2 would give 666.
        layoutParams.height = heightPixels * 2 / 3;
        layout.setLayoutParams(layoutParams);
        // Returning true lets this frame draw; setLayoutParams has already requested a layout for
        // the new height.
        return true;
    }
}
