/*
 * Shows LocationConfig menu entries in a RecyclerView, each row with a title, an optional
 * subtitle, an activated state and a click handler. onCreateViewHolder inflates one of two row
 * layouts, checks that both text views exist and wraps them in a holder. onBindViewHolder then
 * hands the entry at that position to the holder's bind. The public viewType field picks the
 * layout, not the framework's view-type argument, so the field must be set before rows are first
 * created; holders already built keep their layout.
 */
package app.home;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout2.CheckoutClickListener;
import app.binding.NotificationTypeItemBinding;
import app.checkout.ui.ClickDispatcher;
import app.model.LocationConfig;
import app.ui.common.ContentPlaceholder;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    /**
     * Chooses the row layout for every holder created from now on; the default 0 equals
     * TwoChoicesViewHolder.VIEW_TYPE, so the two-choices layout is used unless another value is
     * assigned.
     */
    public int viewType;

    /**
     * Holds the very list passed to the constructor, so later changes to that list show up on the
     * next bind and need a notify call on the adapter.
     */
    public final List<LocationConfig> items;

    public final OnMenuClickListener listener;

    public MenuAdapter(
            @NonNull ArrayList<LocationConfig> items,
            @Nullable OnMenuClickListener listener
    ) {
        this.items = items;
        this.listener = listener;

    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Id reported when a required child view is missing from the inflated layout
        int missingId = R.id.tv_title;

        // Compares against the field, so the viewType argument has no effect here; both holder
        // classes declare VIEW_TYPE 0, so any nonzero field value leads to the more-choices
        // layout.
        if (this.viewType == TwoChoicesViewHolder.VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_menu_two_choices_item,
                    parent, false
            );

            TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
            // The subtitle is looked up first: if it is missing, missingId becomes tv_subtitle; if
            // it is present but the title is missing, missingId keeps its initial tv_title, so the
            // exception names the view that could not be found.
            if (subtitle != null) {
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (title != null) {
                    ContentPlaceholder binding = new ContentPlaceholder((ConstraintLayout) view, subtitle, title, 4);

                    return new TwoChoicesViewHolder(binding);
                }
            } else {
                missingId = R.id.tv_subtitle;
            }

            // Reached only when a lookup returned null; the full resource name of missingId is put
            // into the exception message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_menu_more_choices_item,
                parent, false
        );

        TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
        // Same check order as the two-choices branch, so a missing subtitle is reported before a
        // missing title.
        if (subtitle != null) {
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (title != null) {
                NotificationTypeItemBinding binding = new NotificationTypeItemBinding((ConstraintLayout) view, subtitle, title, 6);

                return new MoreChoicesViewHolder(binding);
            }
        } else {
            missingId = R.id.tv_subtitle;
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnMenuClickListener {
        void onMenuClick(LocationConfig menu);
    }

    /**
     * Common base so onBindViewHolder can call bind without knowing which layout was inflated; as
     * an inner class each holder keeps a reference to its adapter, which the click listeners
     * receive.
     */
    public abstract class MenuViewHolder extends RecyclerView.ViewHolder {

        public MenuViewHolder(@NonNull ConstraintLayout view) {
            super(view);
        }

        public abstract void bind(LocationConfig location);
    }

    public final class TwoChoicesViewHolder extends MenuViewHolder {

        public static final int VIEW_TYPE = 0;

        public final ContentPlaceholder binding;

        public TwoChoicesViewHolder(ContentPlaceholder binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }

        /**
         * Rebinds every view on each call, including the activated state from menu.active and a
         * new click listener that captures this entry, so a recycled row never keeps state from an
         * earlier position.
         */
        @Override
        public void bind(LocationConfig menu) {

            ((TextView) binding.tvTitle).setText(menu.getTitle());

            String subTitle = menu.getSubTitle();
            // Both branches set visibility because holders are recycled: without the GONE branch a
            // row for an entry with no subtitle could still show the previous entry's text.
            if (subTitle != null) {
                ((TextView) binding.tvSubtitle).setText(subTitle);
                ((TextView) binding.tvSubtitle).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.tvSubtitle).setVisibility(View.GONE);
            }

            ((ConstraintLayout) binding.root).setActivated(menu.active);

            ((ConstraintLayout) binding.root).setOnClickListener(new ClickDispatcher(
                    MenuAdapter.this,
                    menu,
                    8
            ));
        }
    }

    public final class MoreChoicesViewHolder extends MenuViewHolder {

        public final NotificationTypeItemBinding binding;

        /**
         * Same value as TwoChoicesViewHolder.VIEW_TYPE; onCreateViewHolder compares only against
         * the two-choices constant.
         */
        public static final int VIEW_TYPE = 0;

        public MoreChoicesViewHolder(NotificationTypeItemBinding binding) {
            super((ConstraintLayout) binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(LocationConfig menu) {

            ((TextView) binding.tvTitle).setText(menu.getTitle());

            String subTitle = menu.getSubTitle();
            TextView subtitleView = (TextView) binding.tvSubtitle;
            if (subTitle != null) {
                subtitleView.setText(subTitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // Activated state follows menu.active on every bind so a recycled row does not keep
            // the previous row's state.
            binding.getRoot().setActivated(menu.active);

            // A new listener is built on each bind so a click always refers to the entry shown
            // now, not the one the holder was first bound to.
            binding.getRoot().setOnClickListener(new CheckoutClickListener(
                    MenuAdapter.this,
                    menu,
                    6
            ));
        }
    }
}
