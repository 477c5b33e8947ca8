/*
 * Shows one notification as a dialog card and lets the user open its order or close it. The host
 * sets notification before the view is created. onCreateView inflates the layout, checks that six
 * required views exist and wraps them in an ItemCardBinding; onViewCreated then fills the card
 * from the notification. Opening an order posts its id to the activity-scoped SharedViewModel and
 * dismisses the dialog, and an unread notification is reported to NotificationViewModel once the
 * view is built. The binding exists only between onCreateView and onDestroyView.
 */
package app.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import app.base.BaseDialogFragment
import app.base.AppViewModel
import app.base.SharedViewModel
import app.binding.ItemCardBinding
import app.model.Notification2
import app.model.OrderNotification
import app.ui.common.UiHelpers
import com.google.android.material.button.MaterialButton
import com.braronia.elpaisa.R

class NotificationFragment : BaseDialogFragment() {
    /**
     * Null is tolerated: the card then shows an empty title and body, no image and no action
     * button, and nothing is marked read.
     */
    var notification: Notification2? = null
    private var binding: ItemCardBinding? = null
    /**
     * This view model is scoped to the activity, so fragments of the same activity share it; the
     * factory receives this fragment.
     */
    private val viewModel by activityViewModels<NotificationViewModel> { NotificationsViewModelFactory(this) }
    /** The activity's shared view model, which the host observes for the order to show. */
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    override fun getContentView(): View {
        // Throws if called while binding is null, which is before onCreateView or after
        // onDestroyView.
        return binding!!.container
    }

    override fun getPresenter(): AppViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_notification, container, false)
        val btnAction = view.findViewById<MaterialButton>(R.id.btnAction)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        val imNotification = view.findViewById<ImageView>(R.id.im_notification)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        // The first missing view decides the reported id
        val missingId = when {
            btnAction == null -> R.id.btnAction
            btnClose == null -> R.id.btnClose
            imNotification == null -> R.id.im_notification
            tvContent == null -> R.id.tv_content
            tvTime == null -> R.id.tv_time
            tvTitle == null -> R.id.tv_title
            else -> {
                // The inflated root is cast to CardView, so the layout's root view must be a
                // CardView.
                binding = ItemCardBinding(
                    view as CardView,
                    btnAction,
                    btnClose,
                    imNotification,
                    tvContent,
                    tvTime,
                    tvTitle
                )
                return super.onCreateView(inflater, container, savedInstanceState)
            }
        }
        // This is reached only when a view is missing; the message gives the full resource name of
        // the first absent id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notification = this.notification

        val b = binding!!

        // A null notification or a blank image URL hides the image view instead of loading an
        // image.
        if (notification?.getImageUrl().isNullOrEmpty()) {
            (b.extra as ImageView).visibility = View.GONE
        } else {
            UiHelpers.loadImage(b.extra as ImageView, notification?.getImageUrl(), null, true)
        }

        (b.subtitleText as TextView).text = notification?.getDisplayDate()
        (b.detailView as TextView).text = notification?.getTitle() ?: ""
        b.titleText.text = notification?.getBody() ?: ""

        b.titleText.text = notification?.getBody() ?: ""

        // Set up action button if we have an order
        val orderUuid = (notification as? OrderNotification)?.getOrderUuid()
        // The action button appears only for an OrderNotification with a non-empty order uuid;
        // every other notification hides it.
        if (!orderUuid.isNullOrEmpty()) {
            (b.actionButton as MaterialButton).visibility = View.VISIBLE
            (b.actionButton as MaterialButton).text = getString(R.string.action_open_order)
            (b.actionButton as MaterialButton).setOnClickListener { handleOrderTap(notification) }
        } else {
            (b.actionButton as MaterialButton).visibility = View.GONE
        }
        // Tapping this view closes the dialog.
        b.thumbnail.setOnClickListener { dismiss() }
        // Mark notification as read if needed
        if (notification?.isRead() == false) {
            notification.getUuid()?.let { uuid -> viewModel.notificationOpened(uuid) }
        }
    }

    /**
     * Opens the order the notification is about: the host shows its details page for the posted
     * order id.
     */
    private fun handleOrderTap(notification: Notification2?) {
        // The id is posted before dismiss, so it is already in the shared model when the dialog
        // closes.
        sharedViewModel.setOrderId((notification as? OrderNotification)?.getOrderUuid())
        dismiss()
    }

    companion object {
        const val initialCount = 0
    }
}
