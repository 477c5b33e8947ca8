/*
 * Holds the views of a saved-card row built on a SwipeLayout, with a bottom wrapper holding a
 * delete button behind the main content. The card number is split across four TextViews plus an
 * expiration field. getRoot returns the outer CardView, which the root field also names.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.daimajia.swipe.SwipeLayout;

/**
 * Views of layout_old_profile_card_item (a saved card that swipes to reveal delete).
 */
public final class LayoutOldProfileCardItemBinding {
    public final CardView rootView;
    public final LinearLayout bottomWrapper;
    public final ImageView btnDelete;
    public final ImageView imgCardType;
    /**
     * cardView is its own CardView argument, separate from rootView. root aliases rootView, not
     * this one.
     */
    public final CardView cardView;
    public final LinearLayout layoutContent;
    public final SwipeLayout layoutSwipe;
    public final TextView tvExpiration;
    public final TextView tvFirst4;
    public final TextView tvLast4;
    public final TextView tvSecond2;
    public final CardView root;

    /**
     * Stores each argument unchecked; rootView and cardView share a type, so swapping them
     * compiles and makes root and getRoot() return the inner card.
     */
    public LayoutOldProfileCardItemBinding(CardView rootView, LinearLayout bottomWrapper, ImageView btnDelete, ImageView imgCardType, CardView cardView, LinearLayout layoutContent, SwipeLayout layoutSwipe, TextView tvExpiration, TextView tvFirst4, TextView tvLast4, TextView tvSecond2) {
        this.rootView = rootView;
        this.bottomWrapper = bottomWrapper;
        this.btnDelete = btnDelete;
        this.imgCardType = imgCardType;
        this.cardView = cardView;
        this.layoutContent = layoutContent;
        this.layoutSwipe = layoutSwipe;
        this.tvExpiration = tvExpiration;
        this.tvFirst4 = tvFirst4;
        this.tvLast4 = tvLast4;
        this.tvSecond2 = tvSecond2;
        // root is the same CardView as rootView.
        this.root = rootView;
    }

    public CardView getRoot() {
        return rootView;
    }
}
