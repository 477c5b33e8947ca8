package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.braronia.elpaisa.R;

/**
 * One holder shared by several layouts: a root and three views, with layoutType telling which
 * layout filled them (1 layout_notification_item, 2 fragment_accounts, 3 layout_address_checkout_item,
 * 6 layout_pay_method_item). The other fields name the same views as their callers read them.
 */
public final class NotificationItemBinding {
    public final int layoutType;
    public final ViewGroup root;
    public final View first;
    public final View second;
    public final View third;

    public final View firstChild;
    public final View secondChild;
    public final View thirdChild;
    public final View rvAccounts;
    public final View button;
    public final View title;
    public final View recycler;
    public final View message;
    public final View line1;
    public final View time;
    public final View line2;

    public NotificationItemBinding(ViewGroup root, View first, View second, View third, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstChild = first;
        this.secondChild = second;
        this.thirdChild = third;
        this.rvAccounts = second;
        this.button = first;
        this.title = first;
        this.recycler = second;
        this.message = second;
        this.line1 = second;
        this.time = third;
        this.line2 = third;
    }

    public ViewGroup getRoot() {
        return root;
    }

    /**
     * Inflates one row of the notifications list (layout_notification_item), not attached to
     * parent: its title, message and time.
     */
    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_notification_item, parent, false);
        int id = R.id.tv_title;
        View title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.tv_content;
            View message = ViewBindings.findChildViewById(view, id);
            if (message != null) {
                id = R.id.tv_time;
                View time = ViewBindings.findChildViewById(view, id);
                if (time != null) {
                    return new NotificationItemBinding((ViewGroup) view, title, message, time, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
