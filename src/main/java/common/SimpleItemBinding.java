package common;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holder of list_time_item, whose root is itself the time label.
 */
public final class SimpleItemBinding {
    public final MaterialTextView root;
    public final MaterialTextView label;

    public SimpleItemBinding(MaterialTextView root, MaterialTextView label) {
        this.root = root;
        this.label = label;
    }
}
