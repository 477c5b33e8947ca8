/*
 * Lists notification categories as selectable rows, each described by a Triple of id, label and
 * unread count. The list starts with two entries, Announcements with id 0 and Notifications with
 * id 1, both with count 0. selectedType, also 0 at start, decides which row is drawn activated.
 * Every row uses the same layout, and a click hands this adapter and the row's Triple to a
 * CheckoutClickListener.
 */
package app.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.braronia.elpaisa.R;

import app.binding.NotificationTypeItemBinding;
import app.checkout2.CheckoutClickListener;
import kotlin.Triple;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class NotificationTypeAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order, read by both getItemCount and onBindViewHolder; a change here only
     * shows once the adapter is notified.
     */
    public ArrayList<Triple<Integer, String, Integer>> types;
    public final OnTypeSelectedListener listener;
    /**
     * Id compared with each Triple's first value to pick the activated row.
     */
    public int selectedType = 0;

    public NotificationTypeAdapter(OnTypeSelectedListener listener) {
        this.listener = listener;

        types = CollectionsKt.arrayListOf(announcementType, notificationType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeViewHolder) holder).bind(types.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row inflates the same layout, unattached because RecyclerView
        // adds it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification_type_item, parent, false);
        // Id of the child view that is checked next; reported if it is missing
        int missingId = R.id.tv_count;
        MaterialTextView countView = (MaterialTextView) b4.a_2.z(R.id.tv_count, view);
        if (countView != null) {
            missingId = R.id.tv_name;
            TextView nameView = (TextView) b4.a_2.z(R.id.tv_name, view);
            if (nameView != null) {
                NotificationTypeItemBinding binding = new NotificationTypeItemBinding((ConstraintLayout) view, countView, nameView, 8);
                return new ItemTypeViewHolder(binding);
            }
        }
        // Reached only when a lookup gave null; missingId still names the id that failed, e.g.
        // tv_name when tv_count was found but tv_name was not.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public abstract class TypeViewHolder extends RecyclerView.ViewHolder {

        public TypeViewHolder(ConstraintLayout rootView) {
            super(rootView);
        }

        public abstract void bind(Triple<Integer, String, Integer> type);

    }

    public final class ItemTypeViewHolder extends TypeViewHolder {

        public static final int viewType = 0;

        public final NotificationTypeItemBinding binding;

        public ItemTypeViewHolder(NotificationTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Triple<Integer, String, Integer> type) {
            ((TextView) binding.tvName).setText(type.getSecond());
            // The badge is capped at two characters: a count of 12 shows 9+, 4 shows 4, and 0
            // hides the badge with GONE so it takes no space.
            if (type.getThird() > 0) {
                ((MaterialTextView) binding.tvCount).setText(type.getThird() > 9 ? "9+" : String.valueOf(type.getThird()));
                ((MaterialTextView) binding.tvCount).setVisibility(View.VISIBLE);
            } else {
                ((MaterialTextView) binding.tvCount).setVisibility(View.GONE);
            }
            // Activated state is recomputed on every bind because a recycled row keeps the state
            // of the row it last showed.
            binding.getRoot().setActivated(selectedType == type.getFirst());

            binding.getRoot().setOnClickListener(
                    new CheckoutClickListener(NotificationTypeAdapter.this, type, 9)
            );

        }
    }

    public static final Triple<Integer, String, Integer> announcementType = new Triple<>(0, "Announcements", 0);
    public static final Triple<Integer, String, Integer> notificationType = new Triple<>(1, "Notifications", 0);

    @Override
    public int getItemCount() {
        return types.size();
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }

}
