/*
 * Scales the splash fragment's image view uniformly while a ValueAnimator runs, copying each
 * animated Float value to both scaleX and scaleY.
 */
package app.splash

import android.animation.ValueAnimator

import com.braronia.app.splash.SplashFragment

class SplashScaleAnimator(
    private val fragment: SplashFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding.imageView.scaleX = animation.animatedValue as Float
        fragment.binding.imageView.scaleY = animation.animatedValue as Float
    }

}
