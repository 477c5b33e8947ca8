/*
 * Holds twenty-two views of a home screen in final fields, filled by one of two constructors that
 * take very different widget types for the same slots. The first takes image, button and
 * text-input widgets. The second takes shimmer frames, a ViewStub, a ContentPlaceholder and three
 * RecyclerViews. Fields are therefore declared with broad types such as View, ViewGroup or Object.
 * No field records which constructor ran, so code reading a field must cast to the type that
 * constructor stored.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.common.ContentPlaceholder;

public final class HomeScreenBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ViewGroup primaryContainer;
    @NonNull
    public final TextView subtitleText;
    /**
     * Holds an ImageView from the first constructor and a ShimmerFrameLayout from the second.
     */
    @NonNull
    public final View heroImage;
    /**
     * Holds a Button or a ShimmerFrameLayout, depending on the constructor.
     */
    @NonNull
    public final View actionButton;
    @NonNull
    public final TextView descriptionText;
    /**
     * Holds an ImageView or a LinearLayout, depending on the constructor.
     */
    @NonNull
    public final View badgeImage;
    /**
     * Holds a TextInputEditText from the first constructor and a ViewStub from the second.
     */
    @NonNull
    public final View loadingStub;
    /**
     * Holds a TextView or a RecyclerView, depending on the constructor.
     */
    @NonNull
    public final View bottomView;
    /**
     * Holds a TextInputLayout from the first constructor and a RecyclerView from the second.
     */
    @NonNull
    public final ViewGroup firstList;
    @Nullable
    public final ViewGroup secondList; // Nullable
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final View secondImage;
    /**
     * Typed Object because it holds either a TextInputEditText or a ContentPlaceholder, so callers
     * cast it before use.
     */
    @NonNull
    public final Object searchInput;
    /**
     * Holds a ConstraintLayout from the first constructor and a FrameLayout from the second.
     */
    @Nullable
    public final ViewGroup secondaryContainer; // Nullable

    /**
     * Despite the field names, this form stores TextInputLayouts in firstList and secondList and a
     * TextInputEditText in loadingStub. The argument firstListView is stored under the field name
     * firstList.
     */
    public HomeScreenBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull ImageView heroImage,
            @NonNull TextView titleText,
            @NonNull ImageView secondImage,
            @NonNull Button actionButton,
            @NonNull TextView subtitleText,
            @NonNull TextView descriptionText,
            @NonNull TextInputEditText searchInput,
            @NonNull TextInputEditText loadingStub,
            @NonNull ImageView badgeImage,
            @NonNull ConstraintLayout primaryContainer,
            @NonNull ConstraintLayout secondaryContainer,
            @NonNull LinearLayout infoLayout,
            @NonNull TextInputLayout firstListView,
            @NonNull TextInputLayout secondList,
            @NonNull NestedScrollView scrollContainer,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel,
            @NonNull TextView bottomView
    ) {
        this.scrollView = scrollView;
        this.heroImage = heroImage;
        this.titleText = titleText;
        this.secondImage = secondImage;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.searchInput = searchInput;
        this.loadingStub = loadingStub;
        this.badgeImage = badgeImage;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.infoLayout = infoLayout;
        this.firstList = firstListView;
        this.secondList = secondList;
        this.scrollContainer = scrollContainer;
        this.footerLayout = footerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.bottomView = bottomView;
    }

    /**
     * In this form shimmer frames fill heroImage, secondImage and actionButton, and firstList,
     * secondList and bottomView all receive RecyclerViews.
     */
    public HomeScreenBinding(
            @NonNull NestedScrollView scrollView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ShimmerFrameLayout heroImage,
            @NonNull ShimmerFrameLayout secondImage,
            @NonNull NestedScrollView scrollContainer,
            @NonNull ContentPlaceholder searchInput,
            @NonNull ViewStub loadingStub,
            @NonNull LinearLayout infoLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull RelativeLayout primaryContainer,
            @NonNull FrameLayout secondaryContainer,
            @NonNull LinearLayout badgeImage,
            @NonNull TextView descriptionText,
            @NonNull ShimmerFrameLayout actionButton,
            @NonNull RecyclerView firstListView,
            @NonNull RecyclerView secondList,
            @NonNull RecyclerView bottomView,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel
    ) {
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.heroImage = heroImage;
        this.secondImage = secondImage;
        this.scrollContainer = scrollContainer;
        this.searchInput = searchInput;
        this.loadingStub = loadingStub;           // ViewStub
        this.infoLayout = infoLayout;
        this.footerLayout = footerLayout;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.badgeImage = badgeImage;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
        this.firstList = firstListView;      // RecyclerView
        this.secondList = secondList;   // RecyclerView
        this.bottomView = bottomView;        // RecyclerView
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

}
