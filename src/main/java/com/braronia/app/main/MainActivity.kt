/*
 * Hosts the app's main screen: a ViewPager2 of pages addressed by integer position, with a bottom
 * navigation bar, a toolbar and a search field. Navigation requests arrive as one-shot events from
 * the shared and activity view models. Nearly all of them go through showPage, which posts the
 * page switch to the pager and adjusts the bottom bar. positionStack holds the back history:
 * onBackPressed pops it and re-selects the matching bottom item, and the stack survives recreation
 * through the saved instance state. Results from checkout (request 11) and from request 13 feed
 * back into the same navigation, so binding must be set in onCreate before any other member is
 * used.
 */
package com.braronia.app.main

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import ui.AnimatorCallbackListener
import app.base.BaseActivity
import app.base.RefreshFragmentJob
import app.base.ScreenObserver
import app.base.SharedViewModel
import app.base.showArticleDetailsCoroutine
import app.base.showDetailsCoroutine
import app.binding.MainScreenBinding
import app.cart2.CartResult
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.braronia.app.checkout.CheckoutActivity
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.SyncSettingsEvent
import com.braronia.app.core.eventbus.TokenExpiredEvent
import com.braronia.app.core.models.Category
import com.braronia.app.user.delete.DeleteAccountActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import app.ui.common.UiHelpers
import app.event.Event
import app.event.EventObserver
import flyanimation.CartAnimation
import app.format.StringUtils.hasValue
import app.checkout2.CheckoutClickListener
import logging.Logger
import app.main.CheckoutSettingsCoroutine
import app.main.EditItemCoroutine
import app.main.LoadCartCountCoroutine
import app.main.LoyaltySettingsCoroutine
import app.main.MainActivityLaunchAction
import app.main.MainActivityViewModel
import app.main.MainClickListener
import app.main.MainDeferredAction
import app.main.MainEventObserver
import app.main.MainPageChangeListener
import app.main.MainStateObserver
import app.main.MenuPagerAdapter
import app.main.MoreMenuFragment
import app.main.RefreshUserCoroutine
import app.model.BroadcastData
import app.model.ItemDetail
import app.model.OrderInfo
import app.model.OrderNotification
import app.model.Promotion
import app.notifications.NotificationFragment
import app.notifications.NotificationViewModel
import app.checkout.LifecycleLogObserver
import app.checkout.SuccessOrderFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.checkout4.CheckoutMessage
import app.home.DiscountedItemsFragment
import app.home.StoreViewModel
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import android.graphics.drawable.ColorDrawable
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Stack

/**
 * Serves as the bottom bar's item listener and as the dismissal listener of the
 * DiscountedItemsFragment it opens, so both callbacks arrive on this instance.
 */
