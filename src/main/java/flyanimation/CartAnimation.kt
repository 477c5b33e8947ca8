package flyanimation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.animation.doOnEnd
import androidx.core.view.drawToBitmap
import java.lang.ref.WeakReference

/**
 * Flies a picture of sourceView onto targetView (the cart tab): the picture pops in over
 * durationIn ms, then moves onto the target and shrinks to targetSize over durationOut ms. It is
 * drawn in the window's overlay and removed at the end. callbacks hears the whole animation.
 * interpolatorType 1 accelerates the flight, 2 accelerates then decelerates, others are linear.
 */
class CartAnimation {
    lateinit var activityRef: WeakReference<Activity>
    lateinit var sourceView: View
    var sourceWidth = 0f
    var sourceHeight = 0f
    lateinit var targetView: View
    var targetWidth = 0f
    var targetSize = 0f
    var durationIn = 0
    var durationOut = 0
    var interpolatorType = 0
    var callbacks: Animator.AnimatorListener? = null

    fun start() {
        val activity = activityRef.get() ?: return
        val root = activity.window.decorView as ViewGroup
        val picture = ImageView(activity)
        picture.setImageBitmap(sourceView.drawToBitmap())
        picture.layout(0, 0, sourceWidth.toInt(), sourceHeight.toInt())
        val source = IntArray(2).also { sourceView.getLocationInWindow(it) }
        val target = IntArray(2).also { targetView.getLocationInWindow(it) }
        picture.translationX = source[0].toFloat()
        picture.translationY = source[1].toFloat()
        root.overlay.add(picture)

        val popIn = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(picture, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(picture, View.SCALE_Y, 0.8f, 1f)
            )
            duration = durationIn.toLong()
        }
        // The picture scales about its centre, so its centre is moved onto the target's centre.
        val scale = if (sourceWidth > 0f) targetSize / sourceWidth else 0f
        val endX = target[0] + targetWidth / 2 - sourceWidth / 2
        val endY = target[1] + targetView.height / 2f - sourceHeight / 2
        val flight = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(picture, View.TRANSLATION_X, endX),
                ObjectAnimator.ofFloat(picture, View.TRANSLATION_Y, endY),
                ObjectAnimator.ofFloat(picture, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(picture, View.SCALE_Y, scale)
            )
            duration = durationOut.toLong()
            interpolator = when (interpolatorType) {
                1 -> AccelerateInterpolator()
                2 -> AccelerateDecelerateInterpolator()
                else -> LinearInterpolator()
            }
        }
        AnimatorSet().apply {
            playSequentially(popIn, flight)
            doOnEnd { root.overlay.remove(picture) }
            callbacks?.let { addListener(it) }
            start()
        }
    }
}
