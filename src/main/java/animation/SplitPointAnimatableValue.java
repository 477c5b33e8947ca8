/*
 * Animates a point from two separate float values, one per axis, and joins their two animations
 * into one SplitDimensionPathKeyframeAnimation. It holds no keyframe list of its own.
 */
package animation;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

import com.airbnb.lottie.value.Keyframe;

public final class SplitPointAnimatableValue implements AnimatableValue<PointF, PointF> {
    public final FloatAnimatableValue xDimension;
    public final FloatAnimatableValue yDimension;


    public SplitPointAnimatableValue(FloatAnimatableValue xValue, FloatAnimatableValue yValue) {
        this.xDimension = xValue;
        this.yDimension = yValue;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        BaseKeyframeAnimation<Float, Float> xAnim = this.xDimension.createAnimation();
        BaseKeyframeAnimation<Float, Float> yAnim = this.yDimension.createAnimation();
        // The casts hold because FloatAnimatableValue.createAnimation always returns a
        // FloatKeyframeAnimation.
        return new SplitDimensionPathKeyframeAnimation((FloatKeyframeAnimation) xAnim, (FloatKeyframeAnimation) yAnim);
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static; a single moving axis makes the whole point
        // animated.
        return this.xDimension.isStatic() && this.yDimension.isStatic();
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        // There is no combined keyframe list, so callers must use createAnimation instead of
        // reading keyframes.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
