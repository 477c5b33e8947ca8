/*
 * Routes a click to one of many screen actions, chosen by the integer caseId fixed at construction
 * and applied to target, which is typed as Any. Each branch casts target to the type it expects,
 * so the caseId and target pair must match or the cast throws ClassCastException. Branches change
 * views directly, navigate, dismiss, or launch work in a ViewModel's viewModelScope, which ties
 * that work to the ViewModel's lifetime rather than to the click. Nothing is stored between clicks
 * except the two constructor values.
 */
package app.clicks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible
import android.widget.EditText
import android.widget.RadioGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.braronia.app.checkout.AddressesActivity
import com.braronia.app.checkout.InfoActivity
import com.braronia.app.checkout.cardInfo.CardInfoActivity
import com.braronia.app.checkout.cardInfo.CardInfoFragment
import com.braronia.app.checkout.cardInfo.CheckoutCardsFragment
import com.braronia.app.checkout.confirm_phone.ConfirmPhoneFragment
import com.braronia.app.checkout.coupon.CouponsFragment
import com.braronia.app.checkout.info.InfoFragment
import com.braronia.app.checkout.loyalty.LoyaltyFragment
import com.braronia.app.checkout.orderingtime.OrderingTimeFragment
import com.braronia.app.checkout.special_instructions.SpecialInstructionFragment
import com.braronia.app.checkout.summary.SummaryFragment
import com.braronia.app.core.models.Address
import com.braronia.app.splash.SplashFragment
import com.braronia.app.user.address.add.NewAddressFragment
import com.braronia.app.user.address.list.AddressesFragment
import com.braronia.app.user.delete.DeleteFragment
import com.braronia.app.user.delete.ReasonFragment
import app.user.delete.DeleteRequestViewModel
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R

import app.base.BackHomeJob
import app.cart.CartFragment
import app.base.BaseFragment
import app.cart.userCanCheckoutCoroutine
import app.checkout.AmountsFragment
import app.checkout.info.OnNextClickCoroutine
import app.checkout.info.ProfileViewModel
import app.checkout2.CardsToNewCardAction
import app.checkout3.ValidateInstructionsCoroutine
import app.home.HomeFragment
import app.location.LocationPopupFragment
import app.location.LocationsFragment
import app.faq.FaqAdapter
import app.home.DiscountedItemAdapter
import app.modifiers.ModifierGroupAdapter
import app.orders.NetworkStateViewHolder
import app.event.Event
import app.network.response.Resource2
import app.address.SaveCoroutine
import app.ui.password.ChangePasswordFragment
import app.ui.otp.OtpFragment

/**
 * Both properties are read-only, so a single instance gives the same behavior on every click of
 * the view it is attached to.
 */
