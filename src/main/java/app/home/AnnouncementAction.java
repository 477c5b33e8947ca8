/*
 * Zero-argument callback that, for a CheckoutMessage.NoCheckout state, either shows the state's
 * announcement in a dialog or, when there is none, starts the fragment's change-location tutorial
 * at once. The dialog is given a ReloadStockAction, which starts that same tutorial, so both paths
 * lead to it.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import com.braronia.app.core.models.Announcement;

import app.checkout4.CheckoutMessage;
import app.base.BaseFragment;

public final class AnnouncementAction extends Lambda implements Function0 {
    public final HomeFragment fragment;
    public final CheckoutMessage state;

    public AnnouncementAction(CheckoutMessage checkoutMessage, HomeFragment homeFragment) {
        super(0);
        this.state = checkoutMessage;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        HomeFragment homeFragment = this.fragment;
        // The cast requires the state to be a NoCheckout; any other CheckoutMessage throws
        // ClassCastException here.
        Announcement announcement = ((CheckoutMessage.NoCheckout) this.state).announcement;
        if (announcement != null) {
            BaseFragment.showDialogWithActions(homeFragment, announcement.getTitle(), String.valueOf(announcement.getContent()), null, null, null, null, null, new ReloadStockAction(homeFragment), 124);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            int i = HomeFragment.DEFAULT_MODE;
            homeFragment.showChangeLocationTutorial();
        }
        return Unit.INSTANCE;
    }
}
