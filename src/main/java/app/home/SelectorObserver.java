/*
 * Casts each emitted value to the type chosen by kind and then returns, so apart from a
 * ClassCastException on a value of the wrong type, no emission has any effect.
 */
package app.home;

import androidx.lifecycle.Observer;
import app.network.response.Resource2;
import app.user.profile.ManageProfileFragment;
import com.braronia.app.core.models.User;

/**
 * Observer that only casts the emitted value; the kind selects the expected type.
 */
public final class SelectorObserver implements Observer {

    /**
     * Kinds 0 and 2 expect a Resource2, while kind 1 and any other value expect a User.
     */
    public final int kind;

    public SelectorObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Resource2 resource = (Resource2) obj;
                int requestCode = ArticlesFragment.REQUEST_CODE;
                return;
            }
            case 1: {
                User user = (User) obj;
                int defaultIndex = DiscountedItemsFragment.DEFAULT_INDEX;
                return;
            }
            case 2: {
                Resource2 resource = (Resource2) obj;
                int defaultIndex = DiscountedItemsFragment.DEFAULT_INDEX;
                return;
            }
            default: {
                User user = (User) obj;
                int flag = ManageProfileFragment.INITIAL_STATE;
                return;
            }
        }
    }
}
