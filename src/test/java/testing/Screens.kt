package testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.cart2.CartManager
import app.checkout4.CheckoutManager
import app.modifiers.ProductDetailFragment
import app.result.ApiResult
import app.user.profile.ProfileFragment
import com.braronia.app.checkout.CheckoutActivity
import com.braronia.app.checkout.step_one.StepOneFragment
import com.braronia.app.main.MainActivity
import com.braronia.app.pay_methods.PayMethodFragment
import com.braronia.app.splash.SplashActivity
import com.braronia.app.user.login.LoginActivity
import com.braronia.elpaisa.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The roots of the activity's window and of the shown dialogs and sheets it (or no activity) owns, the last shown first. */
fun roots(activity: Activity): List<View> = (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs()
    .filter { it.isShowing && (it.ownerActivity == null || it.ownerActivity === activity) }.map { it.window!!.decorView }).reversed()

/** The shown view with text [text] and a clickable parent in the activity or its shown dialogs (the last shown first). */
fun find(activity: Activity, text: String): View? {
    fun walk(view: View): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text && generateSequence<View>(view) { it.parent as? View }.any { it.isClickable }) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
        return null
    }
    return roots(activity).firstNotNullOfOrNull { walk(it) }
}

/** The view with text [text] under [root], shown or not. */
fun find(root: View, text: String): View? =
    if (root is TextView && root.text.toString() == text) root
    else if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) } else null

/** Taps the clickable view around the shown text [text]; what the screen shows is printed where it is not found. */
fun tap(activity: Activity, text: String) {
    val view = try { waitFor { find(activity, text) } } catch (e: IllegalStateException) { show(activity, "NOT FOUND $text"); throw e }
    generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
}

/** The texts under [v], shown or not, each followed by "|". */
fun dump(v: View): String = if (v is TextView) v.text.toString() + "|" else if (v is ViewGroup) (0 until v.childCount).joinToString("") { dump(v.getChildAt(it)) } else ""

/** Prints what the activity and its dialogs show (the broadcast's welcome sheets left out). */
private fun show(a: Activity, tag: String) = println(tag + "\n" + screenText(a) + "\nDIALOGS " + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { dump(it.window!!.decorView) }.filter { !it.startsWith("Welcome") })

/** The shown view [id] in the activity or in one of its shown dialogs and sheets. */
fun <T : View> shown(activity: Activity, id: Int): T? =
    roots(activity).firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { view -> view.isShown } }

/** What a dialog shows, one text per line. */
fun dialogText(dialog: Dialog): String = screenText(dialog.window!!.decorView, trimmed = true)

/** The shown view in a shown dialog or sheet that says [text]. */
fun dialogViewSaying(text: String): View = waitFor {
    fun find(view: View): View? = if (!view.isShown) null else if (view is TextView && view.text.toString().trim() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { find(it.window!!.decorView) }
}

/** The first action of the shown sheet or dialog that says [text]. */
fun sheetAction(text: String): View = waitFor {
    fun says(view: View): Boolean = view.isShown && (view is TextView && view.text.toString().trim() == text ||
        view is ViewGroup && (0 until view.childCount).any { says(view.getChildAt(it)) })
    ShadowDialog.getShownDialogs().filter { it.isShowing && says(it.window!!.decorView) }
        .firstNotNullOfOrNull { it.findViewById<View>(R.id.btn_first_action) ?: it.findViewById(android.R.id.button1) }
}

/** The fragments of the activity and all their children. */
fun fragments(a: FragmentActivity): List<Fragment> {
    fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
    return a.supportFragmentManager.fragments.flatMap { all(it) }
}

/** The splash's Log in button opens LoginActivity; the login screen, once it shows its form or its biometric login. */
fun openLogin(): LoginActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    waitFor { splash.findViewById<View>(R.id.btn_login)?.takeIf { it.isShown } }.performClick()
    val next = waitFor { shadowOf(splash).nextStartedActivity }
    assertEquals(LoginActivity::class.java.name, next.component!!.className)
    val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
    waitFor { listOf(R.id.btnLogin, R.id.btnUsePassword).map { login.findViewById<View>(it) }.firstOrNull { it.isShown } }
    return login
}

/** Fills the login form, once shown, with [email] and [password] and sends it. */
fun submitLogin(login: Activity, email: String, password: String) {
    waitFor { login.findViewById<View>(R.id.btnLogin)?.takeIf { it.isShown } }
    login.findViewById<EditText>(R.id.edtEmail).setText(email)
    login.findViewById<EditText>(R.id.edtPassword).setText(password)
    login.findViewById<View>(R.id.btnLogin).performClick()
}

/**
 * From the splash to the main screen: the guest button, or the login form for the customer [email]; [beforeMain]
 * runs before the main screen starts. It picks [location] (none where the articles are the home page) and waits
 * for the home page to show [shows].
 */
fun openHome(email: String? = null, password: String = "secret1", location: String? = "El Paisa Centro",
        shows: List<String> = listOf("Entradas", "Bandeja Paisa"), beforeMain: () -> Unit = {}): MainActivity {
    val next = if (email == null) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.findViewById<View>(R.id.btn_as_guest)?.takeIf { it.isShown } }.performClick()
        waitFor { shadowOf(splash).nextStartedActivity }
    } else {
        val login = openLogin()
        submitLogin(login, email, password)
        waitFor { shadowOf(login).nextStartedActivity }
    }
    beforeMain()
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    if (location != null) chooseLocation(main, location)
    waitFor { screenText(main).takeIf { text -> shows.all { text.contains(it) } } }
    return main
}

