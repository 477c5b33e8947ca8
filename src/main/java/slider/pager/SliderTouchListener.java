/*
 * Touch listener that calls b() on its SliderLayout when a touch gesture ends.
 */
package slider.pager;

import android.view.MotionEvent;
import android.view.View;

import com.daimajia.slider.library.SliderLayout;

public final class SliderTouchListener implements View.OnTouchListener {
    public final SliderLayout layout;

    public SliderTouchListener(SliderLayout sliderLayout) {
        this.layout = sliderLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP. Returning false in every case leaves the event
        // unconsumed, so the view's own onTouchEvent still receives it.
        if (motionEvent.getAction() == 1) {
            SliderLayout sliderLayout = this.layout;
            int ignored = SliderLayout.v;
            sliderLayout.b();
            return false;
        }
        return false;
    }
}
