/*
 * Forwards a tapped address to the selection listener of the AddressListAdapter that created it.
 * Both switch branches do the same thing. Each reads adapter.listener at click time and calls
 * onAddressSelected with the captured address, and does nothing when no listener is set. Each bind
 * makes a new instance: the text holder passes 0 and the default holder passes 1.
 */
package app.address.ui;


import android.view.View;

import com.braronia.app.core.models.Address;

public final class AddressClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick: 0 takes the first case and any other value takes the
     * default.
     */
    public final int switching_field;
    @Override
    public final void onClick(View view) {
        switch (this.switching_field){
            case 0:
                z8.j_2.f(this.adapter, "this$0");
                z8.j_2.f(this.address, "$address");
                // The listener is read when the click happens, not when the row was bound, so it
                // reflects the adapter's listener at that moment.
                AddressListAdapter.AddressSelectionListener listener = this.adapter.listener;
                if (listener != null) {
                    listener.onAddressSelected(this.address);
                }
                return;
            default:
                int i = AddressListAdapter.DefaultAddressViewHolder.viewType;
                z8.j_2.f(this.adapter, "this$0");
                z8.j_2.f(this.address, "$address");
                AddressListAdapter.AddressSelectionListener listener2 = this.adapter.listener;
                if (listener2 != null) {
                    listener2.onAddressSelected(this.address);
                }
                return;
        }
    }
    public final AddressListAdapter adapter;
    public final Address address;

    public AddressClickListener(AddressListAdapter adapter, Address address, int field) {
        this.switching_field = field;
        this.adapter = adapter;
        this.address = address;
    }
}