class ClickHandler(val target: Any, val caseId: Int) : View.OnClickListener {
    /**
     * The clicked view is never read; the result depends only on caseId and target.
     */
    override fun onClick(view: View?) {
        // Any caseId outside 1 to 28 falls to the last branch and is treated as a ReasonFragment.
        when (caseId) {
            // The item list's visibility picks the path: when it is visible, the checkout check
            // runs in cartViewModel's scope; when it is hidden, BackHomeJob runs against the
            // ViewModel from getViewModel(). binding and itemList must be non-null at click time,
            // or the !! throws.
            1 -> (target as CartFragment).apply {
                if (binding!!.itemList!!.isVisible) cartViewModel.let {
                    it.viewModelScope.launch { it.userCanCheckoutCoroutine() }
                }
                else getViewModel().let {
                    it.viewModelScope.launch { BackHomeJob(it).run() }
                }
            }
            2 -> (target as AddressesActivity).onBackPressed()
            3 -> (target as AmountsFragment).dismiss()
            4 -> (target as InfoActivity).onBackPressed()
            5 -> (target as CardInfoActivity).onBackPressed()
            6 -> (target as CardInfoFragment).apply {
                if (binding!!.cardForm.isValid) {
                    val billAddress = Address().apply {
                        address = binding!!.btCardFormAddressLine1.text.toString()
                        zipCode = binding!!.btCardFormAddressZipcode.text.toString()
                    }
                    viewModel2.let {
                        it.getBillAddress(billAddress)
                    }
                }
                else BaseFragment.showDialogWithActions(this, getString(R.string.title_error), getString(R.string.error_incorrect_card_info), null, null, null, null, null, null, 0)
            }
            // The argument is put on the CardsToNewCardAction before navigate is called, so the
            // destination receives can_save_card as true.
            7 -> (target as CheckoutCardsFragment).let { fragment ->
                NavHostFragment.findNavController(fragment).navigate(CardsToNewCardAction().apply {
                    arguments["can_save_card"] = true
                })
            }
            8 -> (target as ConfirmPhoneFragment).navigateUp()
            9 -> (target as CouponsFragment).apply {
                // The EditText's enabled state serves as the mode. Enabled means the click applies
                // the typed code. Disabled means the click resets the field and removes the
                // coupon.
                if ((binding!!.frameContent as EditText).isEnabled) {
                    val couponViewModel = viewModel
                    val code = (binding!!.frameContent as EditText).text.toString()
                    // An empty code never reaches applyCode. Instead, an error Event is posted
                    // straight to couponResult, with the message read through the ViewModel's
                    // context.
                    if (code.isEmpty()) {
                        couponViewModel.couponResult.value = Event(
                            Resource2.error<Any>(couponViewModel.context.getString(R.string.error_cpn_code_empty))
                        )
                    } else {
                        couponViewModel.viewModelScope.launch { couponViewModel.applyCode(code) }
                    }
                } else {
                    (binding!!.frameContent as EditText).setText("")
                    (binding!!.frameContent as EditText).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    (binding!!.frameContent as EditText).isEnabled = true
                    // Clearing the text and drawables, re-enabling the field and restoring the
                    // label returns the screen to the state that the apply branch expects on the
                    // next click.
                    binding!!.submitButton.text = getString(R.string.apply)
                    viewModel.let {
                        it.viewModelScope.launch { it.removeCoupon() }
                    }
                }
            }
            // presenter is cast to ProfileViewModel, so any other presenter type throws here.
            10 -> ((target as InfoFragment).presenter as ProfileViewModel).let {
                it.viewModelScope.launch { OnNextClickCoroutine(it).invoke() }
            }
            11 -> (target as LoyaltyFragment).navigateUp()
            12 -> (target as OrderingTimeFragment).navigateUp()
            13 -> (target as SpecialInstructionFragment).apply {
                val instructionsViewModel = viewModel
                val instructions = (binding!!.titleView as EditText).text.toString()
                // The cast lets launch take ValidateInstructionsCoroutine as its block, and the
                // suppression silences the unchecked-cast warning it raises. The third argument is
                // passed as null.
                @Suppress("UNCHECKED_CAST")
                instructionsViewModel.viewModelScope.launch(
                    block = ValidateInstructionsCoroutine(instructionsViewModel, instructions, null) as suspend CoroutineScope.() -> Unit
                )
            }
            14 -> (target as SummaryFragment).dismiss()
            15 -> (target as FaqAdapter.ViewHolder).apply {
                with(binding) {
                    // headerView is toggled first, and the icon is then chosen from the new state.
                    // After hiding, isVisible is false, so ic_expand_faq is set; after showing,
                    // ic_collapse_faq is set.
                    if (headerView.isVisible) headerView.visibility = View.GONE
                    else headerView.visibility = View.VISIBLE
                    (thumbnail as ImageView).setImageResource(if (headerView.isVisible) R.drawable.ic_collapse_faq else R.drawable.ic_expand_faq)
                }
            }
            // The safe call means the click does nothing when no listener is set.
            16 -> (target as DiscountedItemAdapter).listener?.onRetry()
            17 -> (target as HomeFragment).apply {
                // The popup goes through HomeFragment's childFragmentManager, so it is attached as
                // a child of that fragment.
                LocationPopupFragment().showIfNotShown(childFragmentManager)
            }
            18 -> (target as ModifierGroupAdapter.GroupViewHolder).apply {
                with(binding) {
                    // visibility holds the state before the toggle. If iconView was visible, it is
                    // hidden and thumbnail rotates to 90 degrees; if it was hidden, it is shown
                    // and thumbnail rotates to 270.
                    val visibility = iconView.isVisible
                    iconView.visibility = if (visibility) View.GONE else View.VISIBLE
                    thumbnail.rotation = if (visibility) 90f else 270f
                }
            }
            19 -> (target as LocationsFragment).apply {
                with(sheetBehavior) {
                    // Only STATE_EXPANDED leads to collapsing; every other current state, such as
                    // collapsed or dragging, is set to expanded.
                    state = if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            21 -> (target as NetworkStateViewHolder).retryCallback.invoke()
            22 -> (target as SplashFragment).apply {
                // requireContext throws if the fragment is not attached. The intent carries the
                // action action_sign_up and a Bundle with extra_request_result set to false.
                val context = requireContext()
                val bundle = Bundle()
                bundle.putBoolean("extra_request_result", false)
                val intent = Intent(context, LoginActivity::class.java)
                intent.action = "action_sign_up"
                intent.putExtras(bundle)
                startActivity(intent)
            }
            24 -> (target as NewAddressFragment).apply {
                val addressViewModel = viewModel
                // Every field is read on the main thread before launch, so SaveCoroutine works on
                // a snapshot even if the user edits afterward. Note the argument order: line1, the
                // ViewModel, city, state, zip, the on-demand flag, and line2 last.
                val useEstimate = args.argOnDemandDelivery
                val line1 = binding!!.line1Input.text.toString()
                val line2 = binding!!.line2Input.text.toString()
                val city = binding!!.cityInput.text.toString()
                val state = binding!!.stateInput.text.toString()
                val zip = binding!!.zipInput.text.toString()
                addressViewModel.viewModelScope.launch {
                    SaveCoroutine(line1, addressViewModel, city, state, zip, useEstimate, line2)()
                }
            }
            25 -> (target as AddressesFragment).openEditAddress(null)
            26 -> (target as ChangePasswordFragment).dismiss()
            27 -> (target as OtpFragment).navigateUp()
            28 -> (target as DeleteFragment).navigate(
                ActionOnlyNavDirections(R.id.action_nav_delete_account_to_nav_disable_account)
            )
            else -> (target as ReasonFragment).apply {
                // The three fixed radio options map to string resources, and rbt_others uses the
                // searchField text. No selection (checkedRadioButtonId is then -1) or any other id
                // gives null.
                val reason = when ((binding!!.pager as RadioGroup).checkedRadioButtonId) {
                    R.id.rbt_problem -> getString(R.string.txt_had_problem_with_the_restaurant)
                    R.id.rbt_no_eat -> getString(R.string.txt_dont_eat_in_this_place)
                    R.id.rbt_no_use -> getString(R.string.txt_dont_use_it_anymore)
                    R.id.rbt_others -> (binding!!.searchField as EditText).text.toString()
                    else -> null
                }
                // isNullOrEmpty covers both no selection and an empty typed reason under
                // rbt_others. In either case a dialog is shown and no navigation happens.
                if (reason.isNullOrEmpty()) {
                    BaseFragment.showDialogWithActions(this, getString(R.string.error_delete_reason_empty), null, null, null, null, null, null, null, 0)
                } else {
                    (presenter as DeleteRequestViewModel).let {
                        // currentInput is set before navigate, so the presenter already holds the
                        // reason when the send-request destination opens.
                        it.currentInput = reason.toString()
                        navigate(
                            ActionOnlyNavDirections(R.id.action_nav_reason_to_nav_send_request)
                        )
                    }
                }
            }
        }
    }
}
