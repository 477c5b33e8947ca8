/*
 * Click handler for two menu actions on AddressMenuFragment. Case 0 calls saveAddress with
 * action_setDefault, and any other value calls it with action_edit. Both pass the address from the
 * fragment's navigation arguments and then call navigateUp, so the screen leaves right after the
 * request goes to the view model.
 */
package app.address.ui;


import android.view.View;

import com.braronia.app.user.address.list.AddressMenuFragment;

public final class AddressMenuClickListener implements View.OnClickListener {
    public final int switching_field;
    @Override
    public final void onClick(View v) {
        switch (this.switching_field){
            case 0:
                int i = AddressMenuFragment.DEFAULT_FLAG;
                z8.j_2.f(this.fragment, "this$0");
                // getAddress returns null when the bundle had no address key, and saveAddress then
                // receives that null.
                this.fragment.getViewModel().saveAddress("action_setDefault", ((AddressMenuFragmentArgs)this.fragment.args.getValue()).getAddress());
                this.fragment.navigateUp();
                return;
            default:
                int i2 = AddressMenuFragment.DEFAULT_FLAG;
                z8.j_2.f(this.fragment, "this$0");
                this.fragment.getViewModel().saveAddress("action_edit", ((AddressMenuFragmentArgs)this.fragment.args.getValue()).getAddress());
                this.fragment.navigateUp();
                return;
        }
    }

    public final AddressMenuFragment fragment;

    public AddressMenuClickListener(AddressMenuFragment fragment, int field) {
        this.switching_field = field;
        this.fragment = fragment;
    }
}
