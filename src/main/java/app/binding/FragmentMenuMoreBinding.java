/*
 * Holds the views of the more-menu screen in final fields that the constructor fills once; getRoot
 * returns the top LinearLayout. Two fields are second names for views already stored: root for
 * rootView and tvNotificationCount for notifCount. Callers reading either name reach the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_menu_more.
 */
public final class FragmentMenuMoreBinding {
    public final LinearLayout rootView;
    public final TextView btnAbout;
    public final TextView btnFaq;
    public final TextView btnLocations;
    public final ConstraintLayout btnNotification;
    public final TextView btnSettings;
    public final ImageView icon;
    public final LinearLayout layoutLocations;
    public final TextView notifCount;
    public final View sepDefault;
    public final TextView tvNotification;
    public final LinearLayout root;
    public final TextView tvNotificationCount;

    /**
     * Each argument goes into the field of the same name, and nothing is checked. A null passed in
     * stays null in that field and in any alias set from it.
     */
    public FragmentMenuMoreBinding(LinearLayout rootView, TextView btnAbout, TextView btnFaq, TextView btnLocations, ConstraintLayout btnNotification, TextView btnSettings, ImageView icon, LinearLayout layoutLocations, TextView notifCount, View sepDefault, TextView tvNotification) {
        this.rootView = rootView;
        this.btnAbout = btnAbout;
        this.btnFaq = btnFaq;
        this.btnLocations = btnLocations;
        this.btnNotification = btnNotification;
        this.btnSettings = btnSettings;
        this.icon = icon;
        this.layoutLocations = layoutLocations;
        this.notifCount = notifCount;
        this.sepDefault = sepDefault;
        this.tvNotification = tvNotification;
        // root takes the rootView argument, so root, rootView and getRoot() all return one
        // LinearLayout.
        this.root = rootView;
        // tvNotificationCount is notifCount under another name, so text set through one shows
        // through the other.
        this.tvNotificationCount = notifCount;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
