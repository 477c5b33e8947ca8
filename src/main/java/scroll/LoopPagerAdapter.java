/*
 * Wraps a SliderAdapter so that a ViewPager can scroll its pages endlessly. It claims
 * Integer.MAX_VALUE pages and maps each position onto a real page with position modulo the wrapped
 * count. Views are matched to their keys by identity, and the state and update hooks do no work
 * beyond touching the wrapped adapter.
 */
package scroll;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import slider.pager.SliderAdapter;

public final class LoopPagerAdapter extends PagerAdapter {
    public final SliderAdapter wrappedAdapter;

    public LoopPagerAdapter(SliderAdapter sliderAdapter) {
        this.wrappedAdapter = sliderAdapter;
    }

    public final int getRealCount() {
        return this.wrappedAdapter.getCount();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        if (getRealCount() == 0) {
            return;
        }
        // For example, with 3 real pages, position 7 destroys real page 1. An empty adapter
        // returns early so the modulo never divides by zero.
        this.wrappedAdapter.destroyItem(container, position % getRealCount(), obj);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        this.wrappedAdapter.getClass();
    }

    // Reports an effectively endless count so the pages loop.
    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final View instantiateItem(ViewGroup container, int position) {
        if (getRealCount() == 0) {
            return null;
        }
        // Uses the same mapping as destroyItem. The returned view serves as both the page and its
        // key, which isViewFromObject relies on.
        return this.wrappedAdapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        this.wrappedAdapter.getClass();
        return view == obj;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        this.wrappedAdapter.getClass();
    }

    @Override
    public final Parcelable saveState() {
        this.wrappedAdapter.getClass();
        // Nothing is saved, so restoreState has nothing to read back.
        return null;
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        this.wrappedAdapter.getClass();
    }
}
