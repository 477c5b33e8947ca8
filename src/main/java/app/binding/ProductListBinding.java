/*
 * Holds forty-seven references for one screen, each in a final field typed to a specific class, so
 * callers need no casts. The single constructor copies every parameter into the field of the same
 * name, in declaration order. It does no lookup or checking, so whatever the caller passes,
 * including null, is stored as is. includedItem holds a nested CartItemBinding rather than a view.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ProductListBinding {
    /**
     * Two SwipeRefreshLayouts: secondaryRefresh is the first constructor argument and mainRefresh
     * the thirty-second.
     */
    public final SwipeRefreshLayout secondaryRefresh;
    public final Button retryButton;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Four ShimmerFrameLayouts in all: topShimmer, bottomShimmer, gridShimmer and listShimmer,
     * passed at positions 5, 7, 10 and 31.
     */
    public final ShimmerFrameLayout topShimmer;
    /**
     * emptyAnimation is the only LottieAnimationView, typed so its animation methods can be called
     * without a cast.
     */
    public final LottieAnimationView emptyAnimation;
    public final ShimmerFrameLayout bottomShimmer;
    public final NestedScrollView scrollView;
    public final ImageView bannerImage;
    public final ShimmerFrameLayout gridShimmer;
    /**
     * Nine ConstraintLayout fields (three sections, two cards, four rows) share one type, so
     * swapping two of their arguments still compiles; only argument position tells them apart.
     */
    public final ConstraintLayout headerSection;
    public final ConstraintLayout footerSection;
    public final ConstraintLayout bodySection;
    public final CartItemBinding includedItem;
    public final ConstraintLayout cardOne;
    public final ConstraintLayout cardTwo;
    public final LinearLayout buttonRow;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowTwo;
    public final ConstraintLayout rowThree;
    public final ConstraintLayout rowFour;
    public final LinearLayoutCompat filterBar;
    /**
     * detailText1 to detailText4 come before the four lists, and detailText5 to detailText19 come
     * after mainRefresh. With these nineteen TextView parameters plus titleText and subtitleText,
     * the compiler does not catch an argument out of place.
     */
    public final TextView detailText1;
    public final TextView detailText2;
    public final TextView detailText3;
    public final TextView detailText4;
    /**
     * Four RecyclerViews, passed consecutively at positions 27 to 30.
     */
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    public final ShimmerFrameLayout listShimmer;
    public final SwipeRefreshLayout mainRefresh;
    public final TextView detailText5;
    public final TextView detailText6;
    public final TextView detailText7;
    public final TextView detailText8;
    public final TextView detailText9;
    public final TextView detailText10;
    public final TextView detailText11;
    public final TextView detailText12;
    public final TextView detailText13;
    public final TextView detailText14;
    public final TextView detailText15;
    public final TextView detailText16;
    public final TextView detailText17;
    public final TextView detailText18;
    public final TextView detailText19;

    /**
     * Forty-seven positional parameters; adding a view means inserting a parameter at the matching
     * position and updating each call site to match.
     */
    public ProductListBinding(SwipeRefreshLayout secondaryRefresh, Button retryButton, TextView titleText,
            TextView subtitleText, ShimmerFrameLayout topShimmer, LottieAnimationView emptyAnimation,
            ShimmerFrameLayout bottomShimmer, NestedScrollView scrollView, ImageView bannerImage,
            ShimmerFrameLayout gridShimmer, ConstraintLayout headerSection, ConstraintLayout footerSection,
            ConstraintLayout bodySection, CartItemBinding includedItem, ConstraintLayout cardOne,
            ConstraintLayout cardTwo, LinearLayout buttonRow, ConstraintLayout rowOne, ConstraintLayout rowTwo,
            ConstraintLayout rowThree, ConstraintLayout rowFour, LinearLayoutCompat filterBar, TextView detailText1,
            TextView detailText2, TextView detailText3, TextView detailText4, RecyclerView firstList,
            RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList, ShimmerFrameLayout listShimmer,
            SwipeRefreshLayout mainRefresh, TextView detailText5, TextView detailText6, TextView detailText7,
            TextView detailText8, TextView detailText9, TextView detailText10, TextView detailText11,
            TextView detailText12, TextView detailText13, TextView detailText14, TextView detailText15,
            TextView detailText16, TextView detailText17, TextView detailText18, TextView detailText19) {
        this.secondaryRefresh = secondaryRefresh;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topShimmer = topShimmer;
        this.emptyAnimation = emptyAnimation;
        this.bottomShimmer = bottomShimmer;
        this.scrollView = scrollView;
        this.bannerImage = bannerImage;
        this.gridShimmer = gridShimmer;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.bodySection = bodySection;
        this.includedItem = includedItem;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.buttonRow = buttonRow;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.filterBar = filterBar;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.listShimmer = listShimmer;
        this.mainRefresh = mainRefresh;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText11 = detailText11;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.detailText14 = detailText14;
        this.detailText15 = detailText15;
        this.detailText16 = detailText16;
        this.detailText17 = detailText17;
        this.detailText18 = detailText18;
        this.detailText19 = detailText19;
    }
}
