/*
 * Home-screen fragment that shows the greeting and user section, points balance, rewards, the
 * cart, a discounted-item card, the last order, and two paged article lists (featured and
 * default). onCreateView inflates the layout, looks up each required view, builds the
 * ProductListBinding, attaches the long-lived adapters and registers their load-state handlers.
 * onViewCreated then ties the view models' LiveData and paging flows to those views through
 * observers bound to viewLifecycleOwner. Binding exists only between onCreateView and
 * onDestroyView, which also removes the load-state handlers. The fragment is registered with
 * EventBus only while resumed. The private extension properties at the end give the binding's
 * generic fields the layout-oriented names used throughout.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.imageview.ShapeableImageView
import com.braronia.app.core.eventbus.SyncNotificationEvent
import com.braronia.app.core.models.DoordashDelivery
import com.braronia.app.core.models.FullOrder
import com.braronia.elpaisa.R
import app.binding.CartItemBinding
import app.binding.ProductListBinding
import app.cart.CartAdapter
import app.cart.CartViewModel
import app.checkout.ui.ClickDispatcher
import app.bridge.CallbackDispatcher
import slider.pager.ViewFinder
import app.listeners.ViewClickListener
import app.cart.AddToCartCoroutine
import app.model.PromoDiscount
import app.model.Voucher
import app.notifications.NotificationViewModel
import app.orders.OrderDetailViewModel
import app.orders.AddItemsToCartAction
import app.event.Event
import app.event.EventObserver
import app.model.Promotion
import app.format.MoneyUtils
import app.format.StringUtils
import app.format.formatAddress
import app.ui.common.UiHelpers
import androidx.appcompat.content.res.AppCompatResources
import app.base.BaseFragment
import app.base.AppViewModel
import app.network.response.Resource2
import status.ResourceStatus
import logging.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click listener for both the reward adapter and the two article adapters, since
 * each of them receives `this`.
 */
