/*
 * Zero-argument callback for a CheckoutMessage.AcceptOrderWhenClosed state that logs and shows the
 * state's announcement in a dialog, or starts the fragment's change-location tutorial at once when
 * there is no announcement. The dialog gets a ReloadHomeAction, which starts that same tutorial,
 * so the tutorial is reached either way.
 */
package app.home;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import com.braronia.app.core.models.Announcement;

import app.checkout4.CheckoutMessage;
import app.base.BaseFragment;
import logging.Logger;
import unnamed.LogFormatter;

public final class AnnouncementDialogAction extends Lambda implements Function0 {
    public final HomeFragment fragment;
    public final CheckoutMessage state;

    public AnnouncementDialogAction(CheckoutMessage checkoutMessage, HomeFragment homeFragment) {
        super(0);
        this.state = checkoutMessage;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        Announcement announcement = ((CheckoutMessage.AcceptOrderWhenClosed) this.state).announcement;
        HomeFragment homeFragment = this.fragment;
        if (announcement != null) {
            // The title is logged at debug level as "Announcement <title>" before the dialog is
            // built.
            Logger.debug(LogFormatter.concat("Announcement ", announcement.getTitle()));
            unit = Unit.INSTANCE;
            BaseFragment.showDialogWithActions(homeFragment, announcement.getTitle(), String.valueOf(announcement.getContent()), null, null, null, null, null, new ReloadHomeAction(homeFragment), 124);
        } else {
            unit = null;
        }
        // unit stays null only when the announcement was null, so this fallback runs in just that
        // case.
        if (unit == null) {
            int i = HomeFragment.DEFAULT_MODE;
            homeFragment.showChangeLocationTutorial();
        }
        return Unit.INSTANCE;
    }
}
