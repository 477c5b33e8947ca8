package app.ui.common;

import android.view.View;
import android.widget.TextView;

/**
 * One holder shared by several layouts: a root, a second view and a text, with layoutType telling
 * which layout filled them (4 layout_menu_two_choices_item, 5 layout_special_item, 6 the hide-menu
 * include of fragment_home). tvName and tvTitle name the text, tvSubtitle the second view.
 */
public final class ContentPlaceholder {
    public final int layoutType;
    public final View root;
    public final View first;
    public final TextView text;
    public final TextView tvName;
    public final TextView tvTitle;
    public final View tvSubtitle;

    public ContentPlaceholder(View root, View first, TextView text, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.first = first;
        this.text = text;
        this.tvName = text;
        this.tvTitle = text;
        this.tvSubtitle = first;
    }

    public View getRoot() {
        return root;
    }
}
