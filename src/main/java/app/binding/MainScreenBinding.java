package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Holder for several screen layouts. Constructors fix layoutType to 0, 3 or 4; the first
 * constructor takes it from the caller. Names do not match every layout: for type 3, container is
 * a Button and rootLayout holds the ConstraintLayout. searchField is typed Object because the
 * first overload accepts any Object.
 */
public final class MainScreenBinding {
    public final int layoutType;
    public final View container;
    public final View sideBar;
    public final TextView titleText;
    public final View iconView;
    public final Object searchField;
    public final View appBar;
    public final View contentLayout;
    public final View rootLayout;
    public final View toolbar;
    public final View pager;
    /** The code's caption and text of the QR code layout (type 2); null for the other layouts. */
    public View tvCodeTitle;
    public View tvCode;

    /**
     * Only this overload guarantees a LinearLayout container. That is why getContainerLayout holds
     * only for instances built here.
     */
    public MainScreenBinding(LinearLayout container, Button sideBar, TextView titleText, View iconView,
            Object searchField, View appBar, View contentLayout, TextView rootLayout, TextView toolbar, TextView pager,
            int layoutType) {
        this.layoutType = layoutType;
        this.container = container;
        this.sideBar = sideBar;
        this.titleText = titleText;
        this.iconView = iconView;
        this.searchField = searchField;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * Every branch casts to LinearLayout. Types 0, 3 and 4 store a LinearLayoutCompat, a Button
     * and a CardView, so the cast throws ClassCastException for them.
     */
    public final LinearLayout getContainerLayout() {
        int type = this.layoutType;
        View container = this.container;
        switch (type) {
            case 1:
                return (LinearLayout) container;
            default:
                return (LinearLayout) container;
        }
    }

    /**
     * Type 4: a CardView root with GridLayout content.
     */
    public MainScreenBinding(CardView container, ImageView sideBar, ImageView iconView, CardView searchField,
            LinearLayout appBar, GridLayout contentLayout, TextView titleText, TextView rootLayout, TextView toolbar,
            TextView pager) {
        layoutType = 4;
        this.container = container;
        this.sideBar = sideBar;
        this.iconView = iconView;
        this.searchField = searchField;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * Type 3: the four radio buttons sit in iconView, appBar, contentLayout and toolbar, and pager
     * holds the RadioGroup.
     */
    public MainScreenBinding(ConstraintLayout rootLayout, Button container, EditText searchField,
            ConstraintLayout sideBar, TextView titleText, MaterialRadioButton iconView, MaterialRadioButton appBar,
            MaterialRadioButton contentLayout, MaterialRadioButton toolbar, RadioGroup pager) {
        layoutType = 3;
        this.rootLayout = rootLayout;
        this.container = container;
        this.searchField = searchField;
        this.sideBar = sideBar;
        this.titleText = titleText;
        this.iconView = iconView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * Type 0: here the field names fit the views (app bar, toolbar, ViewPager2 pager).
     */
    public MainScreenBinding(LinearLayoutCompat container, BottomNavigationView iconView, TextView titleText,
            LinearLayoutCompat sideBar, EditText searchField, AppBarLayout appBar, RelativeLayout contentLayout,
            ConstraintLayout rootLayout, Toolbar toolbar, ViewPager2 pager) {
        layoutType = 0;
        this.container = container;
        this.iconView = iconView;
        this.titleText = titleText;
        this.sideBar = sideBar;
        this.searchField = searchField;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * Type 2, the QR code sheet: appBar is the progress bar, iconView the code's image, rootLayout
     * the error text, titleText the retry action, pager the hint shown with the image and sideBar
     * the close button.
     */
    public MainScreenBinding(LinearLayout container, Button sideBar, TextView titleText, ImageView iconView,
            ProgressBar appBar, TextView rootLayout, TextView pager, TextView tvCodeTitle, TextView tvCode) {
        layoutType = 2;
        this.container = container;
        this.sideBar = sideBar;
        this.titleText = titleText;
        this.iconView = iconView;
        this.searchField = null;
        this.appBar = appBar;
        this.contentLayout = null;
        this.rootLayout = rootLayout;
        this.toolbar = null;
        this.pager = pager;
        this.tvCodeTitle = tvCodeTitle;
        this.tvCode = tvCode;
    }
}
