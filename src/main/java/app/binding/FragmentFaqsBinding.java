package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.braronia.elpaisa.R;

/**
 * One holder shared by several layouts: a root and three views, with layoutType telling which
 * layout filled them (1 checkout sheet header, 2 fragment_faqs, 3 fragment_select_address,
 * 4 fragment_under_mainrenance, 5 layout_address_item, 6 layout_cart_modifier_item,
 * 9 layout_location_cards_item, 10 layout_order_coupon_item). The other fields name the same four
 * views as their callers read them; cast to the type the constructor received.
 */
public final class FragmentFaqsBinding {
    public final int layoutType;
    public final View root;
    public final View first;
    public final View second;
    public final View third;

    public final View subBind;
    public final View lyRoot;
    public final View close;
    public final View content;
    public final View btnBack;
    public final View label;
    public final View recyclerView;
    public final View title;
    public final View titleView;
    public final View scrollView;
    public final View llFaqs;
    public final View detailView;
    public final View recyclerCards;
    public final View line1;
    public final View menuSearch;
    public final View titleText;
    public final View value;
    public final View locationName;
    public final View line2;

    public FragmentFaqsBinding(View root, View first, View second, View third, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.subBind = root;
        this.lyRoot = root;
        this.close = first;
        this.content = first;
        this.btnBack = first;
        this.label = first;
        this.recyclerView = first;
        this.title = second;
        this.titleView = second;
        this.scrollView = second;
        this.llFaqs = second;
        this.detailView = second;
        this.recyclerCards = second;
        this.line1 = second;
        this.menuSearch = third;
        this.titleText = third;
        this.value = third;
        this.locationName = third;
        this.line2 = third;
    }

    /** The root as the type the caller holds it in; that must be the layout's root type. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getRoot() {
        return (T) root;
    }

    /** The close button of a sheet header (layout 1). */
    public View getActionView() {
        return first;
    }

    /**
     * Binds the header included in the checkout sheets: its close button (btnClose) and title
     * (tv_title). A missing one throws NullPointerException naming its id.
     */
    public static FragmentFaqsBinding bind(View view) {
        int id = R.id.btnClose;
        View close = ViewBindings.findChildViewById(view, id);
        if (close != null) {
            id = R.id.tv_title;
            View title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                return new FragmentFaqsBinding(view, close, title, null, 1);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
