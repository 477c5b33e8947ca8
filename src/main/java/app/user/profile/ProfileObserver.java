/*
 * Renders ProfileFragment's profile header from LiveData updates, with the action number choosing
 * which value type is expected. Action 0 takes a User and fills in the name, email, phone,
 * verified badge and account-status row. Action 1 takes an AppConfig and toggles the cards button,
 * and any other action takes a Boolean and toggles the QR-code button. Each branch writes through
 * the fragment's binding, so a value that arrives while binding is null fails the not-null check.
 */
package app.user.profile;

import android.view.View;

import androidx.lifecycle.Observer;

import com.braronia.app.core.models.User;
import app.binding.ProfileBinding;
import kotlin.jvm.internal.Intrinsics;
import app.model.AppConfig;
import app.model.ProductData;

public final class ProfileObserver implements Observer {
    /**
     * Also decides the cast applied to obj, so registering an instance on LiveData of another type
     * throws ClassCastException.
     */
    public final int action;
    public final ProfileFragment owner;

    public ProfileObserver(ProfileFragment profileFragment, int i) {
        this.action = i;
        this.owner = profileFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.action;
        ProfileFragment fragment = this.owner;
        switch (i) {
            case 0: {
                User user = (User) obj;
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null user leaves the current texts and visibility unchanged instead of
                // clearing them.
                if (user != null) {
                    ProfileBinding profileBinding = fragment.binding;
                    Intrinsics.checkNotNull(profileBinding);
                    // The three text views are made visible before they are filled, so they appear
                    // only once a user has arrived.
                    profileBinding.txtUserName.setVisibility(0);
                    ProfileBinding profileBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(profileBinding2);
                    profileBinding2.txtUserPhone.setVisibility(0);
                    ProfileBinding profileBinding3 = fragment.binding;
                    Intrinsics.checkNotNull(profileBinding3);
                    profileBinding3.txtUserEmail.setVisibility(0);
                    ProfileBinding profileBinding4 = fragment.binding;
                    Intrinsics.checkNotNull(profileBinding4);
                    profileBinding4.txtUserName.setText(user.displayName());
                    ProfileBinding profileBinding5 = fragment.binding;
                    Intrinsics.checkNotNull(profileBinding5);
                    profileBinding5.txtUserEmail.setText(user.getEmail());
                    ProfileBinding profileBinding6 = fragment.binding;
                    Intrinsics.checkNotNull(profileBinding6);
                    profileBinding6.txtUserPhone.setText(user.getPhone());
                    ProfileBinding profileBinding7 = fragment.binding;
                    Intrinsics.checkNotNull(profileBinding7);
                    // Only an explicit TRUE shows the badge; null or FALSE hides it with GONE (8).
                    profileBinding7.imgPhoneVerified.setVisibility(Intrinsics.areEqual(user.getPhoneVerified(), Boolean.TRUE) ? 0 : 8);
                    ProfileBinding profileBinding8 = fragment.binding;
                    Intrinsics.checkNotNull(profileBinding8);
                    View view = profileBinding8.layoutAccountStatus;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.layoutAccountStatus");
                    // A missing deletion flag counts as false, so the status row is shown only
                    // when a request is known to be pending.
                    boolean z = false;
                    Boolean requestDeletion = user.getRequestDeletion();
                    if (requestDeletion != null) {
                        z = requestDeletion.booleanValue();
                    }
                    view.setVisibility(z ? 0 : 8);
                    return;
                }
                return;
            }
            case 1: {
                AppConfig appConfig = (AppConfig) obj;
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProfileBinding profileBinding9 = fragment.binding;
                Intrinsics.checkNotNull(profileBinding9);
                View view2 = profileBinding9.btnCards;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.btnCards");
                ProductData productData;
                Boolean cardsEnabled;
                boolean z;
                // Example: no config, no additional requirements or no flag each leave z = true
                // and show the cards button; only an explicit false hides it.
                if (appConfig != null && (productData = appConfig.getAdditionalReqs()) != null && (cardsEnabled = productData.getCardsEnabled()) != null) {
                    z = cardsEnabled;
                } else {
                    z = true;
                }
                view2.setVisibility(z ? 0 : 8);
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                int initialState = ProfileFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProfileBinding profileBinding10 = fragment.binding;
                Intrinsics.checkNotNull(profileBinding10);
                View view3 = profileBinding10.btnQrCode;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.btnQrCode");
                // A null Boolean stops here with an exception, before the visibility is changed.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                view3.setVisibility(bool.booleanValue() ? 0 : 8);
                return;
            }
        }
    }
}
