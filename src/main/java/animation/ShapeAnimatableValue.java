/*
 * Keyframe value that becomes either a shape or a path animation, depending on an integer type
 * fixed at construction.
 */
package animation;

import java.util.ArrayList;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

public final class ShapeAnimatableValue extends BaseAnimatableValue {
    /**
     * Read only in createAnimation; for example, 1 yields ShapeKeyframeAnimation and 2 yields
     * PathKeyframeAnimation. The raw keyframe list must suit whichever animation is chosen.
     */
    public final int type;

    public ShapeAnimatableValue(ArrayList keyframes, int type) {
        super(keyframes);
        this.type = type;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Types 0 and 1 both build a shape animation. Every other value builds a path animation.
        switch (this.type) {
            case 0:
                return new ShapeKeyframeAnimation(this.values);
            case 1:
                return new ShapeKeyframeAnimation(this.values);
            default:
                return new PathKeyframeAnimation(this.values);
        }
    }
}
