/*
 * Shows a paged order list for the chosen location and turns the paging adapter's load states into
 * loading, empty and error views. Locations from LocationsViewModel are wrapped in an Event on the
 * shared viewModel, whose observer writes the merchant and location ids into the orders view
 * model's saved state, while PagingData from ordersViewModel.orders is submitted to the adapter.
 * The binding exists only between onCreateView and onDestroyView, and every view access goes
 * through binding!!.
 */
package app.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.base.AppViewModel
import app.event.Event
import app.event.EventObserver
import app.listeners.ViewClickListener
import app.location.LocationsViewModel
import logging.Logger
import com.braronia.app.core.models.OrderV2
import com.braronia.app.core.models.Location
import com.braronia.elpaisa.R
import com.braronia.elpaisa.databinding.FragmentOrdersBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

@Suppress("LeakingThis")
class OrdersFragment : BaseFragment(), OrderListAdapter.OrderListListener {
    private var binding: FragmentOrdersBinding? = null

    lateinit var orderAdapter: OrderListAdapter

    private val ordersViewModel: OrderListViewModel by viewModels(factoryProducer = { CouponViewModelFactory(this) })

    private val locationViewModel: LocationsViewModel by viewModels {  LocationsViewModel.ViewModelFactory(requireActivity().application) }

    /**
     * Runs in three passes, and each pass can override the views set by the one before it. First
     * it toggles the progress views from the refresh state. Next it shows the empty message when
     * nothing is loading and the adapter has no items: for example, refresh NotLoading, prepend
     * NotLoading, append NotLoading with endOfPaginationReached, and itemCount 0. Last, it applies
     * the first Error found, checking the source states before the combined ones.
     */
    private val orderChangeObserver: (CombinedLoadStates) -> Unit = {
        val refresh = it.refresh
        val prepend = it.prepend
        val append = it.append
        val source = it.source
        val showLoading = refresh is LoadState.Loading
        Logger.d("showLoading $showLoading")
        binding!!.swipeRefresh.isVisible = !showLoading
        binding!!.layoutError.isVisible = false
        binding!!.swipeRefresh.isRefreshing = false
        if (!showLoading) hideProgress() else showProgress()

            // handle only empty states for append/prepend
        val msg = getString(R.string.error_no_order)
        val visible = !showLoading && prepend is LoadState.NotLoading &&
                append is LoadState.NotLoading && append.endOfPaginationReached &&
                orderAdapter.itemCount == 0
        Logger.d("showEmptyState msg $msg visible $visible")
        binding!!.layoutError.isVisible = visible
        binding!!.tvError.text = msg
        binding!!.swipeRefresh.isVisible = !visible
        binding!!.swipeRefresh.isRefreshing = false

        //for no item and load error
        val errorState = (source.append as? LoadState.Error
            ?: source.prepend as? LoadState.Error
            ?: source.refresh as? LoadState.Error
            ?: append as? LoadState.Error
            ?: prepend as? LoadState.Error
            ?: refresh as? LoadState.Error)
        errorState?.error?.message?.let { msg ->
            hideLoading()
            Logger.d("showError $msg")
            // If items are already loaded, the list stays visible and the error text is not shown.
            if (orderAdapter.itemCount > 0) {
                binding!!.layoutError.isVisible = false
                binding!!.swipeRefresh.isVisible = true
            } else {
                binding!!.layoutError.isVisible = true
                binding!!.swipeRefresh.isVisible = false
                binding!!.tvError.text = msg
            }

            binding!!.swipeRefresh.isRefreshing = false
        }


    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because it dereferences the
     * binding.
     */
    override fun getContentView(): View = binding!!.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_orders, container, false)

        // Assigned before super.onCreateView is called, so getContentView already has a binding if
        // it runs during that call.
        binding = FragmentOrdersBinding.bind(view)
        orderAdapter = OrderListAdapter(this@OrdersFragment)

        // The footer adapter is added after the order rows in the same list and reflects the
        // append load state.
        binding!!.recyclerOrders.adapter =
            orderAdapter.withLoadStateFooter(footer = LoadStateAdapter(orderAdapter))

        orderAdapter.addLoadStateListener(orderChangeObserver)

        // The view returned is the one from super.onCreateView, not the inflated view.
        return super.onCreateView(inflater,container,savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed before binding is set to null, because the observer would otherwise hit
        // binding!! on a null value.
        orderAdapter.removeLoadStateListener(orderChangeObserver)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.setTitle(getString(R.string.txt_btn_order_history))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationViewModel.providerDisabled.observe(viewLifecycleOwner) {
            binding!!.layoutLocation.isVisible = it.content
        }
        locationViewModel.locations.observe(viewLifecycleOwner) {
            if (it != null)
                viewModel.locationLive.value = Event(it)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData call when a newer PagingData arrives.
            ordersViewModel.orders.collectLatest {
                orderAdapter.submitData(it)

            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Scrolls to the top each time refresh becomes NotLoading. distinctUntilChangedBy on
            // refresh stops append or prepend updates from scrolling again.
            orderAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    Logger.d("flow refresh called")
                    val manager  = binding!!.recyclerOrders.layoutManager
                    if (manager is LinearLayoutManager) {
                        manager.scrollToPositionWithOffset(0, 0)
                    }
                }
        }

        // Each location delivered here updates the label, then writes merchant_uuid and
        // location_uuid into the orders view model's saved state.
        viewModel.locationLive.observe(viewLifecycleOwner, EventObserver<Location> {
            binding!!.tvLocationName.text = it.name
            ordersViewModel.savedState["merchant_uuid"] = it.merchantId
            ordersViewModel.savedState["location_uuid"] = it.uuid
        })

        // The spinner started by this pull gets cleared by the load-state observer once the
        // refresh state changes.
        binding!!.swipeRefresh.setOnRefreshListener { orderAdapter.refresh() }
        binding!!.tvLocationName.setOnClickListener(
            ViewClickListener(this, 19)
        )

        viewModel.setTitle(getString(R.string.txt_btn_order_history))
    }

    override fun getPresenter(): AppViewModel = ordersViewModel

    /**
     * Reloads the paged orders from the start.
     */
    override fun onContentReady() {
        orderAdapter.refresh()
    }
    /**
     * Only the order's uuid is passed on to the shared viewModel.
     */
    override fun onOrderClick(order: OrderV2) {
        viewModel.setOrderId(order.uuid)
    }

    companion object {
        const val REQUEST_CODE = 0
    }

}