/** The profile tab of the bottom bar, once its page shows the customer it refreshed (with the addresses then stored). */
fun openProfile(main: MainActivity) {
    main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = 22222
    waitFor { main.findViewById<View>(R.id.btnAddresses)?.takeIf { it.isShown } }
    // The page refreshes the customer, with the addresses then stored, before it posts its settings.
    waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>()
        .takeIf { pages -> pages.isNotEmpty() && pages.all { it.viewModel.qrCodeEnabledView.value != null } } }
    waitFor { main.findViewById<TextView>(R.id.tvEmail)?.takeIf { it.isShown && it.text.isNotBlank() } }
}

/** Profile tab -> Manage account: the page of the account's actions. */
fun openManageAccount(main: MainActivity) {
    openProfile(main)
    main.findViewById<View>(R.id.btn_manage_account).performClick()
    waitFor { main.findViewById<View>(R.id.btnEditInfo)?.takeIf { it.isShown } }
}

/** Profile tab -> Log out, confirmed. */
fun logOut(main: MainActivity) {
    openProfile(main)
    // MainActivity shows the confirmation only while no other sheet of its own is visible: one still
    // open (seen now and then after adding to the cart) is closed as the customer would.
    main.bottomSheet?.takeIf { it.isVisible }?.let { println("open sheet: " + it.title + " " + it.message); it.dismiss() }
    waitFor { main.takeIf { it.bottomSheet?.isVisible != true } }
    main.findViewById<View>(R.id.btnLogout).performClick()
    sheetAction(main.getString(R.string.title_logout)).performClick()
}

/** From the category [category] (unless its page is shown), adds one of the item [name] through its page's add button. */
fun add(main: MainActivity, category: String, name: String) {
    val count = { CartManager.getInstance(main).items.sumOf { it.position } }
    val before = count()
    if (find(main, name) == null) tap(main, category)
    tap(main, name)
    // The page's buttons act once the item is fetched.
    waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
        .filterIsInstance<ProductDetailFragment>()
        .firstOrNull { it.itemViewModel.itemEvent.value?.content?.data?.name == name } }
    tap(main, waitFor { screenText(main).lines().firstOrNull { it.startsWith("Add to cart") } })
    waitFor { (count() == before + 1 && find(main, name) != null).takeIf { it } }
}

/** The cart tab of the bottom bar. */
fun openCart(main: MainActivity) {
    main.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.nav_cart
    waitFor { main.findViewById<View>(R.id.btnCheckout)?.takeIf { it.isShown } }
}

/** Taps the button [id] in the cart row of the item [name]. */
fun tapInRow(main: MainActivity, name: String, id: Int) {
    val list = main.findViewById<RecyclerView>(R.id.recycler_cart_item)
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { find(it, name) != null }
    row.findViewById<View>(id).performClick()
}

/** Starts checkout from the cart page. */
fun openCheckout(main: MainActivity): Pair<Intent, CheckoutActivity> {
    openCart(main)
    tap(main, "Checkout")
    val intent = waitFor { shadowOf(main).nextStartedActivity }
    return intent to Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
}

/** The step one page of checkout. */
fun stepOne(checkout: Activity) = fragments(checkout as FragmentActivity).filterIsInstance<StepOneFragment>().first()

/** Whether checkout shows step one (a sheet opened from it left the navigation's back stack). */
fun onStepOne(checkout: CheckoutActivity) =
    fragments(checkout).filterIsInstance<NavHostFragment>().first().navController.currentDestination?.id == R.id.stepOneFragment

/** Step one: the order type [type], which lets the pay method sheet open. */
fun chooseOrderType(checkout: CheckoutActivity, type: String) {
    tap(checkout, type)
    waitFor { stepOne(checkout).viewModel.payMethod.value?.content as? ApiResult.Success }
}

/** Step one's pay method sheet: the saved card; back on step one. */
fun payWithSavedCard(checkout: CheckoutActivity) {
    checkout.findViewById<View>(R.id.layout_pay_method).performClick()
    // The sheet looks up the saved cards meanwhile.
    waitFor { fragments(checkout).filterIsInstance<PayMethodFragment>().firstOrNull { it.viewModel?.hasSavedCards == true } }
    tap(checkout, "Credit Card")
    tap(checkout, "12/30")
    waitFor { CheckoutManager.getInstance(checkout).card?.takeIf { onStepOne(checkout) } }
}

/** The last step; the summary without a tip; places the order. */
fun placeOrderWithoutTip(checkout: CheckoutActivity) {
    tap(checkout, "Next")
    tap(checkout, "Checkout")
    tap(checkout, "Not now")
    tap(checkout, "Checkout")
}

/** Step one: pickup, the saved card; the last step; the summary without a tip; places the order. */
fun pickupWithSavedCardAndOrder(checkout: CheckoutActivity) {
    chooseOrderType(checkout, "Pickup")
    payWithSavedCard(checkout)
    placeOrderWithoutTip(checkout)
}

/** The id of the order checkout placed, once it ends. */
fun placedOrder(checkout: CheckoutActivity): String {
    waitFor { checkout.isFinishing.takeIf { it } }
    return shadowOf(checkout).resultIntent.getStringExtra("extra_order")!!
}
