/*
 * Hosts the address navigation graph, set up from three boolean intent extras that choose the
 * start screen and the arguments passed to it. Address-save events from sharedViewModel are sent
 * to the view model as an insert when the address has no id, or as an update otherwise. A save
 * event lacking an address or carrying a false flag ends the flow through navigateToAddresses. A
 * selected address arriving while the new-address screen is showing is forwarded to validation. In
 * checkout mode the flow ends by returning RESULT_OK to the caller; otherwise the address list is
 * shown again.
 */
package com.braronia.app.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.address.ui.AddressesFragmentArgs
import app.base.BaseActivity
import app.base.ScreenObserver
import app.base.ObserverDispatcher
import app.binding.ToolbarLayoutBinding
import app.checkout.CartAmountsViewModel
import app.checkout.saveAddress
import app.checkout.updateAddress
import app.clicks.ClickHandler
import app.event.EventObserver
import app.format.StringUtils
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import user.address.validate.ValidateAddressArgs
import logging.Logger
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.launch

class AddressesActivity : BaseActivity() {

    /**
     * Read from extra_new_address. When true, the graph starts on the new-address flow instead of
     * the address list.
     */
    private var newAddress = false
    private lateinit var navController: NavController
    lateinit var viewModel: CartAmountsViewModel
    lateinit var binding: ToolbarLayoutBinding
    /**
     * Set from extra_checkout. It decides whether navigateToAddresses finishes with a result or
     * navigates, and it is passed as both the checkout and pick_address arguments.
     */
    @JvmField var isCheckout = false
    private var onDemandDelivery = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, CartAmountsViewModel.Factory(this.application))[CartAmountsViewModel::class.java]

        setSupportActionBar(binding.footer as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        navController =
            (supportFragmentManager.findFragmentById(R.id.addresses_nav_host_fragment) as NavHostFragment).navController
        (binding.footer as Toolbar).navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back_home)
        (binding.footer as Toolbar).setNavigationOnClickListener(ClickHandler(this, 2))
        // These extras must be read before the graph is built below, because the start destination
        // and the arguments depend on them.
        isCheckout = intent.getBooleanExtra("extra_checkout", false)
        newAddress = intent.getBooleanExtra("extra_new_address", false)
        onDemandDelivery = intent.getBooleanExtra("extra_on_demand_delivery", false)
        sharedViewModel.addressSavedLive.observe(this, EventObserver<Pair<Address?, Boolean>> { result ->
            val address = result.first
            // Both an address and a true flag are needed to persist. For example, (address, false)
            // or (null, true) falls through to navigateToAddresses.
            if (address != null && result.second) {
                // An address without id has not been stored yet
                if (address.id.isNullOrEmpty()) {
                    viewModel.viewModelScope.launch { viewModel.saveAddress(address) }
                } else {
                    viewModel.viewModelScope.launch { viewModel.updateAddress(address) }
                }
            } else {
                navigateToAddresses()
            }
        })
        viewModel.addresses.observe(this, ObserverDispatcher(this, 2))
        viewModel.loadingState.observe(this, ScreenObserver(this, 3))
        sharedViewModel.selectedAddressLive.observe(this, EventObserver<Address> {
            // Selections are only acted on while the new-address screen is the current
            // destination. Anywhere else the event is ignored.
            if (navController.currentDestination?.id == R.id.newAddressFragment && it != null) {
                validateAddress(it, this.isCheckout)
            }
        })
        Logger.debug("checkout ${isCheckout} newAddress ${newAddress}")
        val startLocation =
            if (newAddress) R.id.new_address_navigation else R.id.nav_addresses
        val arguments = Bundle().apply {
            putBoolean("checkout", isCheckout)
            putBoolean("pick_address", isCheckout)
            putBoolean("arg_on_demand_delivery", onDemandDelivery)
        }
        // The start destination is replaced on the inflated graph before setGraph, so the
        // arguments bundle goes to the chosen start screen.
        val navInflater = navController.navInflater.inflate(R.navigation.address_navigation)
        navInflater.setStartDestination(startLocation)
        navController.setGraph(navInflater, arguments)
    }

    fun navigateToAddresses() {
        if (isCheckout) {
            // In checkout mode the caller receives RESULT_OK with an empty intent, and this
            // activity closes.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        } else {
            val args = AddressesFragmentArgs.Builder()
                .setPickAddress(false)
                .build()
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.nav_addresses, true )
                .build()
            val bundle = args.toBundle()
            navController.navigate(R.id.nav_addresses, bundle, navOptions)
        }
    }

    override fun onMessage(title: String) {
        Logger.debug("setToolbarTitle title: $title")
        // Titles that fail hasText clear the toolbar title instead of showing it.
        if (StringUtils.hasText(title)) {
            (binding.footer as Toolbar).title = title
        } else {
            (binding.footer as Toolbar).title = ""
        }
    }

    private fun validateAddress(address: Address?, isCheckout: Boolean) {
        val args = ValidateAddressArgs.Builder()
            .setAddress(address)
            .setArgCheckout(isCheckout)
            .build().toBundle()
        // No NavOptions are given, so validation is pushed on top of the current screen.
        navController.navigate(R.id.validateAddressFragment, args, null)
    }

    companion object {
        /** The request flag the step-one screen reads before it opens this activity. */
        const val DEFAULT_FLAG = 0
    }
}
