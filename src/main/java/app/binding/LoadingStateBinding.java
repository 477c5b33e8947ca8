/*
 * Keeps thirteen views of one screen in final fields, filled by either of two constructors for
 * differently built layouts. The names follow the ConstraintLayout form, where topGuide and
 * bottomGuide are Guidelines, animationView an animation view and progressBar a ProgressBar. The
 * LinearLayout form puts other classes in several of the same fields, so a field's real class
 * depends on the constructor used.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingStateBinding {
    public final LinearLayout contentRow;
    public final ImageView imageView;
    public final Button actionButton;
    public final ViewGroup container;
    public final View secondaryButton;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView footerText;
    /**
     * topGuide, animationView, bottomGuide, progressBar and secondaryButton are typed View because
     * the two constructors pass unrelated classes for them.
     */
    public final View topGuide;
    public final View animationView;
    public final TextView statusText;
    public final View bottomGuide;
    public final View progressBar;

    /**
     * LinearLayout form: topGuide and animationView receive RecyclerViews, bottomGuide a TextView,
     * secondaryButton a LinearLayoutCompat, and progressBar any View.
     */
    public LoadingStateBinding(LinearLayout contentRow, ImageView imageView, Button actionButton, LinearLayout container,
            LinearLayoutCompat secondaryButton, TextView titleText, TextView messageText, TextView footerText,
            RecyclerView topGuide, RecyclerView animationView, TextView statusText, TextView bottomGuide,
            View progressBar) {
        this.contentRow = contentRow;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.container = container;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
        this.topGuide = topGuide;
        this.animationView = animationView;
        this.statusText = statusText;
        this.bottomGuide = bottomGuide;
        this.progressBar = progressBar;
    }

    /**
     * ConstraintLayout form: container is the ConstraintLayout and secondaryButton a second
     * Button.
     */
    public LoadingStateBinding(ConstraintLayout container, TextView titleText, Button actionButton,
            TextView messageText, Button secondaryButton, Guideline bottomGuide, Guideline topGuide,
            LinearLayout contentRow, ImageView imageView, LottieAnimationView animationView, ProgressBar progressBar,
            TextView footerText, TextView statusText) {
        this.container = container;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.messageText = messageText;
        this.secondaryButton = secondaryButton;
        this.bottomGuide = bottomGuide;
        this.topGuide = topGuide;
        this.contentRow = contentRow;
        this.imageView = imageView;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.footerText = footerText;
        this.statusText = statusText;
    }
}
