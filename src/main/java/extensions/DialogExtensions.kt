package extensions

import app.base.BaseFragment
import app.home.HomeFragment
import com.braronia.elpaisa.R

/** The home screen's store dialog; dismissAction runs when it is dismissed. */
fun HomeFragment.showDialogWithDismiss(message: String, dismissAction: Function0<*>) {
    BaseFragment.showDialogWithDismiss(this, message, dismissAction)
}

/** A title and message with an OK button that runs dismissAction. */
fun BaseFragment.showInfoDialog(title: String?, message: String?, dismissAction: Function0<*>) {
    BaseFragment.showDialogWithActions(this, title, message, getString(R.string.ok), null, null, dismissAction, null, null, 0)
}
