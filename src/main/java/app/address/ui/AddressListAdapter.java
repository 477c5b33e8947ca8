/*
 * RecyclerView adapter that shows Address objects in one of five layouts. The constructor's
 * viewType picks one layout for the whole list, not one per item. onCreateViewHolder inflates the
 * layout and wraps it in a binding and a holder. onBindViewHolder casts the holder to
 * BaseAddressViewHolder and calls bind, which fills the text, sets the activated or checked state
 * and, for most holders, attaches a click listener that reports the address to listener.
 * setAddresses replaces the list and redraws every row. The radio holder's click path also writes
 * selectedAddressId and redraws.
 */
package app.address.ui;

import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.format.AddressFormatKt;
import androidx.recyclerview.widget.RecyclerView;

import addresstext.AddressTextBinding;
import app.binding.PriceLabelsBinding;
import app.binding.RadioPairBinding;
import app.binding.FragmentFaqsBinding;
import app.binding.NotificationItemBinding;
import slider.pager.ViewFinder;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.braronia.app.core.models.Address;
import com.braronia.elpaisa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Rows are never typed per position, so every row in one adapter uses the same holder class.
 */
public final class AddressListAdapter extends RecyclerView.Adapter {

    /**
     * setAddresses replaces this list as a whole; the adapter itself never adds to it or removes
     * from it.
     */
    public List<Address> addresses = new ArrayList<>();
    /**
     * Id of the row shown as chosen, compared with Objects.equals, so null matches only an address
     * whose id is null. Only setAddresses (when the list has one entry) and
     * AddressSelectClickListener's default branch write it.
     */
    public String selectedAddressId;

    /**
     * Null input becomes Kotlin's empty list, so size() and get() never see null. With exactly one
     * address, that address becomes selected. With zero or several, selectedAddressId keeps its
     * previous value, even when that id is no longer in the list. notifyDataSetChanged then
     * rebinds every row.
     */
    public void setAddresses(List<Address> data) {
        this.addresses = data != null ? data : kotlin.collections.EmptyList.INSTANCE;
        if(this.addresses.size() == 1) {
          this.selectedAddressId = this.addresses.get(0).getId();
        }
        notifyDataSetChanged();
    }

    /**
     * Called with the Address captured when the row was bound, not with one looked up again at
     * click time.
     */
    public interface AddressSelectionListener {
        void onAddressSelected(Address address);
    }

    /**
     * May be null; every click listener checks it before calling.
     */
    public final AddressSelectionListener listener;
    /**
     * Chooses the layout for all rows: 0 is checkout, 2 is text, 3 is radio button, 4 is card, and
     * any other value is the default layout.
     */
    public final int viewType;

    public AddressListAdapter(int viewType, AddressSelectionListener listener) {
        this.viewType = viewType;
        this.listener = listener;
        this.addresses = new ArrayList<>();
    }

