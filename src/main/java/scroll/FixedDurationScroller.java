/*
 * A Scroller that runs every scroll over its own duration in milliseconds, set at construction,
 * whatever duration the caller asks for.
 */
package scroll;

import android.content.Context;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    public int duration;

    // Always scrolls with the configured duration, ignoring the requested one.
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form, which in Scroller would use the default duration, is forced to
        // the same fixed value.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    public FixedDurationScroller(Context context, int duration) {
        super(context, null);
        this.duration = 1000;
        // The argument replaces the 1000 assigned just before, so every scroll uses the caller's
        // value.
        this.duration = duration;
    }
}
