/*
 * Shows two paged lists, broadcasts and order notifications, in one RecyclerView, with a type
 * selector above it that chooses which list is attached. The activity-scoped view model supplies
 * paging flows; each flow is mapped to UiNotification items and submitted to its own
 * NotificationsAdapter. Per-adapter load-state listeners drive the progress indicator, the
 * swipe-refresh layout and an empty/error view. The adapters and the binding must exist
 * (onCreateView) before onViewCreated binds the list. EventBus is registered in onResume and
 * unregistered in onPause, so sync events only rebind the list while the fragment is resumed.
 */
package app.notifications

import androidx.paging.map
import app.base.SharedViewModel
import com.braronia.app.core.models.UiNotification
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.binding.ProductItemBinding
import logging.Logger
import app.model.Notification2
import app.model.OrderNotification
import com.braronia.app.core.eventbus.SyncNotificationEvent
import com.braronia.app.core.models.User
import com.braronia.elpaisa.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener for both list adapters and as the selection listener for the type
 * adapter.
 */
class NotificationsFragment : BaseFragment(), NotificationsAdapter.NotificationActionListener,
    NotificationTypeAdapter.OnTypeSelectedListener {
    companion object {
        const val DEFAULT_FILTER_TYPE = 0
    }

    /**
     * The view model is stored in the activity's viewModelStore, so it outlives this fragment and
     * is shared with any fragment of the same activity that asks for NotificationViewModel.
     */
    private val viewModelLazy = createViewModelLazy(
        NotificationViewModel::class,
        { requireActivity().viewModelStore }) {
        NotificationsViewModelFactory(this)
    }
    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! access outside that window
     * throws.
     */
    private var binding: ProductItemBinding? = null
    private lateinit var notifTypeAdapter: NotificationTypeAdapter
    /**
     * Two separate adapter instances, so each list keeps its own paged data and load state across
     * type switches.
     */
    private lateinit var broadcastAdapter: NotificationsAdapter
    private lateinit var notificationAdapter: NotificationsAdapter

    val viewModel: NotificationViewModel get() = viewModelLazy.value

    /** The activity's shared view model, kept by the base fragment. */
    private val sharedViewModel: SharedViewModel get() = sharedViewModelLazy.value as SharedViewModel
    override fun getPresenter() = viewModel
    override fun getContentView() = binding!!.root

    /**
     * Re-attempts the last failed load on both adapters, not only on the one currently shown.
     */
    override fun onContentReady() {
        notificationAdapter.retry()
        broadcastAdapter.retry()
    }

    /**
     * Attaches the adapter for the given type, wrapped with a load-state footer, and refreshes it.
     * Each branch removes the listener before adding it, so repeated calls never stack duplicate
     * listeners. It also detaches the other adapter's listener, so a hidden list cannot change the
     * shared empty/error views. A type matching neither id only invalidates the menu. This method
     * does not change notifTypeAdapter.selectedType.
     */
    private fun bindAdapterForType(type: Int) {
        // Forces onCreateOptionsMenu to run again, which re-reads selectedType to decide whether
        // "mark all read" is visible.
        requireActivity().invalidateOptionsMenu()

        if (type == NotificationTypeAdapter.announcementType.first) {
            (binding!!.extraView as RecyclerView).adapter = broadcastAdapter.withLoadStateFooter(LoadStateAdapter(broadcastAdapter))
            notificationAdapter.removeLoadStateListener(onNotificationState)
            broadcastAdapter.removeLoadStateListener(onBroadcastState)
            broadcastAdapter.addLoadStateListener(onBroadcastState)
            broadcastAdapter.refresh()
        } else if (type == NotificationTypeAdapter.notificationType.first) {
            (binding!!.extraView as RecyclerView).adapter = notificationAdapter.withLoadStateFooter(LoadStateAdapter(notificationAdapter))
            broadcastAdapter.removeLoadStateListener(onBroadcastState)
            notificationAdapter.removeLoadStateListener(onNotificationState)
            notificationAdapter.addLoadStateListener(onNotificationState)
            notificationAdapter.refresh()
        }
    }

    override fun onTypeSelected(type: Int) {
        bindAdapterForType(type)
    }

    /**
     * Opens the detail fragment in the child fragment manager, tagged with its simple class name,
     * then reports the shown broadcast to the view model.
     */
    override fun onBroadcastClicked(broadcast: Notification2) {
        NotificationFragment().apply {
            notification = broadcast
            show(this@NotificationsFragment.childFragmentManager, NotificationFragment::class.java.simpleName)
        }
        viewModel.showEvent(broadcast)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * MenuBuilder.setOptionalIconsVisible is a restricted AppCompat API, hence the lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        Logger.debug("Notifications onCreateOptionsMenu called")
        inflater.inflate(R.menu.menu_notifications, menu)

        val markAllRead = menu.findItem(R.id.menu_mark_all_read)
        if (markAllRead != null) {
            // "Mark all read" is only offered while the notification type is selected, not for
            // announcements.
            markAllRead.isVisible = notifTypeAdapter.selectedType == NotificationTypeAdapter.notificationType.first
        }

        if (menu is MenuBuilder) {
            // Lets icons show in the overflow menu, which hides them by default.
            menu.setOptionalIconsVisible(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_notifications, container, false)

        // Builds the binding by hand; each required view lookup throws a NullPointerException
        // naming the missing resource id.
        this.binding = root.let { rootView ->
            ProductItemBinding(
                rootView as LinearLayoutCompat,
                rootView.findViewById<LinearLayout>(R.id.layoutError).let {
                    it ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            rootView.resources.getResourceName(
                                R.id.layoutError
                            )
                        }"
                    )
                },
                rootView.findViewById<RecyclerView>(R.id.recyclerNotifType).let {
                    it ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            rootView.resources.getResourceName(
                                R.id.recyclerNotifType
                            )
                        }"
                    )
                },
                rootView.findViewById<RecyclerView>(R.id.recyclerNotifications).let {
                    it ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            rootView.resources.getResourceName(
                                R.id.recyclerNotifications
                            )
                        }"
                    )
                },
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).let {
                    it ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            rootView.resources.getResourceName(
                                R.id.swipeRefresh
                            )
                        }"
                    )
                },
                rootView.findViewById<TextView>(R.id.tvError).let {
                    it ?: throw NullPointerException(
                        "Missing required view with ID: ${
                            rootView.resources.getResourceName(
                                R.id.tvError
                            )
                        }"
                    )
                }
            )
        }

        // Starts on the announcement type, which matches the bindAdapterForType call at the end of
        // onViewCreated.
        notifTypeAdapter = NotificationTypeAdapter(this).apply {
            selectedType = NotificationTypeAdapter.announcementType.first
            notifyDataSetChanged()
        }

        (binding!!.contentLayout as RecyclerView).adapter = notifTypeAdapter
        // Adds a vertical divider to the type list; if the transparent drawable cannot be loaded,
        // the decorator keeps its default drawable.
        val itemDecorator = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )

        val divider = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.divider_transparent_horz
        )
        if (divider != null) {
            itemDecorator.setDrawable(divider)
        }

        (binding!!.contentLayout as RecyclerView).addItemDecoration(itemDecorator)

        // Both adapters must be created here, because onViewCreated and onResume use them right
        // away.
        broadcastAdapter = NotificationsAdapter(this)
        notificationAdapter = NotificationsAdapter(this)

        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    /**
     * The listeners write to binding, so they are detached before binding is set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        notificationAdapter.removeLoadStateListener(onNotificationState)
        broadcastAdapter.removeLoadStateListener(onBroadcastState)
        binding = null
    }

    override fun onNotificationClicked(notification: OrderNotification) {
        NotificationFragment().apply {
            this.notification = notification
            show(this@NotificationsFragment.childFragmentManager, NotificationFragment::class.java.simpleName)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_mark_all_read -> viewModel.markAllAsRead()
            R.id.menu_notification_settings -> sharedViewModel.showNotificationSettings()
        }
        // Returning false leaves the item unconsumed, so other handlers may also receive it.
        return false
    }

    override fun onPause() {
        super.onPause()
        // Balances the register call in onResume, so EventBus never sees a second registration of
        // the same subscriber.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("OnResume Notifications")
        viewModel.loadNotifyTypes()
        // Only the broadcast list is refreshed on resume, whichever type is selected.
        broadcastAdapter.refresh()
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so the handler can touch views. It reloads the types and
     * rebinds the current selection, which refreshes that adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncNotificationEvent(event: SyncNotificationEvent?) {
        Logger.debug("onSyncNotificationEvent received")
        viewModel.loadNotifyTypes()
        bindAdapterForType(notifTypeAdapter.selectedType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the type list when the user is null or has an empty uuid. It writes the uuid under
        // "userId" and an empty "query" into the view model's SavedStateHandle.
        viewModel.user.observe(viewLifecycleOwner, Observer {
            val user = it as User?
            binding!!.contentLayout.visibility =
                if (user?.uuid.isNullOrEmpty()) View.GONE else View.VISIBLE
            val userId = user?.uuid
            Logger.debug("Set User ID $userId")
            viewModel.savedStateHandle["userId"] = userId
            viewModel.savedStateHandle["query"] = ""
        })

        viewModel.notifyTypes.observe(viewLifecycleOwner, Observer {
            // Replaces the whole type list and redraws every row.
            notifTypeAdapter.types = it
            notifTypeAdapter.notifyDataSetChanged()
        })

        // collectLatest cancels a pending submitData when a newer PagingData arrives; each item is
        // wrapped as UiNotification.Broadcast.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.broadcasts.collectLatest {
                broadcastAdapter.submitData(it.map { broadcast -> UiNotification.Broadcast(broadcast) })
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Same as the broadcast collector, but items are wrapped as
            // UiNotification.Notification.
            viewModel.notifications.collectLatest {
                notificationAdapter.submitData(it.map { notification -> UiNotification.Notification(notification) })
            }
        }

        // Scrolls to the top after each completed refresh. A refresh going Loading then NotLoading
        // passes distinctUntilChangedBy twice, and the filter keeps only NotLoading. Changes in
        // append or prepend alone are dropped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            notificationAdapter.loadStateFlow
                // Only emit when the REFRESH load state changes.
                .distinctUntilChangedBy { it.refresh }
                // Only react to cases where REFRESH completes i.e., NotLoading.
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    (binding!!.extraView as RecyclerView).layoutManager
                        ?.let { it as? LinearLayoutManager }
                        ?.scrollToPosition(0)
                }
        }

        // Same scroll-to-top rule for the broadcast adapter; whichever list is attached gets
        // scrolled.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            broadcastAdapter.loadStateFlow
                // Only emit when the REFRESH load state changes.
                .distinctUntilChangedBy { it.refresh }
                // Only react to cases where REFRESH completes i.e., NotLoading.
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    (binding!!.extraView as RecyclerView).layoutManager
                        ?.let { it as? LinearLayoutManager }
                        ?.scrollToPosition(0)
                }
        }

        (binding!!.subtitleText as SwipeRefreshLayout).setOnRefreshListener {
            // A pull reloads the types and refreshes only the selected list; any type other than
            // notification refreshes broadcasts.
            viewModel.loadNotifyTypes()
            if (notifTypeAdapter.selectedType == NotificationTypeAdapter.notificationType.first) {
                notificationAdapter.refresh()
            } else {
                broadcastAdapter.refresh()
            }
        }

        // Binds the announcement list first, matching the selectedType set in onCreateView.
        bindAdapterForType(NotificationTypeAdapter.announcementType.first)
        // Clears the shared toolbar title.
        sharedViewModel.setTitle("")
    }

    /**
     * Held as a val so the same function instance can be passed to removeLoadStateListener; a new
     * lambda would not match the registered one. While refresh is Loading, the swipe layout is
     * hidden and progress is shown. The list counts as empty when refresh is not Loading, prepend
     * and append are NotLoading, append reached the end, and itemCount is 0; the image view then
     * shows the empty message.
     */
    private val onNotificationState: (CombinedLoadStates) -> Unit =
        {
            Logger.debug("decideOnState notification")
            val adapter = notificationAdapter

            val isOnCreateView = it.refresh is LoadState.Loading
            binding!!.subtitleText.visibility = if (isOnCreateView) View.GONE else View.VISIBLE
            binding!!.imageView.visibility = View.GONE
            (binding!!.subtitleText as SwipeRefreshLayout).isRefreshing = false

            if (isOnCreateView) {
                // showProgress and hideProgress come from the base fragment.
                showProgress()
            } else {
                hideProgress()
            }

            val emptyNotificationMsg = getString(R.string.error_no_notification_content)
            val dataReceivedByListenerViewHolders =
                !isOnCreateView && it.prepend is LoadState.NotLoading
                        && it.append is LoadState.NotLoading && it.append.endOfPaginationReached
                        && adapter.itemCount == 0

            binding!!.imageView.visibility = if (dataReceivedByListenerViewHolders) View.VISIBLE else View.GONE
            binding!!.titleText.text = emptyNotificationMsg

            binding!!.subtitleText.visibility = if (dataReceivedByListenerViewHolders) View.GONE else View.VISIBLE
            (binding!!.subtitleText as SwipeRefreshLayout).isRefreshing = false

            val errorState = listOf(
                it.source.append,
                it.source.prepend,
                it.source.refresh,
                it.append,
                it.prepend,
                it.refresh
            ).filterIsInstance<LoadState.Error>().firstOrNull()

            errorState?.let { loadStateError ->
                val showError = loadStateError.error.message
                // The first Error is taken in this order: source append, source prepend, source
                // refresh, then the combined append, prepend and refresh. It is only acted on when
                // its message is non-null.
                showError?.let { error ->
                    hideProgress()
                    // With items already shown, the list stays visible despite the error. For
                    // example, a refresh error with 0 items shows the image view and replaces the
                    // empty message in titleText with the error text.
                    if (adapter.itemCount > 0) {
                        binding!!.imageView.visibility = View.GONE
                        binding!!.subtitleText.visibility = View.VISIBLE
                    } else {
                        binding!!.imageView.visibility = View.VISIBLE
                        binding!!.subtitleText.visibility = View.GONE
                        binding!!.titleText.text = showError
                    }

                    (binding!!.subtitleText as SwipeRefreshLayout).isRefreshing = false
                }
            }
        }

    /**
     * Mirrors onNotificationState but reads broadcastAdapter's item count. It is likewise held as
     * a val, so it can be removed by identity in bindAdapterForType and onDestroyView.
     */
    private val onBroadcastState: (CombinedLoadStates) -> Unit =
        {
            Logger.debug("decideOnState broadcast")

            val adapter = broadcastAdapter

            val isOnCreateView = it.refresh is LoadState.Loading
            binding!!.subtitleText.visibility = if (isOnCreateView) View.GONE else View.VISIBLE
            binding!!.imageView.visibility = View.GONE
            (binding!!.subtitleText as SwipeRefreshLayout).isRefreshing = false

            if (isOnCreateView) {
                // Progress is shown only while refresh is Loading; append and prepend loads rely
                // on the footer instead.
                showProgress()
            } else {
                hideProgress()
            }

            val emptyNotificationMsg = getString(R.string.error_no_notification_content)
            val dataReceivedByListenerViewHolders =
                !isOnCreateView && it.prepend is LoadState.NotLoading
                        && it.append is LoadState.NotLoading && it.append.endOfPaginationReached
                        && adapter.itemCount == 0

            binding!!.imageView.visibility = if (dataReceivedByListenerViewHolders) View.VISIBLE else View.GONE
            binding!!.titleText.text = emptyNotificationMsg

            binding!!.subtitleText.visibility =
                if (dataReceivedByListenerViewHolders) View.GONE else View.VISIBLE
            (binding!!.subtitleText as SwipeRefreshLayout).isRefreshing = false

            val errorState = listOf(
                it.source.append,
                it.source.prepend,
                it.source.refresh,
                it.append,
                it.prepend,
                it.refresh
            ).filterIsInstance<LoadState.Error>().firstOrNull()

            errorState?.let { loadStateError ->
                val showError = loadStateError.error.message
                showError?.let { error ->
                    hideProgress()
                    // Only this listener logs the error text.
                    Logger.debug("showError $error")
                    // Keeps existing broadcasts visible when a later load fails; with no items,
                    // the error message takes the place of the empty text.
                    if (adapter.itemCount > 0) {
                        binding!!.imageView.visibility = View.GONE
                        binding!!.subtitleText.visibility = View.VISIBLE
                    } else {
                        binding!!.imageView.visibility = View.VISIBLE
                        binding!!.subtitleText.visibility = View.GONE
                        binding!!.titleText.text = showError
                    }
                    (binding!!.subtitleText as SwipeRefreshLayout).isRefreshing = false
                }
            }
        }
}
