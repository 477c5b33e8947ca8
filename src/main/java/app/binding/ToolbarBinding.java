/*
 * Exposes one Toolbar reference, fixed when the constructor runs.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding {
    public final Toolbar toolbar;

    public ToolbarBinding(LinearLayout layout, Toolbar toolbar, int i) {
        this.toolbar = toolbar;
    }
}
