/*
 * Shows a list of UiState pay methods in a RecyclerView, one row per item, each with a radio
 * button, a detail label and an image button. onCreateViewHolder inflates the row layout, looks up
 * its three child views and wraps them in a binding, and it throws if any of them is missing.
 * onBindViewHolder passes the item at the given position to the holder's bind. bind sets the
 * checked state, font, label visibility and click handlers. Clicks then reach the listener through
 * PayMethodClickListener. The public payMethods list is the only data source, and both item count
 * and binding read it directly.
 */
package app.paymethod;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout2.CheckoutClickListener;
import app.event.UiState;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.braronia.elpaisa.R;

import androidx.core.content.res.ResourcesCompat;
import app.binding.NotificationItemBinding;
import slider.pager.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public final class PayMethodAdapter extends RecyclerView.Adapter {
    /**
     * May be null; PayMethodClickListener reads it at click time and skips the callback when it is
     * null.
     */
    public final PayMethodSelectListener listener;
    /**
     * Public and mutable; a position passed to onBindViewHolder must be a valid index into this
     * list.
     */
    public List<UiState> payMethods;

    public PayMethodAdapter(PayMethodSelectListener listener) {
        this.listener = listener;
        payMethods = new ArrayList<>();
    }

    public interface PayMethodSelectListener {
        void onPayMethodSelected(UiState uiState);
    }

    public final class PayMethodViewHolder extends PayMethodBaseHolder {
        public final NotificationItemBinding binding;
        public static final int VIEW_TYPE = 0;

        public PayMethodViewHolder(NotificationItemBinding binding) {
            // The base holder takes a ConstraintLayout, so the binding root must be one.
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }

        @Override
        public void bind(UiState payMethod) {
            // isLoading alone decides selection here: it controls the checked state, the bold font
            // and which click handlers get attached.
            boolean isSelected = payMethod.isLoading;
            ((MaterialRadioButton) binding.secondChild).setLongClickable(false);
            ((MaterialRadioButton) binding.secondChild).setClickable(false);
            ((MaterialRadioButton) binding.secondChild).setChecked(isSelected);
            ((MaterialRadioButton) binding.secondChild).setText(payMethod.errorText);
            // The detail line appears only for a selected item that has a mode; a card type of
            // VISA with last4 1234 shows as "VISA - 1234".
            if (payMethod.isLoading && payMethod.mode != null) {
                ((TextView) binding.thirdChild).setVisibility(View.VISIBLE);
                ((TextView) binding.thirdChild).setText(payMethod.mode.getCardType() + " - " + payMethod.mode.getLast4());
            } else {
                ((TextView) binding.thirdChild).setVisibility(View.GONE);
            }

            ((ImageView) binding.firstChild).setVisibility((payMethod.isEmpty && payMethod.mode != null) ? View.VISIBLE : View.GONE);
            // Selected rows use circular_bold and all others use circular_book, so the font
            // changes whenever the selection moves.
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), isSelected ? R.font.circular_bold : R.font.circular_book);
            ((MaterialRadioButton) binding.secondChild).setTypeface(typeface);


            // A selected row drops its row click and reports through the radio button with type 0.
            // Attaching that listener makes the radio button clickable again. An unselected row
            // sends whole-row clicks to CheckoutClickListener instead.
            if (isSelected) {
                ((ConstraintLayout) binding.root).setOnClickListener(null);
                ((MaterialRadioButton) binding.secondChild).setOnClickListener(new PayMethodClickListener(PayMethodAdapter.this, payMethod, 0));
            } else {
                ((ConstraintLayout) binding.root).setOnClickListener(new CheckoutClickListener(PayMethodAdapter.this, payMethod, 12));
            }
            ((ImageView) binding.firstChild).setOnClickListener(new PayMethodClickListener(PayMethodAdapter.this, payMethod, 1));
        }
    }

    /**
     * onBindViewHolder casts every holder to this type, so every holder this adapter creates must
     * extend it.
     */
    public abstract class PayMethodBaseHolder extends RecyclerView.ViewHolder {
        public PayMethodBaseHolder(ConstraintLayout binding) {
            super(binding);
        }

        public abstract void bind(UiState payMethod);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns PayMethodViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PayMethodBaseHolder) holder).bind(payMethods.get(position));
    }


    @Override
    public int getItemCount() {
        return payMethods.size();
    }

    /**
     * viewType is ignored. attachToRoot is false because RecyclerView adds the row to the parent
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_method_item, parent, false);
        // id of the view reported when a lookup fails
        int missingId = R.id.btn_change;
        // missingId is advanced before each lookup, so the exception names the first view that was
        // not found. For example, if btn_change is found but rbt_pay_method is not, the message
        // names rbt_pay_method.
        ImageView btnChange = (ImageView) ViewFinder.findChildView(R.id.btn_change, view);
        if (btnChange != null) {
            missingId = R.id.rbt_pay_method;
            MaterialRadioButton rbtPayMethod = (MaterialRadioButton) ViewFinder.findChildView(R.id.rbt_pay_method, view);
            if (rbtPayMethod != null) {
                missingId = R.id.tv_lbl;
                TextView tvLbl = (TextView) ViewFinder.findChildView(R.id.tv_lbl, view);
                if (tvLbl != null) {
                    // bind casts firstChild to ImageView, secondChild to MaterialRadioButton and
                    // thirdChild to TextView, so these views must end up in those slots.
                    NotificationItemBinding binding = new NotificationItemBinding((ConstraintLayout) view, btnChange, rbtPayMethod, tvLbl, 6);
                    return new PayMethodViewHolder(binding);
                }
            }
        }
        // getResourceName returns the full resource name, so the exception message identifies the
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