    /**
     * Branches on the adapter's viewType field; the viewType parameter is not read. Example: an
     * adapter built with 3 inflates layout_card_address_sheet_item, casts its root to
     * MaterialRadioButton and returns a RadioAddressViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // id reported when a required child view is missing from an inflated layout
        int missingViewId = R.id.tv_city_state_zip;
        // Child views are looked up in the order locationIcon, tv_address, tv_city_state_zip. The
        // first one found missing sets missingViewId, and control falls through to the throw
        // below. If only tv_city_state_zip is missing, missingViewId keeps its starting value.
        if (this.viewType == TYPE_CHECKOUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_checkout_item, parent, false);
            ImageView locationIcon = (ImageView) ViewFinder.findChildView(R.id.locationIcon, view);
            if (locationIcon != null) {
                TextView addressView = (TextView) ViewFinder.findChildView(R.id.tv_address, view);
                if (addressView != null) {
                    TextView cityStateZipView = (TextView) ViewFinder.findChildView(R.id.tv_city_state_zip, view);
                    if (cityStateZipView != null) {
                        NotificationItemBinding binding = new NotificationItemBinding(
                                (LinearLayout) view, locationIcon, addressView, cityStateZipView, 3);
                        return new CheckoutAddressViewHolder(binding);
                    }
                } else {
                    missingViewId = R.id.tv_address;
                }
            } else {
                missingViewId = R.id.locationIcon;
            }
            // Reached only when one of the three lookups returned null; the exception names the
            // missing resource.
            String resourceName = view.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        BaseAddressViewHolder holder;
        // Each single-view layout has its root as its only view, so the root is passed twice to
        // the binding. The cast throws ClassCastException if the layout root is a different view
        // type.
        if (this.viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_address_item, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            MaterialTextView root = (MaterialTextView) view;
            AddressTextBinding binding = new AddressTextBinding(root, root, 3);
            holder = new TextAddressViewHolder(binding);
        } else if(this.viewType == TYPE_RADIO_BUTTON){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_address_sheet_item, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            MaterialRadioButton button = (MaterialRadioButton) view;
            RadioPairBinding binding = new RadioPairBinding(button, button, 0);
            holder = new RadioAddressViewHolder(binding);
        } else if(this.viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_single_address_item, parent, false);
            if (view == null) {
                throw new NullPointerException("rootView");
            }
            TextView root = (TextView) view;
            PriceLabelsBinding binding = new PriceLabelsBinding(root, root, 0);
            holder = new CardAddressViewHolder(binding);
        } else {
            // Same lookup order and failure as the checkout branch, but with layout_address_item,
            // FragmentFaqsBinding and DefaultAddressViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_item, parent, false);
            ImageView locationIcon = (ImageView) ViewFinder.findChildView(R.id.locationIcon, view);
            if (locationIcon != null) {
                TextView addressView = (TextView) ViewFinder.findChildView(R.id.tv_address, view);
                if (addressView != null) {
                    TextView cityStateZipView = (TextView) ViewFinder.findChildView(R.id.tv_city_state_zip, view);
                    if (cityStateZipView != null) {
                        FragmentFaqsBinding binding = new FragmentFaqsBinding(
                                (LinearLayout) view, locationIcon, addressView, cityStateZipView, 5);
                        return new DefaultAddressViewHolder(binding);
                    }
                } else {
                    missingViewId = R.id.tv_address;
                }
            } else {
                missingViewId = R.id.locationIcon;
            }
            String resourceName = view.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return holder;
    }

    /**
     * The cast always holds because every path in onCreateViewHolder returns a
     * BaseAddressViewHolder subclass. position must be below addresses.size().
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseAddressViewHolder addressViewHolder = (BaseAddressViewHolder) holder;
        addressViewHolder.bind(addresses.get(position));
    }

    /**
     * Is 0 after setAddresses(null) or setAddresses with an empty list.
     */
    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Gives onBindViewHolder one type to bind, whatever the layout. It is an inner class, so
     * subclasses can read selectedAddressId and pass AddressListAdapter.this to their listeners.
     */
    public abstract class BaseAddressViewHolder extends RecyclerView.ViewHolder {
        public BaseAddressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
        public abstract void bind(Address address);
    }


    /**
     * Used for any viewType not matched above. A click goes through AddressClickListener branch 1,
     * which notifies listener without changing selectedAddressId.
     */
    public final class DefaultAddressViewHolder extends BaseAddressViewHolder {
        public static final int viewType = 0;
        public final FragmentFaqsBinding binding;

        public DefaultAddressViewHolder(@NonNull FragmentFaqsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Address address) {
           ((TextView) binding.line1).setText(AddressFormatKt.formatStreet(address));
           ((TextView) binding.line2).setText(AddressFormatKt.formatCityLine(address));
           // Highlight follows the address's own default flag, not selectedAddressId;
           // Boolean.TRUE.equals treats a null flag as false.
           binding.getRoot().setActivated(Boolean.TRUE.equals(address.isDefault()));
           // Set the click listener in the bind method
            binding.getRoot().setOnClickListener(new AddressClickListener(AddressListAdapter.this, address, 1));
        }
    }


