/*
 * Inflates the card info layout without a parent and returns a holder of its root and toolbar,
 * throwing if the toolbar is not in it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.braronia.elpaisa.R;

/**
 * Views of activity_card_info: the toolbar above the card_info_navigation host.
 */
public final class ActivityCardInfoBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;

    public ActivityCardInfoBinding(LinearLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityCardInfoBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not applied and nothing
        // is attached, so the caller must add getRoot() to a window or container itself.
        View view = inflater.inflate(R.layout.activity_card_info, null, false);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        // The root of activity_card_info must be a LinearLayout for this cast.
        return new ActivityCardInfoBinding((LinearLayout) view, toolbar);
    }
}
