package app.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import app.binding.DialogBinding
import app.card.mask.CardBrand
import app.format.StringUtils
import app.model.ItemDetail
import app.model.Voucher
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.Snackbar
import com.braronia.elpaisa.R
import kotlinx.coroutines.internal.Symbol
import org.json.JSONArray
import ui.DialogCancelClickListener
import ui.DialogConfirmClickListener
import ui.DialogDismissClickListener
import ui.DialogDismissOnlyClickListener
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.Buffer

object UiHelpers : h3.a_2, l9.m_2, r3.b_2<q3.c_2, ByteArray>, s3.f_2, v5.h_2<Int> {
    // ============ Attribute Arrays ============
    @JvmField
    val deepLinkAttrs = intArrayOf(
        android.R.attr.name,
        R.attr.action,
        R.attr.data,
        R.attr.dataPattern,
        R.attr.targetPackage
    )

    @JvmField
    val navGraphAttrs = intArrayOf(
        R.attr.navGraph
    )

    @JvmField
    val graphAttrs = intArrayOf(
        R.attr.graph
    )

    // ============ Coroutines Tokens ============
    @JvmField
    val RESUME_TOKEN = Symbol("RESUME_TOKEN")
    @JvmField
    val EMPTY = Symbol("EMPTY")
    @JvmField
    val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
    @JvmField
    val OFFER_FAILED = Symbol("OFFER_FAILED")
    @JvmField
    val POLL_FAILED = Symbol("POLL_FAILED")
    @JvmField
    val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")
    @JvmField
    val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")
    @JvmField
    val NO_DECISION = Symbol("NO_DECISION")

    @JvmField
    val emptyFlags: BooleanArray = booleanArrayOf(false, false, false)
    @JvmField
    val emptyObjectArray: Array<Any?> = arrayOfNulls(0)

    // Enables feature tracking from stack traces
    @JvmField
    var debugEnabled = false

    /**
     * Sets translationX, going through the view proxy when one is needed.
     */
    @JvmStatic
    fun setTranslationXCompat(value: Float, view: View) {
        if (y5.a_2.u) {
            val state = y5.a_2.h(view)
            // f() runs before the stored value changes and b() after it, so both see the matching
            // old and new state. An unchanged value skips both calls.
            if (state.p != value) {
                state.f()
                state.p = value
                state.b()
            }
        } else {
            view.translationX = value
        }
    }

