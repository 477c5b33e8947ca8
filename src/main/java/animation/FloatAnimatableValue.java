/*
 * Float keyframe value whose createAnimation wraps the held keyframe list in a
 * FloatKeyframeAnimation.
 */
package animation;

import java.util.ArrayList;
import java.util.Collections;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import com.airbnb.lottie.value.Keyframe;

public final class FloatAnimatableValue extends BaseAnimatableValue<Float, Float> {

    /**
     * Gives a one-keyframe list with value 0f, so the list is never empty. The list from
     * singletonList cannot be modified.
     */
    public FloatAnimatableValue() {
        super(Collections.singletonList(new Keyframe(Float.valueOf(0.0f))));
    }

    public FloatAnimatableValue(ArrayList<Keyframe<Float>> keyframes) {
        super(keyframes);
    }


    @Override
    public final BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(this.values);
    }
}