class MainActivity : BaseActivity(), BottomNavigationView.OnNavigationItemSelectedListener,
    DiscountedItemsFragment.DismissListener {

    /**
     * Assigned only in onCreate; touching it earlier (for example through onMessage) throws for an
     * uninitialized lateinit.
     */
    lateinit var binding: MainScreenBinding
    lateinit var pagerAdapter: MenuPagerAdapter
    /**
     * Holds the menu most recently passed to onCreateOptionsMenu; stays null until that first
     * call.
     */
    var optionsMenu: Menu? = null
    @JvmField
    var ordersSelected: Boolean = false
    /**
     * Alias for the base class's sharedViewModel, so the observers below read as viewModel.
     */
    val viewModel get() = sharedViewModel

    /**
     * Created lazily by the factory on first access and kept for this activity's lifetime,
     * including across configuration changes.
     */
    val mainViewModel: MainActivityViewModel by viewModels {
        MainActivityViewModel.Factory(application)
    }
    private val userViewModel: StoreViewModel by viewModels {
        StoreViewModel.StoreViewModelFactory(application)
    }
    /**
     * Its unreadCount feeds both an observer in onCreate and the badge drawn in
     * onCreateOptionsMenu.
     */
    private val notificationViewModel: NotificationViewModel by viewModels {
        MainViewModelFactory(this)
    }

    @JvmField
    var currentPosition = -1
    @JvmField
    var positionStack = Stack<Int>()

    override fun onSaveInstanceState(outState: Bundle) {
        // java.util.Stack extends Vector, which is Serializable, so it fits in the Bundle as is;
        // onCreate reads it back under the same key.
        outState.putSerializable("stacks", positionStack)
        super.onSaveInstanceState(outState)
    }

    /**
     * Clears the toolbar title first, which also restyles the toolbar for the page still showing.
     * The switch itself is posted to the pager's message queue as a MainDeferredAction, so it runs
     * after the current callback returns. The bottom bar is hidden only for position 15.
     */
    fun showPage(i: Int) {
        onMessage("")
        binding.viewPager.post(MainDeferredAction(i, 0, this))
        binding.bottomNavView.visibility = if (i == 15) View.GONE else View.VISIBLE
    }

    /**
     * All three entry points build the same intent. NEW_TASK together with CLEAR_TASK removes
     * every activity in the task and starts a fresh MainActivity as its root.
     */
    object IntentBuilder {
        @JvmStatic
        fun createIntent(context: Context, extras: Bundle?): Intent {
            val intent = Intent(context, MainActivity::class.java)
            if (extras != null) {
                intent.putExtras(extras)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        @JvmStatic
        fun build(context: Context, extras: Bundle?): Intent = createIntent(context, extras)

        @JvmStatic
        fun create(context: Context, extras: Bundle?): Intent = createIntent(context, extras)
    }

    /**
     * Called when the DiscountedItemsFragment opened from a cart success goes away; checkout then
     * opens under request code 11, whose result onActivityResult handles.
     */
    override fun dismiss() {
        startActivityForResult(Intent(this, CheckoutActivity::class.java), 11)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Inflated with no parent and no attach, so the view gets added only by setContentView
        // below.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Each required child view is looked up in turn; the id being looked up is kept for the error message
        var missingId = R.id.bottomNavView
        // The labelled run block lets each failed lookup end the whole block with null through
        // return@bind, so binding is built only when every view exists.
        val inflated: MainScreenBinding? = run bind@{
            val bottomNavView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomNavView)
                ?: return@bind null
            missingId = R.id.cartTitle
            val cartTitle = ViewBindings.findChildViewById<TextView>(view, R.id.cartTitle)
                ?: return@bind null
            // The root must be a LinearLayoutCompat; any other type throws ClassCastException
            // here, outside the null handling.
            val root = view as LinearLayoutCompat
            missingId = R.id.edt_search
            val edtSearch = ViewBindings.findChildViewById<EditText>(view, R.id.edt_search)
                ?: return@bind null
            missingId = R.id.layout_app_bar
            val layoutAppBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.layout_app_bar)
                ?: return@bind null
            missingId = R.id.layout_search
            val layoutSearch = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.layout_search)
                ?: return@bind null
            missingId = R.id.main_area
            val mainArea = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.main_area)
                ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                ?: return@bind null
            missingId = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                ?: return@bind null
            MainScreenBinding(
                root, bottomNavView, cartTitle, root, edtSearch, layoutAppBar, layoutSearch, mainArea,
                toolbar, viewPager
            )
        }
        // A null result means a lookup failed, and missingId then still holds that view's id,
        // which goes into the error message.
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(view)
        // Must run before the system asks for the options menu, because that menu is attached to
        // this toolbar.
        setSupportActionBar(binding.toolbarView)

        // Falls back to false when no settings are cached, so the adapter then uses its
        // non-articles layout.
        val showArticlesAsHome = mainViewModel.loadCachedSettings()?.articlesAsHome ?: false
        pagerAdapter = MenuPagerAdapter(this, showArticlesAsHome)
        binding.viewPager.adapter = pagerAdapter
        // Swiping is turned off, so pages change only through code such as showPage and
        // onBackPressed.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(MainPageChangeListener(this))
        // Restores the history only on recreation. A missing key yields null, and casting null to
        // the non-null Stack type also throws, so it falls into the catch and the history restarts
        // empty.
        if (bundle != null) {
            try {
                positionStack = bundle.getSerializable("stacks") as Stack<Int>
            } catch (e: Exception) {
                Logger.error(e)
                positionStack = Stack()
            }
        }

        binding.toolbarView.setNavigationOnClickListener(MainClickListener(this, 0))
        val extras = intent?.extras
        Logger.debug("Intent action ${intent?.action}")
        // Logs every launch extra, opening bundles nested one level deep.
        if (extras != null) {
            for (key in extras.keySet()) {
                val value = extras.get(key)
                if (value is Bundle) {
                    Logger.debug("Intent extra $key value is bundle")
                    for (str in value.keySet()) {
                        Logger.debug("Intent extra $str value ${value.get(str)}")
                    }
                } else {
                    Logger.debug("Intent extra $key value $value")
                }
            }
        }
        val string = extras?.getString("title", null)
        val string2 = extras?.getString("body", null)
        val string3 = extras?.getString("image", null)
        // The dialog shows only when both title and body pass hasValue; the image is passed along
        // even when absent.
        if (hasValue(string) && hasValue(string2)) {
            UiHelpers.showInfoDialog(
                this,
                string,
                string2!!,
                null,
                null,
                null,
                null,
                null, true, null, string3
            )
        }
        mainViewModel.cartCount.observe(this, MainStateObserver(this, 1))
        mainViewModel.deliveryInfo.observe(this, MainEventObserver(this, 2))
        viewModel.paymentStatus.observe(this, LifecycleLogObserver(7))
        notificationViewModel.unreadCount.observe(this, MainEventObserver(this, 3))
        binding.bottomNavView.setOnNavigationItemSelectedListener(this)
        mainViewModel.combined.observe(this, MainStateObserver(this, 2))
        userViewModel.storeInfo.observe(this, MainEventObserver(this, 4))
        mainViewModel.firstInstall.observe(this, LifecycleLogObserver(8))
        mainViewModel.cartState.observe(this, MainEventObserver(this, 5))
        mainViewModel.location.observe(this, MainStateObserver(this, 3))
        mainViewModel.events.observe(this, EventObserver<ItemDetail> { item ->
            viewModel.setItem(item)
        })
        // Handles each add-to-cart result. On success it either offers reward items, whose later
        // dismiss() goes on to checkout, or opens checkout at once with request 11. An ItemError
        // with text offers an edit action through MainEventAction, and a plain Error shows only
        // its message. Results with empty error text show nothing.
        mainViewModel.itemEvents.observe(this, EventObserver<CartResult> { result ->
            if (result is CartResult.Success) {
                if (result.promptRewardItems) {
                    val discountedItemsFragment = DiscountedItemsFragment()
                    discountedItemsFragment.isCheckout = true
                    discountedItemsFragment.listener = this
                    discountedItemsFragment.showIfNotShown(supportFragmentManager)
                } else {
                    startActivityForResult(
                        Intent(this, CheckoutActivity::class.java),
                        11
                    )
                }
            } else if (result is CartResult.ItemError) {
                if (hasValue(result.error)) {
                    showDialogIfNotVisible(
                        this,
                        result.item?.name,
                        result.error,
                        getString(R.string.action_edit_item),
                        n = getString(R.string.cancel),
                        pc = MainEventAction(result, this)
                    )
                }
            } else if (result is CartResult.Error) {
                if (hasValue(result.error)) {
                    showDialogIfNotVisible(this, result.error)
                }
            }
        })
        mainViewModel.stateFlow.observe(this, LifecycleLogObserver(6))
        // Clearing the search field posts an empty Event, so listeners see the search reset.
        binding.edtSearch.doAfterTextChanged { text ->
            if (text.isNullOrEmpty()) {
                viewModel.addressError.value = Event("")
            }
        }
        binding.edtSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == 3) {
                if (hasValue(textView?.text.toString())) {
                    viewModel.addressError.value = Event(textView?.text.toString())
                    if (textView != null) {
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(textView.windowToken, 0)
                    }
                }
                true
            } else {
                false
            }
        }
        mainViewModel.searchEvents.observe(this, MainEventObserver(this, 1))

        // Asks the user to confirm logging out; confirming runs MainActivityLaunchAction.
        viewModel.dialogVisible.observe(this, EventObserver<Boolean> { visible ->
            if (visible) {
                showDialogIfNotVisible(
                    this,
                    getString(R.string.title_logout),
                    getString(R.string.msg_logout),
                    getString(R.string.confirm_logout),
                    n = getString(R.string.cancel),
                    pc = { MainActivityLaunchAction(this).invoke() }
                )
            }
        })

        // Each one-shot event below maps to one pager position through showPage; null or false
        // payloads are ignored.
        viewModel.selectedCategoryLive.observe(this, EventObserver<Category?> { category: Category? ->
            if (category != null) {
                showPage(7)
            }
        })

        viewModel.itemLive.observe(this, EventObserver<ItemDetail?> { itemDetail: ItemDetail? ->
            if (itemDetail != null) {
                showPage(8)
            }
        })

        viewModel.orderIdLive.observe(this, EventObserver<String?> { id: String? ->
            if (id != null) {
                val sharedViewModel = viewModel
                // Details load in the shared view model's scope while page 9 is shown at once,
                // without waiting for the load to finish.
                sharedViewModel.viewModelScope.launch { sharedViewModel.showDetailsCoroutine(id) }
                showPage(9)
            }
        })

        viewModel.messageLive.observe(
            this,
            EventObserver<String?> { string: String? ->
                if (string != null) {
                    showPage(10)
                }
            })
        viewModel.inStockLive.observe(this, EventObserver { bool: Boolean ->
            if (bool) {
                showPage(11)
            }
        })
        viewModel.itemAddedLive.observe(this, EventObserver { bool: Boolean ->
            if (bool) {
                // Must be set before showPage(2), because updateToolbar checks it to give the
                // orders page its secondary style.
                ordersSelected = true
                showPage(2)
            }
        })
        viewModel.reviewedLive.observe(this, EventObserver { bool: Boolean ->
            if (bool) {
                showPage(14)
            }
        })
        viewModel.favoriteLive.observe(this, EventObserver { bool: Boolean ->
            if (bool) {
                showPage(16)
            }
        })
        viewModel.subscribedLive.observe(this, EventObserver { bool: Boolean ->
            if (bool) {
                // Leaves the current page by the same history logic as the system back button.
                onBackPressed()
            }
        })
        viewModel.voucherAppliedLive.observe(this, EventObserver { bool: Boolean ->
            if (bool) {
                selectHomePage()
            }
        })
        viewModel.confirmedLive.observe(this, EventObserver { success: Boolean ->
            if (success) {
                Logger.debug("Select CART_POS")
                // Setting selectedItemId with the listener attached runs onNavigationItemSelected.
                // That opens page 15 and returns false, so the cart item does not stay selected.
                binding.bottomNavView.selectedItemId = R.id.nav_cart
            }
        })
        // These three events switch pages whatever their Boolean payload is.
        viewModel.refreshingLive.observe(this, EventObserver { _: Boolean -> showPage(4) })
        viewModel.loggedInLive.observe(this, EventObserver { _: Boolean ->
            showPage(6)
        })
        viewModel.checkoutEnabledLive.observe(this, EventObserver { _: Boolean -> showPage(13) })
        // Animates the highlighted source view toward the cart item of the bottom bar. If building
        // or starting the animation throws, onDismiss still runs, so the caller is not left
        // waiting for a callback.
        viewModel.highlightLive.observe(this, EventObserver { highlight: SharedViewModel.ViewHighlight ->
            val targetView: View = binding.bottomNavView.findViewById<View>(R.id.nav_cart)!!
            val onNext = highlight.onNext
            val onSkip = highlight.onSkip
            val onDismiss = highlight.onDismiss
            val sourceView = highlight.targetView
            try {
                val cartAnimation = CartAnimation()
                // A weak reference keeps the running animation from holding this activity in
                // memory.
                cartAnimation.activityRef = WeakReference(this)
                cartAnimation.sourceView = sourceView
                cartAnimation.sourceWidth = sourceView.width.toFloat()
                cartAnimation.sourceHeight = cartAnimation.sourceView.height.toFloat()
                cartAnimation.targetView = targetView
                cartAnimation.targetWidth = targetView.width.toFloat()
                cartAnimation.targetSize = cartAnimation.targetView.width.toFloat()
                cartAnimation.durationIn = 200
                cartAnimation.durationOut = 300
                cartAnimation.interpolatorType = 2
                cartAnimation.callbacks =
                    AnimatorCallbackListener(onNext, onDismiss, onSkip)
                cartAnimation.start()
            } catch (e: Exception) {
                Logger.error(e, "add item to cart animation fail")
                onDismiss?.invoke()
            }
        })
        viewModel.skipEvents.observe(this, MainStateObserver(this, 0))
        viewModel.cartOpenedLive.observe(this, ScreenObserver(viewModel, 17))
        // Opens DeleteAccountActivity for a result under request code 15.
        viewModel.refundRequestedLive.observe(this, EventObserver { _: Boolean ->
            startActivityForResult(
                Intent(this, DeleteAccountActivity::class.java),
                15
            )
        })
        viewModel.phoneVerifiedLive.observe(this, EventObserver { verified: Boolean ->
            Logger.debug("promptLocations call $verified")
            if (verified) {
                showPage(13)
            }
        })
        viewModel.toastVisibleLive.observe(this, EventObserver { visible: Boolean ->
            if (visible) {
                val activityViewModel = mainViewModel
                // Runs in mainViewModel's scope, so the work is cancelled when that view model is
                // cleared, not when this observer is removed.
                activityViewModel.viewModelScope.launch { CheckoutSettingsCoroutine(activityViewModel)() }
            }
        })
        viewModel.editableLive.observe(this, EventObserver { _: Boolean ->
            showPage(17)
        })
        viewModel.cancelableLive.observe(this, EventObserver { _: Boolean ->
            try {
                // Opens the system notification settings for this package. Failures such as
                // ActivityNotFoundException, when no activity handles the action, are logged and
                // otherwise ignored.
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            } catch (e: Exception) {
                Logger.error(e)
            }
        })

        viewModel.mapVisibleLive.observe(this, EventObserver { showMap: Boolean ->
            if (showMap) {
                Logger.debug("Select REWARDS_POS")
                showPage(12)
                // Marks the bottom item with id 44444 through selectBottomNavItem, so
                // onNavigationItemSelected does not run again for it.
                selectBottomNavItem(44444)
            }
        })

        viewModel.selectedOptionLive.observe(this, EventObserver { option: Promotion? ->
            if (option != null) {
                val sharedViewModel = viewModel
                sharedViewModel.viewModelScope.launch { sharedViewModel.showArticleDetailsCoroutine(option) }
                showPage(18)
            }
        })

        // An order id in the launch intent takes precedence, and the notification extra is then
        // not read. Otherwise the BroadcastData fields are copied into an OrderNotification and
        // shown in a NotificationFragment.
        if (intent.hasExtra("order_uuid")) {
            val orderUuid = intent.getStringExtra("order_uuid")
            orderUuid?.let {
                viewModel.setOrderId(it)
            }
        } else {
            if (intent.hasExtra("soo_notification")) {
                val notification =
                    intent.getParcelableExtra<BroadcastData?>("soo_notification")
                Logger.debug("Main Activity Notification ${Gson().toJson(notification)}")
                if (notification != null) {
                    val notificationFragment =
                        NotificationFragment()
                    val orderNotification = OrderNotification()
                    orderNotification.title = notification.title
                    orderNotification.body = notification.body
                    orderNotification.timestamp = notification.timestamp
                    orderNotification.imageUrl = notification.imageUrl
                    orderNotification.action = notification.action
                    orderNotification.actionData = notification.actionData
                    orderNotification.setOrderUuid(notification.orderUuid)
                    notificationFragment.notification = orderNotification
                    notificationFragment.show(supportFragmentManager, NotificationFragment::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Runs the base handling first, then runs MainActivityLaunchAction 100 ms later on this
     * activity.
     */
    override fun onTokenExpiredEvent(event: TokenExpiredEvent?) {
        super.onTokenExpiredEvent(event)
        postDelayed({ MainActivityLaunchAction(this).invoke() }, 100L)
    }

    override fun onAccountDeletedEvent(event: AccountDeletedEvent) {
        Logger.debug("AccountDeletedEvent called")
        super.onAccountDeletedEvent(event)
        postDelayed({ MainActivityLaunchAction(this).invoke() }, 100L)
    }

    companion object {
        const val initialPosition = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * A blank message clears the title. updateToolbar then restyles for the page now on screen
     * and, for positions 2 and 15, may clear the title again.
     */
    override fun onMessage(str: String) {
        if (hasValue(str)) {
            binding.toolbarView.title = str
        } else {
            binding.toolbarView.title = ""
        }
        updateToolbar(binding.viewPager.currentItem, str)
    }

    /**
     * Runs only when mainViewModel has no user. It removes the first occurrence of positions 3,
     * 14, 16 and 12 from the history, so back navigation cannot return to them, then refreshes the
     * fragments. Only one copy of each is removed: [1,3,2,3] becomes [1,2,3].
     */
    fun clearPendingStackEntries() {
        if (mainViewModel.user.value == null) {
            if (positionStack.contains(3)) {
                positionStack.removeAt(positionStack.indexOf(3))
            }
            if (positionStack.contains(14)) {
                positionStack.removeAt(positionStack.indexOf(14))
            }

            if (positionStack.contains(16)) {
                positionStack.removeAt(positionStack.indexOf(16))
            }
            if (positionStack.contains(12)) {
                positionStack.removeAt(positionStack.indexOf(12))
            }
            val sharedViewModel = viewModel
            sharedViewModel.viewModelScope.launch { RefreshFragmentJob(sharedViewModel, false).run() }
        }
    }

    /**
     * Detaches the listener while changing the selection, so the change does not run
     * onNavigationItemSelected again, which itself calls this method.
     */
    fun selectBottomNavItem(id: Int) {
        binding.bottomNavView.setOnItemSelectedListener(null)
        binding.bottomNavView.selectedItemId = id
        binding.bottomNavView.setOnItemSelectedListener(this)
    }

    /**
     * Chooses the toolbar look for a position. Positions 0, 1, 3, 12 and 13 get the header colour
     * only when no title is passed. Position 2 depends on ordersSelected, position 15 gets the
     * primary background and no title, and every other position gets the secondary background.
     */
    fun updateToolbar(currentItem: Int, str: String?) {
        binding.toolbar.visibility = View.VISIBLE
        if (currentItem in arrayOf(1, 0, 3, 12, 13) && str.isNullOrEmpty()) {
            binding.toolbar.background = ColorDrawable(getColor(R.color.header_color))
            binding.toolbarView.collapseIcon = resources.getDrawable(R.drawable.ic_back_home, null)
        } else if (currentItem == 2) {
            if (ordersSelected) {
                binding.toolbar.setBackgroundResource(R.drawable.bg_toolbar_secondary)
            } else {
                binding.toolbarView.title = ""
                binding.toolbar.background = ColorDrawable(getColor(R.color.header_color))
                binding.toolbarView.collapseIcon = resources.getDrawable(R.drawable.ic_back_home, null)
            }
        } else if (currentItem == 15) {
            binding.toolbarView.title = null
            binding.toolbar.setBackgroundResource(R.drawable.bg_toolbar_primary)
        } else {
            binding.toolbar.setBackgroundResource(R.drawable.bg_toolbar_secondary)
        }
        // Position 15 gets a flat app bar and setupStatusBar; every other position gets 4 px
        // elevation and updateSystemBars.
        val elevation = if (currentItem != 15) 4.0f else 0.0f
        ViewCompat.setElevation(binding.appBar, elevation)
        if (currentItem == 15) {
            setupStatusBar()
        } else {
            updateSystemBars()
        }
    }

    /**
     * Request 100 is only logged. Request 11 without an extra_action does nothing;
     * action_show_order shows the success fragment and refreshes the user, and any other action
     * returns to page 1. Request 13 is acted on only with RESULT_OK.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        if (i == 100) {
            if (i2 == RESULT_OK) {
                Logger.debug("onActivityResult: GPS Enabled by user")
            } else if (i2 == RESULT_CANCELED) {
                Logger.debug("onActivityResult: User rejected GPS request")
            }
        } else if (i == 11) {
            if (intent == null || !intent.hasExtra("extra_action")) return
            val action = intent.getStringExtra("extra_action")
            Logger.debug("onActivityResult action $action")
            if (action == "action_show_order") {
                val orderInfo = OrderInfo()
                // Missing extras become 0, 0 and false through the defaults, and a missing order
                // id becomes null.
                orderInfo.setCreatedTime(intent.getLongExtra("extra_time", 0L))
                orderInfo.setTotal(intent.getLongExtra("extra_total", 0L))
                orderInfo.setId(intent.getStringExtra("extra_order"))
                orderInfo.flagged = intent.getBooleanExtra("extra_on_demand_delivery", false)
                Logger.debug("Order $orderInfo")
                val successOrderFragment = SuccessOrderFragment()
                successOrderFragment.order = orderInfo
                successOrderFragment.show(supportFragmentManager, successOrderFragment.tag)
                val activityViewModel = mainViewModel
                activityViewModel.viewModelScope.launch { RefreshUserCoroutine(activityViewModel)() }
            } else {
                showPage(1)
            }
        } else if (i == 13) {
            if (i2 == RESULT_OK) {
                val result = intent?.getStringExtra("REQUEST_EDIT")
                // An empty or missing REQUEST_EDIT means no item to edit, so it returns to the
                // start page and prunes the history; otherwise the named item is passed to
                // EditItemCoroutine.
                if (result.isNullOrEmpty()) {
                    selectArticlesOrHome()
                    clearPendingStackEntries()
                } else {
                    val activityViewModel = mainViewModel
                    activityViewModel.viewModelScope.launch { EditItemCoroutine(activityViewModel, result)() }
                }
            }
        }
    }

    /**
     * History pruning runs on every resume, so a logout done on another screen takes effect when
     * the user returns here.
     */
    override fun onResume() {
        super.onResume()
        clearPendingStackEntries()
        mainViewModel.initCart()
    }

    /**
     * Rebuilt whenever the menu is invalidated. Search shows only on positions 0, 1 and 7, when
     * the store status is Open, AcceptOrderWhenClosed or NoCheckout, and when the cached settings
     * mark it searchable. The more item shows only on positions 0 and 1.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Logger.debug("onCreateOptionsMenu called")
        optionsMenu = menu
        menuInflater.inflate(R.menu.menu_search, menu)
        menuInflater.inflate(R.menu.menu_more, menu)
        val currentItem = binding.viewPager.currentItem
        val isMainPage = currentItem in arrayOf(1, 0, 7)
        val stockState = userViewModel.stockManager.status
        val isSearchable =
            if (stockState is CheckoutMessage.Open || stockState is CheckoutMessage.AcceptOrderWhenClosed || stockState is CheckoutMessage.NoCheckout) {
                mainViewModel.appSettingsLive.value?.additionalReqs?.isSearchable == true
            } else {
                false
            }
        val searchVisible = isSearchable && isMainPage
        val findItem = menu.findItem(R.id.menu_search)
        findItem.setVisible(searchVisible)
        val findItem2 = menu.findItem(R.id.menu_more)
        val z2 = binding.viewPager.currentItem == 1 || binding.viewPager.currentItem == 0
        findItem2.setVisible(z2)
        if (findItem2.isVisible) {
            val actionView = findItem2.actionView
            if (actionView != null) {
                val color =
                    if (currentPosition == 15) resources.getColor(R.color.white, null) else resources.getColor(
                        R.color.icon_color,
                        null
                    )
                val imageView = actionView.findViewById<View>(R.id.icon) as ImageView
                imageView.imageTintList = ColorStateList.valueOf(color)
                val textView = actionView.findViewById<View>(R.id.notif_count) as TextView
                // A null count counts as 0 and hides the badge; counts above 9 show as "9+", so 12
                // displays "9+" and 7 displays "7".
                val count = notificationViewModel.unreadCount.value ?: 0
                if (count > 0) {
                    textView.visibility = View.VISIBLE
                    textView.text = if (count > 9) "9+" else count.toString()
                } else {
                    textView.visibility = View.GONE
                }
                Logger.debug("Notification count $count")
                actionView.setOnClickListener(CheckoutClickListener(this, findItem2, 8))
            }
        }
        val activityViewModel = mainViewModel
        // Starts a cart count load each time the menu is built.
        activityViewModel.viewModelScope.launch { LoadCartCountCoroutine(activityViewModel)() }
        return true
    }

    /**
     * Search opens page 5. More opens MoreMenuFragment, whose two flags fall back to false when
     * their view model values are null. Every path returns false.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.menu_more) {
            if (menuItem.itemId != R.id.menu_search) {
                return false
            }
            showPage(5)
            return false
        }
        val showLocations = mainViewModel.stateFlow.value as Boolean? ?: false
        val showNotificationCount = mainViewModel.isReady.value ?: false
        val moreMenuFragment = MoreMenuFragment()
        moreMenuFragment.showLocations = showLocations
        moreMenuFragment.showNotificationCount = showNotificationCount
        moreMenuFragment.show(supportFragmentManager, MoreMenuFragment::class.simpleName)
        return false
    }

    fun selectHomePage() {
        showPage(1)
        Logger.debug("select ${"HOME_POS"}")
        selectBottomNavItem(R.id.nav_home)
    }

    /**
     * Reads the cached setting on each call; with no cached settings it goes to the home page.
     */
    fun selectArticlesOrHome() {
        val config = mainViewModel.loadCachedSettings()
        val booleanValue = config?.articlesAsHome ?: false
        if (booleanValue) {
            showPage(0)
            Logger.debug("select ${"ARTICLES_POS"}")
            selectBottomNavItem(R.id.nav_articles)
        } else {
            selectHomePage()
        }
    }

    override fun onBackPressed() {
        supportFragmentManager.executePendingTransactions() // a dialog's pending show enables the fragments' callback, which would take this back
        // Enabled callbacks, for example from fragments, take back handling first and receive it
        // from the default implementation.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else if (positionStack.size > 1) {
            positionStack.pop()
            val lastPos = positionStack.lastElement()
            // Sets the pager directly instead of through showPage, so the title is not cleared and
            // the bottom bar's visibility stays as it was.
            binding.viewPager.setCurrentItem(lastPos, false)
            when (lastPos) {
                1 -> {
                    Logger.debug("select ${"HOME_POS"}")
                    selectBottomNavItem(R.id.nav_home)
                }
                0 -> {
                    Logger.debug("select ${"ARTICLES_POS"}")
                    selectBottomNavItem(R.id.nav_articles)
                }
                2 -> {
                    Logger.debug("select ${"ORDERS_POS"}")
                    selectBottomNavItem(R.id.nav_orders)
                }
                // Two ids can stand for this position; the one present in the bottom menu is
                // selected.
                12 -> {
                    Logger.debug("select ${"REWARDS_POS"}")
                    val menu = binding.bottomNavView.menu
                    if (menu.findItem(44444) != null) {
                        selectBottomNavItem(44444)
                    } else {
                        selectBottomNavItem(33333)
                    }
                }
                3 -> {
                    Logger.debug("select ${"PROFILE_POS"}")
                    val menu = binding.bottomNavView.menu
                    if (menu.findItem(22222) != null) {
                        selectBottomNavItem(22222)
                    } else {
                        selectBottomNavItem(111111)
                    }
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returning true keeps the tapped item selected. The cart and login ids return false, so the
     * selection stays on the previous item. Ids not listed are ignored.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.nav_articles -> {
                showPage(0)
                Logger.debug("select ${"ARTICLES_POS"}")
                selectBottomNavItem(R.id.nav_articles)
            }
            R.id.nav_home -> selectHomePage()
            R.id.nav_orders -> {
                ordersSelected = false
                showPage(2)
            }
            R.id.nav_cart -> {
                showPage(15)
                return false
            }
            33333, 111111 -> {
                // Either of these two ids opens the login screen instead of a page.
                startActivity(LoginActivity.createIntent(this))
                return false
            }
            22222 -> showPage(3)
            44444 -> {
                Logger.debug("Select ${"REWARDS_POS"}")
                showPage(12)
                selectBottomNavItem(44444)
            }
            else -> return false
        }
        return true
    }

    /**
     * EventBus delivers this on the main thread; loading runs in mainViewModel's scope.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncSettingsEvent(event: SyncSettingsEvent?) {
        val activityViewModel = mainViewModel
        activityViewModel.viewModelScope.launch { LoyaltySettingsCoroutine(activityViewModel)() }
    }
}

/**
 * These file-private views cast the binding's fields to their real widget types; a field of
 * another type throws ClassCastException on first use.
 */
private val MainScreenBinding.viewPager get() = pager as ViewPager2
private val MainScreenBinding.bottomNavView get() = iconView as BottomNavigationView
private val MainScreenBinding.toolbarView get() = toolbar as Toolbar
private val MainScreenBinding.edtSearch get() = searchField as EditText
