/*
 * Base for Lottie animatable values backed by one keyframe list, which subclasses turn into
 * animations through createAnimation. isStatic, getKeyframes and toString all answer from that
 * same list.
 */
package animation;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> values;

    public BaseAnimatableValue(List<Keyframe<V>> values2) {
        this.values = values2;
    }

    @Override
    public final boolean isStatic() {
        // Two or more keyframes always count as animated, even if their values are equal.
        return values.isEmpty() || (values.size() == 1 && values.get(0).isStatic());
    }

    @Override
    public final String toString() {
        StringBuilder values2 = new StringBuilder();
        // With no keyframes the result is the empty string.
        if (!this.values.isEmpty()) {
            values2.append("values=");
            values2.append(Arrays.toString(this.values.toArray()));
        }
        return values2.toString();
    }

    @Override
    public final List<Keyframe<V>> getKeyframes() {
        return this.values;
    }
}
