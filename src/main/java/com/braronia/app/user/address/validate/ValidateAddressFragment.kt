/*
 * Shows a bottom sheet where the user checks an address on a map and saves it. onCreateView builds
 * the binding, gets the view model and takes the address from the navigation arguments. It passes
 * the view model's map manager to the map fragment and sets observers. Pressing save, or a
 * successful addressResult, leads to selectedAddress, which opens a confirmation dialog whose
 * positive action calls saveAddress. onViewCreated sets the merchant and delivery-area data, and
 * onDestroyView drops the map and binding because the view model outlives the view.
 */
package com.braronia.app.user.address.validate

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.BaseBottomSheetFragment
import app.checkout4.CheckoutManager
import com.google.android.gms.maps.SupportMapFragment
import com.braronia.app.core.models.Address
import com.braronia.elpaisa.R
import androidx.navigation.NavArgsLazy
import databinding.FragmentValidateAddressBinding
import app.event.EventObserver
import app.format.formatAddress
import logging.Logger
import app.model.Point2
import app.network.response.ApiResponse
import validation.ValidateAddressFragmentArgs
import user.address.validate.ValidateAddressViewModel
import slider.pager.ViewFinder

class ValidateAddressFragment : BaseBottomSheetFragment() {

    /**
     * Set in onCreateView from a ViewModelProvider on this fragment's own ViewModelStore, so a
     * recreated view gets the same instance and the same map manager.
     */
    lateinit var viewModel: ValidateAddressViewModel
    /**
     * Arguments are read on the first access of args; ArgumentsGetter throws IllegalStateException
     * if the fragment has no arguments bundle.
     */
    private val argsLazy: Lazy<ValidateAddressFragmentArgs> =
        NavArgsLazy(ValidateAddressFragmentArgs::class, ArgumentsGetter(this))
    /**
     * Copied from the navigation arguments in onCreateView and shared by the map manager and the
     * save button.
     */
    lateinit var address: Address

    /**
     * binding is non-null only between onCreateView and onDestroyView, so calling this outside
     * that window throws.
     */
    override fun getContentView() = binding!!.root

    private var binding: FragmentValidateAddressBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_validate_address, container, false)
        val rootView = root as FrameLayout
        // The save button is required, so a layout without it fails here with the resource name
        // instead of failing later on a null click target.
        val btnSave = ViewFinder.findChildViewById(R.id.btnSave, root) as Button?
        if (btnSave == null) {
            val missingId = root.resources.getResourceName(R.id.btnSave)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        binding = FragmentValidateAddressBinding(rootView, btnSave)
        val owner: ViewModelStoreOwner = this
        val application: Application = requireActivity().application
        val factory =
            ValidateAddressViewModel.ViewModelFactory(application)
        val provider = ViewModelProvider(owner.viewModelStore, factory)
        viewModel = provider[ValidateAddressViewModel::class.java]

        address = args.address
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment? ?: throw NullPointerException(
                "null cannot be cast to non-null type com.google.android.gms.maps.SupportMapFragment"
            )
        // The map manager is the map-ready callback; its address is set and markers are drawn
        // right away, without waiting for the map.
        mapFragment.getMapAsync(viewModel.mapManager)
        with(viewModel.mapManager) {
            this.oAddress = this@ValidateAddressFragment.address
            drawMarkers()
        }

        // A Success with null data and an error without text or resource all fall back to the same
        // invalid-address message.
        viewModel.addressResult.observe(viewLifecycleOwner, EventObserver { result: ApiResponse<Address> ->
            when {
                result is ApiResponse.Success -> {
                    val item = result.data
                    if (item != null) getViewModel().selectAddress(item, true)
                    else showSnackbarResId(R.string.error_invalid_address)
                }
                result is ApiResponse.Error -> {
                    val errorId = result.error
                    showSnackbar(errorId ?: getString(R.string.error_invalid_address))
                }
                result is ApiResponse.ErrorId -> {
                    val errorId = result.errorId
                    showSnackbarResId(errorId ?: R.string.error_invalid_address)
                }
            }
        })

        // Positive action of the confirmation dialog, which saves the address shown in it. For
        // example, isFromCheckout = false gives setDefaultAddress = true, while opening from
        // checkout saves without making it the default.
        viewModel.selectedAddress.observe(viewLifecycleOwner, EventObserver { address: Address ->
            showDialog(this, getString(R.string.title_confirm_address),
                "Would you like to use this Address:\n" +
                        formatAddress(address, horizontal = true) + "?",
                getString(R.string.yes), getString(R.string.cancel), {
                val context = requireContext()
                val setDefaultAddress = !args.isFromCheckout
                viewModel.saveAddress(context, address, setDefaultAddress)
            }, null, 0)
        })

        // Clicking save does not save directly; it goes through selectAddress, and the save then
        // runs from the selectedAddress dialog.
        binding!!.btnSave.setOnClickListener {
            viewModel.selectAddress(address)
        }

        Logger.log("Checkout " + args.isFromCheckout)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map manager lives in the view model, so its map reference must be cleared when this
        // view's map goes away.
        viewModel.mapManager.oGoogleMap = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isFromCheckout = args.isFromCheckout
        // From checkout, the delivery areas and merchant position come from CheckoutManager
        // settings; otherwise the view model supplies the merchant location.
        if (isFromCheckout) {
            val context = requireContext()
            val manager = CheckoutManager.getInstance(context)
            val areas = manager.settings.deliveryAreas?.areas
            viewModel.mapManager.oCircleArea = areas
            // Missing delivery areas give 0.0 here, and a zero in either coordinate leaves
            // location null. For example, lat = 0.0, lng = 12.5 places no store marker.
            val lat = manager.settings.deliveryAreas?.merchantLat ?: 0.0
            val lng = manager.settings.deliveryAreas?.merchantLng ?: 0.0
            var location: Point2? = null
            if (lat != 0.0 && lng != 0.0) location = Point2(lat, lng)
            val markerIcon = R.drawable.ic_store_location_selected

            with(viewModel.mapManager) {
                this.mPanicoyPanicoLocation = location
                this.mrkrClient = markerIcon
            }
            // Markers are redrawn so the checkout data added above shows up on top of what
            // onCreateView drew.
            viewModel.mapManager.drawMarkers()
        } else viewModel.setMerchantLocation()
    }

    override fun getController(): AppViewModel = viewModel

    val args: ValidateAddressFragmentArgs
        get() {
            return argsLazy.value
        }

    /**
     * Supplies the arguments bundle to NavArgsLazy and fails loudly when no arguments were set.
     */
    private class ArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            val arguments: Bundle = fragment.arguments ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
            return arguments
        }
    }
}
