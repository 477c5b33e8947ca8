/*
 * TimerTask that, each time its Timer runs it, calls sendEmptyMessage(0) on the given
 * SliderLayout's u, and does nothing else.
 */
package slider.pager;

import com.daimajia.slider.library.SliderLayout;

import java.util.TimerTask;

public final class SliderTimerTask extends TimerTask {
    public final SliderLayout layout;

    public SliderTimerTask(SliderLayout sliderLayout) {
        this.layout = sliderLayout;
    }

    @Override
    public final void run() {
        this.layout.u.sendEmptyMessage(0);
    }
}