    /**
     * Creates and configures a Snackbar with appropriate styling.
     */
    fun makeSnackbar(view: View?, message: String?, duration: Int): Snackbar? {
        var snackbar: Snackbar? = null
        // Returns null when there is no view or the message is null or empty. The caller must call
        // show() on a non-null result.
        if (view != null && !message.isNullOrEmpty()) {
            snackbar = Snackbar.make(view, message, duration).also { snack ->
                snack.view.setBackgroundResource(R.drawable.bg_second_cart_view_r_25)

                snack.setTextColor(view.context.resources.getColor(R.color.dark_txt_color, null))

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
        return if (Build.VERSION.SDK_INT >= 24) {
            androidx.appcompat.app.q_2.c(this.replace("\n", "<br />"))
        } else {
            Html.fromHtml(this.replace("\n", "<br />"))
        }
    }

    /**
     * Converts a collection to array.
     */
    @JvmStatic
    fun Collection<*>.toObjectArray(): Array<Any?> {
        val size = this.size
        // Empty results share this zero-length array instead of allocating a new one.
        var result = emptyObjectArray
        if (size != 0) {
            val iterator = this.iterator()
            if (iterator.hasNext()) {
                result = arrayOfNulls(size)
                var index = 0
                while (true) {
                    val nextIndex = index + 1
                    result[index] = iterator.next()
                    // The array is full but the iterator may still have elements, so it grows
                    // instead of stopping at the reported size.
                    if (nextIndex >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // grow by about half, capped just below Int.MAX_VALUE
                        var newSize = nextIndex * 3 + 1 ushr 1
                        // A result no larger than nextIndex means the product wrapped past 2^32.
                        // The size is then capped at Int.MAX_VALUE - 2, and OutOfMemoryError is
                        // thrown once nextIndex has already reached that cap.
                        if (newSize <= nextIndex) {
                            newSize = Int.MAX_VALUE - 2
                            if (nextIndex >= Int.MAX_VALUE - 2) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // The iterator can yield fewer elements than size reported, so the array
                        // is trimmed to the count actually read.
                        return result.copyOf(nextIndex)
                    }
                    index = nextIndex
                }
            }
        }
        return result
    }

    /**
     * Converts a typed collection to typed array, reusing the given array when it is large enough.
     */
    @JvmStatic
    fun <T> Collection<T?>.toTypedArray(array: Array<T?>): Array<T?> {
        val size = this.size
        var index = 0
        // With no elements, only slot 0 is cleared. Later slots keep whatever the caller left
        // there.
        if (size == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
        } else {
            val iterator: Iterator<T?> = this.iterator()
            if (iterator.hasNext()) {
                var result: Array<T?>
                // The caller's array is filled in place only when it can hold every reported
                // element. Otherwise a new array is created with the same component type through
                // reflection.
                if (size <= array.size) {
                    result = array
                } else {
                    val created = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
                    @Suppress("UNCHECKED_CAST")
                    result = created as Array<T?>
                }
                while (true) {
                    val nextIndex = index + 1
                    result[index] = iterator.next()
                    if (nextIndex >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // grow by about half, capped just below Int.MAX_VALUE
                        var newSize = nextIndex * 3 + 1 ushr 1
                        if (newSize <= nextIndex) {
                            newSize = Int.MAX_VALUE - 2
                            if (nextIndex >= Int.MAX_VALUE - 2) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // When the caller's array is larger than the contents, the slot after the
                        // last element is set to null so readers can find the end. Slots after
                        // that one are left untouched.
                        if (result === array) {
                            array[nextIndex] = null
                            return array
                        }
                        return result.copyOf(nextIndex)
                    }
                    index = nextIndex
                }
            }
            if (array.isNotEmpty()) {
                array[0] = null
            }
        }
        return array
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
        var alertDialog: AlertDialog? = null
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            val frameLayout = FrameLayout(context)
            builder.setView(frameLayout)
            val alertDialog1 = builder.create()
            alertDialog = alertDialog1
            alertDialog1.setCancelable(true)
            (alertDialog1.getWindow())?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutInflater = alertDialog1.getLayoutInflater()

            val inflate = layoutInflater.inflate(R.layout.layout_cancel_delete_dialog, frameLayout, false)
            frameLayout.addView(inflate)

            // id reported when a required view is missing from the layout
            var missingId = R.id.btn_cancel_request
            // Each lookup first records the id it is about to check, so the exception names the
            // first required view absent from the inflated layout.
            val btnCancel = b4.a_2.z(R.id.btn_cancel_request, inflate) as TextView?
            if (btnCancel != null) {
                missingId = R.id.btn_skip
                val btnTitle = b4.a_2.z(R.id.btn_skip, inflate) as TextView?
                if (btnTitle != null) {
                    missingId = R.id.dialog_content
                    if ((b4.a_2.z(R.id.dialog_content, inflate) as TextView?) != null) {
                        missingId = R.id.dialog_title
                        if ((b4.a_2.z(R.id.dialog_title, inflate) as TextView?) != null) {
                            missingId = R.id.icon
                            val iconView = b4.a_2.z(R.id.icon, inflate) as ImageView?
                            if (iconView != null) {
                                // This cast throws ClassCastException if the root of
                                // layout_cancel_delete_dialog is not a CardView.
                                inflate as CardView

                                if (StringUtils.isValidResId(icon)) {
                                    iconView.setVisibility(View.VISIBLE)
                                    iconView.setImageResource(icon!!)
                                } else {
                                    iconView.setVisibility(View.GONE)
                                }

                                // The title replaces the btn_skip label. When it is empty, the
                                // label from the layout stays.
                                if (!TextUtils.isEmpty(title)) {
                                    btnTitle.setText(title)
                                }

                                btnCancel.setOnClickListener(DialogCancelClickListener(clickOnCancelBtn, alertDialog1, 0))
                                btnTitle.setOnClickListener(DialogConfirmClickListener(null, alertDialog1, 0))
                                // The dialog is built but not shown, so the caller must call
                                // show().
                                return alertDialog
                            }
                        }
                    }
                }
            }
            val resourceName = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return alertDialog
    }

    /**
     * Pins the anchors of a widget that matches constraints to fixed positions inside the container,
     * on each axis where the container's behaviour allows it.
     */
    @JvmStatic
    fun resolveHorizontalCentering(container: s.e_2, system: q.c_2, widget: s.d_2) {
        // Both fields start at -1, so an axis that is not pinned below stays at -1. A pinned axis
        // is set to 2.
        widget.p = -1
        widget.q_3 = -1

        // Index 0 of V is the horizontal axis and index 1 the vertical one. An axis is pinned only
        // when the container's value there is not 2 and the widget's value is 4.
        val containerBehaviour = container.V[0]
        val widgetBehaviours = widget.V

        if (containerBehaviour != 2 && widgetBehaviours[0] == 4) {
            val leftAnchor = widget.K
            val left = leftAnchor.g
            val rightAnchor = widget.M
            // Example: o() 400, K.g 16 and M.g 24 give right 376 and X 360. If e0 is 400, X is
            // raised to 400, so the stored dimension can exceed right - left.
            val right = container.o() - rightAnchor.g
            leftAnchor.i = system.k(leftAnchor)
            rightAnchor.i = system.k(rightAnchor)
            system.d(leftAnchor.i, left)
            system.d(rightAnchor.i, right)
            widget.p = 2
            widget.b0 = left
            val finalDimension = right - left
            widget.X = finalDimension
            if (finalDimension < widget.e0) {
                widget.X = widget.e0
            }
        }

        if (container.V[1] != 2 && widgetBehaviours[1] == 4) {
            val topAnchor = widget.L
            val top = topAnchor.g
            val bottomAnchor = widget.N
            val bottom = container.i() - bottomAnchor.g
            topAnchor.i = system.k(topAnchor)
            bottomAnchor.i = system.k(bottomAnchor)
            system.d(topAnchor.i, top)
            system.d(bottomAnchor.i, bottom)
            // The baseline is pinned d0 below the top edge only when d0 is positive or j0 is 8.
            if (widget.d0 > 0 || widget.j0 == 8) {
                val baselineAnchor = widget.O
                baselineAnchor.i = system.k(baselineAnchor)
                system.d(baselineAnchor.i, widget.d0 + top)
            }
            widget.q_3 = 2
            widget.c0 = top
            val finalDimension = bottom - top
            widget.Y = finalDimension
            if (finalDimension < widget.f0) {
                widget.Y = widget.f0
            }
        }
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
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            val frameLayout = FrameLayout(context)
            builder.setView(frameLayout)
            val alertDialog = builder.create()
            alertDialog.setCancelable(true)
            (alertDialog.getWindow())?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val v = DialogBinding.inflate(alertDialog.getLayoutInflater(), frameLayout)

            if (StringUtils.isValidResId(icon)) {
                val iconImage = v.icon as ImageView
                iconImage.setVisibility(View.VISIBLE)
                iconImage.setImageResource(icon!!)
            } else if (StringUtils.isNotNullOrEmpty(iconUrl)) {
                val iconImage = v.icon as ImageView
                iconImage.setVisibility(View.VISIBLE)
                // A resource icon takes priority over iconUrl. With neither one, the icon view is
                // hidden.
                loadImage(iconImage, iconUrl, null, true)
            } else {
                (v.icon as ImageView).setVisibility(View.GONE)
            }

            if (TextUtils.isEmpty(messageText)) {
                v.messageText.setVisibility(View.GONE)
            } else {
                v.messageText.setText(messageText)
                v.messageText.setVisibility(View.VISIBLE)
                v.messageText.setOnClickListener(DialogCancelClickListener(acceptListener, alertDialog, 1))
            }

            if (TextUtils.isEmpty(bodyText)) {
                (v.bodyContainer as TextView).setVisibility(View.GONE)
            } else {
                val bodyView = v.bodyContainer as TextView
                bodyView.setText(bodyText)
                bodyView.setVisibility(View.VISIBLE)
                bodyView.setOnClickListener(DialogConfirmClickListener(cancelListener, alertDialog, 1))
            }

            if (TextUtils.isEmpty(titleText)) {
                v.titleText.setVisibility(View.GONE)
            } else {
                v.titleText.setText(titleText)
                v.titleText.setVisibility(View.VISIBLE)
                v.titleText.setOnClickListener(DialogDismissClickListener(alertDialog, 0))
            }

            if (StringUtils.isNotNullOrEmpty(inputText)) {
                val inputView = v.inputField as TextView
                inputView.setVisibility(View.VISIBLE)
                inputView.setText(inputText)
            } else {
                (v.inputField as TextView).setVisibility(View.GONE)
            }

            if (hideBtnCancel) {
                v.iconView.setVisibility(View.VISIBLE)
                v.iconView.setOnClickListener(DialogDismissOnlyClickListener(alertDialog, 0))
            } else {
                v.iconView.setVisibility(View.GONE)
            }

            // Line breaks in the button text become <br /> before HTML parsing, so they survive as
            // real line breaks.
            val sp = rightBtnText.toHtmlSpanned()
            (v.actionButton as TextView).setText(sp)

            // The dialog is shown only while the activity is alive. On a destroyed activity it is
            // built and then dropped without being shown.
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

            if (StringUtils.isValidResId(icon)) {
                val iconImage = v.icon as ImageView
                iconImage.setVisibility(View.VISIBLE)
                iconImage.setImageResource(icon!!)
            } else if (StringUtils.isNotNullOrEmpty(null)) {
                val iconImage = v.icon as ImageView
                iconImage.setVisibility(View.VISIBLE)
                loadImage(iconImage, null, null, true)
            } else {
                (v.icon as ImageView).setVisibility(View.GONE)
            }

            if (TextUtils.isEmpty(messageText)) {
                v.messageText.setVisibility(View.GONE)
            } else {
                v.messageText.setText(messageText)
                v.messageText.setVisibility(View.VISIBLE)
                v.messageText.setOnClickListener(DialogCancelClickListener(clickListener, alertDialog1, 2))
            }

            if (TextUtils.isEmpty(bodyText)) {
                (v.bodyContainer as TextView).setVisibility(View.GONE)
            } else {
                val bodyView = v.bodyContainer as TextView
                bodyView.setText(bodyText)
                bodyView.setVisibility(View.VISIBLE)
                bodyView.setOnClickListener(DialogConfirmClickListener(cancelListener, alertDialog1, 2))
            }

            if (TextUtils.isEmpty(titleText)) {
                v.titleText.setVisibility(View.GONE)
            } else {
                v.titleText.setText(titleText)
                v.titleText.setVisibility(View.VISIBLE)
                v.titleText.setOnClickListener(DialogDismissClickListener(alertDialog1, 1))
            }

            if (StringUtils.isNotNullOrEmpty(null)) {
                val inputView = v.inputField as TextView
                inputView.setVisibility(View.VISIBLE)
                inputView.setText(null)
            } else {
                (v.inputField as TextView).setVisibility(View.GONE)
            }

            v.iconView.setVisibility(View.VISIBLE)
            v.iconView.setOnClickListener(DialogDismissOnlyClickListener(alertDialog1, 1))

            val sp = rightButtonText.toHtmlSpanned()
            (v.actionButton as TextView).setText(sp)
        }
        return alertDialog
    }

    /**
     * Records the SDK features that appear in the stack trace of the given exception.
     */
    @JvmStatic
    fun tracksFeatureFromStack(exception: Throwable?) {
        // Nothing is recorded unless debugEnabled was set first. A null exception is ignored.
        if (debugEnabled && exception != null) {
            val featureNames = HashSet<String>()
            val stackTrace = exception.stackTrace
            for (stackTraceElement in stackTrace) {
                val className = stackTraceElement.className
                var featureMap: HashMap<a5.l_2.b_2, Array<String>>
                // The feature map is filled once, under the lock on a5.l_2.a, the first time it is
                // found empty. Later frames read the same map instance outside the lock.
                synchronized(a5.l_2.a) {
                    featureMap = a5.l_2.b
                    if (featureMap.isEmpty()) {
                        featureMap[a5.l_2.b_2.AAM] = arrayOf("com.facebook.appevents.aam.")
                        featureMap[a5.l_2.b_2.CodelessEvents] =
                            arrayOf("com.facebook.appevents.codeless.")
                        featureMap[a5.l_2.b_2.CloudBridge] =
                            arrayOf("com.facebook.appevents.cloudbridge.")
                        featureMap[a5.l_2.b_2.ErrorReport] =
                            arrayOf("com.facebook.internal.instrument.errorreport.")
                        featureMap[a5.l_2.b_2.AnrReport] =
                            arrayOf("com.facebook.internal.instrument.anrreport.")
                        featureMap[a5.l_2.b_2.PrivacyProtection] =
                            arrayOf("com.facebook.appevents.ml.")
                        featureMap[a5.l_2.b_2.SuggestedEvents] =
                            arrayOf("com.facebook.appevents.suggestedevents.")
                        featureMap[a5.l_2.b_2.RestrictiveDataFiltering] =
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        featureMap[a5.l_2.b_2.IntelligentIntegrity] =
                            arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                        featureMap[a5.l_2.b_2.ProtectedMode] =
                            arrayOf("com.facebook.appevents.integrity.ProtectedModeManager")
                        featureMap[a5.l_2.b_2.MACARuleMatching] =
                            arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                        featureMap[a5.l_2.b_2.BlocklistEvents] =
                            arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager")
                        featureMap[a5.l_2.b_2.FilterRedactedEvents] =
                            arrayOf("com.facebook.appevents.integrity.RedactedEventsManager")
                        featureMap[a5.l_2.b_2.FilterSensitiveParams] =
                            arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager")
                        featureMap[a5.l_2.b_2.EventDeactivation] =
                            arrayOf("com.facebook.appevents.eventdeactivation.")
                        featureMap[a5.l_2.b_2.OnDeviceEventProcessing] =
                            arrayOf("com.facebook.appevents.ondeviceprocessing.")
                        featureMap[a5.l_2.b_2.IapLogging] =
                            arrayOf("com.facebook.appevents.iap.")
                        featureMap[a5.l_2.b_2.Monitoring] =
                            arrayOf("com.facebook.internal.logging.monitor")
                    }
                }

                var matchedFeatureType = a5.l_2.b_2.Unknown

                for ((key, value) in featureMap) {
                    val prefixes = value
                    for (prefix in prefixes) {
                        // contains() matches the prefix anywhere in the class name, not only at
                        // its start. The first feature whose prefix matches ends the search for
                        // this frame.
                        if (className.contains(prefix, false)) {
                            matchedFeatureType = key
                            break
                        }
                    }
                    if (matchedFeatureType != a5.l_2.b_2.Unknown) {
                        break
                    }
                }
                if (matchedFeatureType != a5.l_2.b_2.Unknown) {
                    // A preference write runs for every matching frame, not once per feature.
                    // Repeated writes store the same key and value.
                    j4.r_2.a().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                        .putString("${matchedFeatureType}FBSDKFeature", "17.0.0").apply()
                    featureNames.add(matchedFeatureType.toString())
                }
            }
            // The JSON report is sent only when j4.l0_2.c() is true and at least one frame
            // matched. The set removes duplicates, so each feature appears once.
            if (j4.l0_2.c() && featureNames.isNotEmpty()) {
                val featuresJson = JSONArray(featureNames)
                c5.a_2(featuresJson).c()
            }
        }
    }

    /**
     * Gets card brand icons based on brand name.
     */
    @JvmStatic
    fun getCardBrandIcons(brand: String?): Pair<Int, Int> {
        return when {
            brand.equals(CardBrand.VISA.name, ignoreCase = true) ->
                Pair(R.drawable.ic_visa_card, R.drawable.bg_visa_small)

            brand.equals(CardBrand.DINERS_CLUB.name, ignoreCase = true) ->
                Pair(R.drawable.ic_dinners_club, R.drawable.bg_din_club_small)

            brand.equals(CardBrand.AMEX.name, ignoreCase = true) ->
                Pair(R.drawable.ic_amex, R.drawable.bg_amex_small)

            brand.equals(CardBrand.JCB.name, ignoreCase = true) ->
                Pair(R.drawable.ic_jcb, R.drawable.bg_jcb_small)

            brand.equals(CardBrand.MASTERCARD.name, ignoreCase = true) ->
                Pair(R.drawable.ic_mastercard, R.drawable.bg_mastercard_small)

            brand.equals(CardBrand.DISCOVER.name, ignoreCase = true) ->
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
        val width = minOf(maxWidth, context.resources.displayMetrics.widthPixels)
        return Pair(width, (width / ratio).toInt())
    }

    /**
     * Size of the drawable fitted to widthDp (see fitSize). A missing drawable or one without
     * height gives 0x0.
     */
    @JvmStatic
    fun drawableSize(context: Context, @DrawableRes drawableRes: Int, widthDp: Int): Pair<Int, Int> {
        val drawable = context.resources.getDrawable(drawableRes, null)
        if (drawable == null || drawable.intrinsicHeight == 0) return Pair(0, 0)
        return fitSize(drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight, dpToPx(context, widthDp), context)
    }

    /**
     * Gets the first valid image URL from Voucher.
     */
    @JvmStatic
    fun getFirstImageUrl(voucher: Voucher): String? {
        val imgUrl: String?
        if (StringUtils.isNotNullOrEmpty(voucher.image?.url)) {
            imgUrl = voucher.image?.url
        } else if (StringUtils.isNotNullOrEmpty(voucher.image?.imageUrl)) {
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
        var imgUrl: String? = null
        if (StringUtils.isNotNullOrEmpty(item.image?.url)) {
            imgUrl = item.image?.url
        } else {
            if (StringUtils.isNotNullOrEmpty(item.image?.imageUrl)) {
                imgUrl = item.image?.imageUrl
            } else {
                if (StringUtils.hasItems(item.images)) {
                    if (item.images != null) {
                        for (image in item.images!!) {
                            // Every image is scanned, so the last default entry with a non-empty
                            // url or imageUrl wins. A default entry with neither value leaves the
                            // earlier choice unchanged.
                            if (image.isDefault == "1") {
                                if (StringUtils.isNotNullOrEmpty(image.url)) {
                                    imgUrl = image.url
                                } else {
                                    if (StringUtils.isNotNullOrEmpty(image.imageUrl)) {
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
        // An empty URL cancels any pending load on the view, so a reused view does not receive a
        // late image. With hide false, the view keeps its current visibility.
        if (StringUtils.isNotNullOrEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE)
            if (placeHolder != null) {
                val requestManager = Glide.with(imageView.getContext())
                val requestBuilder = RequestBuilder(
                    requestManager.glide,
                    requestManager,
                    Drawable::class.java,
                    requestManager.context
                )
                // isModelSet is set together with the model so the builder treats the URL as the
                // load source.
                requestBuilder.model = imageUrl
                requestBuilder.isModelSet = true
                (requestBuilder.l(placeHolder) as RequestBuilder<*>).into(imageView)
            } else {
                val requestManager = Glide.with(imageView.getContext())
                val requestBuilder = RequestBuilder(
                    requestManager.glide,
                    requestManager,
                    Drawable::class.java,
                    requestManager.context
                )
                requestBuilder.model = imageUrl
                requestBuilder.isModelSet = true
                requestBuilder.into(imageView)
            }
        } else {
            val requestManager = Glide.with(imageView.getContext())
            requestManager.clear(RequestManager.ClearTarget(imageView))
            if (hide) {
                imageView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Sets alpha, going through the view proxy when one is needed.
     */
    @JvmStatic
    fun setAlphaCompat(value: Float, view: View) {
        if (y5.a_2.u) {
            val state = y5.a_2.h(view)
            // Alpha skips the f()/b() bracket and only invalidates the target view, if it is still
            // alive.
            if (state.h != value) {
                state.h = value
                val target = state.e.get()
                target?.invalidate()
            }
        } else {
            view.alpha = value
        }
    }

    /**
     * Sets pivotX, going through the view proxy when one is needed.
     */
    @JvmStatic
    fun setPivotXCompat(value: Float, view: View) {
        if (y5.a_2.u) {
            val state = y5.a_2.h(view)
            // g records that the pivot was set explicitly. The first call therefore applies even
            // when the stored value already equals the new one.
            if (!state.g || state.i != value) {
                state.f()
                state.g = true
                state.i = value
                state.b()
            }
        } else {
            view.pivotX = value
        }
    }

    /**
     * Sets pivotY, going through the view proxy when one is needed.
     */
    @JvmStatic
    fun setPivotYCompat(value: Float, view: View) {
        if (y5.a_2.u) {
            val state = y5.a_2.h(view)
            if (!state.g || state.j != value) {
                state.f()
                state.g = true
                state.j = value
                state.b()
            }
        } else {
            view.pivotY = value
        }
    }

    /**
     * Sets rotation, going through the view proxy when one is needed.
     */
    @JvmStatic
    fun setRotationCompat(value: Float, view: View) {
        if (y5.a_2.u) {
            val state = y5.a_2.h(view)
            if (state.m != value) {
                state.f()
                state.m = value
                state.b()
            }
        } else {
            view.rotation = value
        }
    }

    /**
     * Sets rotationY, going through the view proxy when one is needed.
     */
    @JvmStatic
    fun setRotationYCompat(value: Float, view: View) {
        if (y5.a_2.u) {
            val state = y5.a_2.h(view)
            if (state.l != value) {
                state.f()
                state.l = value
                state.b()
            }
        } else {
            view.rotationY = value
        }
    }

    /**
     * Sets scaleX, going through the view proxy when one is needed.
     */
    @JvmStatic
    fun setScaleXCompat(value: Float, view: View) {
        if (y5.a_2.u) {
            val state = y5.a_2.h(view)
            if (state.n != value) {
                state.f()
                state.n = value
                state.b()
            }
        } else {
            view.scaleX = value
        }
    }

    /**
     * Sets scaleY, going through the view proxy when one is needed.
     */
    @JvmStatic
    fun setScaleYCompat(value: Float, view: View) {
        if (y5.a_2.u) {
            val state = y5.a_2.h(view)
            if (state.o != value) {
                state.f()
                state.o = value
                state.b()
            }
        } else {
            view.scaleY = value
        }
    }

    /**
     * Sets status bar color and icon brightness.
     */
    @JvmStatic
    fun setStatusBarColor(view: View, theActivity: Activity, @ColorRes statusBarColor: Int, darkIcons: Boolean) {
        // setSystemUiVisibility replaces the whole flag set, so either value also clears any other
        // system UI flags already on the view.
        val showStatusBar = if (darkIcons) View.STATUS_BAR_VISIBLE else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        view.setSystemUiVisibility(showStatusBar)
        theActivity.getWindow().setStatusBarColor(
            theActivity.resources.getColor(statusBarColor, null)
        )
    }

    /**
     * Returns true when every bit of [flags] is set in [value].
     */
    @JvmStatic
    fun hasAllFlags(value: Int, flags: Int): Boolean {
        // Example: value 0b0110 with flags 0b0010 gives true, and with flags 0b1010 gives false. A
        // flags value of 0 always gives true.
        return (value and flags) == flags
    }

    // ============ Interface Implementations ============

    /**
     * Looks up the IP addresses of a hostname through the system resolver.
     */
    override fun a(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val exception = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            exception.initCause(e)
            throw exception
        }
    }

    /**
     * Transcodes a GIF resource into a resource holding its raw bytes.
     */
    override fun b(toTranscode: f3.v_2<q3.c_2>, options: d3.h_2): f3.v_2<ByteArray> {
        val byteBuffer = toTranscode.get().e.a.a.e().asReadOnlyBuffer()
        val safeArray = if (!byteBuffer.isReadOnly && byteBuffer.hasArray()) {
            z3.a_2.b_2(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit())
        } else {
            null
        }
        // the backing array is used directly only when it covers exactly the buffer's contents
        val bytes = if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            byteBuffer.array()
        } else {
            val readOnlyCopy = byteBuffer.asReadOnlyBuffer()
            val copied = ByteArray(readOnlyCopy.limit())
            (readOnlyCopy as Buffer).position(0)
            readOnlyCopy.get(copied)
            copied
        }
        return n3.b_2(bytes)
    }

    override fun c(listener: s3.g_2) {
        // nothing to remove
    }

    /**
     * Starts the listener right away.
     */
    override fun d(listener: s3.g_2) {
        // onStart is called synchronously inside d(), before it returns.
        listener.onStart()
    }

    /**
     * Nothing is cached, so no file is ever returned.
     */
    override fun e(key: d3.f_2): File? {
        // Callers always get null, so every lookup misses.
        return null
    }

    /**
     * Evaluates integer value between range for animation interpolation.
     */
    override fun f(fraction: Float, startValue: Int, endValue: Int): Int {
        // The result is truncated toward zero, so negative results round up. Example: 10 to 20 at
        // fraction 0.25 gives 12.5, which becomes 12; 0 to -10 at 0.25 gives -2.5, which becomes
        // -2.
        return ((endValue - startValue) * fraction + startValue).toInt()
    }

    override fun g(key: d3.f_2, writer: f3.g_2) {
        // nothing is written
    }
}
