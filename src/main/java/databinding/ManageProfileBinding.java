/*
 * Holds the manage-profile screen's scroll root, its four option buttons and a divider line, all
 * set only through the constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of fragment_manage_profile.
 */
public final class ManageProfileBinding {
    public final NestedScrollView rootView;
    public final TextView btnBiometric;
    public final TextView btnChangePassword;
    public final TextView btnDeleteAccount;
    public final TextView btnEditInfo;
    public final View viewLine3;
    /**
     * A second name for rootView: the constructor sets both to the same object, and getRoot
     * returns rootView.
     */
    public final NestedScrollView root;

    public ManageProfileBinding(NestedScrollView rootView, TextView btnBiometric, TextView btnChangePassword, TextView btnDeleteAccount, TextView btnEditInfo, View viewLine3) {
        this.rootView = rootView;
        this.btnBiometric = btnBiometric;
        this.btnChangePassword = btnChangePassword;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnEditInfo = btnEditInfo;
        this.viewLine3 = viewLine3;
        this.root = rootView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
