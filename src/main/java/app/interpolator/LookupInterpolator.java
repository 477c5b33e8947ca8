/*
 * Maps an input in [0, 1] by straight-line interpolation between neighbouring entries of an evenly
 * spaced table, which needs at least two values.
 */
package app.interpolator;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // With five values (step 0.25), f = 0.6 gives index 2 and fraction 0.4, so the result is
        // values[2] + 0.4 * (values[3] - values[2]); the min keeps index + 1 in range.
        int position = (int) ((values.length - 1) * f);
        float step = this.step;
        int index = Math.min(position, values.length - 2);
        float start = values[index];
        return (values[index + 1] - start) * ((f - (index * step)) / step) + start;
    }
}
