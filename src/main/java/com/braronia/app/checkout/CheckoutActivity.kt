/*
 * Hosts the checkout navigation graph and turns view-model output into progress indicators,
 * dialogs, snackbars and a closing result. onCreate binds the layout, builds the view model and
 * the nav controller, and registers observers on viewModel and sharedViewModel before it asks for
 * the store status. Main-thread event-bus handlers clear the view model's info when the account is
 * deleted or the token expires, and the token case also offers a login screen. finishWithOrder
 * returns RESULT_OK with order extras. Estimate errors go to sentDeliveryTypeAlert, which picks a
 * dialog by CheckoutResult subtype.
 */
package com.braronia.app.checkout

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.core.eventbus.SyncSettingsEvent
import com.braronia.app.core.eventbus.TokenExpiredEvent
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import com.braronia.elpaisa.databinding.ActivityCheckoutBinding
import app.event.Event
import app.event.EventObserver
import logging.Logger
import app.model.OrderInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network.response.Resource2
import status.ResourceStatus
import app.checkout4.CheckoutResult
import app.format.StringUtils
import app.checkout.CheckoutNavListener
import app.checkout.CheckoutActivityViewModel as CheckoutViewModel
import app.checkout.CheckoutResultObserver
import app.checkout.CheckoutClickListener
import app.checkout.CheckoutStateObserver
import app.checkout4.CheckoutMessage
import app.checkout4.CheckoutRequest
import app.ui.common.UiHelpers

class CheckoutActivity : BaseActivity() {
    lateinit var binding: ActivityCheckoutBinding
    lateinit var navController: NavController
    lateinit var viewModel: CheckoutViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The snackbar is attached to binding.root, so this must not run before onCreate has set
     * binding; the shipping observers use it for error text.
     */
    fun showSnack(message: String?) {
        UiHelpers.showSnackbar(binding.root, message)
    }

    /** Opens the main screen in place of checkout. */
    fun navigateToMain() {
        CheckoutNavigateToMain(this).invoke()
    }

    /** Once every observer is registered: the store's state is read, for its announcement. */
    private fun onViewsReady() {
        viewModel.loadStoreStatus()
    }

