/*
 * Gives callers typed, final references to a dialog's views so they need not look them up by id.
 * The static inflate builds one from layout_dialog. It inflates the layout, attaches the result to
 * the given FrameLayout, then looks up seven required children in a fixed order. It stops at the
 * first absent child and throws a NullPointerException that names it. The other two constructors
 * fill the same fields from differently shaped layouts, so the class a field really holds depends
 * on which constructor made the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.braronia.elpaisa.R;
import slider.pager.ViewFinder;

public final class DialogBinding {
    /**
     * A CardView from inflate, otherwise a LinearLayout or a NestedScrollView, depending on the
     * constructor.
     */
    public final ViewGroup root;
    public final ImageView closeButton;
    /**
     * contentText, titleText, iconView and secondButton are typed View because the constructors
     * pass different classes: contentText, for example, is a TextView from inflate, a Button from
     * the LinearLayout form and a RecyclerView from the NestedScrollView form.
     */
    public final View contentText;
    public final View titleText;
    public final View iconView;
    public final View secondButton;
    public final TextView cancelButton;
    public final TextView okButton;

    public DialogBinding(CardView root, TextView cancelButton, ImageView closeButton, TextView okButton,
            TextView secondButton, TextView contentText, TextView titleText, ImageView iconView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.secondButton = secondButton;
        this.contentText = contentText;
        this.titleText = titleText;
        this.iconView = iconView;
    }

    public static DialogBinding inflate(LayoutInflater inflater, FrameLayout parent) {
        // Inflating with attachToRoot false lets parent supply the layout params, and addView then
        // attaches the view explicitly; the view joins parent before any lookup, so it stays there
        // even when a child is missing and the method throws.
        View view = inflater.inflate(R.layout.layout_dialog, parent, false);
        parent.addView(view);
        // missingId is set to each id just before its lookup, so at the throw it holds the first
        // id not found; with btnCancel and btnClose present but btnOk absent, it ends as
        // R.id.btnOk.
        int missingId = R.id.btnCancel;
        TextView cancelButton = (TextView) ViewFinder.findChildViewById(R.id.btnCancel, view);
        if (cancelButton != null) {
            missingId = R.id.btnClose;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(R.id.btnClose, view);
            if (closeButton != null) {
                missingId = R.id.btnOk;
                TextView okButton = (TextView) ViewFinder.findChildViewById(R.id.btnOk, view);
                if (okButton != null) {
                    missingId = R.id.btnSecond;
                    TextView secondButton = (TextView) ViewFinder.findChildViewById(R.id.btnSecond, view);
                    if (secondButton != null) {
                        missingId = R.id.dialog_content;
                        TextView contentText = (TextView) ViewFinder.findChildViewById(R.id.dialog_content, view);
                        if (contentText != null) {
                            missingId = R.id.dialog_title;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.dialog_title, view);
                            if (titleText != null) {
                                missingId = R.id.icon;
                                ImageView iconView = (ImageView) ViewFinder.findChildViewById(R.id.icon, view);
                                if (iconView != null) {
                                    // The inflated root is cast to CardView, so a layout whose
                                    // root is another class fails here with ClassCastException.
                                    return new DialogBinding((CardView) view, cancelButton, closeButton, okButton,
                                            secondButton, contentText, titleText, iconView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public DialogBinding(LinearLayout root, ImageView closeButton, Button contentText, TextInputEditText titleText,
            TextInputLayout iconView, LinearLayout secondButton, TextView cancelButton, TextView okButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.titleText = titleText;
        this.iconView = iconView;
        this.secondButton = secondButton;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    public DialogBinding(NestedScrollView root, ImageView closeButton, LinearLayoutCompat secondButton,
            RecyclerView contentText, View titleText, MaterialTextView iconView, TextView cancelButton,
            TextView okButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.secondButton = secondButton;
        this.contentText = contentText;
        this.titleText = titleText;
        this.iconView = iconView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }
}
