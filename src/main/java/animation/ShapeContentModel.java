/*
 * Plain holder of a named shape's animatable properties, each set once through the constructor and
 * never changed afterwards.
 */
package animation;

import com.airbnb.lottie.model.animatable.AnimatableValue;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class ShapeContentModel implements ContentModel {

    public final String name;


    /**
     * Accepts any AnimatableValue of points, for example a SplitPointAnimatableValue that animates
     * x and y separately.
     */
    public final AnimatableValue<PointF, PointF> position;


    public final ShapeAnimatableValue size;


    public final FloatAnimatableValue rotation;


    /**
     * Typed as MultiTypeAnimatableValue, so that value's type code decides which kind of animation
     * it builds.
     */
    public final MultiTypeAnimatableValue trimPath;

    public final FloatAnimatableValue opacity;

    public final FloatAnimatableValue roundedness;

    public final FloatAnimatableValue outerRadius;

    public final FloatAnimatableValue innerRadius;

    /**
     * Every field is null here, so code reading these fields must handle null.
     */
    public ShapeContentModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public ShapeContentModel(String name, AnimatableValue<PointF, PointF> position, ShapeAnimatableValue size, FloatAnimatableValue rotation, MultiTypeAnimatableValue trimPath, FloatAnimatableValue opacity, FloatAnimatableValue roundedness, FloatAnimatableValue outerRadius, FloatAnimatableValue innerRadius) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.rotation = rotation;
        this.trimPath = trimPath;
        this.opacity = opacity;
        this.roundedness = roundedness;
        this.outerRadius = outerRadius;
        this.innerRadius = innerRadius;
    }

    /**
     * Returns null for every drawable, composition and layer, so callers of toContent get no
     * Content from this model and must accept a null result.
     */
    @Override
    public final Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }

}