    /**
     * A non-null order adds its id, code2, total and flagged values plus "action_show_order" to
     * the result. A null order still returns RESULT_OK, but the intent carries no extras;
     * onBackPressed uses this form.
     */
    fun finishWithOrder(order: OrderInfo?) {
        Logger.debug("Order from checkout:  $order")
        val intent = Intent()
        if (order != null) {
            intent.putExtra("extra_order", order.id)
            intent.putExtra("extra_time", order.code2)
            intent.putExtra("extra_total", order.total)
            intent.putExtra("extra_on_demand_delivery", order.flagged)
            intent.putExtra("extra_action", "action_show_order")
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the view model can be touched
     * directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onAccountDeletedEvent(event: AccountDeletedEvent) {
        viewModel.clearInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncSettingsEvent(event: SyncSettingsEvent?) {
        viewModel.syncSettings()
    }

    /**
     * The body is empty, so the nav-icon click and the selectedUser and shipping Loading messages
     * routed here show nothing in this activity.
     */
    override fun onMessage(title: String) {}

    /**
     * If orderIdLive holds an event whose content passes StringUtils.hasText, back closes checkout
     * with RESULT_OK and no extras instead of popping. For example, content "A12" ends the
     * activity this way, while a null event or null content falls through to normal back handling.
     */
    override fun onBackPressed() {
        val orderIdEvent = sharedViewModel.orderIdLive.value as Event<String>?
        if (StringUtils.hasText(orderIdEvent?.content)) {
            finishWithOrder(null)
        } else super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTokenExpiredEvent(event: TokenExpiredEvent?) {
        // Info is cleared before the dialog is shown, so it is already gone even if the user
        // dismisses without logging in.
        viewModel.clearInfo()
        showDialogIfNotVisible(this,
            getString(R.string.token_expired),
            getString(R.string.content_token_expired),
            getString(R.string.title_login),
            null,
            getString(R.string.dismiss),
            {
                // The login screen is started for a result under request code 111; the dismiss
                // button gets no action.
                startActivityForResult(LoginActivity.createIntent(this, true), 111)
            }
        )
    }

    /**
     * The order matters: binding must exist before setContentView and observers, and the view
     * model must exist before any observer. onViewsReady runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = layoutInflater.inflate(R.layout.activity_checkout, null, false)
        binding = ActivityCheckoutBinding.bind(contentView)
        setContentView(binding.root)
        val viewModelFactory = CheckoutViewModel.ViewModelFactory(application)
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so observers re-attach to the existing state.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CheckoutViewModel::class.java)
        setSupportActionBar(binding.toolbar)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.checkout_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val destinationChangedListenerCheckout = CheckoutNavListener(this)
        navController.addOnDestinationChangedListener(destinationChangedListenerCheckout)
        binding.navIcon.setOnClickListener { onMessage("thumbnail clicked") }
        viewModel.user.observe(this, CheckoutResultObserver(this, 0))
        // ERROR hides progress and shows the message, or unknown_error when it is null. SUCCESS
        // hides progress and shows the cancel-delete dialog with the data text or its default.
        // LOADING shows progress.
        viewModel.messageData.observe(this, EventObserver<Resource2<String?>> { response ->
            when (response.status) {
                ResourceStatus.ERROR -> {
                    hideProgress()
                    showDialogIfNotVisible(this,
                        getString(R.string.title_error),
                        m = response.message ?: getString(R.string.unknown_error)
                    )
                }

                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    showCheckoutDialog(this,
                        getString(R.string.title_cancel_delete_request_sent),
                        response.data
                            ?: getString(R.string.content_cancel_delete_request_sent)
                    )
                }

                ResourceStatus.LOADING -> showProgress()
            }
        })
        // Only SUCCESS acts. A dialog appears only when both the data and its announcement are
        // non-null, using the announcement's title and content.
        viewModel.deleteResult.observe(this, EventObserver<Resource2<CheckoutMessage.AcceptOrderWhenClosed>> { result ->
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    val settings = result.data
                    val announcement = settings?.announcement
                    // The log runs before the null checks, so it prints "Announcement null" when
                    // nothing is to be shown.
                    Logger.debug("Announcement ${announcement?.title}")
                    if (settings != null) {
                        val announcement1 = settings.announcement
                        announcement1?.let { a ->
                            showDialogIfNotVisible(this, a.title, a.content)
                        }
                    }
                }

                ResourceStatus.ERROR -> {}
                ResourceStatus.LOADING -> {}
                else -> {}
            }
        })
        viewModel.shippingResult.observe(this) { addressResult ->
            when (addressResult) {
                ShippingDataState.Loading -> {}
                is ShippingDataState.Success -> {
                    // A true flag closes the activity without calling setResult, so the caller
                    // receives RESULT_CANCELED. A false flag keeps checkout open.
                    if (addressResult.data) finish()
                }

                is ShippingDataState.Error -> {
                    addressResult.error?.let { showSnack(it) }
                }
            }
        }
        // SUCCESS only hides progress. On ERROR the whole response goes to sentDeliveryTypeAlert,
        // which inspects its data to pick a dialog.
        viewModel.estimateResultData.observe(this, EventObserver<Resource2<CheckoutResult>> { response ->
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                }

                ResourceStatus.ERROR -> {
                    hideProgress()
                    sentDeliveryTypeAlert(response)
                }

                ResourceStatus.LOADING -> showProgress()
                else -> {}
            }
        })
        // The posted order's result: dialogs for its error codes, else the checkout is cleared and closed.
        viewModel.addressResultData.observe(this, CheckoutResultObserver(this, 1))
        viewModel.totalData.observe(this, CheckoutStateObserver(this, 0))
        viewModel.selectedUser.observe(this) { onMessage("Selected user $it") }
        viewModel.shippingDataState.observe(this, {
            when (it) {
                ShippingDataState.Loading -> onMessage("Loading")
                is ShippingDataState.Success -> {
                    val shippingData = it.data
                    // The shipping data is sent to CheckoutFragment under KEY_SHIPPING_DATA, which
                    // serves as both the request key and the bundle key. FragmentManager keeps the
                    // latest result until a listener for that key receives it.
                    supportFragmentManager.setFragmentResult(
                        CheckoutFragment.KEY_SHIPPING_DATA,
                        bundleOf(CheckoutFragment.KEY_SHIPPING_DATA to shippingData)
                    )
                }

                is ShippingDataState.Error -> {
                    showSnack(it.error)
                }
            }
        })
        viewModel.loadingState.observe(this) { state ->
            when (state) {
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                }

                ResourceStatus.ERROR -> {
                    hideProgress()
                }

                ResourceStatus.LOADING -> showProgress()
                else -> {}
            }
        }
        // The CheckoutRequest is rewrapped in a fresh Event on the shared view model, so the
        // fragments that share it can observe it.
        viewModel.cancelDeleteResultData.observe(this, EventObserver<CheckoutRequest> { data ->
            sharedViewModel.orderResult.value = Event(data)
        })
        viewModel.firstInstall.observe(this) { }
        // Only a true value resets the pay method; false events are ignored.
        sharedViewModel.refundStatus.observe(this, EventObserver<Boolean> { popBack ->
            if (popBack) {
                viewModel.resetOnePayMethod()
            }
        })
        sharedViewModel.addressLoadingLive.observe(this, EventObserver<Boolean> { posting ->
            Logger.debug("sharedViewModel postOrder $posting")
            if (posting) {
                viewModel.resetPostOrder()
            }
        })
        // Any event resets the order-id events, even one carrying a null id.
        sharedViewModel.orderIdLive.observe(this, EventObserver<String?> { orderId ->
            viewModel.resetOrderIdEvents()
        })
        // Only LOADING acts here; SUCCESS and ERROR leave the progress indicator as it is.
        sharedViewModel.paymentStatus.observe(this) { progress ->
            when (progress) {
                ResourceStatus.SUCCESS -> {}
                ResourceStatus.ERROR -> {}
                ResourceStatus.LOADING -> {
                    showProgress()
                }

                else -> {}
            }
        }
        sharedViewModel.paymentStatus.observe(this) { }
        binding.tvTotal.setOnClickListener(
            CheckoutClickListener(this, 0))
        onViewsReady()
    }

    /**
     * response.data is cast to CheckoutResult?, and the cast throws if the data has another type.
     * The later casts to Resource2<CheckoutResult> are unchecked and always pass. For the two
     * delivery-time errors, a null data.data shows no dialog at all. For example, a
     * ChangeDeliveryTimeError with allowChange false and non-null data shows one dialog whose
     * estimated-time button retries the payment.
     */
    private fun sentDeliveryTypeAlert(response: Resource2<*>) {
        val result = response.data
        when (val data = result as CheckoutResult?) {
            is CheckoutResult.DeliveryTimeError -> {
                if (data.data != null) {
                    if (data.allowChange)
                        showCheckoutDialog(this,
                            data.error,
                            firstButton = getString(R.string.action_change_delivery_time),
                            pc = { CheckoutShowLoading(this).invoke() }
                        )
                    else
                        showDialogIfNotVisible(this,
                            data.error
                        )
                }
            }

            is CheckoutResult.ChangeDeliveryTimeError -> {
                if (data.data != null) {
                    if (data.allowChange)
                        showCheckoutDialog(this,
                            data.error,
                            firstButton = getString(R.string.action_change_delivery_time),
                            secondButton = getString(R.string.action_use_estimated_time),
                            pc = { CheckoutShowLoadingAlt(this).invoke() },
                            cc = { CheckoutSubmitPayment(this, response as Resource2<CheckoutResult>, data).invoke()
                            }
                        )
                    else {
                        showDialogIfNotVisible(this,
                            data.error,
                            p = getString(R.string.action_use_estimated_time),
                            pc = { CheckoutSubmitPaymentRetry(this, response as Resource2<CheckoutResult>, data).invoke()
                            }
                        )
                    }
                }
            }

            is CheckoutResult.MinAmountError -> {
                // "Back to shopping" opens the main screen. "Cancel" goes through onBackPressed,
                // which may itself finish with RESULT_OK if an order id is present.
                showCheckoutDialog(this,
                    data.error,
                    firstButton = getString(R.string.action_back_shopping),
                    secondButton = getString(R.string.cancel),
                    pc = { navigateToMain() },
                    cc = { onBackPressed() }
                )
            }

            is CheckoutResult.Success -> {
            }

            null -> {}
        }
    }
}
