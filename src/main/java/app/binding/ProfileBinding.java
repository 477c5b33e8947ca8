/*
 * Holds the views of the profile screen: the btn entries, the theme toggle, the account-status
 * block with its cancel-request button, and the user's name, email and phone. The constructor
 * stores each view once, and a second set of names then points at some of the same objects.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of fragment_profile.
 */
public final class ProfileBinding {
    public final NestedScrollView rootView;
    /**
     * Most btn fields are TextViews, not Buttons; only btnCancelRequest is a Button, and
     * btnThemeMode is an ImageView.
     */
    public final TextView btnAddresses;
    public final Button btnCancelRequest;
    public final TextView btnCards;
    public final TextView btnLogout;
    public final TextView btnManageAccount;
    public final TextView btnOrders;
    public final TextView btnQrCode;
    public final ImageView btnThemeMode;
    public final TextView btnVerifyPhone;
    public final RelativeLayout layoutAccountStatus;
    /**
     * scrollView is passed separately from rootView. Both are NestedScrollViews, but the
     * constructor does not make them the same object.
     */
    public final NestedScrollView scrollView;
    public final TextView lblTitle;
    public final ImageView lblVerified;
    public final TextView tvEmail;
    public final TextView tvName;
    public final TextView tvPhone;
    public final NestedScrollView root;
    /**
     * imgPhoneVerified is lblVerified and labelText is lblTitle; the txtUser fields are tvEmail,
     * tvName and tvPhone.
     */
    public final ImageView imgPhoneVerified;
    public final TextView labelText;
    public final TextView txtUserEmail;
    public final TextView txtUserName;
    public final TextView txtUserPhone;

    public ProfileBinding(NestedScrollView rootView, TextView btnAddresses, Button btnCancelRequest, TextView btnCards, TextView btnLogout, TextView btnManageAccount, TextView btnOrders, TextView btnQrCode, ImageView btnThemeMode, TextView btnVerifyPhone, RelativeLayout layoutAccountStatus, NestedScrollView scrollView, TextView lblTitle, ImageView lblVerified, TextView tvEmail, TextView tvName, TextView tvPhone) {
        this.rootView = rootView;
        this.btnAddresses = btnAddresses;
        this.btnCancelRequest = btnCancelRequest;
        this.btnCards = btnCards;
        this.btnLogout = btnLogout;
        this.btnManageAccount = btnManageAccount;
        this.btnOrders = btnOrders;
        this.btnQrCode = btnQrCode;
        this.btnThemeMode = btnThemeMode;
        this.btnVerifyPhone = btnVerifyPhone;
        this.layoutAccountStatus = layoutAccountStatus;
        this.scrollView = scrollView;
        this.lblTitle = lblTitle;
        this.lblVerified = lblVerified;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.root = rootView;
        this.imgPhoneVerified = lblVerified;
        this.labelText = lblTitle;
        this.txtUserEmail = tvEmail;
        this.txtUserName = tvName;
        this.txtUserPhone = tvPhone;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
