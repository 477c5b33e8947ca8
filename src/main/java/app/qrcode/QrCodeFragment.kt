package app.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.base.AppViewModel
import app.base.BaseBottomSheetFragment
import app.base.ObserverDispatcher
import app.base.ScreenObserver
import app.binding.MainScreenBinding
import app.user.delete.ActionClickListener
import app.user.profile.DialogClickListener
import com.braronia.elpaisa.R

/**
 * Bottom sheet with the customer's one-time code as a QR image and as text. The code is fetched
 * when the sheet opens and again by the view model when it expires; retry fetches it after an error.
 */
class QrCodeFragment : BaseBottomSheetFragment() {

    /** Non-null only between onCreateView and onDestroyView. */
    @JvmField
    var binding: MainScreenBinding? = null

    /** Assigned in onCreateView, before the base class asks for the controller. */
    @JvmField
    var viewModel: QrCodeViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_qr_code, container, false) as LinearLayout
        binding = MainScreenBinding(
            view, view.findViewById(R.id.btnCloseQr), view.findViewById(R.id.btnRetryQr),
            view.findViewById(R.id.imgQrCode), view.findViewById(R.id.progressQr), view.findViewById(R.id.tvQrError),
            view.findViewById(R.id.tvQrHint), view.findViewById(R.id.tvCodeTitle), view.findViewById(R.id.tvCode)
        )
        viewModel = ViewModelProvider(
            viewModelStore, QrCodeViewModel.ViewModelFactory(requireActivity().application)
        )[QrCodeViewModel::class.java]
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel!!
        // Any case past the last named one of each dispatcher is this sheet's.
        model.qrBitmap.observe(viewLifecycleOwner, ObserverDispatcher(this, 28))
        model.code.observe(viewLifecycleOwner, ScreenObserver(this, 29))
        binding!!.sideBar.setOnClickListener(DialogClickListener(this, 1))
        binding!!.titleText.setOnClickListener(ActionClickListener(this, 3))
        model.getCode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getContentView(): View = binding!!.container

    override fun getController(): AppViewModel? = viewModel
}
