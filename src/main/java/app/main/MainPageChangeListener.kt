/*
 * Handles page selection in MainActivity's ViewPager2. Page 5 expands the search layout with a
 * width animation and opens the keyboard on the search field. Other pages show the title only on
 * page 15, collapse a visible search layout and close the keyboard. A MainDeferredAction for the
 * position is then posted to the main looper, delayed 300 ms after a collapse so it follows the
 * animation. Last, the activity's positionStack is reordered with the selected page on top, and
 * currentPosition is updated.
 */
package app.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.braronia.app.main.MainActivity
import logging.Logger
import ui.EmptyAnimationListener
import ui.HideWidthAnimation
import ui.NoOpAnimationListener
import ui.ShowWidthAnimation

class MainPageChangeListener(private val activity: MainActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val delay: Long
        if (position == 5) {
            activity.binding.titleText.visibility = View.GONE
            val layoutSearch = activity.binding.contentLayout as RelativeLayout
            val parent = layoutSearch.parent as View
            // Measuring with the parent's exact width and unbounded height gives the full target
            // width before the layout is shrunk; for example, a 1080 px parent gives an end width
            // of 1080.
            layoutSearch.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val width = layoutSearch.measuredWidth
            val params = layoutSearch.layoutParams
            // Width starts at zero so the layout grows from nothing once visible.
            params.width = 0
            layoutSearch.visibility = View.VISIBLE
            layoutSearch.startAnimation(ShowWidthAnimation(width, layoutSearch).apply {
                duration = 300
                setAnimationListener(EmptyAnimationListener())
            })
            val editText = activity.binding.searchField as EditText
            try {
                val imm =
                    editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                editText.requestFocus()
                imm.showSoftInput(editText, 0)
            } catch (_: RuntimeException) {
            }
            delay = 0
        } else {
            activity.binding.titleText.visibility = if (position == 15) View.VISIBLE else View.GONE
            delay = if (activity.binding.contentLayout.visibility == View.VISIBLE) {
                activity.binding.contentLayout.startAnimation(
                    HideWidthAnimation(
                        activity.binding.contentLayout.measuredWidth,
                        activity.binding.contentLayout as RelativeLayout
                    ).apply {
                        duration = 300
                        setAnimationListener(NoOpAnimationListener())
                    })
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow((activity.binding.searchField as EditText).windowToken, 0)
                300
            } else {
                0
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(
            MainDeferredAction(position, 1, activity),
            delay.toLong()
        )
        try {
            // Move the selected page to the top of the page history
            if (activity.positionStack.empty()) {
                // An empty history is first seeded with page 0; selecting 3 then gives [0, 3].
                activity.positionStack.push(0)
            }
            if (activity.positionStack.contains(position)) {
                // A page already in the history moves to the top, so [0, 3, 7] becomes [0, 7, 3]
                // on selecting 3.
                activity.positionStack.removeAt(
                    activity.positionStack.indexOf(
                        position
                    )
                )
                activity.positionStack.push(position)
            } else {
                activity.positionStack.push(position)
            }
            val lastPosition = activity.currentPosition
            // Leaving page 13 makes the adapter rebind that page.
            if (lastPosition == 13) {
                activity.pagerAdapter.notifyItemChanged(lastPosition)
            }
            activity.currentPosition = position
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

}
