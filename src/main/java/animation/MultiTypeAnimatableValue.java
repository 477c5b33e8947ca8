/*
 * Builds one of four Lottie keyframe animation types from an integer code fixed at construction,
 * always from the same keyframe list.
 */
package animation;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;

public final class MultiTypeAnimatableValue extends BaseAnimatableValue {
    /**
     * 0 builds a color animation, 1 an integer animation and 2 a point animation. Any other value,
     * such as 5 or -1, builds a scale animation. The keyframes must hold values of the matching
     * type, because the raw types skip compile-time checks.
     */
    public final int type;

    public MultiTypeAnimatableValue(List values, int type) {
        super(values);
        this.type = type;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        switch (this.type) {
            case 0:
                return new ColorKeyframeAnimation(this.values);
            case 1:
                return new IntegerKeyframeAnimation(this.values);
            case 2:
                return new PointKeyframeAnimation(this.values);
            default:
                return new ScaleKeyframeAnimation(this.values);
        }
    }
}
