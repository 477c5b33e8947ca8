package app.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * One holder shared by several layouts: a root and two views, with layoutType telling which layout
 * filled them (3 fragment_base_web_view, 4 fragment_pay_methods, 5 fragment_sheet_web_view,
 * 6 layout_menu_more_choices_item, 7 layout_modifier_order_display, 8 layout_notification_type_item,
 * 9 layout_tip_item). The other fields name the same views as their callers read them.
 */
public final class NotificationTypeItemBinding {
    public final int layoutType;
    public final ViewGroup root;
    public final ViewGroup rootView;
    public final View firstView;
    public final View secondView;

    public final View first;
    public final View second;
    public final View swipeRefreshLayout;
    public final View swipeRefresh;
    public final View closeButton;
    public final View webView;
    public final View tvSubtitle;
    public final View tvTitle;
    public final View labelView;
    public final View tvCount;
    public final View valueView;
    public final View tvName;
    public final int variant;

    public NotificationTypeItemBinding(ViewGroup root, View firstView, View secondView, int layoutType) {
        this.layoutType = layoutType;
        this.variant = layoutType;
        this.root = root;
        this.rootView = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.first = firstView;
        this.second = secondView;
        this.swipeRefreshLayout = firstView;
        this.swipeRefresh = firstView;
        this.closeButton = firstView;
        this.webView = secondView;
        this.tvSubtitle = firstView;
        this.tvTitle = secondView;
        this.labelView = firstView;
        this.tvCount = firstView;
        this.valueView = secondView;
        this.tvName = secondView;
    }

    /** The root as the type the caller holds it in; that must be the layout's root type. */
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getRoot() {
        return (T) root;
    }
}
