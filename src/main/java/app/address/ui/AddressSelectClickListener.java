/*
 * Reports a tapped address to the adapter's listener in two ways. Case 0 only notifies listener.
 * The default case first stores the address id as adapter.selectedAddressId, then notifies, then
 * calls notifyDataSetChanged. That makes every row rebind and re-check its checked state.
 */
package app.address.ui;


import android.view.View;

import com.braronia.app.core.models.Address;

public final class AddressSelectClickListener implements View.OnClickListener {
    public final int switching_field;
    @Override
    public final void onClick(View v) {
        switch (this.switching_field){
            case 0:
                z8.j_2.f(this.adapter, "this$0");
                z8.j_2.f(this.address, "$address");
                AddressListAdapter.AddressSelectionListener listener2 = this.adapter.listener;
                if (listener2 != null) {
                    listener2.onAddressSelected(this.address);
                }
                return;
            default:
                int i = AddressListAdapter.RadioAddressViewHolder.viewType;
                z8.j_2.f(this.adapter, "this$0");
                z8.j_2.f(this.address, "$address");
                AddressListAdapter adapter = this.adapter;
                // Written before the listener runs, so a listener that reads selectedAddressId
                // already sees the new id.
                adapter.selectedAddressId = this.address.getId();
                AddressListAdapter.AddressSelectionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onAddressSelected(this.address);
                }
                // Runs after the callback. Without it the previously checked row would stay
                // checked until the next full rebind.
                this.adapter.notifyDataSetChanged();
                return;
        }
    }
    public final AddressListAdapter adapter;
    public final Address address;

    public AddressSelectClickListener(AddressListAdapter adapter, Address address, int field) {
        this.switching_field = field;
        this.adapter = adapter;
        this.address = address;
    }
}
