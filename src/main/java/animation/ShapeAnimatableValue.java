package animation;

import java.util.ArrayList;

import keyframe.KeyframeAnimation;
import keyframe.PathKeyframeAnimation;
import keyframe.ShapeKeyframeAnimation;

/**
 * Shape keyframes whose animation kind is chosen by type.
 */
public final class ShapeAnimatableValue extends BaseAnimatableValue {
    public final int type;

    public ShapeAnimatableValue(ArrayList keyframes, int type) {
        super(keyframes);
        this.type = type;
    }

    @Override
    public final KeyframeAnimation createAnimation() {
        // Types 0 and 1 both build a shape animation and pass the type on. Every other value
        // builds a path animation.
        switch (this.type) {
            case 0:
                return new ShapeKeyframeAnimation(this.values, 0);
            case 1:
                return new ShapeKeyframeAnimation(this.values, 1);
            default:
                return new PathKeyframeAnimation(this.values);
        }
    }
}
