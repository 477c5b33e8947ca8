/*
 * Drives the home screen views from several LiveData streams through one Observer class, with kind
 * choosing the handler: menus (0), categories (1), app settings (2), the yellow location banner
 * flag (3), and store status for any other kind. Each branch casts the emitted value to the type
 * it expects, so each observer must be registered with the kind that matches its stream, or the
 * cast throws. The handlers read and write only the fragment's binding, adapters and view model.
 * They run shimmer skeletons while data loads and switch to the real content on success.
 */
package app.home

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout4.CheckoutMessage
import com.braronia.app.core.models.CategorySettings
import com.braronia.app.widgets.SpanningLinearLayoutManager
import com.braronia.elpaisa.R
import extensions.showDialogWithDismiss
import extensions.showInfoDialog
import helpers.isCheckoutOpen
import logging.Logger
import unnamed.LogFormatter
import app.model.AppConfig
import app.model.LocationConfig
import com.braronia.app.core.models.Category
import app.model.ProductData
import app.network.response.Resource2
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import status.ResourceStatus
import app.ui.common.ContentPlaceholder
import app.ui.common.UiHelpers
import app.format.StringUtils

// Shared observer of the home screen: 0 menus, 1 categories, 2 app settings,
// 3 yellow location banner, anything else store status.
class HomeObserver(val fragment: HomeFragment, val kind: Int) : Observer<Any> {

