/*
 * A bottom-sheet menu for one address taken lazily from the navigation arguments. onCreateView
 * inflates the menu layout, requires each of its five views, wraps them in a ListRowBinding, shows
 * the address as street and city lines, hides two views when the address is the default, and wires
 * three click listeners. getContentView gives the base class the binding's container, and
 * onDestroyView drops the binding, so binding is non-null only between view creation and
 * destruction.
 */
package com.braronia.app.user.address.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.address.ui.AddressMenuClickListener;
import app.address.ui.AddressMenuFragmentArgs;

import app.format.AddressFormatKt;
import androidx.navigation.NavArgsLazy;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;

import app.binding.ListRowBinding;

import com.braronia.app.core.models.Address;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.listeners.ViewClickListener;


import slider.pager.ViewFinder;

public final class AddressMenuFragment extends BaseBottomSheetFragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Arguments are parsed into AddressMenuFragmentArgs on the first getValue; ArgumentsProvider
     * supplies the fragment's Bundle and throws if there is none.
     */
    public final NavArgsLazy args = new NavArgsLazy<AddressMenuFragmentArgs>(Reflection.getOrCreateKotlinClass(AddressMenuFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Assigned in onCreateView and cleared in onDestroyView; every reader checks it is non-null.
     */
    public ListRowBinding binding;

    @Override
    public AppViewModel getController() {
        // No view model controller is supplied for this sheet.
        return null;
    }

    @Override
    public View getContentView() {
        // Throws if called before onCreateView or after onDestroyView, when binding is null.
        ListRowBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ViewGroup container = binding.container;;
        // Layout type 1, 2 or any other value yields the same container cast to LinearLayout; the
        // binding built in onCreateView uses 1.
        switch(binding.layoutType) {
            case 1:
                return (LinearLayout)container;
            case 2:
                return (LinearLayout)container;
        }
        return (LinearLayout)container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the parent does not receive the inflated view here.
        View v = inflater.inflate(com.braronia.elpaisa.R.layout.fragment_menu_address, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = com.braronia.elpaisa.R.id.btn_delete;
        // Lookups run in a fixed order, each only if the previous one found its view; missingId
        // always holds the last id tried, so a missing tv_address is the id reported.
        TextView deleteButton = (TextView) ViewFinder.findView(com.braronia.elpaisa.R.id.btn_delete, v);
        if (deleteButton != null) {
            missingId = com.braronia.elpaisa.R.id.btn_edit;
            TextView editButton = (TextView) ViewFinder.findView(com.braronia.elpaisa.R.id.btn_edit, v);
            if (editButton != null) {
                missingId = com.braronia.elpaisa.R.id.btn_set_as_default;
                TextView setDefaultButton = (TextView) ViewFinder.findView(com.braronia.elpaisa.R.id.btn_set_as_default, v);
                if (setDefaultButton != null) {
                    missingId = com.braronia.elpaisa.R.id.sep_default;
                    View defaultSeparator = ViewFinder.findView(com.braronia.elpaisa.R.id.sep_default, v);
                    if (defaultSeparator != null) {
                        missingId = com.braronia.elpaisa.R.id.tv_address;
                        TextView addressView = (TextView) ViewFinder.findView(com.braronia.elpaisa.R.id.tv_address, v);
                        if (addressView != null) {
                            // The final argument 1 is the layoutType that getContentView switches
                            // on.
                            this.binding = new ListRowBinding(
                                    (LinearLayout) v,
                                    deleteButton,
                                    editButton,
                                    setDefaultButton,
                                    defaultSeparator,
                                    addressView,
                                    1
                            );

                            Address address = ((AddressMenuFragmentArgs) this.args.getValue()).getAddress();
                            // Two-line text: the formatted street, a newline, then the formatted
                            // city line, both built from the same possibly null address.
                            String addressText = AddressFormatKt.formatStreet(address) + "\n" + AddressFormatKt.formatCityLine(address);

                            ListRowBinding binding = this.binding;
                            Intrinsics.checkNotNull(binding);
                            ((TextView) binding.captionView).setText(addressText);
                            // an address that is already the default cannot be set as default again
                            if (address != null ? Intrinsics.areEqual(address.isDefault(), Boolean.TRUE) : false) {
                                Intrinsics.checkNotNull(binding);
                                ((TextView) binding.titleView).setVisibility(8);
                                Intrinsics.checkNotNull(binding);
                                // 8 is View.GONE, so both views collapse and take no space in the
                                // sheet.
                                binding.thumbnail.setVisibility(8);
                            }

                            // Each listener receives this fragment plus a numeric code: 0 and 1 go
                            // to AddressMenuClickListener, and 21 to the shared ViewClickListener.
                            Intrinsics.checkNotNull(binding);
                            ((TextView) binding.titleView).setOnClickListener(new AddressMenuClickListener(this, 0));

                            Intrinsics.checkNotNull(binding);
                            ((TextView) binding.headerView).setOnClickListener(new ViewClickListener(this, 21));

                            Intrinsics.checkNotNull(binding);
                            ((TextView) binding.iconView).setOnClickListener(new AddressMenuClickListener(this, 1));

                            // binding is assigned before the base call, so getContentView can be
                            // used while the base class builds its view.
                            return super.onCreateView(inflater, container, savedInstanceState);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; that id's resource name goes into the
        // exception message.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the base teardown releases the view references; a later
        // getContentView fails its null check.
        this.binding = null;
    }
}
