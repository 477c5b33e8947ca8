/*
 * Shows a bottom sheet with a map centred on the location held by a StoreViewModel, shows that
 * location's name and address, and lets the user open the location in an external maps app.
 * onCreateView inflates the binding, observes the view model's location and hideLocation values,
 * and requests the map asynchronously while a loading animation plays. onMapReady stores the map,
 * hides the loader and applies any location the view model already holds, because location updates
 * that arrive before then are skipped. The dismiss and directions buttons only launch
 * HideLocationCoroutine on the view model's scope, and the sheet closes once hideLocation becomes
 * true.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.braronia.app.core.models.ApiLocation
import com.braronia.elpaisa.R

import androidx.lifecycle.viewModelScope
import app.base.AppViewModel
import app.base.BaseBottomSheetFragment
import app.binding.LocationPopupBinding
import app.home.HideLocationCoroutine
import app.home.StoreViewModel
import kotlinx.coroutines.launch
import logging.Logger

class LocationPopupFragment : BaseBottomSheetFragment(), OnMapReadyCallback{

    /**
     * The view model is scoped to this fragment. Its factory reads requireActivity(), so the view
     * model is only built on first access, after the fragment is attached.
     */
    private val viewModel: StoreViewModel by viewModels { StoreViewModel.StoreViewModelFactory(requireActivity().application) }
    private lateinit var binding: LocationPopupBinding

    override fun getController(): AppViewModel? = null

    /**
     * Stays null until onMapReady runs. updateMarkerIsHere checks it, so camera and text updates
     * are skipped before then.
     */
    private var map: GoogleMap? = null

    /**
     * Must not run before onCreateView assigns binding, or the lateinit access throws.
     */
    override fun getContentView(): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Expand the sheet while dragging is disabled, then allow dragging again.
        setDraggable(false)
        expandSheet()

        setDraggable(true)

        val dialog = this.dialog as BottomSheetDialog?
        dialog?.setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned first because every observer and click listener below reads it.
        binding = LocationPopupBinding.inflate(inflater, container, false)

        binding.root.findViewById<FrameLayout>(R.id.root_view)?.let { rootView ->
            rootView.viewTreeObserver.addOnPreDrawListener(
                PreDrawHeightListener(rootView, this)
            )
        }

        // A null location leaves the map and the text as they are.
        viewModel.location.observe(viewLifecycleOwner) { location ->
            if(location != null){
                // Until onMapReady sets map, this call does nothing, not even the name and
                // address, so onMapReady applies a location delivered earlier.
                updateMarkerIsHere(location)
            }
        }

        // Only a value of true dismisses the sheet. False or null is ignored.
        viewModel.hideLocation.observe(viewLifecycleOwner) { hide ->
            if (hide == true) {
                dismiss()
            }
        }

        // The cast throws if the layout has no SupportMapFragment under this id.
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.mapFragment) as SupportMapFragment

        mapFragment.getMapAsync(this)

        // The loader stays visible until onMapReady hides it.
        binding.loadingContainer.visibility = View.VISIBLE
        binding.loadingView.playAnimation()

        binding.btnChangeLocation.setOnClickListener(DialogPrimaryClickListener(this, 0))

        binding.btnDirections.setOnClickListener {
            // The sheet is not dismissed here; the hideLocation observer dismisses it.
            viewModel.viewModelScope.launch { HideLocationCoroutine(viewModel)() }
        }

        binding.btnGetDirections.setOnClickListener {
            openInMaps()
        }

        binding.btnDismiss.setOnClickListener {
            viewModel.viewModelScope.launch { HideLocationCoroutine(viewModel)() }
        }

        return binding.root
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        binding.loadingContainer.visibility = View.GONE
        binding.loadingView.cancelAnimation()
        // If no location is held yet, the observer applies it when it arrives, because map is now
        // set.
        viewModel.location.value?.let { updateMarkerIsHere(it) }
    }

    private fun updateMarkerIsHere(location: ApiLocation){
        map?.let { map ->

            val locationLA = LatLng(
                location.lat?.toDouble() ?: DEFAULT_FLAG.toDouble(),
                location.lng?.toDouble() ?: DEFAULT_FLAG.toDouble()
            )

            // The camera jumps to the target without animation, at a fixed zoom of 13.
            map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().apply {
                        target(LatLng(locationLA.latitude.toDouble(), locationLA.longitude.toDouble()))
                        zoom(13f)
                    }.build()
                )
            )

            val tvLocationName: TextView = binding.tvLocationName
            // Name and address are written only inside the map check, so they keep their earlier
            // text while the map is loading.
            tvLocationName.text = location.name

            val tvAddress: TextView = binding.tvLocationAddress
            tvAddress.text = location.address

            Logger.log("Location changed ${location.lat} ${location.lng}")
        }
    }


    @SuppressLint("SuspiciousIndentation")
    fun openInMaps() {
        // Opens the current location in a maps app chosen by the user
        val location = viewModel.location?.value
        location?.let {
            Logger.log("Location name ${location.name}")

            // An intent is built only when both coordinates are present. Otherwise the method only
            // writes a log line.
            if (location.lat != null && location.lng != null) {
                val latitude = location.lat
                val longitude = location.lng

                val latitude2 = location.lat
                val longitude2 = location.lng
                val labelName = location.name

                // For example, lat 40.4, lng -3.7 and the name "Shop (North)" give
                // geo:40.4,-3.7?q=40.4,-3.7(Shop%20%28North%29). Uri.encode leaves parentheses as
                // they are, so the replace calls escape them to keep the label's closing
                // parenthesis unambiguous. A null name yields an empty label.
                val uri = "geo:$latitude,$longitude?q=$latitude2,$longitude2(${Uri.encode(labelName ?: "").replace("(", "%28").replace(")", "%29")})"

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                 val chooser = Intent.createChooser(intent, "Open with")

                // The plain ACTION_VIEW intent is resolved, not the chooser. If no installed app
                // handles geo URIs, nothing starts and only a log line is written.
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(chooser)
                } else {
                    Logger.log("Google Maps app not installed")
                }
            } else {
                Logger.log("Location information not available")
            }
        }
    }

    companion object {
        /**
         * Coordinate used in place of a missing lat or lng.
         */
        const val DEFAULT_FLAG = 0
    }
}
