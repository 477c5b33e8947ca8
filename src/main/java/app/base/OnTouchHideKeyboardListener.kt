/*
 * Hides the soft keyboard from whichever view inside the given view has focus on each touch, and
 * returns false so the touch still goes on to normal handling.
 */
package app.base

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

class OnTouchHideKeyboardListener(
    private val view: View?,
    private val owner: BaseBottomSheetFragment
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val focus = view?.findFocus()
        focus?.let {
            val inputMethodManager = owner.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
        return false
    }
}
