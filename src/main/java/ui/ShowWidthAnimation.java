/*
 * An Animation that grows a view's layout width from zero toward targetWidth and ends by letting
 * the view size itself to its content.
 */
package ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public final class ShowWidthAnimation extends Animation {

    public final int targetWidth;

    public final View view;

    public ShowWidthAnimation(int width, RelativeLayout relativeLayout) {
        this.view = relativeLayout;
        this.targetWidth = width;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        View view = this.view;
        // Frames before the end use targetWidth * f; for example, 300 at f = 0.5 gives 150. At f
        // == 1 the width becomes -2 (WRAP_CONTENT).
        int width = f == 1.0f ? -2 : (int) (this.targetWidth * f);
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    @Override // android.view.animation.Animation
    public final boolean willChangeBounds() {
        // Returns false because sizing goes through layout params and requestLayout.
        return false;
    }
}
