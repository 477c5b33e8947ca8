/*
 * Base for the app's activities: it hides the keyboard on touch, observes an activity-scoped
 * SharedViewModel for progress, sheet, message and restart events, and handles EventBus token,
 * account and splash events. Progress and delayed work share one main-thread Handler, so onStop
 * cancels both. EventBus registration follows onResume and onPause, so bus events arrive only
 * while the activity is resumed. The companion helpers all lead to showBottomSheet or a reused
 * AlertDialog.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.alert.AlertDialogFragment
import app.event.EventObserver
import app.format.AppPreferences
import logging.Logger
import app.main.MainClickListener
import app.main.NoOpAction
import app.network.response.Resource2
import status.ResourceStatus
import app.ui.common.UiHelpers
import com.airbnb.lottie.LottieAnimationView
import com.braronia.app.checkout.CheckoutActivity
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.RequestSplashEvent
import com.braronia.app.core.eventbus.TokenExpiredEvent
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Shared by the delayed progress runnable and postDelayed; onStop clears every callback on it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so removeCallbacks can cancel exactly the runnable posted on
     * LOADING.
     */
    private val showProgressRunnable = Runnable { showProgress() }
    var progressDialog: AlertDialog? = null

    val sharedViewModel: SharedViewModel by viewModels()

    var dialog: AlertDialog? = null
    /**
     * Holds only the most recent sheet from showBottomSheet; earlier sheets are not tracked.
     */
    var bottomSheet: AlertDialogFragment? = null

    @CallSuper
    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs for every touch event, moves included, before dispatch, so the keyboard of a
        // focused view is hidden as soon as the screen is touched.
        currentFocus?.let {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    companion object {
        @JvmStatic
        fun showDialogIfNotVisible(
            activity: BaseActivity,
            t: String? = null,
            m: String? = null,
            p: String? = null,
            n: String? = null,
            c: String? = null,
            pc: (() -> Unit)? = null,
            cc: NoOpAction? = null
        ) {
            // A null bottomSheet counts as not visible; while the last sheet is visible the call
            // is dropped, so repeated calls do not stack sheets.
            if (activity.bottomSheet?.isVisible != true) {
                // p becomes the first button, n the second and c the cancel text, and the sheet is
                // always cancelable.
                showSheet(activity, t, m, p, n, c, true, pc, cc)
            }
        }

        fun showCheckoutDialog(
            activity: CheckoutActivity,
            t: String? = null,
            m: String? = null,
            firstButton: String? = null,
            secondButton: String? = null,
            pc: (() -> Unit)? = null,
            cc: (() -> Unit)? = null
        ) {
            // Passes no cancel text and cancelable false; pc and cc become the first and second
            // actions.
            showSheet(activity, t, m, firstButton, secondButton, null, false, pc, cc)
        }

        @JvmStatic
        fun showMainDialog(
            activity: MainActivity,
            t: String?,
            m: String? = null,
            button: String? = null,
            pc: MainClickListener? = null
        ) {
            // The dialog is built only on the first call; later calls reshow that same dialog and
            // ignore new t, m and button values.
            if (activity.dialog == null)
                activity.dialog = UiHelpers.showDialogForFragment(activity, t.orEmpty(), m, null, button, pc, null, R.drawable.ic_store_close)
            activity.dialog?.setOnDismissListener(DialogDismissListener(null))
            if (activity.dialog?.isShowing != true)
                activity.dialog?.show()
        }

        fun showSheet(
            activity: BaseActivity,
            t: String? = null,
            m: String? = null,
            firstButton: String? = null,
            secondButton: String? = null,
            cancelButton: String? = null,
            c: Boolean,
            pc: (() -> Unit)?,
            cc: (() -> Unit)?
        ) {
            // Argument order maps pc to firstAction and cc to secondAction, with no dismiss
            // action.
            activity.showBottomSheet(t, m, firstButton, secondButton, cancelButton, pc, cc, null, c)
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppPreferences.getNightMode(this))
        sharedViewModel.progressEventsLive.observe(this, EventObserver<Resource2<Boolean>> { resource ->
            when (resource.status) {
                // The delay keeps short loads from flashing the dialog: if SUCCESS arrives 250 ms
                // after LOADING, the runnable is removed before its 400 ms mark.
                ResourceStatus.LOADING -> handler.postDelayed(showProgressRunnable, 400L)
                ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                    // Removes every pending post of the runnable, so one result cancels several
                    // queued LOADING posts.
                    handler.removeCallbacks(showProgressRunnable)
                    hideProgress()
                }
            }
        })
        // A null config dismisses the current sheet; otherwise positive, negative and neutral map
        // to the first, second and cancel slots, with onNeutral as the dismiss action.
        sharedViewModel.dialogConfigLive.observe(this, EventObserver<SharedViewModel.DialogConfig> { config ->
            if (config == null) bottomSheet?.dismiss()
            else {
                showBottomSheet(
                    title = config.title,
                    message = config.message,
                    firstButtonText = config.positiveText,
                    secondButtonText = config.negativeText,
                    cancelText = config.neutralText,
                    firstAction = config.onPositive,
                    secondAction = config.onNegative,
                    dismissAction = config.onNeutral,
                    cancelable = config.cancelable
                )
            }
        })
        sharedViewModel.titleTextLive.observe(this, EventObserver<String> { onMessage(it) })
        // A true flag restarts at SplashActivity with a fade and finishes this activity; false is
        // ignored.
        sharedViewModel.sharingLive.observe(this, EventObserver<Boolean> { flag ->
            if (flag) {
                startActivity(Intent(this, SplashActivity::class.java))
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                finish()
            }
        })
        updateSystemBars()
    }

    @CallSuper
    final override fun onDestroy() {
        super.onDestroy()
        // Dismisses a progress dialog that is still showing so it does not outlive the activity
        // window.
        progressDialog?.dismiss()
    }

    @CallSuper
    final override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; being final, this unregister cannot be skipped
        // by a subclass.
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onTokenExpiredEvent(tokenEvent: TokenExpiredEvent?) {
        // Goes through showDialogIfNotVisible so a burst of token events shows one sheet; the
        // positive button opens login and there is no second button.
        showDialogIfNotVisible(
            activity = this,
            t = getString(R.string.token_expired),
            m = getString(R.string.content_token_expired),
            p = getString(R.string.title_login),
            n = null,
            c = getString(R.string.dismiss),
            pc = { startActivity(LoginActivity.createIntent(this, false)) },
            cc = null
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onAccountDeletedEvent(event: AccountDeletedEvent) { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onRequestSplashEvent(event: RequestSplashEvent) {
        Logger.d("instance of Splash activity ${this is SplashActivity}")
        if (this !is SplashActivity) {
            sharedViewModel.backToSplash()
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // A subclass overriding onResume must call super, or it receives no bus events.
        EventBus.getDefault().register(this)
    }

    @CallSuper
    final override fun onStop() {
        super.onStop()
        // A null token clears every callback and message, including a pending progress runnable
        // and anything from postDelayed; a dialog already showing stays up.
        handler.removeCallbacksAndMessages(null)
    }

    abstract fun onMessage(s: String)

    fun showBottomSheet(
        title: String? = null,
        message: String? = null,
        firstButtonText: String? = null,
        secondButtonText: String? = null,
        cancelText: String? = null,
        firstAction: (() -> Unit)? = null,
        secondAction: (() -> Unit)? = null,
        dismissAction: (() -> Unit)? = null,
        cancelable: Boolean
    ) {
        // A new fragment is built on every call and replaces the reference; a sheet already on
        // screen is not dismissed here.
        bottomSheet = AlertDialogFragment().apply {
            this.title = title
            this.message = message
            this.firstButtonText = firstButtonText
            this.secondButtonText = secondButtonText
            this.cancelText = cancelText
            this.firstAction = firstAction
            this.secondAction = secondAction
            this.cancelable = cancelable
            this.dismissAction = dismissAction
        }
        bottomSheet?.show(
            supportFragmentManager,
            AlertDialogFragment::class.java.simpleName
        )
    }

    fun updateSystemBars() {
        val decorView = window.decorView
        val nightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val mode = AppPreferences.getNightMode(this)
        // An explicit yes or no preference wins; any other stored mode falls back to the
        // configuration, so with UI_MODE_NIGHT_YES it gives dark.
        val isDark = when {
            mode == AppCompatDelegate.MODE_NIGHT_YES -> true
            mode == AppCompatDelegate.MODE_NIGHT_NO -> false
            nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            nightMode == Configuration.UI_MODE_NIGHT_NO -> false
            nightMode == Configuration.UI_MODE_NIGHT_YES -> true
            else -> false
        }
        if (isDark) {
            UiHelpers.setStatusBarColor(decorView, this, R.color.cod_gray, true)
        } else {
            UiHelpers.setStatusBarColor(decorView, this, R.color.white, false)
        }
    }

    fun showProgress() {
        // Built only once: a transparent, non-cancelable dialog holding the inflated progress
        // layout with its animation started.
        if (progressDialog == null) {
            val builder = AlertDialog.Builder(this)
            val root = FrameLayout(this)
            builder.setView(root)
            progressDialog = builder.create()
            progressDialog?.setCancelable(false)
            progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With a non-null root the layout is attached to root and root is returned, so the
            // lookup below searches its children.
            val view = progressDialog?.layoutInflater?.inflate(R.layout.layout_progress, root)
            val lottieView = view?.findViewById<LottieAnimationView>(R.id.lottie_view)
            lottieView?.setAnimation(R.raw.anim_loading)
            lottieView?.playAnimation()
        }
        if (progressDialog?.isShowing != true)
            progressDialog?.show()
    }

    fun hideProgress() {
        Logger.d("hideProgress isShowing ${progressDialog?.isShowing == true}")
        // Dismiss keeps the instance, so the next showProgress reshows it without rebuilding; a
        // null dialog is a no-op.
        progressDialog?.dismiss()
    }

    fun setupStatusBar() {

        // Get the current window
        val window: Window = window
        val decor: View = window.decorView
        // Dark status bar icons over the header color
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = resources.getColor(R.color.header_color, null)
    }
}