class ArticlesFragment : BaseFragment(), RewardAdapter.OnRewardClickListener,
    ArticleAdapter.OnArticleClickListener {

    companion object {
        /**
         * Used for the store-review activity started in onRewardClick and matched in
         * onActivityResult, where any return under this code requests the "write_review" reward.
         */
        const val REQUEST_CODE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every `binding!!` throws outside that
     * window, so anything that touches views (load-state handlers, observers, listeners) must run
     * only while the view exists.
     */
    @JvmField var binding: ProductListBinding? = null

    /**
     * Both adapters are created once per fragment instance and outlive view recreation;
     * onCreateView attaches them to the freshly inflated RecyclerViews each time.
     */
    @JvmField val rewardAdapter = RewardAdapter(this)
    @JvmField val cartAdapter = CartAdapter(1, null)
    /**
     * Both article adapters report clicks to this fragment. The featured one is fed from
     * featuredFlow and the default one from defaultFlow in onViewCreated. Because they survive
     * view recreation, retry and refresh calls keep reaching the same paging state.
     */
    private val featuredArticlesAdapter = ArticleAdapter(1, this)
    private val defaultArticlesAdapter = ArticleAdapter(0, this)

    /**
     * Fragment-scoped and returned as the presenter in getPresenter. Its factory receives the
     * fragment itself as well as the application.
     */
    val articlesViewModel by viewModels<ArticlesViewModel> {
        ArticlesViewModel.Factory(this, requireActivity().application)
    }
    /**
     * Only its locationStore LiveData is observed here.
     */
    private val cartViewModel2 by viewModels<StoreViewModel> {
        StoreViewModel.StoreViewModelFactory(requireActivity().application)
    }
    /**
     * Holds the cart. bindLastOrder and bindDiscountedItems read its current values synchronously,
     * so what they show depends on cartState and paging having already been loaded by the
     * observers in onViewCreated.
     */
    val checkoutViewModel by viewModels<CartViewModel> {
        CartViewModel.Factory(requireActivity().application)
    }
    /**
     * Holds the Lazy itself rather than the view model; orderDetailViewModel delegates to this
     * Lazy, so both names resolve to one instance, created on first access.
     */
    @JvmField val rewardsViewModel = viewModels<OrderDetailViewModel> {
        OrderDetailViewModel.Factory(requireActivity().application)
    }
    /** The reorder's view model, the one rewardsViewModel makes. */
    private val orderDetailViewModel by rewardsViewModel
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity. It is refreshed
     * on every resume and on each sync event.
     */
    private val notificationViewModel by activityViewModels<NotificationViewModel> {
        StoreSavedStateFactory(this)
    }

    /**
     * Called by defaultArticlesAdapter on every CombinedLoadStates change. While refresh is
     * Loading, the shimmer shows and the section is hidden; otherwise the reverse. The swipe
     * spinner is stopped in every case.
     */
    private val defaultStateHandler: (CombinedLoadStates) -> Unit = { loadStates ->
        val refresh = loadStates.refresh
        val isLoading = refresh is LoadState.Loading
        binding!!.layoutDefaultArticles.visibility = if (!isLoading) View.VISIBLE else View.GONE
        binding!!.secondaryRefresh.isRefreshing = false
        binding!!.defaultArticlesShimmerContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        Logger.d("decideOnState refresh $refresh")
        Logger.d("decideOnState loading $isLoading")
        if (!isLoading) {
            val prepend = loadStates.prepend
            val append = loadStates.append
            // An empty result needs both ends settled, the append end exhausted and no items.
            // Example: a refresh that returns zero items with endOfPaginationReached true gives
            // showEmpty true, which hides the label. A page still loading at either end keeps
            // showEmpty false.
            val showEmpty = prepend is LoadState.NotLoading && append is LoadState.NotLoading &&
                    append.endOfPaginationReached && defaultArticlesAdapter.itemCount == 0
            Logger.d("decideOnState showEmpty $showEmpty")
            val emptyMessage = getString(R.string.error_no_article_content)
            binding!!.secondaryRefresh.isRefreshing = false
            binding!!.lblDefaultArticles.visibility =
                if (!showEmpty && defaultArticlesAdapter.itemCount > 0) View.VISIBLE else View.GONE
            // The shared empty layout shows only when the featured adapter is also empty. Only
            // this handler sets it, so it is re-evaluated only when the default list's state
            // changes.
            binding!!.layoutEmpty.visibility =
                if (showEmpty && featuredArticlesAdapter.itemCount == 0) View.VISIBLE else View.GONE
            // First error found: source states before the combined ones
            val errorState = loadStates.source.append as? LoadState.Error
                ?: loadStates.source.prepend as? LoadState.Error
                ?: loadStates.source.refresh as? LoadState.Error
                ?: append as? LoadState.Error
                ?: prepend as? LoadState.Error
                ?: refresh as? LoadState.Error
            // When no error state carries a message, the error text view keeps whatever visibility
            // and text it already had. An error with an empty message hides it, and a non-empty
            // message replaces it.
            val message = errorState?.error?.message
            if (message != null) {
                binding!!.secondaryRefresh.isRefreshing = false
                if (message.isEmpty()) {
                    binding!!.tvDefaultError.visibility = View.GONE
                } else {
                    binding!!.tvDefaultError.visibility = View.VISIBLE
                    binding!!.tvDefaultError.text = message
                }
            }
        }
    }

    /**
     * Mirrors defaultStateHandler for the featured list, with featured views. It does not touch
     * layoutEmpty, and on an error it also hides the featured shimmer.
     */
    private val featuredStateHandler: (CombinedLoadStates) -> Unit = { loadStates ->
        val refresh = loadStates.refresh
        val isLoading = refresh is LoadState.Loading
        binding!!.featuredArticlesShimmerContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding!!.secondaryRefresh.isRefreshing = false
        binding!!.layoutFeaturedArticles.visibility = if (!isLoading) View.VISIBLE else View.GONE
        Logger.d("decideOnState refresh $refresh")
        Logger.d("decideOnState loading $isLoading")
        if (!isLoading) {
            val prepend = loadStates.prepend
            val append = loadStates.append
            // Same rule as the default list: both ends NotLoading, the append end exhausted and
            // zero featured items. When true, the featured label is hidden.
            val showEmpty = prepend is LoadState.NotLoading && append is LoadState.NotLoading &&
                    append.endOfPaginationReached && featuredArticlesAdapter.itemCount == 0
            Logger.d("decideOnState showEmpty $showEmpty")
            val emptyMessage = getString(R.string.error_no_article_content)
            binding!!.secondaryRefresh.isRefreshing = false
            binding!!.lblFeaturedArticles.visibility =
                if (!showEmpty && featuredArticlesAdapter.itemCount > 0) View.VISIBLE else View.GONE
            // First error found: source states before the combined ones
            val errorState = loadStates.source.append as? LoadState.Error
                ?: loadStates.source.prepend as? LoadState.Error
                ?: loadStates.source.refresh as? LoadState.Error
                ?: append as? LoadState.Error
                ?: prepend as? LoadState.Error
                ?: refresh as? LoadState.Error
            // A null message leaves the featured error text as it was; an empty one hides it.
            val message = errorState?.error?.message
            if (message != null) {
                binding!!.featuredArticlesShimmerContainer.visibility = View.GONE
                binding!!.secondaryRefresh.isRefreshing = false
                if (message.isEmpty()) {
                    binding!!.tvFeaturedError.visibility = View.GONE
                } else {
                    binding!!.tvFeaturedError.visibility = View.VISIBLE
                    binding!!.tvFeaturedError.text = message
                }
            }
        }
    }

    override fun getPresenter(): AppViewModel = articlesViewModel

    /**
     * The root is the inflated SwipeRefreshLayout, reached through the secondaryRefresh field by
     * the root extension below. It is valid only while binding is set.
     */
    override fun getContentView(): View = binding!!.root

    /**
     * Paging's retry re-attempts only loads that ended in error, so lists that loaded successfully
     * are not fetched again here.
     */
    override fun onContentReady() {
        featuredArticlesAdapter.retry()
        defaultArticlesAdapter.retry()
    }

    /**
     * The base's dialog through the shared view model; the texts and action left out stay null.
     */
    private fun showInfoDialog(
        title: String? = null,
        message: String? = null,
        positiveText: String? = null,
        negativeText: String? = null,
        onPositiveClick: (() -> Unit)? = null
    ) = viewModel.showDialog(title, message, positiveText, negativeText, null, onPositiveClick, null, null, true)

    /**
     * The host shows the article's details page for the article posted here.
     */
    override fun onArticleClick(article: Promotion) {
        viewModel.selectedOption.value = Event(article)
    }

    /**
     * A reorder result arrived: loading ends.
     */
    fun reload() = hideProgress()

    /**
     * A reorder is running: loading shows.
     */
    fun clearError() = showProgress()

    /**
     * Launches the add-items action on the order detail view model's scope and shows the
     * confirmation dialog at once, without waiting for that work to finish. The positive button
     * asks the shared view model to show the cart.
     */
    fun showAddedToCartDialog() {
        // Running in viewModelScope lets the add continue even if this fragment's view is
        // destroyed before it completes.
        orderDetailViewModel.viewModelScope.launch { AddItemsToCartAction(orderDetailViewModel).addItemsToCart() }
        showInfoDialog(
            title = getString(R.string.items_added_successfully),
            message = getString(R.string.go_to_cart),
            positiveText = getString(R.string.txt_continue),
            negativeText = getString(R.string.dismiss),
            onPositiveClick = { viewModel.showCart() }
        )
    }

    fun bindLastOrder(order: FullOrder?) {
        // Read once, not observed here, so the result reflects the cart at the moment of binding;
        // cartState is observed separately in onViewCreated.
        val items = checkoutViewModel.cartState.value?.first
        // The last-order card stays hidden whenever the cart already holds items, even if an order
        // exists. cartState.value?.first is the item list.
        if (items != null && !items.isEmpty()) {
            binding!!.layoutLastOrder.visibility = View.GONE
        } else {
            binding!!.layoutLastOrder.visibility = if (order != null) View.VISIBLE else View.GONE
            if (order != null) {
                Logger.d("Last Order ${order.uuid}")
                // The two flags choose the layout. Both true shows the live delivery block with
                // the track button. Any other combination shows the plain order-details block with
                // the reorder button.
                val hasDoordash = order.showDeliveryStatus()
                val isInProgress = order.showProgress()
                // The whole card and the reorder button both use OrderClickListener with this
                // order, under different codes.
                binding!!.layoutLastOrder.setOnClickListener(OrderClickListener(this, order, 0))
                if (hasDoordash && isInProgress) {
                    binding!!.layoutDoordash.visibility = View.VISIBLE
                    binding!!.layoutOrderDetails.visibility = View.GONE
                    binding!!.btnReOrder.visibility = View.GONE
                    binding!!.btnTrackOrder.visibility = View.VISIBLE
                    // A missing delivery or externalId gives an empty support line instead of the
                    // "Support ID" prefix.
                    binding!!.tvSupportId.text = order.doordashDelivery?.externalId?.let {
                        "Support ID: ${it.toInt()}"
                    } ?: ""
                    binding!!.tvAddress.apply {
                        visibility = if (order.address != null) View.VISIBLE else View.GONE
                        text = formatAddress(order.address)
                    }
                    binding!!.tvDeliveryStatus.text = order.doordashDelivery?.status() ?: ""

                    // Maps the delivery status to its animation: scheduled, assigned and picked_up
                    // each have their own raw resource. Any other status, or no delivery, hides
                    // the view and cancels the animation so a previously started loop stops.
                    val progressAnimation = when (order.doordashDelivery?.enumStatus) {
                        DoordashDelivery.Status.scheduled -> R.raw.anim_doordash_scheduled
                        DoordashDelivery.Status.assigned -> R.raw.anim_doordash_assigned
                        DoordashDelivery.Status.picked_up -> R.raw.anim_doordash_picked_up
                        else -> null
                    }
                    binding!!.deliveryProgress.run {
                        if (progressAnimation != null) {
                            visibility = View.VISIBLE
                            setAnimation(progressAnimation)
                            playAnimation()
                        } else {
                            visibility = View.GONE
                            cancelAnimation()
                        }
                    }
                    binding!!.btnTrackOrder.apply {
                        // The button is hidden when the track URL is null or empty, but the click
                        // listener is attached either way.
                        val trackUrl = order.doordashTrackUrl()
                        visibility =
                            if (trackUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                        setOnClickListener(ClickDispatcher(order, this@ArticlesFragment, 5))
                    }
                } else {

                    // The reorder button is offered only when OrderDetailViewModel.hasItemLines
                    // reports item lines for this order.
                    val showOrderDetail = OrderDetailViewModel.hasItemLines(order)
                    binding!!.layoutOrderDetails.visibility = View.VISIBLE
                    binding!!.layoutDoordash.visibility = View.GONE

                    binding!!.btnReOrder.visibility = if (showOrderDetail) View.VISIBLE else View.GONE
                    binding!!.btnTrackOrder.visibility = View.GONE
                    binding!!.btnReOrder.setOnClickListener(OrderClickListener(this, order, 1))
                    // dateLabel
                    binding!!.tvTime.text = order.createdAtHf
                    // reference
                    val reference = StringUtils.orderNumber(order)
                    // Prefers the formatted order number and falls back to the uuid. Example:
                    // reference "A12" gives "#A12"; a blank reference with uuid "u1" gives "#u1".
                    binding!!.tvTitle.text = if (StringUtils.hasText(reference)) "#"
                        .plus(reference) else "#"
                        .plus(order.uuid)
                    // orderTotal
                    val total = (order.amount ?: 0L) + (order.tipAmount ?: 0L)
                    // A null amount or tip counts as 0. Example: amount 1500 and tipAmount 200
                    // give 1700 before formatting; both null give 0.
                    binding!!.tvOrderTotal.text = MoneyUtils.formatCurrency(total)

                    // orderType
                    if (StringUtils.hasText(order.orderTypeLabel)) {
                        binding!!.lblOrderType.visibility = View.VISIBLE
                        binding!!.tvOrderType.visibility = View.VISIBLE
                        binding!!.tvOrderType.text = order.orderTypeLabel
                    } else {
                        binding!!.lblOrderType.visibility = View.GONE
                        binding!!.tvOrderType.visibility = View.GONE
                    }
                    // Unlike the live block, this icon depends only on whether a delivery exists,
                    // not on whether the order is in progress.
                    binding!!.iconDelivery.visibility = if (hasDoordash) View.VISIBLE else View.GONE
                    // Only the first element of the order's status pair is shown.
                    binding!!.tvStatus.text = order.status.first

                    // paymentMethod
                    if (order.paymentMethodStr.isNullOrEmpty()) {
                        binding!!.tvPaymentMethod.visibility = View.GONE
                    } else {
                        binding!!.tvPaymentMethod.text = order.paymentMethodStr
                        binding!!.tvPaymentMethod.visibility = View.VISIBLE
                    }
                    if (hasDoordash) {
                        binding!!.tvDoorDashStatus.visibility = View.VISIBLE
                        binding!!.tvDoorDashStatus.text = order.doordashDelivery?.status() ?: ""
                    } else {
                        binding!!.tvDoorDashStatus.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shows only the first voucher on the card; the view-all button appears only when there are
     * more. Example: three vouchers show the first one and reveal view-all; one voucher hides it.
     * A null or empty list hides the whole section.
     */
    fun bindDiscountedItems(vouchers: List<Voucher>?) {
        if (vouchers.isNullOrEmpty()) {
            binding!!.layoutDiscountedItems.visibility = View.GONE
        } else {
            binding!!.layoutDiscountedItems.visibility = View.VISIBLE
            val selectedItem = vouchers.first()
            val hasAddtlRwards = vouchers.size > 1
            binding!!.layoutDiscountedItem.tvDiscountLabel.text =
                when {
                    // A voucher label always wins. Without one, a discount accepted by
                    // StringUtils.isPositive gives the discounted-item text with the formatted
                    // amount; otherwise the free-item text is used.
                    selectedItem.label.isNullOrEmpty() -> {
                        if (StringUtils.isPositive(selectedItem.discount)) getString(
                            R.string.lbl_discounted_item,
                            MoneyUtils.formatCurrency(selectedItem.discount)
                        ) else getString(R.string.lbl_free_item)
                    }
                    else -> {
                        selectedItem.label
                    }
                }
            // Falls back to the voucher's itemName when customLine2 is null or empty.
            binding!!.layoutDiscountedItem.tvItemName.text =
                if (selectedItem.name.isNullOrEmpty()) selectedItem.title else selectedItem.name

            val promoCode = selectedItem.promoCode
            // promoCode is the voucher's uuid, so the cart check matches on that. The result is
            // captured now, both for the button text and for RewardClickListener, so the card must
            // be bound again to reflect later cart changes.
            val inCart = checkoutViewModel.containsReward(promoCode)

            val imageUrl = UiHelpers.getFirstImageUrl(selectedItem)
            // Without an image URL from the voucher, the placeholder drawable is set, so a
            // recycled image never lingers.
            if (imageUrl != null) {
                UiHelpers.loadImage(binding!!.layoutDiscountedItem.itemImg, imageUrl, null, true)
            } else {
                binding!!.layoutDiscountedItem.itemImg.setImageResource(R.drawable.ic_placeholder_full_item)
            }
            binding!!.layoutDiscountedItem.btnAddToCart.apply {
                text = getString(if (inCart) R.string.lbl_remove_from_cart else R.string.txt_add_to_cart)
                setOnClickListener(RewardClickListener(inCart, this@ArticlesFragment, selectedItem))
            }
            binding!!.layoutDiscountedItem.btnViewAll.apply {
                visibility = if (hasAddtlRwards) View.VISIBLE else View.GONE
                setOnClickListener(FragmentClickListener(this@ArticlesFragment, 1))
            }
        }
    }

    /**
     * The result code is ignored. Any return from the store activity started with REQUEST_CODE
     * requests the "write_review" reward, whether or not a review was written.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE -> {
                articlesViewModel.viewModelScope.launch {
                    articlesViewModel.getReward(
                        "write_review"
                    )
                }
            }
        }
    }

    /**
     * Builds the binding by hand: every child view is looked up through requireChild, so a missing
     * id or a view of the wrong type fails here, before any later code can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_articles, container, false)

        // Every child below is required; the first missing one aborts with its resource name
        fun requireChild(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each cast throws ClassCastException when the layout holds a different view type under
        // that id.
        val btnCheckout = requireChild(R.id.btnCheckout) as Button
        val btnReOrder = requireChild(R.id.btnReOrder) as TextView
        val btnTrackOrder = requireChild(R.id.btnTrackOrder) as TextView
        val defaultArticlesShimmerContainer = requireChild(R.id.default_articles_shimmer_container) as ShimmerFrameLayout
        val deliveryProgress = requireChild(R.id.deliveryProgress) as LottieAnimationView
        val featuredArticlesShimmerContainer = requireChild(R.id.featured_articles_shimmer_container) as ShimmerFrameLayout
        val homeScroll = requireChild(R.id.home_scroll) as NestedScrollView
        val iconDelivery = requireChild(R.id.icon_delivery) as ImageView
        // Results of lookups like this one are discarded; the lookup and cast only enforce that
        // the view exists with this type.
        requireChild(R.id.icon_doordash) as ImageView
        val infoShimmerContainer = requireChild(R.id.info_shimmer_container) as ShimmerFrameLayout
        val layoutBalance = requireChild(R.id.layout_balance) as ConstraintLayout
        val layoutCart = requireChild(R.id.layout_cart) as ConstraintLayout
        requireChild(R.id.layout_cart_content) as ConstraintLayout
        val layoutDefaultArticles = requireChild(R.id.layout_default_articles) as ConstraintLayout
        // The discounted-item card is an included layout, wrapped in its own CartItemBinding.
        val layoutDiscountedItem = CartItemBinding.bind(requireChild(R.id.layoutDiscountedItem))
        val layoutDiscountedItems = requireChild(R.id.layout_discounted_items) as ConstraintLayout
        val layoutDoordash = requireChild(R.id.layout_doordash) as ConstraintLayout
        val layoutEmpty = requireChild(R.id.layout_empty) as LinearLayout
        val layoutFeaturedArticles = requireChild(R.id.layout_featured_articles) as ConstraintLayout
        val layoutLastOrder = requireChild(R.id.layout_last_order) as ConstraintLayout
        requireChild(R.id.layout_last_order_content) as ConstraintLayout
        val layoutOrderDetails = requireChild(R.id.layout_order_details) as ConstraintLayout
        val layoutRewards = requireChild(R.id.layout_rewards) as ConstraintLayout
        val layoutUserInfo = requireChild(R.id.layout_user_info) as LinearLayoutCompat
        requireChild(R.id.lblAddress) as TextView
        requireChild(R.id.lbl_complete_order) as TextView
        val lblDefaultArticles = requireChild(R.id.lbl_default_articles) as TextView
        requireChild(R.id.lbl_discounted_items) as TextView
        val lblFeaturedArticles = requireChild(R.id.lbl_featured_articles) as TextView
        requireChild(R.id.lbl_last_order) as TextView
        requireChild(R.id.lbl_no_article) as TextView
        requireChild(R.id.lblOrderTotal) as TextView
        val lblOrderType = requireChild(R.id.lblOrderType) as TextView
        val lblPoints = requireChild(R.id.lbl_points) as TextView
        requireChild(R.id.lbl_rewards) as TextView
        requireChild(R.id.lblTotal) as TextView
        val recyclerCartItem = requireChild(R.id.recycler_cart_item) as RecyclerView
        val recyclerDefaultArticles = requireChild(R.id.recyclerDefaultArticles) as RecyclerView
        val recyclerFeaturedArticles = requireChild(R.id.recyclerFeaturedArticles) as RecyclerView
        val recyclerReward = requireChild(R.id.recyclerReward) as RecyclerView
        val rewardsShimmerContainer = requireChild(R.id.rewards_shimmer_container) as ShimmerFrameLayout
        // The inflated root itself must be a SwipeRefreshLayout. It is passed to the binding
        // twice, as the first argument and again in the later rootLayout position.
        val rootLayout = view as SwipeRefreshLayout
        val tvAddress = requireChild(R.id.tvAddress) as TextView
        val tvBalance = requireChild(R.id.tv_balance) as TextView
        val tvDefaultError = requireChild(R.id.tv_default_error) as TextView
        val tvDeliveryStatus = requireChild(R.id.tv_delivery_status) as TextView
        val tvDoorDashStatus = requireChild(R.id.tvDoorDashStatus) as TextView
        val tvFeaturedError = requireChild(R.id.tv_featured_error) as TextView
        val tvGreeting = requireChild(R.id.tvGreeting) as TextView
        val tvOrderTotal = requireChild(R.id.tvOrderTotal) as TextView
        val tvOrderType = requireChild(R.id.tvOrderType) as TextView
        val tvPaymentMethod = requireChild(R.id.tvPaymentMethod) as TextView
        val tvStatus = requireChild(R.id.tvStatus) as TextView
        val tvSupportId = requireChild(R.id.tvSupportId) as TextView
        val tvTime = requireChild(R.id.tvTime) as TextView
        val tvTitle = requireChild(R.id.tvTitle) as TextView
        val tvTotal = requireChild(R.id.tv_total) as TextView

        // Arguments are positional, so their order must match ProductListBinding's constructor
        // exactly. A swap between two views of the same type compiles but routes updates to the
        // wrong view.
        binding = ProductListBinding(
            rootLayout, btnCheckout, btnReOrder, btnTrackOrder,
            defaultArticlesShimmerContainer, deliveryProgress, featuredArticlesShimmerContainer, homeScroll, iconDelivery,
            infoShimmerContainer, layoutBalance, layoutCart, layoutDefaultArticles, layoutDiscountedItem,
            layoutDiscountedItems, layoutDoordash, layoutEmpty, layoutFeaturedArticles,
            layoutLastOrder, layoutOrderDetails, layoutRewards, layoutUserInfo,
            lblDefaultArticles, lblFeaturedArticles, lblOrderType, lblPoints, recyclerCartItem,
            recyclerDefaultArticles, recyclerFeaturedArticles, recyclerReward, rewardsShimmerContainer,
            rootLayout, tvAddress, tvBalance, tvDefaultError,
            tvDeliveryStatus, tvDoorDashStatus, tvFeaturedError, tvGreeting, tvOrderTotal,
            tvOrderType, tvPaymentMethod, tvStatus, tvSupportId, tvTime,
            tvTitle, tvTotal
        )

        // Setup RecyclerViews
        recyclerReward.adapter = rewardAdapter
        // rewardAdapter is horizontal
        val hDiv = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).also {
            // The decoration is added only when the drawable resolves; otherwise the list gets no
            // spacing decoration.
            val dHDiv =  AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.divider_transparent_5dp
            )
            if (dHDiv != null) {
                it.setDrawable(dHDiv)
                binding!!.recyclerReward.addItemDecoration(it)
            }
        }
        // cartAdapter is horizontal
        binding!!.recyclerCartItem.adapter = cartAdapter
        // Same transparent 5dp spacing as the reward list, now applied to the cart list.
        val hDiv2 = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).also {
            val dHDiv2 =  AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.divider_transparent_5dp
            )
            if (dHDiv2 != null) {
                it.setDrawable(dHDiv2)
                binding!!.recyclerCartItem.addItemDecoration(it)
            }
        }
        binding!!.recyclerFeaturedArticles.adapter = featuredArticlesAdapter
        // The featured list uses the wider 10dp transparent spacer, still horizontal.
        val hDiv3 = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL).also {
            val dHDiv3 =  AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.divider_transparent_10dp
            )
            if (dHDiv3 != null) {
                it.setDrawable(dHDiv3)
                binding!!.recyclerFeaturedArticles.addItemDecoration(it)
            }
        }
        binding!!.recyclerDefaultArticles.adapter = defaultArticlesAdapter
        // The default list gets vertical 10dp spacing between rows.
        val vHDiv4 = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also {
            val dHDiv4 =  AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.divider_transparent_10dp
            )
            if (dHDiv4 != null) {
                it.setDrawable(dHDiv4)
                binding!!.recyclerDefaultArticles.addItemDecoration(it)
            }
        }

        // When the resource integer default_articles_span exceeds 1, a second, transparent
        // horizontal divider 10 pixels thick is added as well. setDividerThickness takes pixels,
        // not dp.
        if (resources.getInteger(R.integer.default_articles_span) > 1) {
            val hDiv4 =  MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.HORIZONTAL).also {
                it.setDividerColor(resources.getColor(R.color.transparent, null))
                it.setDividerThickness(10)
                binding!!.recyclerDefaultArticles.addItemDecoration(it)
            }
        }

        // Added on every view creation and removed in onDestroyView. The adapters outlive the
        // view, and both handlers dereference binding, so a handler left attached would run
        // against a null binding.
        featuredArticlesAdapter.addLoadStateListener(featuredStateHandler)
        defaultArticlesAdapter.addLoadStateListener(defaultStateHandler)

        binding!!.layoutBalance.setOnClickListener(ViewClickListener(this, 15))
        binding!!.btnCheckout.setOnClickListener(FragmentClickListener(this, 0))
        binding!!.secondaryRefresh.setOnRefreshListener(CallbackDispatcher(this, 17))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Handlers are removed before binding is cleared, so no load-state callback can reach a null
     * binding after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        featuredArticlesAdapter.removeLoadStateListener(featuredStateHandler)
        defaultArticlesAdapter.removeLoadStateListener(defaultStateHandler)
        binding = null
    }

    /**
     * EventBus throws when an object registers twice, so registration is kept strictly paired:
     * register in onResume, unregister in onPause.
     */
    override fun onPause() {
        super.onPause()
        // Unregister this fragment from EventBus
        EventBus.getDefault().unregister(this@ArticlesFragment)
    }

    override fun onResume() {
        super.onResume()
        // Sync events sent while paused are not delivered to this fragment, so a refresh on every
        // resume covers that gap.
        notificationViewModel.refresh()
        // Register this fragment with EventBus
        EventBus.getDefault().register(this@ArticlesFragment)
    }

    /**
     * Delivered on the main thread, where the view model can be refreshed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncNotificationEvent(event: SyncNotificationEvent) {
        Logger.d("onSyncNotificationEvent received")
        notificationViewModel.refresh()
    }

    /**
     * Every observer uses viewLifecycleOwner, so it detaches with the view and never outlives
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        articlesViewModel.greeting.observe(viewLifecycleOwner, SectionVisibilityObserver(this, 0))
        viewModel.paymentDoneLive.observe(viewLifecycleOwner, EventObserver<Boolean> { quickRefreshFragment ->
            Logger.d("quickRefreshFragment $quickRefreshFragment")
            // A payment-done event while scrolled only scrolls back to the top. The reload and
            // both list refreshes happen only when the scroll is already at 0. Example: scrollY
            // 300 scrolls up with no reload.
            if (binding!!.homeScroll.scrollY != 0) {
                binding!!.homeScroll.smoothScrollTo(0, 0)
            } else {
                articlesViewModel.reload()
                featuredArticlesAdapter.refresh()
                defaultArticlesAdapter.refresh()
            }
        })

        // collectLatest cancels a still-running submitData when new PagingData arrives, so only
        // the newest data is shown.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            articlesViewModel.featuredFlow.collectLatest {
                featuredArticlesAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            articlesViewModel.defaultFlow.collectLatest {
                defaultArticlesAdapter.submitData(it)
            }
        }

        // Store location changes are handled by SelectorObserver, which receives no reference to
        // this fragment.
        cartViewModel2.locationStore.observe(viewLifecycleOwner, SelectorObserver(0))
        articlesViewModel.userSection.observe(viewLifecycleOwner, ContentObserver(this, 1))
        articlesViewModel.pointsBalance.observe(viewLifecycleOwner, SectionVisibilityObserver(this, 1))
        articlesViewModel.rewards.observe(viewLifecycleOwner, ContentObserver(this, 2))
        articlesViewModel.discountedItems.observe(viewLifecycleOwner, SectionVisibilityObserver(this, 2))

        // LOADING shows progress; SUCCESS and ERROR hide it before any dialog appears.
        articlesViewModel.rewardStatus.observe(viewLifecycleOwner, EventObserver<Resource2<String>> { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    hideProgress()
                    // The returned action selects both the message and the icon. An action outside
                    // the three known ones gives no message, so no dialog is shown.
                    val action = resource.data as String?
                    val message = when (action) {
                        "confirm_phone" -> "We\u2019ve just sent you a phone confirmation message"
                        "confirm_email" -> "We\u2019ve just sent you an email, please check your email address to confirm"
                        "write_review" -> "Thank you for rating us"
                        else -> null
                    }
                    // resId is null exactly for the actions whose message is also null, so the `?:
                    // 0` fallback is never reached when a dialog appears.
                    val resId = when (action) {
                        "confirm_phone" -> R.drawable.ic_confirm_phone
                        "confirm_email" -> R.drawable.ic_confirm_email
                        "write_review" -> R.drawable.ic_write_review
                        else -> null
                    }
                    if (!message.isNullOrEmpty()) UiHelpers.showInfoDialog(
                        requireActivity(),
                        null, message, null, null, getString(R.string.ok), null, null,
                        false, resId ?: 0, null
                    )
                }
                // Errors without text only hide progress and show nothing further.
                ResourceStatus.ERROR -> {
                    hideProgress()
                    if (StringUtils.hasText(resource.message)) {
                        showInfoDialog(message = resource.message)
                    }
                }
                ResourceStatus.LOADING -> {
                    showProgress()
                }
            }
        })
        // Cart changes are routed to ContentObserver; bindLastOrder and bindDiscountedItems read
        // the same cartState value directly.
        checkoutViewModel.cartState.observe(viewLifecycleOwner, ContentObserver(this, 3))
        checkoutViewModel.event.observe(viewLifecycleOwner, SectionVisibilityObserver(this, 3))
        // Observed only to keep it loaded: the add-to-cart check reads its value.
        checkoutViewModel.paging.observe(viewLifecycleOwner) { }
        articlesViewModel.lastOrder.observe(viewLifecycleOwner, SectionVisibilityObserver(this, 4))
        orderDetailViewModel.groupedItems.observe(viewLifecycleOwner, ContentObserver(this, 0))
        viewModel.setTitle("")
    }

    /**
     * Runs in the shared view model's scope, so the add-to-cart work is not cancelled with this
     * fragment's view.
     */
    fun onCartItemAction(item: Voucher) {
        viewModel.viewModelScope.launch(
            block = { AddToCartCoroutine(checkoutViewModel, item).run() }
        )
    }

    override fun onRewardClick(item: PromoDiscount) {
        // Opens the app's store listing through the market scheme. When no activity handles that,
        // the ActivityNotFoundException falls back to the web listing. Both use REQUEST_CODE, so
        // returning triggers the review reward request in onActivityResult.
        if (item.type == "write_review") {
            try {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${requireContext().packageName}")
                    ), REQUEST_CODE
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivityForResult(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")
                    ), REQUEST_CODE
                )
            }
        } else {
            // Every other reward type is requested directly, using its type string.
            articlesViewModel.viewModelScope.launch(
                block = { articlesViewModel.getReward(item.type) }
            )
        }
    }

}

// The binding's views under their layout ids, in the order onCreateView passes them to ProductListBinding
private val ProductListBinding.root: SwipeRefreshLayout get() = secondaryRefresh
/**
 * Each property returns the binding field that holds the view under this name. A wrong mapping
 * here sends updates to the wrong view without any compile error, as long as the types match.
 */
private val ProductListBinding.btnCheckout: Button get() = retryButton
private val ProductListBinding.btnReOrder: TextView get() = titleText
private val ProductListBinding.btnTrackOrder: TextView get() = subtitleText
private val ProductListBinding.defaultArticlesShimmerContainer: ShimmerFrameLayout get() = topShimmer
private val ProductListBinding.deliveryProgress: LottieAnimationView get() = emptyAnimation
private val ProductListBinding.featuredArticlesShimmerContainer: ShimmerFrameLayout get() = bottomShimmer
private val ProductListBinding.homeScroll: NestedScrollView get() = scrollView
private val ProductListBinding.iconDelivery: ImageView get() = bannerImage
private val ProductListBinding.layoutBalance: ConstraintLayout get() = headerSection
private val ProductListBinding.layoutDefaultArticles: ConstraintLayout get() = bodySection
/**
 * The discounted-item card's own binding, used through the CartItemBinding properties below.
 */
private val ProductListBinding.layoutDiscountedItem: CartItemBinding get() = includedItem
private val ProductListBinding.layoutDiscountedItems: ConstraintLayout get() = cardOne
private val ProductListBinding.layoutDoordash: ConstraintLayout get() = cardTwo
private val ProductListBinding.layoutEmpty: LinearLayout get() = buttonRow
private val ProductListBinding.layoutFeaturedArticles: ConstraintLayout get() = rowOne
private val ProductListBinding.layoutLastOrder: ConstraintLayout get() = rowTwo
private val ProductListBinding.layoutOrderDetails: ConstraintLayout get() = rowThree
private val ProductListBinding.lblDefaultArticles: TextView get() = detailText1
private val ProductListBinding.lblFeaturedArticles: TextView get() = detailText2
private val ProductListBinding.lblOrderType: TextView get() = detailText3
private val ProductListBinding.recyclerCartItem: RecyclerView get() = firstList
private val ProductListBinding.recyclerDefaultArticles: RecyclerView get() = secondList
private val ProductListBinding.recyclerFeaturedArticles: RecyclerView get() = thirdList
private val ProductListBinding.recyclerReward: RecyclerView get() = fourthList
private val ProductListBinding.tvAddress: TextView get() = detailText5
private val ProductListBinding.tvDefaultError: TextView get() = detailText7
private val ProductListBinding.tvDeliveryStatus: TextView get() = detailText8
private val ProductListBinding.tvDoorDashStatus: TextView get() = detailText9
private val ProductListBinding.tvFeaturedError: TextView get() = detailText10
private val ProductListBinding.tvOrderTotal: TextView get() = detailText12
private val ProductListBinding.tvOrderType: TextView get() = detailText13
private val ProductListBinding.tvPaymentMethod: TextView get() = detailText14
private val ProductListBinding.tvStatus: TextView get() = detailText15
private val ProductListBinding.tvSupportId: TextView get() = detailText16
private val ProductListBinding.tvTime: TextView get() = detailText17
private val ProductListBinding.tvTitle: TextView get() = detailText18

// The discounted-item card's views, as CartItemBinding.bind fills them
private val CartItemBinding.tvDiscountLabel: TextView get() = label as TextView
/**
 * These casts throw when the bound views are of other types, the first time the card is bound.
 */
private val CartItemBinding.tvItemName: TextView get() = title as TextView
private val CartItemBinding.itemImg: ImageView get() = layout as ImageView
/**
 * Only visibility and the click listener are used, so a plain View is enough.
 */
private val CartItemBinding.btnViewAll: View get() = btnMore

// The voucher's fields under the names the discounted-item card reads (as DiscountedItemAdapter shows them)
private val Voucher.label: String? get() = customLine1
/**
 * The card's discount amount is the voucher's price; it is both checked with isPositive and
 * formatted as currency.
 */
private val Voucher.discount: Long? get() = price
private val Voucher.name: String? get() = customLine2
private val Voucher.title: String? get() = itemName
/**
 * Cart membership is checked on this value, so toggling a reward keys on the voucher's uuid.
 */
private val Voucher.promoCode: String? get() = uuid
