/*
 * Stores a row container and five child views together with a layoutType. Both constructors take
 * layoutType from the caller, so the tag is whatever the caller passes and is not checked against
 * the views.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListRowBinding {
    public final int layoutType;
    public final ViewGroup container;
    public final View headerView;
    public final View iconView;
    public final View titleView;
    public final View thumbnail;
    public final View captionView;

    public ListRowBinding(ViewGroup container, View headerView, View iconView, View titleView, View thumbnail,
            View captionView, int layoutType) {
        this.layoutType = layoutType;
        this.container = container;
        this.headerView = headerView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.thumbnail = thumbnail;
        this.captionView = captionView;
    }

    /**
     * Narrower overload: thumbnail must be an ImageView, headerView a ViewGroup and title and
     * caption TextViews, though the fields stay typed View.
     */
    public ListRowBinding(ViewGroup container, ImageView thumbnail, ViewGroup headerView, View iconView,
            TextView titleView, TextView captionView, int layoutType) {
        this.layoutType = layoutType;
        this.container = container;
        this.thumbnail = thumbnail;
        this.headerView = headerView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.captionView = captionView;
    }
}
