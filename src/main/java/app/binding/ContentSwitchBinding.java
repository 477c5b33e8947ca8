/*
 * Wraps five views of one of several layouts under generic field names, with layoutType telling
 * which constructor filled them. The two fixed constructors set layoutType to 2 and 1 and map
 * their widgets in different orders. The third takes any ViewGroup root plus an explicit
 * layoutType. Two getters cast the shared rootLayout field to LinearLayout or ConstraintLayout,
 * and each switch returns the same cast in every branch.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContentSwitchBinding {
    public ContentSwitchBinding(@NonNull ConstraintLayout root,
                                @NonNull TextView showMotivation,
                                @NonNull ShapeableImageView motivationUserImage,
                                @NonNull TextView motivationPrice,
                                @NonNull TextView motivationText) {
        // Sets layoutType 2 for a ConstraintLayout root. The image view goes into contentLayout,
        // the price TextView into subtitleView and the motivation text into listView.
        this.layoutType = 2;
        this.rootLayout = root;
        this.at = showMotivation;
        this.contentLayout = motivationUserImage;
        this.subtitleView = motivationPrice;
        this.listView = motivationText;
    }

    public ContentSwitchBinding(@NonNull LinearLayout root,
                                @NonNull LinearLayout shareContent,
                                @NonNull LottieAnimationView shareButton,
                                @NonNull RecyclerView shimmerEffectBuyingOffers,
                                @NonNull TextView text) {
        // Sets layoutType 1 for a LinearLayout root, the root class getRootLinearLayout casts to.
        // Here the Lottie view lands in subtitleView and the RecyclerView in listView.
        this.layoutType = 1;
        this.rootLayout = root;
        this.contentLayout = shareContent;
        this.subtitleView = shareButton;
        this.listView = shimmerEffectBuyingOffers;
        this.at = text;
    }

    public ContentSwitchBinding(@NonNull ViewGroup root, @Nullable View contentLayout,
                                @NonNull TextView subtitleTextView,
                                @NonNull TextView notifyButton,
                                @NonNull View shoppingCart,
                                int layoutType) {
        this.layoutType = layoutType;
        this.rootLayout = root;
        this.contentLayout = contentLayout;
        this.at = subtitleTextView;
        this.subtitleView = notifyButton;
        this.listView = shoppingCart;

    }


    public final int layoutType;
    @NonNull
    public final TextView at;
    @NonNull
    public final View listView;
    @NonNull
    public final ViewGroup rootLayout;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final View subtitleView;


    /**
     * Returns rootLayout cast to LinearLayout whatever layoutType holds, so it needs a
     * LinearLayout root such as the layoutType 1 constructor provides.
     */
    @NonNull
    public final LinearLayout getRootLinearLayout() {
        switch (layoutType) {
            case 1:
                return (LinearLayout) rootLayout;
            default:
                return (LinearLayout) rootLayout;
        }
    }

    /**
     * Case 0 and default perform the same cast to ConstraintLayout, so this needs a
     * ConstraintLayout root such as the layoutType 2 constructor provides.
     */
    @NonNull
    public final ConstraintLayout getRootConstraintLayout() {
        switch (layoutType) {
            case 0:
                return (ConstraintLayout) rootLayout;
            default:
                return (ConstraintLayout) rootLayout;
        }
    }
}
