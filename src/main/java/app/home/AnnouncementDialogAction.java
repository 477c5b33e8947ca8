package app.home;

import com.braronia.app.core.models.Announcement;

import app.checkout4.CheckoutMessage;
import app.base.BaseFragment;
import app.logging.Logger;
import unnamed.LogFormatter;

/**
 * Shows the announcement of an AcceptOrderWhenClosed state, handing ReloadHomeAction to the
 * dialog. With no announcement, the tutorial opens at once.
 */
public final class AnnouncementDialogAction extends z8.k_2 implements y8.a_2 {
    public final HomeFragment fragment;
    public final CheckoutMessage state;

    public AnnouncementDialogAction(CheckoutMessage checkoutMessage, HomeFragment homeFragment) {
        super(0);
        this.state = checkoutMessage;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        o8.l_2 unit;
        // The cast throws ClassCastException unless the state is AcceptOrderWhenClosed.
        Announcement announcement = ((CheckoutMessage.AcceptOrderWhenClosed) this.state).announcement;
        HomeFragment homeFragment = this.fragment;
        if (announcement != null) {
            Logger.debug(LogFormatter.concat("Announcement ", announcement.getTitle()));
            unit = o8.l_2.a;
            BaseFragment.showMessageDialog(homeFragment, announcement.getTitle(), String.valueOf(announcement.getContent()), null, null, null, null, null, new ReloadHomeAction(homeFragment), 124);
        } else {
            unit = null;
        }
        // unit is null only when there was no announcement.
        if (unit == null) {
            int i = HomeFragment.DEFAULT_MODE;
            homeFragment.showChangeLocationTutorial();
        }
        return o8.l_2.a;
    }
}
