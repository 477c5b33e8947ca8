/*
 * Function1 that reacts to each Resource2 an item request emits, choosing by status ordinal: data
 * goes to the fragment's view model through setItem, an error or a result without data hides the
 * progress and shows a dialog, and a loading status logs and shows the progress. Any other ordinal
 * does nothing.
 */
package app.home;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


import com.braronia.elpaisa.R;

import app.network.response.Resource2;
import app.model.ItemDetail;
import app.base.BaseFragment;
import status.ResourceStatus;
import logging.Logger;

public final class StoreResultHandler extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public StoreResultHandler(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource2 resource2 = (Resource2) obj;
        z8.j_2.f(resource2, "it");
        int a = ResourceStatus.ordinal(resource2.status);
        if (a != 0) {
            if (a == 1) {
                this.fragment.hideProgress();
                String str = resource2.message;
                // A missing message falls back to the unknown_error string, so an error whose
                // message is null shows that string in the dialog.
                if (str == null) {
                    str = this.fragment.getString(R.string.unknown_error);
                    z8.j_2.e(str, "getString(R.string.unknown_error)");
                }
                BaseFragment.showDialogWithActions(this.fragment, str, null, null, null, null, null, null, null, 254);
            } else if (a == 2) {
                Logger.debug("Loading from fullItem");
                this.fragment.showProgress();
            }
        } else {
            Object t = resource2.data;
            // Ordinal 0 with null data is handled like an error, using the unknown_error string.
            if (t != null) {
                int i = HomeFragment.DEFAULT_MODE;
                this.fragment.getViewModel().setItem((ItemDetail) t);
            } else {
                this.fragment.hideProgress();
                BaseFragment.showDialogWithActions(this.fragment, this.fragment.getString(R.string.unknown_error), null, null, null, null, null, null, null, 254);
            }
        }
        return Unit.INSTANCE;
    }
}
