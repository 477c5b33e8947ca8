/*
 * Stateless helpers for the app's screens: styled Snackbars, custom-layout dialogs, card brand
 * artwork, image sizing, image URL selection and loading, and status bar styling. Each dialog
 * builder follows the same path: create an AlertDialog around an empty FrameLayout, make its
 * window background transparent so the inflated layout's own shape shows, inflate the content into
 * the frame, then set text, visibility and click listeners one view at a time. Click handling goes
 * to listener classes that receive the dialog together with the caller's listener. The image URL
 * helpers pick a URL from model objects, and loadImage passes it to Glide or clears the view when
 * there is none.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.binding.DialogBinding
import app.format.StringUtils
import app.model.ItemDetail
import app.model.Voucher
import com.braintreepayments.cardform.utils.CardType
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.braronia.elpaisa.R
import ui.DialogCancelClickListener
import ui.DialogConfirmClickListener
import ui.DialogDismissClickListener
import ui.DialogDismissOnlyClickListener

object UiHelpers {
    /**
     * Creates and configures a Snackbar with appropriate styling.
     */
    fun makeSnackbar(view: View?, message: String?, duration: Int): Snackbar? {
        // Stays null when the view is null or the message is null or empty, so callers must use a
        // safe call, as showSnackbar does.
        var snackbar: Snackbar? = null
        if (view != null && !message.isNullOrEmpty()) {
            snackbar = Snackbar.make(view, message, duration).also { snack ->
                snack.view.setBackgroundResource(R.drawable.bg_second_cart_view_r_25)

                // Resolved without a theme, so the colour is the same whatever theme the view
                // uses.
                snack.setTextColor(view.context.resources.getColor(R.color.dark_txt_color, null))

                // The dimension resource is read in whole pixels and converted to float, because
                // setElevation takes pixels.
                snack.view.setElevation(
                    view.context.resources.getDimensionPixelSize(R.dimen.snackbarElevation).toFloat()
                )
            }
        }
        return snackbar
    }

    /**
     * Shows a short styled Snackbar (see makeSnackbar); nothing is shown without a view or text.
     */
    @JvmStatic
    fun showSnackbar(view: View?, message: String?) {
        // Nothing is shown when makeSnackbar returns null.
        makeSnackbar(view, message, Snackbar.LENGTH_SHORT)?.show()
    }

    /**
     * Creates a styled Snackbar shown for the long duration.
     */
    fun makeLongSnackbar(view: View?, message: String?): Snackbar? {
        return makeSnackbar(view, message, Snackbar.LENGTH_LONG)
    }

    /**
     * Converts HTML string to Spanned, turning line breaks into <br /> tags.
     */
    @JvmStatic
    fun String.toHtmlSpanned(): Spanned {
        // The two-argument Html.fromHtml only exists from API 24; older devices use the
        // single-argument form. Newlines become <br /> because HTML collapses whitespace, so
        // "a\nb" renders as two lines instead of "a b".
        return if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(this.replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this.replace("\n", "<br />"))
        }
    }

    /**
     * Builds the cancel/delete confirmation dialog without showing it.
     */
    @JvmStatic
    fun showCancelDeleteDialog(
        context: FragmentActivity?,
        clickOnCancelBtn: View.OnClickListener?,
        title: String?,
        @DrawableRes icon: Int? = null
    ): AlertDialog? {
        // Null is returned only when context is null; otherwise the method returns the unshown
        // dialog or throws.
        var alertDialog: AlertDialog? = null
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            // The empty frame is given to the builder so the real content can be inflated after
            // create(), using the dialog's own inflater.
            val frameLayout = FrameLayout(context)
            builder.setView(frameLayout)
            val alertDialog1 = builder.create()
            alertDialog = alertDialog1
            alertDialog1.setCancelable(true)
            (alertDialog1.getWindow())?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Taken from the created dialog, so inflation uses the dialog's themed context.
            val layoutInflater = alertDialog1.getLayoutInflater()

            // Inflated with attachToRoot false and then added explicitly, so the frame becomes the
            // parent only through addView.
            val inflate = layoutInflater.inflate(R.layout.layout_cancel_delete_dialog, frameLayout, false)
            frameLayout.addView(inflate)

            // id reported when a required view is missing from the layout
            var missingId = R.id.btn_cancel_request
            // Each required view is looked up in turn, and missingId is updated before each
            // lookup, so the exception below names the first one absent; if btn_skip is missing,
            // the message names btn_skip.
            val btnCancel = ViewBindings.findChildViewById<View>(inflate, R.id.btn_cancel_request) as TextView?
            if (btnCancel != null) {
                missingId = R.id.btn_skip
                val btnTitle = ViewBindings.findChildViewById<View>(inflate, R.id.btn_skip) as TextView?
                if (btnTitle != null) {
                    missingId = R.id.dialog_content
                    // dialog_content and dialog_title are only checked for presence and are never
                    // given text here.
                    if ((ViewBindings.findChildViewById<View>(inflate, R.id.dialog_content) as TextView?) != null) {
                        missingId = R.id.dialog_title
                        if ((ViewBindings.findChildViewById<View>(inflate, R.id.dialog_title) as TextView?) != null) {
                            missingId = R.id.icon
                            val iconView = ViewBindings.findChildViewById<View>(inflate, R.id.icon) as ImageView?
                            if (iconView != null) {
                                // Throws ClassCastException if the layout's root is not a
                                // CardView.
                                inflate as CardView

                                // A resource id of 0 is treated like null and hides the icon.
                                if (icon != null && icon != 0) {
                                    iconView.setVisibility(View.VISIBLE)
                                    iconView.setImageResource(icon)
                                } else {
                                    iconView.setVisibility(View.GONE)
                                }

                                // The title text goes on the btn_skip view; when the title is
                                // empty, the layout's own text is kept.
                                if (!TextUtils.isEmpty(title)) {
                                    btnTitle.setText(title)
                                }

                                // Only the cancel button carries the caller's listener; the
                                // confirm button's listener is built with null.
                                btnCancel.setOnClickListener(DialogCancelClickListener(clickOnCancelBtn, alertDialog1, 0))
                                btnTitle.setOnClickListener(DialogConfirmClickListener(null, alertDialog1, 0))
                                return alertDialog
                            }
                        }
                    }
                }
            }
            // Turns the id into its full resource name, in package:type/entry form, for the
            // exception message.
            val resourceName = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Reached only when context is null, so this returns null.
        return alertDialog
    }

    /**
     * Shows an information dialog with customizable options.
     */
    @JvmStatic
    fun showInfoDialog(
        context: Activity?,
        inputText: String?,
        rightBtnText: String,
        messageText: String?,
        bodyText: String?,
        titleText: String?,
        acceptListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?,
        hideBtnCancel: Boolean,
        @DrawableRes icon: Int?,
        iconUrl: String?
    ) {
        // Does nothing when context is null; otherwise the dialog is built and shown here.
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            val frameLayout = FrameLayout(context)
            builder.setView(frameLayout)
            val alertDialog = builder.create()
            alertDialog.setCancelable(true)
            (alertDialog.getWindow())?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val v = DialogBinding.inflate(alertDialog.getLayoutInflater(), frameLayout)

            // A resource icon takes priority over iconUrl; the URL is loaded with hide set, so
            // loadImage hides the view if no image can be requested.
            if (icon != null && icon != 0) {
                val iconImage = v.iconView as ImageView
                iconImage.setVisibility(View.VISIBLE)
                iconImage.setImageResource(icon)
            } else if (StringUtils.isNotEmpty(iconUrl)) {
                val iconImage = v.iconView as ImageView
                iconImage.setVisibility(View.VISIBLE)
                loadImage(iconImage, iconUrl, null, true)
            } else {
                (v.iconView as ImageView).setVisibility(View.GONE)
            }

            // messageText labels okButton, which wraps acceptListener; the button is hidden when
            // the text is empty.
            if (TextUtils.isEmpty(messageText)) {
                v.okButton.setVisibility(View.GONE)
            } else {
                v.okButton.setText(messageText)
                v.okButton.setVisibility(View.VISIBLE)
                v.okButton.setOnClickListener(DialogCancelClickListener(acceptListener, alertDialog, 1))
            }

            // bodyText labels secondButton, which wraps cancelListener.
            if (TextUtils.isEmpty(bodyText)) {
                (v.secondButton as TextView).setVisibility(View.GONE)
            } else {
                val bodyView = v.secondButton as TextView
                bodyView.setText(bodyText)
                bodyView.setVisibility(View.VISIBLE)
                bodyView.setOnClickListener(DialogConfirmClickListener(cancelListener, alertDialog, 1))
            }

            // titleText labels cancelButton, whose listener gets only the dialog and no caller
            // callback.
            if (TextUtils.isEmpty(titleText)) {
                v.cancelButton.setVisibility(View.GONE)
            } else {
                v.cancelButton.setText(titleText)
                v.cancelButton.setVisibility(View.VISIBLE)
                v.cancelButton.setOnClickListener(DialogDismissClickListener(alertDialog, 0))
            }

            // inputText is shown in the view named titleText.
            if (StringUtils.isNotEmpty(inputText)) {
                val inputView = v.titleText as TextView
                inputView.setVisibility(View.VISIBLE)
                inputView.setText(inputText)
            } else {
                (v.titleText as TextView).setVisibility(View.GONE)
            }

            // closeButton is visible only when hideBtnCancel is true.
            if (hideBtnCancel) {
                v.closeButton.setVisibility(View.VISIBLE)
                v.closeButton.setOnClickListener(DialogDismissOnlyClickListener(alertDialog, 0))
            } else {
                v.closeButton.setVisibility(View.GONE)
            }

            // rightBtnText is non-null and is rendered as HTML into contentText, with newlines
            // kept as line breaks.
            val sp = rightBtnText.toHtmlSpanned()
            (v.contentText as TextView).setText(sp)

            // Skips show() for a destroyed activity, because adding a dialog window to it fails.
            if (!context.isDestroyed()) {
                alertDialog.show()
            }
        }
    }

    /**
     * Builds a dialog for a FragmentActivity without showing it.
     */
    @JvmStatic
    fun showDialogForFragment(
        context: FragmentActivity?,
        rightButtonText: String,
        messageText: String?,
        bodyText: String?,
        titleText: String?,
        clickListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?,
        @DrawableRes icon: Int?
    ): AlertDialog? {
        // The dialog is built but not shown; the caller must call show() on the result, which is
        // null only when context is null.
        var alertDialog: AlertDialog? = null
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            val frameLayout = FrameLayout(context)
            builder.setView(frameLayout)
            val alertDialog1 = builder.create()
            alertDialog = alertDialog1
            alertDialog1.setCancelable(true)
            (alertDialog1.getWindow())?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val v = DialogBinding.inflate(alertDialog1.getLayoutInflater(), frameLayout)

            // Only a resource icon is taken here; no URL parameter exists.
            if (icon != null && icon != 0) {
                val iconImage = v.iconView as ImageView
                iconImage.setVisibility(View.VISIBLE)
                iconImage.setImageResource(icon)
            } else if (StringUtils.isNotEmpty(null as String?)) {
                val iconImage = v.iconView as ImageView
                iconImage.setVisibility(View.VISIBLE)
                loadImage(iconImage, null, null, true)
            } else {
                (v.iconView as ImageView).setVisibility(View.GONE)
            }

            if (TextUtils.isEmpty(messageText)) {
                v.okButton.setVisibility(View.GONE)
            } else {
                v.okButton.setText(messageText)
                v.okButton.setVisibility(View.VISIBLE)
                // These listeners get 2 as their last argument, where showInfoDialog passes 1.
                v.okButton.setOnClickListener(DialogCancelClickListener(clickListener, alertDialog1, 2))
            }

            if (TextUtils.isEmpty(bodyText)) {
                (v.secondButton as TextView).setVisibility(View.GONE)
            } else {
                val bodyView = v.secondButton as TextView
                bodyView.setText(bodyText)
                bodyView.setVisibility(View.VISIBLE)
                bodyView.setOnClickListener(DialogConfirmClickListener(cancelListener, alertDialog1, 2))
            }

            if (TextUtils.isEmpty(titleText)) {
                v.cancelButton.setVisibility(View.GONE)
            } else {
                v.cancelButton.setText(titleText)
                v.cancelButton.setVisibility(View.VISIBLE)
                // The dismiss listener gets 1 here, where showInfoDialog passes 0.
                v.cancelButton.setOnClickListener(DialogDismissClickListener(alertDialog1, 1))
            }

            if (StringUtils.isNotEmpty(null as String?)) {
                val inputView = v.titleText as TextView
                inputView.setVisibility(View.VISIBLE)
                inputView.setText(null)
            } else {
                (v.titleText as TextView).setVisibility(View.GONE)
            }

            // closeButton is always shown here, unlike showInfoDialog, where hideBtnCancel
            // decides.
            v.closeButton.setVisibility(View.VISIBLE)
            v.closeButton.setOnClickListener(DialogDismissOnlyClickListener(alertDialog1, 1))

            // Same HTML rendering of the content text as in showInfoDialog.
            val sp = rightButtonText.toHtmlSpanned()
            (v.contentText as TextView).setText(sp)
        }
        return alertDialog
    }

    /**
     * Gets card brand icons based on brand name.
     */
    @JvmStatic
    fun getCardBrandIcons(brand: String?): Pair<Int, Int> {
        // Returns a pair of the brand icon and a small background. Matching is case-insensitive
        // against the CardType constant names, so "visa" or "Visa" matches VISA, but "Master Card"
        // does not match MASTERCARD. A null brand matches nothing and falls to else, which pairs
        // the unknown-card icon with the JCB background.
        return when {
            brand.equals(CardType.VISA.name, ignoreCase = true) ->
                Pair(R.drawable.ic_visa_card, R.drawable.bg_visa_small)

            brand.equals(CardType.DINERS_CLUB.name, ignoreCase = true) ->
                Pair(R.drawable.ic_dinners_club, R.drawable.bg_din_club_small)

            brand.equals(CardType.AMEX.name, ignoreCase = true) ->
                Pair(R.drawable.ic_amex, R.drawable.bg_amex_small)

            brand.equals(CardType.JCB.name, ignoreCase = true) ->
                Pair(R.drawable.ic_jcb, R.drawable.bg_jcb_small)

            brand.equals(CardType.MASTERCARD.name, ignoreCase = true) ->
                Pair(R.drawable.ic_mastercard, R.drawable.bg_mastercard_small)

            brand.equals(CardType.DISCOVER.name, ignoreCase = true) ->
                Pair(R.drawable.ic_discover, R.drawable.bg_discover_small)

            else -> Pair(R.drawable.bt_ic_unknown, R.drawable.bg_jcb_small)
        }
    }

    /**
     * Converts dp to whole pixels for the context's screen density.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    /**
     * Size of an image with the given width-to-height ratio: as wide as maxWidth, or as the
     * screen when that is narrower, and as high as the ratio gives for that width.
     */
    @JvmStatic
    fun fitSize(ratio: Float, maxWidth: Int, context: Context): Pair<Int, Int> {
        // The width is capped by the screen; for example, maxWidth 1200 on a 1080-pixel screen
        // gives width 1080, and ratio 1.5 gives height 720, with the fraction truncated.
        val width = minOf(maxWidth, context.resources.displayMetrics.widthPixels)
        return Pair(width, (width / ratio).toInt())
    }

    /**
     * Size of the drawable fitted to widthDp (see fitSize). A missing drawable or one without
     * height gives 0x0.
     */
    @JvmStatic
    fun drawableSize(context: Context, @DrawableRes drawableRes: Int, widthDp: Int): Pair<Int, Int> {
        // getDrawable throws Resources.NotFoundException for an id that does not exist, instead of
        // returning null.
        val drawable = context.resources.getDrawable(drawableRes, null)
        // A zero intrinsic height would make the ratio below divide by zero.
        if (drawable == null || drawable.intrinsicHeight == 0) return Pair(0, 0)
        // widthDp is converted to pixels before fitting; for example, a 200x100 drawable with
        // widthDp 300 at density 2 gives a 600-pixel cap, and on a 1080-pixel screen the size is
        // (600, 300).
        return fitSize(drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight, dpToPx(context, widthDp), context)
    }

    /**
     * Gets the first valid image URL from Voucher.
     */
    @JvmStatic
    fun getFirstImageUrl(voucher: Voucher): String? {
        // image.url is preferred over image.imageUrl; the result is null when there is no image or
        // both fields are empty.
        val imgUrl: String?
        if (StringUtils.isNotEmpty(voucher.image?.url)) {
            imgUrl = voucher.image?.url
        } else if (StringUtils.isNotEmpty(voucher.image?.imageUrl)) {
            imgUrl = voucher.image?.imageUrl
        } else {
            imgUrl = null
        }
        return imgUrl
    }

    /**
     * Gets the item's image URL, falling back to the last default image in its list.
     */
    @JvmStatic
    fun getItemImageUrl(item: ItemDetail): String? {
        // Order of preference: image.url, then image.imageUrl, then the images list.
        var imgUrl: String? = null
        if (StringUtils.isNotEmpty(item.image?.url)) {
            imgUrl = item.image?.url
        } else {
            if (StringUtils.isNotEmpty(item.image?.imageUrl)) {
                imgUrl = item.image?.imageUrl
            } else {
                if (StringUtils.hasItems(item.images)) {
                    if (item.images != null) {
                        // The loop never breaks, so the last entry marked default that has a URL
                        // wins; a default entry with both URLs empty leaves the earlier result in
                        // place.
                        for (image in item.images!!) {
                            // isDefault is a string, compared with the text "1".
                            if (image.isDefault == "1") {
                                if (StringUtils.isNotEmpty(image.url)) {
                                    imgUrl = image.url
                                } else {
                                    if (StringUtils.isNotEmpty(image.imageUrl)) {
                                        imgUrl = image.imageUrl
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return imgUrl
    }

    /**
     * Loads an image into an ImageView with optional placeholder.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, imageUrl: String?, @DrawableRes placeHolder: Int?, hide: Boolean) {
        // A non-empty URL always makes the view visible again, even if an earlier call with hide
        // set made it GONE.
        if (StringUtils.isNotEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE)
            if (placeHolder != null) {
                // The placeholder is shown while Glide loads the image.
                Glide.with(imageView.getContext()).load(imageUrl).placeholder(placeHolder).into(imageView)
            } else {
                Glide.with(imageView.getContext()).load(imageUrl).into(imageView)
            }
        } else {
            // Clearing cancels any pending Glide request for this view, so a recycled view does
            // not later receive an image loaded for an earlier URL.
            Glide.with(imageView.getContext()).clear(imageView)
            // When hide is false, the view stays visible but empty.
            if (hide) {
                imageView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Sets status bar color and icon brightness.
     */
    @JvmStatic
    fun setStatusBarColor(view: View, theActivity: Activity, @ColorRes statusBarColor: Int, darkBar: Boolean) {
        // darkBar true sets STATUS_BAR_VISIBLE, which is 0 and so clears the light-status-bar
        // flag, giving light icons; false requests dark icons for a light bar.
        // setSystemUiVisibility replaces every flag on the view, so any other system UI flags are
        // cleared.
        val showStatusBar = if (darkBar) View.STATUS_BAR_VISIBLE else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        view.setSystemUiVisibility(showStatusBar)
        // The colour resource is resolved without a theme before it is applied to the window.
        theActivity.getWindow().setStatusBarColor(
            theActivity.resources.getColor(statusBarColor, null)
        )
    }

    /**
     * Returns true when every bit of [flags] is set in [value].
     */
    @JvmStatic
    fun hasAllFlags(value: Int, flags: Int): Boolean {
        // For example, value 0b1011 with flags 0b0011 masks to 0b0011 and returns true, while
        // flags 0b0110 masks to 0b0010 and returns false. flags 0 always returns true.
        return (value and flags) == flags
    }
}
