/*
 * Shows a dismissible alert whose title, message, up to two actions and a cancel label come from
 * public fields. onCreateView inflates the layout and resolves each required child view, failing
 * with the first missing view's name. It then picks one of three button layouts, depending on
 * which of firstAction and secondAction are null. It wires AlertActionClickListener and
 * AlertClickListener with mode numbers that select what each click runs. Every click ends in
 * dismiss, which closes the alert and then runs dismissAction, and the binding holding the views
 * lives from onCreateView until onDestroyView clears it.
 */
package app.alert;

import kotlin.jvm.functions.Function0;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.AppViewModel;
import app.base.BaseBottomSheetFragment;
import app.format.StringUtils;

import slider.pager.ViewFinder;

import com.auth0.android.jwt.a_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.braronia.elpaisa.R;

import kotlin.Unit;

import z8.j_2;

public final class AlertDialogFragment extends BaseBottomSheetFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only usable while the view
     * exists.
     */
    public a_2 binding;
    /**
     * Label for the secondary or cancel control; when no action is set it is also a fallback label
     * for the lone button, ahead of the built-in close string.
     */
    public String cancelText;
    public boolean cancelable = true;
    /**
     * Runs after every dismissal made through dismiss(), including the one each button click ends
     * with.
     */
    public Function0<Unit> dismissAction;

    /**
     * Whether firstAction and secondAction are null decides, when the view is built, which buttons
     * appear and which listener modes they get. The listeners read the actions again at click
     * time, so replacing a non-null action later still takes effect.
     */
    public Function0<Unit> firstAction;
    public String firstButtonText;

    /**
     * Title and message are wrapped in a paragraph and parsed as HTML, so markup inside them is
     * rendered rather than shown literally.
     */
    public String message;
    public Function0<Unit> secondAction;
    public String secondButtonText;
    public String title;

    @Override
    public final int getTheme() {
        return R.style.CheckoutBottomSheetDialogTheme;
    }

    @Override
    public final View getContentView() {
        a_2 alertBinding = this.binding;
        j_2.c(alertBinding);
        // Both binding kinds hold the root layout in the same field
        LinearLayoutCompat root;
        switch (alertBinding.a) {
            case 1:
                root = (LinearLayoutCompat) alertBinding.b;
                break;
            default:
                root = (LinearLayoutCompat) alertBinding.b;
                break;
        }
        return root;
    }

    @Override
    public final AppViewModel getController() {
        return null;
    }

    @Override
    public final void dismiss() {
        // The close request comes first and dismissAction runs after it, so a click runs its
        // action, then the close, then dismissAction.
        super.dismiss();
        Function0<Unit> function0 = this.dismissAction;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.f(layoutInflater, "inflater");
        // Inflated without attaching to the parent; the required children are then looked up one
        // by one.
        View view = layoutInflater.inflate(R.layout.fragment_alert, viewGroup, false);
        // i always holds the ID being looked up. When a lookup returns null, the nested ifs fall
        // through and the exception at the end reports that view's resource name.
        int i = R.id.alert_content;
        TextView textView = (TextView) ViewFinder.find(R.id.alert_content, view);
        if (textView != null) {
            i = R.id.btn_cancel;
            MaterialTextView materialTextView = (MaterialTextView) ViewFinder.find(R.id.btn_cancel, view);
            if (materialTextView != null) {
                i = R.id.btn_first_action;
                MaterialButton materialButton = (MaterialButton) ViewFinder.find(R.id.btn_first_action, view);
                if (materialButton != null) {
                    i = R.id.btn_second_action;
                    MaterialButton materialButton2 = (MaterialButton) ViewFinder.find(R.id.btn_second_action, view);
                    if (materialButton2 != null) {
                        i = R.id.layout_actions;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(R.id.layout_actions, view);
                        if (constraintLayout != null) {
                            i = R.id.tv_title;
                            MaterialTextView materialTextView2 = (MaterialTextView) ViewFinder.find(R.id.tv_title, view);
                            if (materialTextView2 != null) {
                                i = R.id.view;
                                View viewFind = ViewFinder.find(R.id.view, view);
                                if (viewFind != null) {
                                    // All seven lookups succeeded, so from here on the views are
                                    // reached through binding.
                                    this.binding = new a_2((LinearLayoutCompat) view, textView, materialTextView, materialButton, materialButton2, constraintLayout, materialTextView2, viewFind, 1);
                                    // Lets a long message scroll inside its own text view instead
                                    // of growing the sheet.
                                    textView.setMovementMethod(new ScrollingMovementMethod());
                                    // The control in field d closes without any action. This
                                    // listener stays in place in every button layout below, even
                                    // where that control ends up hidden.
                                    a_2 alertBinding = this.binding;
                                    j_2.c(alertBinding);
                                    ((MaterialTextView) alertBinding.d).setOnClickListener(new AlertClickListener(this, 0));
                                    if (StringUtils.isNotEmpty(this.title)) {
                                        a_2 binding = this.binding;
                                        j_2.c(binding);
                                        ((MaterialTextView) binding.h).setVisibility(View.VISIBLE);
                                        // For example, a title of Done becomes <p>Done</p> before
                                        // parsing.
                                        String strE = "<p>" + this.title + "</p>";
                                        // From API 24 the compact mode is requested; older
                                        // releases only offer the single-argument fromHtml.
                                        Spanned spanned = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(strE, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(strE);
                                        j_2.e(spanned, "fromHtml(\"<p>$title</p>\"…t.FROM_HTML_MODE_COMPACT)");
                                        a_2 binding2 = this.binding;
                                        j_2.c(binding2);
                                        ((MaterialTextView) binding2.h).setText(spanned);
                                    } else {
                                        a_2 binding3 = this.binding;
                                        j_2.c(binding3);
                                        ((MaterialTextView) binding3.h).setVisibility(View.GONE);
                                    }
                                    // The message follows the same steps as the title, using the
                                    // view in field c.
                                    if (StringUtils.isNotEmpty(this.message)) {
                                        a_2 binding4 = this.binding;
                                        j_2.c(binding4);
                                        ((TextView) binding4.c).setVisibility(View.VISIBLE);
                                        String strE2 = "<p>" + this.message + "</p>";
                                        Spanned spanned2 = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(strE2, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(strE2);
                                        j_2.e(spanned2, "fromHtml(\"<p>$msg</p>\", …t.FROM_HTML_MODE_COMPACT)");
                                        a_2 binding5 = this.binding;
                                        j_2.c(binding5);
                                        ((TextView) binding5.c).setText(spanned2);
                                    } else {
                                        a_2 binding6 = this.binding;
                                        j_2.c(binding6);
                                        ((TextView) binding6.c).setVisibility(View.GONE);
                                    }
                                    // The divider is shown only when both title and message are present
                                    String str = this.title;
                                    if (!(str == null || str.length() == 0)) {
                                        String str2 = this.message;
                                        if (!(str2 == null || str2.length() == 0)) {
                                            a_2 binding8 = this.binding;
                                            j_2.c(binding8);
                                            ((View) binding8.i).setVisibility(View.VISIBLE);
                                        } else {
                                            a_2 binding7 = this.binding;
                                            j_2.c(binding7);
                                            ((View) binding7.i).setVisibility(View.GONE);
                                        }
                                    } else {
                                        a_2 binding7 = this.binding;
                                        j_2.c(binding7);
                                        ((View) binding7.i).setVisibility(View.GONE);
                                    }
                                    // Three layouts follow: neither action set, exactly one set,
                                    // or both set.
                                    Function0<Unit> function0 = this.firstAction;
                                    if (function0 == null || this.secondAction == null) {
                                        // Neither action: only the button in field e is shown, and
                                        // it just closes the sheet.
                                        if (function0 == null && this.secondAction == null) {
                                            a_2 binding9 = this.binding;
                                            j_2.c(binding9);
                                            ((MaterialButton) binding9.e).setVisibility(View.VISIBLE);
                                            a_2 binding10 = this.binding;
                                            j_2.c(binding10);
                                            ((MaterialButton) binding10.f).setVisibility(View.GONE);
                                            a_2 binding11 = this.binding;
                                            j_2.c(binding11);
                                            ((MaterialTextView) binding11.d).setVisibility(View.GONE);
                                            a_2 binding12 = this.binding;
                                            j_2.c(binding12);
                                            MaterialButton materialButton3 = (MaterialButton) binding12.e;
                                            // The label falls back from firstButtonText to
                                            // cancelText to the close string. For example, with
                                            // firstButtonText null and cancelText OK, the button
                                            // reads OK.
                                            String str3 = this.firstButtonText;
                                            if (str3 == null) {
                                                str3 = this.cancelText;
                                            }
                                            materialButton3.setText(str3 != null ? str3 : getString(R.string.close));
                                            // Mode 2 makes AlertActionClickListener skip both
                                            // actions and only dismiss.
                                            a_2 binding13 = this.binding;
                                            j_2.c(binding13);
                                            ((MaterialButton) binding13.e).setOnClickListener(new AlertActionClickListener(this, 2));
                                        } else {
                                            // Exactly one action: the button in field e runs it
                                            // and the control in field d is hidden.
                                            a_2 binding14 = this.binding;
                                            j_2.c(binding14);
                                            ((MaterialButton) binding14.e).setVisibility(View.VISIBLE);
                                            a_2 binding15 = this.binding;
                                            j_2.c(binding15);
                                            ((MaterialTextView) binding15.d).setVisibility(View.GONE);
                                            // The label is firstButtonText, or secondButtonText
                                            // when firstButtonText is null, whichever action is
                                            // the one present.
                                            a_2 binding16 = this.binding;
                                            j_2.c(binding16);
                                            ((MaterialButton) binding16.e).setText(this.firstButtonText != null ? this.firstButtonText : this.secondButtonText);
                                            // The button in field f serves as cancel only when
                                            // cancelText is non-empty; otherwise it is hidden.
                                            if (StringUtils.isNotEmpty(this.cancelText)) {
                                                a_2 binding17 = this.binding;
                                                j_2.c(binding17);
                                                ((MaterialButton) binding17.f).setText(this.cancelText);
                                                a_2 binding18 = this.binding;
                                                j_2.c(binding18);
                                                ((MaterialButton) binding18.f).setVisibility(View.VISIBLE);
                                            } else {
                                                a_2 binding19 = this.binding;
                                                j_2.c(binding19);
                                                ((MaterialButton) binding19.f).setVisibility(View.GONE);
                                            }
                                            // Mode 1 runs firstAction if set, else secondAction,
                                            // so this button works whichever one exists.
                                            a_2 binding20 = this.binding;
                                            j_2.c(binding20);
                                            ((MaterialButton) binding20.e).setOnClickListener(new AlertActionClickListener(this, 1));
                                            // Mode 2 on this button only dismisses, without
                                            // running any action.
                                            a_2 binding21 = this.binding;
                                            j_2.c(binding21);
                                            ((MaterialButton) binding21.f).setOnClickListener(new AlertClickListener(this, 2));
                                        }
                                    } else {
                                        // Both actions: buttons e and f carry them, and the
                                        // control in field d shows cancelText only when it is
                                        // non-empty.
                                        a_2 binding22 = this.binding;
                                        j_2.c(binding22);
                                        ((MaterialButton) binding22.e).setVisibility(View.VISIBLE);
                                        a_2 binding23 = this.binding;
                                        j_2.c(binding23);
                                        ((MaterialButton) binding23.f).setVisibility(View.VISIBLE);
                                        a_2 binding24 = this.binding;
                                        j_2.c(binding24);
                                        ((MaterialTextView) binding24.d).setVisibility(View.VISIBLE);
                                        a_2 binding25 = this.binding;
                                        j_2.c(binding25);
                                        ((MaterialButton) binding25.e).setText(this.firstButtonText);
                                        a_2 binding26 = this.binding;
                                        j_2.c(binding26);
                                        ((MaterialButton) binding26.f).setText(this.secondButtonText);
                                        if (StringUtils.isNotEmpty(this.cancelText)) {
                                            a_2 binding27 = this.binding;
                                            j_2.c(binding27);
                                            ((MaterialTextView) binding27.d).setText(this.cancelText);
                                            a_2 binding28 = this.binding;
                                            j_2.c(binding28);
                                            ((MaterialTextView) binding28.d).setVisibility(View.VISIBLE);
                                        } else {
                                            a_2 binding29 = this.binding;
                                            j_2.c(binding29);
                                            ((MaterialTextView) binding29.d).setVisibility(View.GONE);
                                        }
                                        // Mode 0 ties firstAction to button e, and mode 1 on the
                                        // next listener ties secondAction to button f.
                                        a_2 binding30 = this.binding;
                                        j_2.c(binding30);
                                        ((MaterialButton) binding30.e).setOnClickListener(new AlertActionClickListener(this, 0));
                                        a_2 binding31 = this.binding;
                                        j_2.c(binding31);
                                        ((MaterialButton) binding31.f).setOnClickListener(new AlertClickListener(this, 1));
                                    }
                                    // Reached only once every required view was found; the base
                                    // class supplies the returned view.
                                    return super.onCreateView(layoutInflater, viewGroup, bundle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, with no btn_cancel in the layout, i is
        // R.id.btn_cancel and the message ends with that ID's resource name.
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }

    @Override
    public final void onDestroyView() {
        // Clearing binding after the base teardown drops the references to the destroyed views;
        // onCreateView builds a new one next time.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        j_2.f(view, "view");
        super.onViewCreated(view, bundle);
        // The runnable is queued on handler with zero delay rather than run directly inside
        // onViewCreated.
        final androidx.emoji2.text.l_2 runnable = new androidx.emoji2.text.l_2(this, 8);
        handler.postDelayed(runnable, 0L);
    }
}
