package app.home;

import com.braronia.app.core.models.Announcement;

import app.checkout4.CheckoutMessage;
import app.base.BaseFragment;

public final class AnnouncementAction extends z8.k_2 implements y8.a_2 {
    public final HomeFragment fragment;
    public final CheckoutMessage state;

    public AnnouncementAction(CheckoutMessage checkoutMessage, HomeFragment homeFragment) {
        super(0);
        this.state = checkoutMessage;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        o8.l_2 unit;
        HomeFragment homeFragment = this.fragment;
        Announcement announcement = ((CheckoutMessage.NoCheckout) this.state).announcement;
        if (announcement != null) {
            BaseFragment.showMessageDialog(homeFragment, announcement.getTitle(), String.valueOf(announcement.getContent()), null, null, null, null, null, new ReloadStockAction(homeFragment), 124);
            unit = o8.l_2.a;
        } else {
            unit = null;
        }
        if (unit == null) {
            int i = HomeFragment.DEFAULT_MODE;
            homeFragment.showChangeLocationTutorial();
        }
        return o8.l_2.a;
    }
}