    /**
     * Used for viewType 3; the radio button is both the row view and the text holder.
     */
    public final class RadioAddressViewHolder extends BaseAddressViewHolder {
        public static final int viewType = 0;
        public final RadioPairBinding binding;

        public RadioAddressViewHolder(@NonNull RadioPairBinding binding) {
            super(binding.firstRadio);
            this.binding = binding;
        }

        @Override
        public void bind(Address address) {
            // Formatted the same way as in the card and text holders.
            binding.secondRadio.setText(AddressFormatKt.formatAddress(address));
            Context context = this.itemView.getContext();
            Typeface fontFamily = ResourcesCompat.getFont(context, R.font.circular_book);
            binding.secondRadio.setTypeface(fontFamily);
            // Activated and checked use the same comparison, so only the row whose id equals
            // selectedAddressId shows as chosen. The click listener's branch 1 then stores the
            // tapped id and redraws, which moves the check mark.
            binding.firstRadio.setActivated(Objects.equals(address.getId(), selectedAddressId));
            binding.secondRadio.setChecked(Objects.equals(address.getId(), selectedAddressId));
            // Set the click listener in the bind method
            binding.firstRadio.setOnClickListener(new AddressSelectClickListener(AddressListAdapter.this, address, 1));
        }
    }


    /**
     * Used for viewType 4. bind only sets text and font: it attaches no click listener and sets no
     * selection state.
     */
    public final class CardAddressViewHolder extends BaseAddressViewHolder {

        public final PriceLabelsBinding binding;

        public CardAddressViewHolder(@NonNull PriceLabelsBinding binding) {
            super(binding.firstText);
            this.binding = binding;
        }

        @Override
        public void bind(Address address) {
            binding.secondText.setText(AddressFormatKt.formatAddress(address));
            Context context = this.itemView.getContext();
            Typeface fontFamily = ResourcesCompat.getFont(context, R.font.circular_book);
            binding.secondText.setTypeface(fontFamily);
        }
    }


    /**
     * Used for viewType 2. Activation follows selectedAddressId, but a click through
     * AddressClickListener branch 0 only notifies listener. The highlight therefore changes only
     * when selectedAddressId is written by setAddresses or the radio click path.
     */
    public final class TextAddressViewHolder extends BaseAddressViewHolder {

        public final AddressTextBinding binding;

        public TextAddressViewHolder(@NonNull AddressTextBinding binding) {
            super((MaterialTextView) binding.root);
            this.binding = binding;
        }

        @Override
        public void bind(Address address) {
            ((MaterialTextView) binding.addressText).setText(AddressFormatKt.formatAddress(address));
            ((MaterialTextView) binding.root).setActivated(Objects.equals(address.getId(), selectedAddressId));
            // Set the click listener in the bind method
            ((MaterialTextView) binding.root).setOnClickListener(new AddressClickListener(AddressListAdapter.this, address, 0));
        }
    }

    /**
     * Used for viewType 0. A click goes through AddressSelectClickListener branch 0, which
     * notifies listener without touching selectedAddressId or redrawing.
     */
    public final class CheckoutAddressViewHolder extends BaseAddressViewHolder {

        public final NotificationItemBinding binding;

        public CheckoutAddressViewHolder(@NonNull NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Address address) {
            ((TextView) binding.line1).setText(AddressFormatKt.formatStreet(address));
            ((TextView) binding.line2).setText(AddressFormatKt.formatCityLine(address));
            binding.getRoot().setActivated(Objects.equals(address.getId(), selectedAddressId));
            // Set the click listener in the bind method
            binding.getRoot().setOnClickListener(new AddressSelectClickListener(AddressListAdapter.this, address, 0));
        }
    }


    /**
     * Compared against the viewType field in onCreateViewHolder; the values 2 and 4 are tested
     * there as literals.
     */
    private static final int TYPE_CHECKOUT = 0;
    private static final int TYPE_RADIO_BUTTON = 3;

}
