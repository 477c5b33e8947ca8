package app.address.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.p0;

import com.braronia.app.core.models.Address;
import com.braronia.app.user.address.list.AddressesFragment;

/**
 * invoke launches DeleteCoroutine for the captured address through j5.b_2.t and returns Unit.INSTANCE.
 */
public final class AddressSetDefaultAction extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        AddressesViewModel viewModel = this.fragment.addressesViewModel;
        // A null viewModel never reaches the launch: throw null raises NullPointerException if
        // Intrinsics.throwUninitializedPropertyAccessException returns.
        if (viewModel == null) {
            z8.j_2.m("viewModel");
            throw null;
        }
        Address address = this.address;
        z8.j_2.f(address, "address");
        j5.b_2.t(p0.u(viewModel), null, 0, (s, c) -> DeleteCoroutineKt.deleteCoroutine(viewModel, address, (kotlin.coroutines.Continuation) c), 3);
        return Unit.INSTANCE;
    }

    public final AddressesFragment fragment;
    public final Address address;

    public AddressSetDefaultAction(AddressesFragment addressesFragment, Address address) {
        super(0);
        this.fragment = addressesFragment;
        this.address = address;
    }
}
