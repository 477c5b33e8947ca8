package app.separators;

import android.view.View;

/**
 * Holder of notifications_separator, whose root is itself the date label.
 */
public final class SeparatorBinding {
    public final View root;
    public final View label;

    public SeparatorBinding(View root, View label) {
        this.root = root;
        this.label = label;
    }
}
