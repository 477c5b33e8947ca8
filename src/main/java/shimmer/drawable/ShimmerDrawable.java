/*
 * Paints a moving gradient band across its bounds, using settings read from a shimmer
 * configuration object and an optional ValueAnimator. onBoundsChange records the size, rebuilds
 * the shader and starts the animator when allowed. Each animator tick invalidates the drawable,
 * and draw rotates the shader and slides it by the animated fraction before filling the rectangle.
 * Nothing is drawn until both a configuration and a shader exist.
 */
package shimmer.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {

    /**
     * Each animation frame only invalidates; the band's position is computed later in draw from
     * the animator's fraction.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator animator) {
            ShimmerDrawable.this.invalidateSelf();
        }
    };
    public com.facebook.shimmer.a_2 shimmer;
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();
    public ValueAnimator animator;

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    public final void startAnimationIfNeeded() {
        // The animator starts only once. It needs a configuration with the o flag set and an
        // attached callback, without which invalidateSelf would reach no view.
        if (animator != null && !animator.isStarted()) {
            com.facebook.shimmer.a_2 shimmer = this.shimmer;
            if (shimmer != null && shimmer.o) {
                if (getCallback() != null) {
                    animator.start();
                }
            }
        }
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        if (boundsWidth == 0 || boundsHeight == 0) { // Either width or height is empty; cannot create a valid shader.
            return;
        }

        com.facebook.shimmer.a_2 shimmer = this.shimmer;
        if (shimmer == null) {
            return;
        }

        // A fixed size is used when set, otherwise a ratio of the bounds.
        int width = shimmer.g > 0 ? shimmer.g : Math.round(boundsWidth * shimmer.i);
        int height = this.shimmer.h > 0 ? this.shimmer.h : Math.round(boundsHeight * this.shimmer.j);
        Shader shader;

        com.facebook.shimmer.a_2 shimmer2 = this.shimmer;
        // Any f other than 1 gives a linear gradient. Direction codes 1 and 3 run it vertically
        // over height, and the others horizontally over width; for width 200 and height 40, code 0
        // spans (0,0) to (200,0).
        if (shimmer2.f != 1) {
            int orientation = shimmer2.c;
            shader = new LinearGradient(
                    0, 0,
                    orientation == 1 || orientation == 3 ? 0 : width, orientation == 1 || orientation == 3 ? height : 0,
                    this.shimmer.b, this.shimmer.a,
                    Shader.TileMode.CLAMP);
        } else {
            // f equal to 1 gives a radial gradient centred in the band, with a radius of the
            // longer side divided by the square root of 2; for 200 by 40 that is about 141.4.
            shader = new RadialGradient(
                    width / 2f, height / 2f,
                    (float) (Math.max(width, height) / Math.sqrt(2)),
                    shimmer.b, this.shimmer.a, Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (shimmer == null || paint.getShader() == null) {
            return;
        }

        // Each travel span adds tan(m) times the other side, so the rotated band can clear the
        // bounds. For a 100 by 50 rect with m at 0, translateWidth is 100, and direction 0 moves
        // dx from -100 to +100 as the fraction goes from 0 to 1.
        float tiltTan = (float) Math.tan(Math.toRadians(shimmer.m));
        Rect bounds = this.bounds;
        float translateWidth = bounds.width() + tiltTan * bounds.height();
        float translateHeight = bounds.height() + tiltTan * bounds.width();
        float dx = 0, dy = 0;
        float animatorValue = 0f;

        if (animator != null) animatorValue = animator.getAnimatedFraction();

        // Code 1 moves the band down, 3 up, 2 right to left, and anything else left to right.
        switch (shimmer.c) {
            case 1:
                dy = ((-translateHeight) + 2 * translateHeight * animatorValue);
                break;
            case 2:
                dx = ((translateWidth) - 2 * translateWidth * animatorValue);
                break;
            case 3:
                dy = ((translateHeight) - 2 * translateHeight * animatorValue);
                break;
            default:
                dx = ((-translateWidth) + 2 * translateWidth * animatorValue);
                break;
        }

        // Rotation about the centre is set first and the translation applied after it, so the
        // slide follows the screen axes rather than the rotated ones.
        matrix.reset();
        matrix.setRotate(shimmer.m, bounds.width() / 2f, bounds.height() / 2f);
        matrix.postTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(bounds, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        // No-op; modifying this drawable's alpha is not supported.
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // No-op; modifying this drawable's color filter is not supported.
    }

    @Override
    public final int getOpacity() {
        return shimmer != null && (shimmer.n || shimmer.p) ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int width = bounds.width();
        int height = bounds.height();
        // Only the size is kept, with the origin at (0,0); draw fills this rectangle.
        this.bounds.set(0, 0, width, height);
        // The shader is rebuilt before the animator may start, so the first frame has a gradient
        // to draw.
        updateShader();
        startAnimationIfNeeded();
    }
}
