/*
 * Shows order types as single radio buttons in a RecyclerView and reports taps through
 * OrderTypeListener. The owner replaces orderTypes and calls notifyDataSetChanged.
 * onCreateViewHolder inflates one radio row per item and wraps it in a RadioPairBinding. bind then
 * writes each item's name, availability and selection state onto that row. Only unselected rows
 * get a click handler, so tapping the current choice does nothing.
 */
package app.checkout.stepone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.RadioPairBinding;
import app.checkout.ui.ClickDispatcher;
import app.model.OrderType;

public final class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.BaseOrderTypeViewHolder> {

    public final OrderTypeListener listener;
    public List<OrderType> orderTypes;

    public OrderTypeAdapter(OrderTypeListener listener) {
        this.listener = listener;
        orderTypes = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseOrderTypeViewHolder holder, int position) {
        holder.bind(orderTypes.get(position));
    }

    @NonNull
    @Override
    public final BaseOrderTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_type_item, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root view to be a MaterialRadioButton; any other root
        // type throws ClassCastException here.
        MaterialRadioButton button = (MaterialRadioButton) view;
        // The same button is passed as both firstRadio and secondRadio, so the text, state and
        // click calls in bind all land on one view.
        RadioPairBinding binding = new RadioPairBinding(button, button, 1);
        return new OrderTypeViewHolder(binding);
    }

    @Override
    public final int getItemCount() {
        return orderTypes.size();
    }

    public interface OrderTypeListener {
        void onOrderTypeSelected(@NonNull OrderType orderType);
    }

    public abstract class BaseOrderTypeViewHolder extends RecyclerView.ViewHolder {

        public BaseOrderTypeViewHolder(@NonNull MaterialRadioButton itemView) {
            super(itemView);
        }

        public abstract void bind(@NonNull OrderType orderType);
    }

    public final class OrderTypeViewHolder extends BaseOrderTypeViewHolder {

        public static final int VIEW_TYPE = 0;
        public final RadioPairBinding binding;

        public OrderTypeViewHolder(@NonNull RadioPairBinding binding) {
            super(binding.firstRadio);
            this.binding = binding;
        }

        @Override
        public final void bind(@NonNull OrderType orderType) {
            binding.secondRadio.setText(orderType.getName());
            binding.secondRadio.setEnabled(orderType.isAvailable());
            binding.secondRadio.setChecked(orderType.selected);
            // The selected row uses the bold font and every other row the book weight, so the
            // choice stands out even when the check mark is hard to see.
            binding.secondRadio.setTypeface(
                    ResourcesCompat.getFont(itemView.getContext(),
                            orderType.selected ? R.font.circular_bold : R.font.circular_book)
            );
            // A selected row loses its listener, so tapping it again cannot fire a second
            // selection. Other rows dispatch through ClickDispatcher with code 2, which receives
            // this adapter and the row's order type.
            if (orderType.selected) binding.firstRadio.setOnClickListener(null);
            else binding.firstRadio.setOnClickListener(new ClickDispatcher(OrderTypeAdapter.this, orderType, 2));
        }
    }
}
