package app.address.ui;

import androidx.fragment.app.p0;

import com.braronia.app.core.models.Address;
import com.braronia.app.user.address.list.AddressesFragment;

/**
 * invoke launches DeleteCoroutine for the captured address through j5.b_2.t and returns o8.l_2.a.
 */
public final class AddressSetDefaultAction extends z8.k_2 implements y8.a_2 {
    @Override
    public final Object invoke() {
        AddressesViewModel viewModel = this.fragment.viewModel;
        // A null viewModel never reaches the launch: throw null raises NullPointerException if
        // z8.j_2.m returns.
        if (viewModel == null) {
            z8.j_2.m("viewModel");
            throw null;
        }
        Address address = this.address;
        z8.j_2.f(address, "address");
        j5.b_2.t(p0.u(viewModel), null, 0, new DeleteCoroutine(viewModel, address, null), 3);
        return o8.l_2.a;
    }

    public final AddressesFragment fragment;
    public final Address address;

    public AddressSetDefaultAction(AddressesFragment addressesFragment, Address address) {
        super(0);
        this.fragment = addressesFragment;
        this.address = address;
    }
}