    override fun onChanged(it: Any) {
        when (kind) {
            0 -> {
                // The generic cast checks only the Resource2 class because of type erasure, so a
                // stream of the wrong kind fails later, when its items are read.
                val resource = it as Resource2<List<LocationConfig>>
                val data = resource.data
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        // While menus load, the menu row is hidden and actionButton runs as a
                        // shimmer placeholder until SUCCESS or ERROR stops it.
                        fragment.binding.secondaryContainer!!.visibility = View.GONE
                        fragment.binding.actionButton.visibility = View.VISIBLE
                        (fragment.binding.actionButton as ShimmerFrameLayout).startShimmer()
                    }
                    ResourceStatus.SUCCESS -> {
                        fragment.binding.actionButton.visibility = View.GONE
                        (fragment.binding.actionButton as ShimmerFrameLayout).stopShimmer()
                        // Null or empty data hides the row (the else branch below), and a single
                        // menu hides it as well.
                        if (data != null && data.isNotEmpty()) {
                            val dataSize = data.size
                            if (dataSize == 1) {
                                fragment.binding.secondaryContainer!!.visibility = View.GONE
                            } else {
                                // The layout depends on the count. With 2 menus, twoColumns is
                                // true, which gives viewType 0, the bg_home_menu background,
                                // margins of 10/15/10/7 and a SpanningLinearLayoutManager. With 3
                                // or more, it gives viewType 1, a background cleared with resource
                                // 0, margins of 0/15/0/7 and a horizontal LinearLayoutManager.
                                val twoColumns = dataSize == 2
                                fragment.binding.secondaryContainer!!.visibility = View.VISIBLE
                                fragment.menuAdapter.viewType = if (twoColumns) 0 else 1
                                // The adapter is refreshed here for the new viewType and again
                                // after its items change below.
                                fragment.menuAdapter.notifyDataSetChanged()
                                fragment.binding.secondaryContainer!!.setBackgroundResource(
                                    if (twoColumns) R.drawable.bg_home_menu else 0
                                )
                                if (twoColumns) {
                                    (fragment.binding.secondaryContainer!!.layoutParams as LinearLayout.LayoutParams)
                                        .setMargins(10, 15, 10, 7)
                                    (fragment.binding.secondList as RecyclerView).layoutManager =
                                        SpanningLinearLayoutManager(fragment.requireContext())
                                } else {
                                    (fragment.binding.secondaryContainer!!.layoutParams as LinearLayout.LayoutParams)
                                        .setMargins(0, 15, 0, 7)
                                    (fragment.binding.secondList as RecyclerView).layoutManager =
                                        LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                                }
                                (fragment.binding.secondList as RecyclerView).adapter = fragment.menuAdapter
                                // Items are replaced inside the adapter's own list, so the adapter
                                // keeps the same list reference.
                                fragment.menuAdapter.items.clear()
                                fragment.menuAdapter.items.addAll(data)
                                fragment.menuAdapter.notifyDataSetChanged()
                                // scroll to the menu that is marked as selected
                                val selectedIndex = fragment.menuAdapter.items.indexOfFirst { (it.active) }
                                // indexOfFirst gives -1 when no menu is active, and then the list
                                // keeps its current scroll position.
                                if (selectedIndex >= 0) {
                                    (fragment.binding.secondList as RecyclerView).smoothScrollToPosition(selectedIndex)
                                }
                            }
                        } else {
                            fragment.binding.secondaryContainer!!.visibility = View.GONE
                        }
                    }
                    // On error the skeleton is stopped and hidden, but the menu row keeps the GONE
                    // set during LOADING.
                    ResourceStatus.ERROR -> {
                        fragment.binding.actionButton.visibility = View.GONE
                        (fragment.binding.actionButton as ShimmerFrameLayout).stopShimmer()
                    }
                }
            }
            1 -> {
                val resource = it as Resource2<Pair<List<Category>, Boolean>>
                val data = resource.data?.first
                Logger.d("categories status ${LogFormatter.statusName(resource.status)} data size ${data?.size}")
                when (resource.status) {
                    // On success the real category list takes the place of the hero shimmer
                    // skeleton.
                    ResourceStatus.SUCCESS -> {
                        fragment.binding.firstList.visibility = View.VISIBLE
                        fragment.binding.heroImage.visibility = View.GONE
                        (fragment.binding.heroImage as ShimmerFrameLayout).stopShimmer()
                        // A null payload leaves the adapter with no categories and
                        // showPlaceholders true; otherwise the pair's second value decides
                        // placeholders.
                        fragment.categoryAdapter.categories = resource.data?.first ?: listOf()
                        fragment.categoryAdapter.showPlaceholders = resource.data?.second ?: true
                        fragment.categoryAdapter.notifyDataSetChanged()
                        // The description text is shown only when isNotEmpty rejects the category
                        // list, and the next LOADING hides it again.
                        if (!StringUtils.isNotEmpty(resource.data?.first)) {
                            fragment.binding.descriptionText.visibility = View.VISIBLE
                        }
                    }
                    ResourceStatus.ERROR -> {
                        // An error shows a snackbar, using unknown_error when the resource has no
                        // message, and leaves the visibility of the list and skeleton as it was.
                        UiHelpers.showSnackbar(
                            fragment.binding.scrollView,
                            resource.message ?: fragment.getString(R.string.unknown_error)
                        )
                    }
                    // Loading hides both the list and the description and shows the hero shimmer
                    // until SUCCESS stops it.
                    ResourceStatus.LOADING -> {
                        fragment.binding.descriptionText.visibility = View.GONE
                        fragment.binding.firstList.visibility = View.GONE
                        fragment.binding.heroImage.visibility = View.VISIBLE
                        (fragment.binding.heroImage as ShimmerFrameLayout).startShimmer()
                    }
                }
            }
            2 -> {
                // Settings may be null, and the null-safe chain then passes a null layout string
                // to getLayout.
                val settings = it as AppConfig?
                Logger.d("AppSettings: $settings")
                val layoutString = settings?.additionalReqs?.categorySettings?.layout
                val layout = CategorySettings.CategoryLayout.Companion(null).getLayout(layoutString)
                fragment.categoryAdapter.layout = layout
                fragment.categoryAdapter.notifyDataSetChanged()
                // This when has no else, so l1 and l2 are all of the layout values, and each one
                // picks its own shimmer skeleton.
                val shimmerSkeleton = when (layout) {
                    CategorySettings.CategoryLayout.l2 -> R.layout.layout_shimmer_category_second
                    CategorySettings.CategoryLayout.l1 -> R.layout.layout_shimmer_category_default
                }
                (fragment.binding.loadingStub as ViewStub).layoutResource = shimmerSkeleton
                // A ViewStub can be inflated only once, so a second settings emission leaves it
                // as it is (the stub has left its parent).
                if ((fragment.binding.loadingStub as ViewStub).parent != null) (fragment.binding.loadingStub as ViewStub).inflate()
            }
            3 -> {
                val yellow = it as Boolean
                // The flag applies only while the second value of hideLocationState is YELLOW;
                // with any other choice the banner keeps its current visibility.
                if (fragment.homeViewModel.hideLocationState.value?.second == ProductData.LocationChoice.YELLOW) {
                    fragment.binding.primaryContainer.visibility = when {
                        yellow -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
            else -> {
                // A null status matches no dialog branch below and goes straight to the view
                // updates through isCheckoutOpen.
                val storeStatus = it as CheckoutMessage?
                when (storeStatus) {
                    is CheckoutMessage.Open -> {
                        // An open store with an announcement shows it in an info dialog whose
                        // dismissal runs ReloadStoreAction. Without an announcement, the change
                        // location tutorial is shown. Both closed variants show the status msg, or
                        // a fixed string when isNotEmpty rejects it, and each passes its own
                        // dismiss action.
                        val announcement = storeStatus.announcement
                        if (announcement != null) {
                            fragment.showInfoDialog(
                                announcement.title,
                                announcement.content,
                                dismissAction = ReloadStoreAction(fragment)
                            )
                        } else {
                            fragment.showChangeLocationTutorial()
                        }
                    }
                    is CheckoutMessage.AcceptOrderWhenClosed -> fragment.showDialogWithDismiss(
                        if (StringUtils.isNotEmpty(storeStatus.msg)) storeStatus.msg!! else fragment.getString(R.string.store_closed_and_schedule_available),
                        dismissAction = AnnouncementDialogAction(storeStatus, fragment)
                    )
                    is CheckoutMessage.NoCheckout -> fragment.showDialogWithDismiss(
                        if (StringUtils.isNotEmpty(storeStatus.msg)) storeStatus.msg!! else fragment.getString(R.string.store_currently_closed),
                        dismissAction = AnnouncementAction(storeStatus, fragment)
                    )
                    else -> {
                    }
                }
                Logger.d("storeStatus $storeStatus")
                // canOrder swaps two areas: infoLayout is shown when ordering is possible, and the
                // searchInput placeholder is shown when it is not.
                val canOrder = isCheckoutOpen(storeStatus)
                fragment.binding.infoLayout.visibility = when {
                    canOrder -> View.VISIBLE
                    else -> View.GONE
                }
                (fragment.binding.searchInput as ContentPlaceholder).root.visibility = when {
                    canOrder -> View.GONE
                    else -> View.VISIBLE
                }
                val message = storeStatus?.msg
                // A null or empty message falls back to menu_hide, so a null status shows that
                // string.
                val hideMenuText = if (message == null || message.isEmpty()) fragment.getString(R.string.menu_hide) else message
                (fragment.binding.searchInput as ContentPlaceholder).text.text = when {
                    // Newlines become <br /> because HTML rendering collapses line breaks; API 24
                    // and later use the overload that takes flags, and older versions use the
                    // one-argument form.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                        Html.fromHtml(hideMenuText.replace("\n", "<br />"), Html.FROM_HTML_MODE_LEGACY)
                    else ->
                        Html.fromHtml(hideMenuText.replace("\n", "<br />"))
                }
            }
        }
    }
}
