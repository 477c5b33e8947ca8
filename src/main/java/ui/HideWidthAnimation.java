/*
 * An Animation that shrinks a view's layout width linearly from targetWidth to zero across its run
 * and hides the view on the final frame.
 */
package ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public final class HideWidthAnimation extends Animation {
    public final int targetWidth;

    public final View view;

    public HideWidthAnimation(int width, RelativeLayout relativeLayout) {
        this.view = relativeLayout;
        this.targetWidth = width;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        View view = this.view;
        // The last frame sets visibility 8 (View.GONE) instead of applying a width. Earlier frames
        // set targetWidth minus its share of f; for example, 200 at f = 0.25 gives 150.
        boolean finished = f == 1.0f;
        if (finished) {
            view.setVisibility(8);
        } else {
            view.getLayoutParams().width = this.targetWidth - (int) (this.targetWidth * f);
            view.requestLayout();
        }
    }

    @Override // android.view.animation.Animation
    public final boolean willChangeBounds() {
        // Reports no bounds change, since the width is changed through layout params and
        // requestLayout.
        return false;
    }
}
