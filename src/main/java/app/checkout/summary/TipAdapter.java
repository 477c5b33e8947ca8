/*
 * Shows tip choices in a RecyclerView, each row giving a percentage, a money amount and an
 * activated state for the row at selectedPosition. Callers fill the public tips list and set
 * selectedPosition, and getItemCount and onBindViewHolder read both directly, so the adapter must
 * be notified after either changes for rows to redraw. onCreateViewHolder inflates the row layout
 * and wraps its two text views in a binding owned by a TipItemViewHolder. That holder's bind
 * writes the texts, the activated flag and a click listener built from the adapter and the tip.
 */
package app.checkout.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;

import app.checkout2.CheckoutClickListener;
import app.format.MoneyUtils;
import app.binding.NotificationTypeItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import slider.pager.ViewFinder;

public final class TipAdapter extends RecyclerView.Adapter {

    /**
     * Each pair holds the percentage first and the money amount second; bind prints the Double
     * with a percent sign, so (15.0, amount) reads "15.0%", and passes the Long to
     * MoneyUtils.formatCurrency.
     */
    public List<Pair<Double, Long>> tips;
    public final TipSelectionListener listener;
    /**
     * Null means no row is highlighted; otherwise only the row whose adapter position equals this
     * value is activated on bind.
     */
    public Integer selectedPosition;

    public TipAdapter(TipSelectionListener listener) {
        this.listener = listener;
        tips = new ArrayList<>();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the percentage truncated to a long, e.g. 12.5 gives 12; a position past
        // the end yields Long.MAX_VALUE instead of throwing.
        return tips.size() > position ? tips.get(position).getFirst().longValue() : Long.MAX_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_tip_item, parent, false);

        // Id reported if one of the required child views is missing
        int missingId = R.id.tv_tip;
        // The lookups run in order and missingId moves on only after a view is found, so the
        // exception names the first required child that is absent.
        TextView tipView = (TextView) ViewFinder.findChildViewById(R.id.tv_tip, view);
        if (tipView != null) {
            missingId = R.id.tv_value;
            TextView valueView = (TextView) ViewFinder.findChildViewById(R.id.tv_value, view);
            if (valueView != null) {
                NotificationTypeItemBinding binding =
                        new NotificationTypeItemBinding((LinearLayoutCompat) view, tipView, valueView, 9);
                // Every holder made here is a TipItemViewHolder, so the cast in onBindViewHolder
                // reaches its overriding bind.
                return new TipItemViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TipViewHolder tipViewHolder = (TipViewHolder) holder;
        Intrinsics.checkNotNullParameter(tipViewHolder, "holder");
        // Reads tips by position with no bounds check, so the list must not shrink without
        // notifying the adapter.
        tipViewHolder.bind(tips.get(position), position);
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    public class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(LinearLayoutCompat view) {
            super(view);
        }

        /**
         * The base bind only checks its argument; row content comes from the TipItemViewHolder
         * override.
         */
        public void bind(Pair<Double, Long> tip, int position) {
            Intrinsics.checkNotNullParameter(tip, "tip");
        }
    }

    public final class TipItemViewHolder extends TipViewHolder {

        public final NotificationTypeItemBinding binding;
        public static final int TYPE_TIP = 0;

        public TipItemViewHolder(NotificationTypeItemBinding binding) {
            // The root is pulled out through a static helper because the super call must come
            // first, leaving no room for a null check as a statement before it.
            super(requireRoot(binding));
            this.binding = binding;
        }

        private static LinearLayoutCompat requireRoot(NotificationTypeItemBinding binding) {
            LinearLayoutCompat root = (LinearLayoutCompat) binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }

        @Override
        public void bind(Pair<Double, Long> tip, int position) {
            Intrinsics.checkNotNullParameter(tip, "tip");

            // selectedPosition is compared only after its null check, since unboxing a null
            // Integer would throw; with selectedPosition 2, only the row bound at position 2 is
            // activated.
            NotificationTypeItemBinding binding = this.binding;
            ((TextView) binding.labelView).setText(String.valueOf(tip.getFirst()) + "%");

            ((TextView) binding.valueView).setText(MoneyUtils.formatCurrency(tip.getSecond()));
            ((LinearLayoutCompat) binding.root).setActivated(selectedPosition != null && position == selectedPosition);
            ((LinearLayoutCompat) binding.root).setOnClickListener(new CheckoutClickListener(TipAdapter.this, tip, 2));
        }
    }

    public interface TipSelectionListener {
        void onTipSelected(int position);
    }
}
