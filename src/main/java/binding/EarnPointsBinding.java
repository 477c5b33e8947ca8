/*
 * Holds the views of one earn-points block as final fields set once by the constructor, so callers
 * reach each view directly without looking it up again.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the earn-points include of fragment_checkout_step_1 (include_earn); root and container
 * are the same view.
 */
public final class EarnPointsBinding {
    public final ConstraintLayout root;
    public final ImageView actionIcon;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView nameText;
    public final TextView pointsText;

    /**
     * Each argument is stored as given, with no null check, so a view the caller failed to find
     * stays a null field until someone uses it.
     */
    public EarnPointsBinding(ConstraintLayout root, ImageView actionIcon, ConstraintLayout container, TextView titleText,
            TextView nameText, TextView pointsText) {
        this.root = root;
        this.actionIcon = actionIcon;
        this.container = container;
        this.titleText = titleText;
        this.nameText = nameText;
        this.pointsText = pointsText;
    }
}
