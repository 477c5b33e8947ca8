/*
 * Inflates the code verification layout and gathers its views into final fields. inflate builds
 * the view tree without attaching it to the parent, then looks up ten children by id in a fixed
 * order, throwing on the first that is missing. Eight of those children, plus the root, go to the
 * constructor, which only stores them. The root must be a LinearLayout, since it is cast to one
 * when the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronia.app.widgets.OtpEditText;
import com.braronia.elpaisa.R;
import slider.pager.ViewFinder;

public final class OtpVerificationBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Filled from the view with id btnOk.
     */
    @NonNull
    public final Button confirmButton;
    /**
     * Filled from btnSendAgain; skipButton comes from btn_skip and otpInput from edit_otp.
     */
    @NonNull
    public final TextView resendButton;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final OtpEditText otpInput;
    /**
     * Filled from layout_resend; errorText comes from tv_error, sendToText from tv_send_to and
     * timerText from tvTimer.
     */
    @NonNull
    public final LinearLayout resendLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView sendToText;
    @NonNull
    public final TextView timerText;

    public OtpVerificationBinding(@NonNull LinearLayout root,
                                   @NonNull Button confirmButton,
                                   @NonNull TextView resendButton,
                                   @NonNull TextView skipButton,
                                   @NonNull OtpEditText otpInput,
                                   @NonNull LinearLayout resendLayout,
                                   @NonNull TextView errorText,
                                   @NonNull TextView sendToText,
                                   @NonNull TextView timerText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.resendButton = resendButton;
        this.skipButton = skipButton;
        this.otpInput = otpInput;
        this.resendLayout = resendLayout;
        this.errorText = errorText;
        this.sendToText = sendToText;
        this.timerText = timerText;
    }

    /**
     * parent may be null. It is passed with attachToRoot false, so the returned root is not added
     * to parent and the caller must attach it. A non-null parent still supplies layout params for
     * the root.
     */
    public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_code_verification, parent, false);

        // `id` is updated before each lookup so the exception message reports the resource name of
        // the view that was not found. When several views are absent, the lookup order decides
        // which one is reported.
        int id = R.id.btnOk;
        Button btnOk = (Button) ViewFinder.findRequiredView(R.id.btnOk, rootView);
        if (btnOk == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.btnSendAgain;
        TextView btnSendAgain = (TextView) ViewFinder.findRequiredView(R.id.btnSendAgain, rootView);
        if (btnSendAgain == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.btn_skip;
        TextView btnSkip = (TextView) ViewFinder.findRequiredView(R.id.btn_skip, rootView);
        if (btnSkip == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.edit_otp;
        // The view under edit_otp must be an OtpEditText; a view of another class fails this cast
        // with ClassCastException.
        OtpEditText editOtp = (OtpEditText) ViewFinder.findRequiredView(R.id.edit_otp, rootView);
        if (editOtp == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.layout_edit_info;
        // 'layoutEditInfo' no se utiliza, pero se deja la búsqueda para verificación
        LinearLayout layoutEditInfo = (LinearLayout) ViewFinder.findRequiredView(R.id.layout_edit_info, rootView);
        if (layoutEditInfo == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.layout_resend;
        LinearLayout layoutResend = (LinearLayout) ViewFinder.findRequiredView(R.id.layout_resend, rootView);
        if (layoutResend == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.lbl_otp;
        // 'lblOtp' no se utiliza, pero se deja la búsqueda para verificación
        TextView lblOtp = (TextView) ViewFinder.findRequiredView(R.id.lbl_otp, rootView);
        if (lblOtp == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.tv_error;
        TextView tvError = (TextView) ViewFinder.findRequiredView(R.id.tv_error, rootView);
        if (tvError == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.tv_send_to;
        TextView tvSendTo = (TextView) ViewFinder.findRequiredView(R.id.tv_send_to, rootView);
        if (tvSendTo == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.tvTimer;
        TextView tvTimer = (TextView) ViewFinder.findRequiredView(R.id.tvTimer, rootView);
        if (tvTimer == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The root is cast to LinearLayout only here, after every child was found, so a layout
        // with another root class fails at this point.
        return new OtpVerificationBinding(
                (LinearLayout) rootView,
                btnOk,
                btnSendAgain,
                btnSkip,
                editOtp,
                layoutResend,
                tvError,
                tvSendTo,
                tvTimer
        );
    }
}
