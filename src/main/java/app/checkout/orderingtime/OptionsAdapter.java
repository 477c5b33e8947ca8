/*
 * Shows day or time labels as tappable rows and marks the row equal to selected as activated. The
 * type fixed at construction picks both the row layout and the view holder. Callers set items and
 * selected from outside. On each bind a holder writes the label, sets the activated state and
 * attaches a click object built from this adapter and the label.
 */
package app.checkout.orderingtime;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.Objects;

import app.checkout2.CheckoutClickListener;
import common.SimpleItemBinding;
import app.binding.PriceLabelsBinding;
import app.checkout.ui.ClickDispatcher;

public final class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

    public final int type;

    public final OptionClickListener listener;

    /**
     * Replaced as a whole by callers, who then call notifyDataSetChanged; it must not be null,
     * since getItemCount reads its size.
     */
    public ArrayList<String> items;

    /**
     * Read only during bind, so rows reflect a new value only after they are bound again.
     */
    public String selected;

    public interface OptionClickListener {
        void onOptionSelected(String str);
    }

    public abstract class OptionViewHolder extends RecyclerView.ViewHolder {
        public OptionViewHolder(TextView view) {
            super(view);
        }

        public abstract void bind(String str);
    }

    public final class DayViewHolder extends OptionViewHolder {

        public static final int STABLE = 0;

        public final PriceLabelsBinding binding;

        public DayViewHolder(PriceLabelsBinding priceLabelsBinding) {
            // The holder's item view is the binding's firstText, while bind writes to secondText.
            super(priceLabelsBinding.firstText);
            this.binding = priceLabelsBinding;
        }

        @Override
        public final void bind(String str) {
            PriceLabelsBinding priceLabelsBinding = this.binding;
            priceLabelsBinding.secondText.setText(str);
            TextView textView = priceLabelsBinding.secondText;
            String str2 = OptionsAdapter.this.selected;
            // Holders are recycled, so the activated state is set on every bind, cleared for each
            // row that does not match.
            boolean isSelected = Objects.equals(str, str2);
            textView.setActivated(isSelected);
            priceLabelsBinding.secondText.setOnClickListener(new CheckoutClickListener(OptionsAdapter.this, str, 1));
        }
    }

    public final class TimeViewHolder extends OptionViewHolder {

        public static final int STABLE = 0;

        public final SimpleItemBinding binding;

        public TimeViewHolder(SimpleItemBinding simpleItemBinding) {
            super((MaterialTextView) simpleItemBinding.root);
            this.binding = simpleItemBinding;
        }

        @Override
        public final void bind(String str) {
            SimpleItemBinding simpleItemBinding = this.binding;
            ((MaterialTextView) simpleItemBinding.label).setText(str);
            MaterialTextView materialTextView = (MaterialTextView) simpleItemBinding.label;
            String str2 = OptionsAdapter.this.selected;
            boolean isSelected = Objects.equals(str, str2);
            materialTextView.setActivated(isSelected);
            ((MaterialTextView) simpleItemBinding.label).setOnClickListener(new ClickDispatcher(OptionsAdapter.this, str, 1));
        }
    }

    public OptionsAdapter(int type, OptionClickListener optionClickListener) {
        this.type = type;
        this.listener = optionClickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(OptionViewHolder optionViewHolder, int position) {
        OptionViewHolder optionViewHolder2 = optionViewHolder;
        String str = this.items.get(position);
        // The holder's own bind does the layout-specific work.
        optionViewHolder2.bind(str);
    }

    @Override
    public final OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 lists days, any other type lists times
        if (this.type == 0) {
            // The viewType argument is not used; the adapter's type alone picks the layout.
            View dayView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_day_item, viewGroup, false);
            if (dayView != null) {
                // The list_day_item root must be a TextView, or this cast throws
                // ClassCastException.
                TextView textView = (TextView) dayView;
                return new DayViewHolder(new PriceLabelsBinding(textView, textView, 1));
            }
            // Reached only if inflate returns null.
            throw new NullPointerException("rootView");
        }
        View timeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_time_item, viewGroup, false);
        if (timeView != null) {
            MaterialTextView materialTextView = (MaterialTextView) timeView;
            // The list_time_item root must be a MaterialTextView; the same view is passed as both
            // arguments of the binding.
            return new TimeViewHolder(new SimpleItemBinding(materialTextView, materialTextView));
        }
        throw new NullPointerException("rootView");
    }
}
