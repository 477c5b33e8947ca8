/*
 * Pages a mixed notifications feed into a RecyclerView, where each UiNotification is an order
 * notification, a broadcast or a day separator. getItemViewType maps those kinds to 0, 1 and 2,
 * and onCreateViewHolder builds a matching holder. onBindViewHolder then hands the item to that
 * holder through BaseViewHolder's bind methods. The two message kinds share one row layout showing
 * title, body and time of day, while separators show a date label. DIFF_CALLBACK lets the paging
 * library keep rows whose identity and contents are unchanged when a new page list arrives.
 */
package app.notifications;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.braronia.app.core.models.UiNotification;
import com.braronia.elpaisa.R;

import app.model.Notification2;
import app.model.OrderNotification;
import app.checkout.ui.ClickDispatcher;
import app.checkout2.CheckoutClickListener;
import app.format.DateHelper;
import app.format.StringUtils;
import app.binding.NotificationItemBinding;
import app.separators.SeparatorBinding;
import androidx.paging.PagingDataAdapter;

public final class NotificationsAdapter extends PagingDataAdapter<UiNotification, RecyclerView.ViewHolder> {
    /**
     * areContentsTheSame compares whole payloads, while areItemsTheSame compares only ids. Separators use the day in both checks.
     */
    public static final DiffUtil.ItemCallback<UiNotification> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiNotification>() {
        @Override
        public boolean areContentsTheSame(UiNotification oldItem, UiNotification newItem) {
            if ((oldItem instanceof UiNotification.Notification) && (newItem instanceof UiNotification.Notification)) {
                return z8.j_2.a(((UiNotification.Notification) oldItem).getNotification(), ((UiNotification.Notification) newItem).getNotification());
            }
            if ((oldItem instanceof UiNotification.Broadcast) && (newItem instanceof UiNotification.Broadcast)) {
                return z8.j_2.a(((UiNotification.Broadcast) oldItem).getBroadcast(), ((UiNotification.Broadcast) newItem).getBroadcast());
            }
            if ((oldItem instanceof UiNotification.Separator) && (newItem instanceof UiNotification.Separator)) {
                return z8.j_2.a(((UiNotification.Separator) oldItem).getDay(), ((UiNotification.Separator) newItem).getDay());
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(UiNotification oldItem, UiNotification newItem) {
            // Identity is the uuid for both message kinds. When the old and new items are of
            // different kinds the method returns false, so DiffUtil treats the position as a
            // removal plus an insertion rather than an update.
            if ((oldItem instanceof UiNotification.Notification) && (newItem instanceof UiNotification.Notification)) {
                return Intrinsics.areEqual(((UiNotification.Notification) oldItem).getNotification().getUuid(), ((UiNotification.Notification) newItem).getNotification().getUuid());
            }
            if ((oldItem instanceof UiNotification.Broadcast) && (newItem instanceof UiNotification.Broadcast)) {
                return Intrinsics.areEqual(((UiNotification.Broadcast) oldItem).getBroadcast().getUuid(), ((UiNotification.Broadcast) newItem).getBroadcast().getUuid());
            }
            if ((oldItem instanceof UiNotification.Separator) && (newItem instanceof UiNotification.Separator)) {
                return z8.j_2.a(((UiNotification.Separator) oldItem).getDay(), ((UiNotification.Separator) newItem).getDay());
            }
            return false;
        }
    };
    public final NotificationActionListener listener;

    /**
     * Callbacks are split by kind: broadcasts arrive as Notification2 and order notifications as
     * OrderNotification.
     */
    public interface NotificationActionListener {
        void onBroadcastClicked(Notification2 broadcast);
        void onNotificationClicked(OrderNotification notification);
    }

    public NotificationsAdapter(NotificationActionListener listener) {
        // DIFF_CALLBACK keeps no state, so one shared instance serves every adapter.
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem returns null for a placeholder; null fails every instanceof check and gets type
        // 3.
        UiNotification item = getItem(position);
        if (item instanceof UiNotification.Notification) {
            return 0;
        } else if (item instanceof UiNotification.Broadcast) {
            return 1;
        } else if (item instanceof UiNotification.Separator) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because every holder from onCreateViewHolder extends BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;

        UiNotification item = getItem(position);
        // Null placeholders are skipped. Each cast below relies on getItemViewType having picked
        // the holder class from the same item kind, e.g. a Broadcast item gives type 1 and so a
        // BroadcastViewHolder.
        if (item != null) {
            if (viewHolder instanceof NotificationViewHolder) {
                viewHolder.bindNotification((UiNotification.Notification) item);
            } else if (viewHolder instanceof BroadcastViewHolder) {
                viewHolder.bindBroadcast((UiNotification.Broadcast) item);
            } else if (viewHolder instanceof SeparatorViewHolder) {
                viewHolder.bindSeparator((UiNotification.Separator) item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        // Types 0 and 1 inflate the same NotificationItemBinding layout and differ only in the
        // holder that binds it.
        if (viewType == 0) {
            NotificationItemBinding binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            holder = new NotificationViewHolder(binding);

        } else if (viewType == 1) {
            NotificationItemBinding binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            holder = new BroadcastViewHolder(binding);

        } else {
            // Every other type, 2 for separators and 3 for null placeholders, gets the separator
            // layout, inflated unattached so RecyclerView can add it.
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_separator, parent, false);
            if (layout == null) throw new NullPointerException("rootView");

            // The layout's root must be a TextView, since it serves as both the root and the label
            // of the binding.
            TextView textView = (TextView) layout;
            SeparatorBinding binding = new SeparatorBinding(textView, textView);
            holder = new SeparatorViewHolder(binding);
        }

        return holder;
    }

    /**
     * Empty bind methods let onBindViewHolder call any of them on the base type; each subclass
     * overrides only the one for its kind.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View root) {
            super(root);
        }

        public void bindNotification(UiNotification.Notification model) {
        }

        public void bindBroadcast(UiNotification.Broadcast model) {
        }

        public void bindSeparator(UiNotification.Separator model) {
        }

    }

    public final class NotificationViewHolder extends BaseViewHolder {

        public static final int viewType = 0;

        public final NotificationItemBinding binding;

        public NotificationViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindNotification(final UiNotification.Notification model) {
            final OrderNotification notification = model.getNotification();
            // A null payload leaves the row showing whatever it showed before.
            if (notification != null) {
                // Missing text is written as an empty string rather than skipped, so a recycled
                // row does not keep the previous item's title or body.
                NotificationItemBinding binding = this.binding;
                ((TextView) binding.title).setText(StringUtils.hasText(notification.getTitle()) ? notification.getTitle() : "");
                ((TextView) binding.message).setText(StringUtils.hasText(notification.getBody()) ? notification.getBody() : "");

                // Activated marks an undisplayed notification: an isDisplayed of false gives true,
                // while true or null give false.
                binding.getRoot().setActivated(Intrinsics.areEqual(notification.getIsDisplayed(), Boolean.FALSE));

                ((TextView) binding.time).setText(DateHelper.formatTimeOfDay(notification.getCreatedAt()));

                // A new click handler is attached on each bind, replacing the one from the row's
                // previous item.
                binding.getRoot().setOnClickListener(new ClickDispatcher(NotificationsAdapter.this, notification, 10));
            }
        }
    }

    public final class BroadcastViewHolder extends BaseViewHolder {

        public static final int viewType = 0;

        public final NotificationItemBinding binding;

        public BroadcastViewHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindBroadcast(final UiNotification.Broadcast model) {
            final Notification2 broadcast = model.getBroadcast();
            if (broadcast != null) {
                NotificationItemBinding binding = this.binding;
                ((TextView) binding.title).setText(StringUtils.hasText(broadcast.getTitle()) ? broadcast.getTitle() : "");
                ((TextView) binding.message).setText(StringUtils.hasText(broadcast.getBody()) ? broadcast.getBody() : "");

                // Unlike order notifications, a broadcast is drawn activated when its read flag is
                // true.
                binding.getRoot().setActivated(broadcast.read);

                ((TextView) binding.time).setText(DateHelper.formatTimeOfDay(broadcast.getCreatedAt()));

                // The handler gets this adapter and the broadcast, so a click acts on the item
                // bound last.
                binding.getRoot().setOnClickListener(new CheckoutClickListener(NotificationsAdapter.this, broadcast, 10));
            }
        }
    }

    public final class SeparatorViewHolder extends BaseViewHolder {

        public final SeparatorBinding binding;

        public SeparatorViewHolder(SeparatorBinding binding) {
            // The binding's root is the same TextView used as its label.
            super((TextView) binding.root);
            this.binding = binding;
        }

        /**
         * A separator shows only the date label built from its day; nothing else on the row
         * changes per item.
         */
        @Override
        public void bindSeparator(UiNotification.Separator model) {
            ((TextView) this.binding.label).setText(DateHelper.formatDateLabel(model.getDay()));
        }

    }

}
